/*
 * Runs a runtime-permission request for the permissions a caller passes through the static
 * startActivityForResult, and reports the outcome with setResult. Every onResume rechecks the
 * permissions: if any are missing it asks the system, and if all are held it returns
 * PERMISSIONS_GRANTED and finishes. A denial shows a dialog that must be answered, either quitting
 * with PERMISSIONS_DENIED or opening the app's system settings page. The isRequireCheck flag skips
 * the one resume caused by the system prompt closing, which avoids re-requesting in a loop. It
 * rechecks on the next resume, such as when the user comes back from settings.
 */
package com.sytavel.ums.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.sytavel.R;
import com.sytavel.ums.util.PermissionsChecker;

/**
 * 权限获取页面：请求调用方给出的权限，全部授予时返回 PERMISSIONS_GRANTED，
 * 用户拒绝且不去设置时返回 PERMISSIONS_DENIED
 */
public class PermissionsActivity extends AppCompatActivity {

    /**
     * Result codes delivered to the caller's onActivityResult; any other outcome, such as the
     * activity being destroyed, yields the platform default code instead.
     */
    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝

    /**
     * Request code for ActivityCompat.requestPermissions, matched in onRequestPermissionsResult;
     * any other code there is treated like a denial.
     */
    private static final int PERMISSION_REQUEST_CODE = 0; // 系统权限管理页面的参数
    private static final String EXTRA_PERMISSIONS = "com.sytavel.permission.extra_permission"; // 权限参数
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    private PermissionsChecker mChecker; // 权限检测器
    /**
     * True means the next onResume rechecks permissions; set false after a denial so the resume
     * that follows the closed system prompt does not ask again at once.
     */
    private boolean isRequireCheck; // 是否需要系统权限检测

    /**
     * 启动当前权限页面的公开接口
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        // Permissions travel as a String array extra; the caller later receives
        // PERMISSIONS_GRANTED or PERMISSIONS_DENIED with the requestCode it passed here.
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting the activity without the extra is treated as a programming error and crashes at
        // once.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            throw new RuntimeException("PermissionsActivity需要使用静态startActivityForResult方法启动!");
        }
        mChecker = new PermissionsChecker(this);
        isRequireCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to the screen, including coming back from the
        // settings page.
        if (isRequireCheck) {
            String[] permissions = getPermissions();
            if (mChecker.lacksPermissions(permissions)) {
                requestPermissions(permissions); // 请求权限
            } else {
                allPermissionsGranted(); // 全部权限都已获取
            }
        } else {
            // Skips this one check after a denial and re-arms the flag, so the following resume
            // checks again.
            isRequireCheck = true;
        }
    }

    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial of any single permission leads to the dialog, not just a denial of all of them.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    /**
     * Returns false on the first PERMISSION_DENIED entry; an empty array has no denied entry and
     * so counts as all granted.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 缺少权限：退出（返回 PERMISSIONS_DENIED）或去应用设置页
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permission_help_ums);
        builder.setMessage(R.string.permission_string_help_text_ums);
        builder.setNegativeButton(R.string.permission_quit_ums, (dialog, which) -> {
            setResult(PERMISSIONS_DENIED);
            finish();
        });
        builder.setPositiveButton(R.string.permission_settings_ums, (dialog, which) -> startAppSettings());
        // Not cancelable, so back or an outside tap cannot dismiss it; the user must quit or go to
        // settings.
        builder.setCancelable(false);
        builder.show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a URI such as "package:" plus this app's package name, so the settings screen
        // opens on this app's detail page; the activity stays open and onResume rechecks on
        // return.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }
}
