// Stand-in for AMap location's AMapLocationClient (com.amap.api.location), not the vendor SDK.
// There is no positioning here: the client reports the position set with setPosition(...) by the
// app's start or by a test (error code 6, "no position set", until one is set). startLocation()
// reports once, on the main thread; a started continuous client reports again whenever the
// position is set anew.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static AMapLocation position;
    private static final List<AMapLocationClient> STARTED = new ArrayList<>();
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private AMapLocation lastKnown;

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new Exception("context is null");
        }
        this.context = context;
    }

    /** Sets the position every client reports from now on (null: no position). */
    public static void setPosition(AMapLocation location) {
        position = location == null ? null : new AMapLocation(location);
        List<AMapLocationClient> running;
        synchronized (STARTED) {
            running = new ArrayList<>(STARTED);
        }
        for (AMapLocationClient c : running) {
            c.report();
        }
    }

    /** Sets the position from coordinates and address parts. */
    public static void setPosition(double latitude, double longitude, String province, String city,
                                   String district, String address) {
        AMapLocation loc = new AMapLocation("gps");
        loc.setLatitude(latitude);
        loc.setLongitude(longitude);
        loc.setAccuracy(10f);
        loc.setTime(System.currentTimeMillis());
        loc.setCountry("中国");
        loc.setProvince(province == null ? "" : province);
        loc.setCity(city == null ? "" : city);
        loc.setDistrict(district == null ? "" : district);
        loc.setAddress(address == null ? "" : address);
        setPosition(loc);
    }

    /** The position set with setPosition, or null. */
    public static AMapLocation getPosition() {
        return position == null ? null : new AMapLocation(position);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        started = true;
        synchronized (STARTED) {
            if (!STARTED.contains(this)) {
                STARTED.add(this);
            }
        }
        report();
    }

    public void stopLocation() {
        started = false;
        synchronized (STARTED) {
            STARTED.remove(this);
        }
    }

    /** The web-view location assistant is not part of this build; nothing to stop. */
    public void stopAssistantLocation() {
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    private void report() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                AMapLocation loc = getPosition();
                if (loc == null) {
                    loc = new AMapLocation("gps");
                    loc.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
                    loc.setErrorInfo("no position set");
                } else {
                    lastKnown = loc;
                }
                if (option.isOnceLocation()) {
                    stopLocation();
                }
                for (AMapLocationListener l : new ArrayList<>(listeners)) {
                    l.onLocationChanged(loc);
                }
            }
        });
    }
}
