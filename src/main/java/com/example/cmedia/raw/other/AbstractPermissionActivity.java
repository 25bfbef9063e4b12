/*
 * On API 23 and later, asks for runtime permissions in two stages, an optional set and then a
 * required set, and calls allPermissionAllowed once the required set is held. onCreate starts the
 * chain at checkNormalPermissions, which hands off to checkMustPermissions whether or not the
 * optional set is granted. onRequestPermissionsResult continues the chain, using the two isInvoke
 * flags to tell which request has just returned. If required permissions stay denied and no
 * rationale should be shown, a non-cancelable dialog lets PermissionRequestImpl either recheck
 * through Utility.getAppDetailSettingIntent or report the denial through someOnePermissionDenied.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.example.cmedia.R;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/*
 *
 * 申请权限的activity的父类，该Activity可以先申请非必须权限和必须权限。
 *
 */
public abstract class AbstractPermissionActivity extends FragmentActivity4ChangeTheme {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 23 permissions are granted at install time, so the whole chain is skipped and
        // the subclass is told at once that everything is allowed.
        if (Build.VERSION.SDK_INT >= 23) {
            checkNormalPermissions();
        } else {
            allPermissionAllowed();
        }
    }

    public abstract String[] getNormalPermissons();

    public abstract String[] getMustPermissons();

    /**
     * These flags record which request is outstanding so the shared result callback knows whether
     * to move on to the required stage or to judge the grant results.
     */
    boolean isInvokeNormalPermissions = false;
    boolean isInvokeMustPermissions = false;

    final void checkNormalPermissions() {
        if (getNormalPermissons().length > 0) {
            if (PermissionUtils.hasSelfPermissions(this, getNormalPermissons())) {
                //非必须权限已经拥有，接下来检测必须权限
                checkMustPermissions();
            } else {
                isInvokeNormalPermissions = true;
                // The request code is the array length, for example 2 for two permissions;
                // onRequestPermissionsResult compares it with the returned array's length to
                // accept the result.
                ActivityCompat.requestPermissions(this, getNormalPermissons(), getNormalPermissons().length);
            }
        } else {
            checkMustPermissions();
        }
    }

    /*
     *
     * 检测必须权限
     * */
    final void checkMustPermissions() {
        // Entering the required stage clears the optional flag, so a later result is not taken as
        // the optional request again.
        isInvokeNormalPermissions = false;
        if (getMustPermissons().length > 0) {
            if (PermissionUtils.hasSelfPermissions(this, getMustPermissons())) {
                allPermissionAllowed();
            } else {
                isInvokeMustPermissions = true;
                ActivityCompat.requestPermissions(this, getMustPermissons(), getMustPermissons().length);
            }
        } else {
            allPermissionAllowed();
        }
    }

    /*
     *
     * 当必须权限都允许时的回调
     * */
    public abstract void allPermissionAllowed();


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permission, grantResult);
        // When the inherited useRxPermissions flag is set, this handler leaves the results alone
        // after the superclass call.
        if (useRxPermissions) {
            return;
        }

        // An empty result array, which can come from an interrupted request, or a length that
        // differs from the request code is ignored.
        if (permission.length > 0 && permission.length == requestCode) {
            // The outcome of the optional request does not matter: denied or granted, the flow
            // always moves on to the required permissions.
            if (isInvokeNormalPermissions) {//是否申请了非必须权限
                checkMustPermissions();
            } else if (isInvokeMustPermissions) {//是否申请了必须权限
                // Every required permission must be granted; one denial sends the flow to a second
                // request or to the dialog.
                if (PermissionUtils.verifyPermissions(grantResult)) {
                    //所有权限都允许了
                    allPermissionAllowed();
                } else {
                    //有些权限被用户拒绝了。
                    if (PermissionUtils.shouldShowRequestPermissionRationale(this, getMustPermissons())) {
                        //权限被拒绝但没有设置不再询问,则再次询问
                        ActivityCompat.requestPermissions(this, getMustPermissons(), getMustPermissons().length);
                    } else {
                        // Reached when the rationale check is false for the required set, so
                        // another system prompt is not shown.
                        showNoPermissionsDialog();
                    }
                }
            }
        }
    }

    /*
     * 提示用户前往设置打开权限。
     * */
    public void showNoPermissionsDialog() {
        showRationaleDialog(R.string.note_give_permission, new PermissionRequestImpl(this));
    }

    /*
     * 有些权限被拒绝了
     * */
    public abstract void someOnePermissionDenied();

    /**
     * Holds the activity weakly so the dialog's buttons do not keep a destroyed activity alive;
     * each callback returns early once it has been collected.
     */
    final class PermissionRequestImpl implements PermissionRequest {

        final WeakReference<Activity> weakTarget;

        PermissionRequestImpl(Activity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            if (weakTarget.get() == null) return;
            // The permissions are checked again because the user may have granted them since the
            // dialog appeared.
            if (PermissionUtils.hasSelfPermissions(weakTarget.get(), getMustPermissons())) {
                allPermissionAllowed();
            } else {
                Utility.getAppDetailSettingIntent(weakTarget.get());
                someOnePermissionDenied();
            }
        }

        @Override
        public void cancel() {
            if (weakTarget.get() == null) return;
            someOnePermissionDenied();
        }
    }

    public final void showRationaleDialog(int messageResId, final PermissionRequest request) {
        // setCancelable(false) means back or an outside tap cannot close the dialog, so the user
        // has to press a button and exactly one of proceed or cancel runs.
        new AlertDialog.Builder(AbstractPermissionActivity.this)
                .setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setTitle(R.string.help)
                .setMessage(messageResId)
                .show();
    }
}
