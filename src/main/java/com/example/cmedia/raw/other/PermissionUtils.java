/*
 * checkPermission treats every API level below 23 as granted and otherwise asks
 * Settings.canDrawOverlays. When the permission is missing, requestPermission adds a fragment
 * without a view whose onCreate opens the system overlay settings for this package. Its
 * onActivityResult checks the permission again instead of reading resultCode, reports that, and
 * removes the fragment.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The floating window permission (drawing over other apps) that the news reader's and the audio
 * player's small window need. requestPermission opens the system page for it and reports, once
 * the user comes back, whether it is granted.
 */
public class PermissionUtils {
    private static final int REQUEST_OVERLAY = 7401;
    private static final String FRAGMENT_TAG = "overlay_permission";

    public static boolean checkPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void requestPermission(FragmentActivity activity, OnPermissionResult result) {
        if (checkPermission(activity)) {
            result.permissionResult(true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.result = result;
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        /**
         * Held only in this field, not in saved state: a fragment the system recreates has null
         * here and reports nothing.
         */
        OnPermissionResult result;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + requireContext().getPackageName()));
            startActivityForResult(intent, REQUEST_OVERLAY);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Results for other request codes are ignored and leave the fragment attached.
            if (requestCode != REQUEST_OVERLAY) {
                return;
            }
            if (result != null) {
                result.permissionResult(checkPermission(requireContext()));
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
