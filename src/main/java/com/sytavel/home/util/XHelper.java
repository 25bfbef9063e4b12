/*
 * Reports feature clicks to the server and wraps runtime permission checks. The singleton must get
 * a Context through init before point does anything. point then builds a PointInfoReq from stored
 * login values and sends it asynchronously with Retrofit, only logging the outcome. The permission
 * and device helpers are static and need no init.
 */
package com.sytavel.home.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sytavel.home.bean.PointInfoReq;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能点击的埋点上报（XHelper.INSTANCE().init(context).point("功能名")），以及权限的检查与申请
 */
public class XHelper {
    private static final String TAG = "XHelper";
    private static volatile XHelper instance;
    private Context mContext;

    public static XHelper INSTANCE() {
        if (instance == null) {
            synchronized (XHelper.class) {
                if (instance == null) {
                    instance = new XHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context when there is one, so the long-lived singleton does not hold
     * on to an Activity. Returns this so that point can be chained.
     */
    public XHelper init(Context context) {
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    /**
     * 是否已有全部权限
     */
    public static boolean hasPermission(Context context, String... permissions) {
        // Stops at the first permission that is not granted. With no permissions passed, the loop
        // is empty and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, int requestCode, String... permissions) {
        // The outcome arrives later in the activity's onRequestPermissionsResult, tagged with
        // requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 是否华为（含荣耀）设备
     */
    public static boolean isHuaweiDevice() {
        String manufacturer = Build.MANUFACTURER;
        // Compares Build.MANUFACTURER with two fixed names, ignoring case. A null manufacturer
        // gives false.
        return manufacturer != null && (manufacturer.equalsIgnoreCase("HUAWEI") || manufacturer.equalsIgnoreCase("HONOR"));
    }

    /**
     * 上报一次点击；上报结果不影响界面
     */
    public void point(String pointName) {
        // Before init there is no context for RetrofitFactory, so the click is silently not
        // reported.
        if (mContext == null) {
            return;
        }
        String jobCode = SPUtils.get("job_code");
        PointInfoReq req = new PointInfoReq(pointName, jobCode, SPUtils.get("nick_name"), System.currentTimeMillis(), "android");
        // 请求头 sign：加密后的工号
        String sign = jobCode == null ? null : DES.encryptDES(jobCode);
        RetrofitFactory.getInstance(mContext).create(RequestService.class).toPoint(sign, req)
                .enqueue(new Callback<Result<String>>() {
                    // Any HTTP status lands here, error codes included. Only the code is logged.
                    @Override
                    public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                        Log.i(TAG, "point " + pointName + ": " + response.code());
                    }

                    @Override
                    public void onFailure(Call<Result<String>> call, Throwable t) {
                        Log.i(TAG, "point " + pointName + " failed: " + t.getMessage());
                    }
                });
    }
}
