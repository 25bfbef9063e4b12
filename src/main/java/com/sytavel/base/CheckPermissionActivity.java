/*
 * Base activity that checks runtime permissions and reports the outcome through onGrant or
 * onDenied. Below API 23 every check grants at once. Otherwise the permissions still to be asked
 * for are requested with code 101; a true return means onGrant already ran, and false means the
 * answer comes later through onRequestPermissionsResult. On denial, a dialog leading to the app's
 * settings page appears only when some denied permission can no longer be asked for.
 */
package com.sytavel.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.sytavel.R;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CheckPermissionActivity extends BaseActivity {

    /**
     * Results with any other request code are ignored by onRequestPermissionsResult.
     */
    private static final int PERMISSION_CODE = 101;
    protected boolean hasPermission=false;

    /************权限检测***********************************/

    public boolean hasPermission(String permission){
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT < 23) {
            onGrant();
            return true;
        }
        return hasPermission(new String[]{permission});
    }

    @Override
    public boolean hasPermission(String[] permissions){
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT < 23) {
            onGrant();
            return true;
        }
        return requestPermissions(this,permissions);
    }

    public boolean requestPermission(Context context, String permission){
        return requestPermissions(context,new String[]{permission});
    }

    public boolean requestPermissions(Context context, String[] permissions){
        List<String> requestList=new ArrayList<String>();
        for (String s:permissions){
            // A permission is asked for when it is not granted or when the system says to show a
            // rationale; the grant check uses context, while the rationale check and the request
            // use this activity.
            if (PermissionChecker.checkSelfPermission(context,s)
                    != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this,s)){
                requestList.add(s);
            }
        }
        // Example: asking for two already granted permissions leaves requestList empty, so onGrant
        // runs and true is returned without a system prompt.
        if (requestList.isEmpty()){
            onGrant();
            return true;
        }else{
            LogUtils.LogD("DDW"," request");
            //有权限没有通过，需要申请
            ActivityCompat.requestPermissions(this,
                    requestList.toArray(new String[requestList.size()]),
                    PERMISSION_CODE);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CODE) {
            // An empty grantResults, as when the request is interrupted, also counts as denied;
            // the loop below then does nothing and no dialog appears.
            if (!verifyPermissions(grantResults)) {
                onDenied();
                boolean notRemind=false;

                //检查权限是否提示
                for (int i = 0; i < permissions.length; i++){
                    // A denied permission whose rationale flag is false will no longer get a
                    // system prompt, so only the settings page can grant it.
                    if(grantResults[i] != PackageManager.PERMISSION_GRANTED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[i])){
                        notRemind=true;
                        break;
                    }
                }

                //显示权限框
                showRequestPermissionDialog(notRemind);
            } else {
                onGrant();
            }
        }
    }

    /**
     * 显示权限提示框
     */
    protected void showRequestPermissionDialog(boolean isNoRemind){
        // Nothing is shown while the system prompt can still be used.
        if (!isNoRemind){
            return;
        }
        // The dialog cannot be dismissed by back or an outside touch; Cancel only closes it and
        // Settings opens the app details page.
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_remind)
                .setMessage(R.string.permission_msg)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        showAppSettings();
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void showAppSettings(){
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme with this app's package name selects its own details screen.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * An empty grantResults array returns false.
     */
    public boolean verifyPermissions(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected abstract void onGrant();

    protected abstract void onDenied();
}
