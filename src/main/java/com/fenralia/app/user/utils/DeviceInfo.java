package com.fenralia.app.user.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * What the server is told about this device. mobileIMEI is the device's id: the Android id,
 * or a random id kept in preferences when there is none.
 */
public class DeviceInfo {
    private static DeviceInfo deviceInfo;

    public String mobileIMEI;
    public String model = Build.MODEL;
    public String brand = Build.BRAND;
    public String osVersion = Build.VERSION.RELEASE;
    public boolean isPad;

    @SuppressLint("HardwareIds")
    private DeviceInfo(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = context.getSharedPreferences("appfac_device", Context.MODE_PRIVATE);
            id = sp.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("device_id", id).apply();
            }
        }
        mobileIMEI = id;
        isPad = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static synchronized DeviceInfo getDeviceInfo(Context context) {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return deviceInfo;
    }

    public boolean isPad() {
        return isPad;
    }

    /**
     * The device as the JSON text sent with login and account requests.
     */
    public String getDeviceInfo4Server() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("imei", mobileIMEI);
            obj.put("model", model);
            obj.put("brand", brand);
            obj.put("os", "android");
            obj.put("os_version", osVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
