package com.example.cmedia.raw.other;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * Asks for runtime permissions and hands the answer (all granted or not) to a callback; with
 * showTips, a refusal is also told in a toast.
 */
public class AppPermissionUtils {

    public static void doAuthPermissionCall(final FragmentActivity activity, final Consumer<Boolean> call,
                                            String[] permissions, final boolean showTips) {
        new RxPermissions(activity).request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (!granted && showTips) {
                    Toast.makeText(activity, "权限被拒绝，无法使用该功能", Toast.LENGTH_SHORT).show();
                }
                call.accept(granted);
            }
        });
    }
}
