/*
 * Sends one analytics record to the server, but only while a login token is stored.
 * postStatisticsData checks the token, gets a request from getStatisticsParams and enqueues it
 * through the Retrofit RequestService. getStatisticsParams fills that request from stored ids,
 * device and app details and the current time. The reply is only logged, and nothing is returned
 * to the caller. sContext is taken from the application once, when the class loads, and is used
 * for the app version and name lookups.
 */
package com.sytavel.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.sytavel.MyApplication;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.StatisticsReq;
import com.sytavel.http.service.RequestService;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.Map;

public class StatisticsUtils {
    /**
     * Set in the static initializer before any static method can run, so getStatisticsParams never
     * depends on the caller's context.
     */
    private static Context sContext;
    
    static {
        sContext = MyApplication.getgAppContext();
    }
    
    /**
     * Passes a null map to the full overload.
     */
    public static void postStatisticsData(Context context) {
        StatisticsUtils.postStatisticsData(context, null);
    }
    
    public static void postStatisticsData(Context context, Map<String, String> dic) {
        Log.e("StatisticsUtils", "postStatisticsData");
        // A missing or empty token ends the call here, with no request built and no network
        // traffic.
        String token = SPUtils.get("token");
        if (token == null || token.isEmpty()) {
            Log.e("StatisticsUtils", "用户未登录，不进行埋点统计");
            return;
        }
        StatisticsReq params = StatisticsUtils.getStatisticsParams(dic);
        // enqueue is asynchronous, so this method returns before any reply arrives; the callback
        // is built with the caller's context.
        RetrofitFactory.getInstance(context).create(RequestService.class).submitStatistics(params).enqueue(new MyCallback<Result>(context){

            @Override
            protected void onSuccess(Result resp) {
                // Only a result code of 0 counts as success; any other code, such as 1, takes the
                // failure log, just like onFail.
                if (resp.getCode() == 0) {
                    Log.e("StatisticsUtils", "\u4e0a\u4f20\u6210\u529f");
                } else {
                    Log.e("StatisticsUtils", "\u4e0a\u4f20\u5931\u8d25");
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                Log.e("StatisticsUtils", "\u4e0a\u4f20\u5931\u8d25");
            }
        });
    }
    
    /**
     * Builds a fresh request on every call, reading park id and user id from SPUtils at call time,
     * so it reflects whatever is stored at that moment.
     */
    public static StatisticsReq getStatisticsParams(Map<String, String> dic) {
        StatisticsReq params = new StatisticsReq();
        params.setParkId(SPUtils.get("park_id"));
        params.setAppType("1");
        params.setDeviceType(AppUtils.getPhoneBrand());
        // No separator is added, so a build version of 13 gives "Android13".
        params.setOsVersion("Android" + AppUtils.getBuildVersion());
        params.setVersionCode(AppUtils.getVersionCode(sContext));
        params.setVersionName(AppUtils.getVersionName(sContext));
        params.setUserId(SPUtils.get("park_user_id"));
        params.setAppCode("ovupark-theme");
        params.setAppName(AppUtils.getAppName(sContext));
        params.setOsPlatform("Android");
        params.setTime(TimeUtils.getTime("yyyy-MM-dd HH:mm:ss"));
        params.setBaseUrl(HttpUrl.BASE_URL);
        // Logs the complete request as JSON, including the stored user id, before returning it.
        Log.e("StatisticsUtils", "\u57cb\u70b9\u5165\u53c2\uff1a" + new Gson().toJson(params));
        return params;
    }
}
