/*
 * Requests only the permissions not yet granted, tags the request with its own code, and turns the
 * matching system result into one boolean for requestPermissionResult. allGranted is
 * package-visible, so the fragment variant shares the same rule.
 */
package com.sytavel.base.baseview;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds runtime permission requests to BaseAty. mayRequestPermission answers true when everything
 * is granted already; otherwise it asks, and the answer arrives in requestPermissionResult.
 */
public abstract class CheckPermissionsAty extends BaseAty {

    /**
     * Marks this class's request in onRequestPermissionsResult; results with other codes are only
     * passed on to super.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x911;

    protected boolean mayRequestPermission(String[] permissions) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        // An empty input array also ends here and answers true without a prompt.
        if (needed.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, needed.toArray(new String[needed.size()]), PERMISSION_REQUEST_CODE);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            requestPermissionResult(allGranted(grantResults));
        }
    }

    static boolean allGranted(int[] grantResults) {
        // An empty result, which Android delivers for a cancelled request, counts as not granted.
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

    /**
     * @param allPermission true when every permission asked for was granted
     */
    public abstract void requestPermissionResult(boolean allPermission);
}
