// Stand-in for AndPermission (com.yanzhenjie.permission), not the library: the dialog that sends
// the user to the app's settings page to grant a permission by hand.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AndPermission {
    public static SettingDialog defaultSettingDialog(Activity activity) {
        return new SettingDialog(activity);
    }

    public static class SettingDialog {
        private final Activity activity;
        private final AlertDialog.Builder builder;

        SettingDialog(Activity activity) {
            this.activity = activity;
            builder = new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle("权限申请失败")
                    .setPositiveButton("去设置", (d, w) -> openSettings())
                    .setNegativeButton("取消", (d, w) -> d.dismiss());
        }

        public SettingDialog setMessage(int message) {
            builder.setMessage(message);
            return this;
        }

        public void show() {
            builder.show();
        }

        private void openSettings() {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }
}
