// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), not the library: the headless
// fragment that asks the system for permissions and hands back the answers.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.SingleSubject;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private final List<SingleSubject<List<Permission>>> mPending = new ArrayList<>();
    private final List<String[]> mPendingPermissions = new ArrayList<>();

    void request(String[] permissions, SingleSubject<List<Permission>> answer) {
        mPending.add(answer);
        mPendingPermissions.add(permissions);
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || mPending.isEmpty()) return;
        SingleSubject<List<Permission>> answer = mPending.remove(0);
        String[] asked = mPendingPermissions.remove(0);
        List<Permission> result = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            boolean rationale = !granted && shouldShowRequestPermissionRationale(asked[i]);
            result.add(new Permission(asked[i], granted, rationale));
        }
        answer.onSuccess(result);
    }
}
