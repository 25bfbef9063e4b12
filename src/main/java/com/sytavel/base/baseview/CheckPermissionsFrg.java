package com.sytavel.base.baseview;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds runtime permission requests to BaseFrg. mayRequestPermission answers true when everything
 * is granted already; otherwise it asks, and the answer arrives in requestPermissionResult.
 */
public abstract class CheckPermissionsFrg extends BaseFrg {

    private static final int PERMISSION_REQUEST_CODE = 0x912;

    protected boolean mayRequestPermission(String[] permissions) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            return true;
        }
        requestPermissions(needed.toArray(new String[needed.size()]), PERMISSION_REQUEST_CODE);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            requestPermissionResult(verifyPermissions(grantResults));
        }
    }

    /** Whether every permission asked for was granted. */
    public boolean verifyPermissions(int[] grantResults) {
        return CheckPermissionsAty.allGranted(grantResults);
    }

    /**
     * @param allPermission true when every permission asked for was granted
     */
    public abstract void requestPermissionResult(boolean allPermission);
}
