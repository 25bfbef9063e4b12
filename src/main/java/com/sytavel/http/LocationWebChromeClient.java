/*
 * Answers a web page's location request in steps. onGeolocationPermissionsShowPrompt stores the
 * origin and callback, then either requests location permission or goes straight to
 * checkLocationService, which opens the system location settings when neither the GPS nor the
 * network provider is on. The host activity forwards its results to the listener, which resumes
 * the flow from where it stopped. answer hands the decision to the page and clears the stored
 * request, so any later result is ignored. Only one request is held at a time, and a new prompt
 * replaces a pending one.
 */
package com.sytavel.http;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 网页请求定位时：先要定位权限，再要打开系统定位，都满足后把定位授权给网页
 * <p>
 * 宿主页面在 onRequestPermissionsResult / onActivityResult 中把结果转给 getLocationWebChromeClientListener()
 */
public class LocationWebChromeClient extends WebChromeClient {

    /**
     * The host must pass these codes back unchanged; results with any other code are ignored.
     */
    public static final int REQUEST_CODE_LOCATION = 123;
    public static final int REQUEST_CODE_LOCATION_SETTING = 125;

    private Activity mActivity;
    private String mOrigin;
    private GeolocationPermissions.Callback mCallback;
    private final LocationWebChromeClientListener mListener = new LocationWebChromeClientListener() {
        @Override
        public void onReqPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Nothing is pending once answer has run, so repeated or late results do nothing.
            if (requestCode != REQUEST_CODE_LOCATION || mCallback == null) {
                return;
            }
            boolean granted = false;
            if (grantResults != null) {
                // Granting either fine or coarse location counts, so a coarse-only grant still
                // continues.
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                    }
                }
            }
            if (granted) {
                checkLocationService();
            } else {
                answer(false);
            }
        }

        @Override
        public void onReturnFromLocationSetting(int requestCode) {
            if (requestCode == REQUEST_CODE_LOCATION_SETTING && mCallback != null) {
                // Whatever was done in settings, the page is allowed only if a provider is on when
                // the user returns.
                answer(isLocationEnabled());
            }
        }
    };

    public LocationWebChromeClient(Activity activity) {
        mActivity = activity;
    }

    public LocationWebChromeClientListener getLocationWebChromeClientListener() {
        return mListener;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        mOrigin = origin;
        mCallback = callback;
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            checkLocationService();
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
        }
    }

    private void checkLocationService() {
        if (isLocationEnabled()) {
            answer(true);
        } else {
            mActivity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    REQUEST_CODE_LOCATION_SETTING);
        }
    }

    private boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private void answer(boolean allow) {
        // The third argument false means the choice isn't retained, so the page is asked again on
        // its next request.
        mCallback.invoke(mOrigin, allow, false);
        mCallback = null;
        mOrigin = null;
    }

    /**
     * 权限与系统定位设置的结果回调
     */
    public interface LocationWebChromeClientListener {
        void onReqPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

        void onReturnFromLocationSetting(int requestCode);
    }
}
