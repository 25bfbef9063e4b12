package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class SDKNewsItemJump {

    public static void jump(String sdkType, Context context, Object model, ArticleItem setAppWagner, Intent intent) {
        // A null sdkType throws NullPointerException; unknown types do nothing.
        switch (sdkType) {

            case SDKModelParse.jntv_live:
                // context must be an Activity, or the cast throws ClassCastException; a null model
                // skips the jump.
                if (model != null)
                    JiNanLiveSDKRefelect.jumpJiNanLiveShowDetail((Activity) context, model);
                break;
            case SDKModelParse.BST_SDK:
                // Reuses the caller's intent, so any extras already on it are kept.
                intent.setClassName(context, "com.jiangxi.movie.PlayerActivity");
                intent.putExtra("data", setAppWagner);
                context.startActivity(intent);
                break;
            case SDKModelParse.MoreFunSDKPUSH:
                // The concatenation turns a null model into the text "null".
                jumpMoFunSDK(context,model+"");
                break;
        }
    }

    /***
     * 判断是否是mofun sdk跳转
     */
    public static boolean isMoreFunSDK(Context context,String url) {
        boolean result = false;
        if(!TextUtils.isEmpty(url) && url.startsWith(SDKModelParse.MoreFunSDK))result = true;
        if(result){
            // Passes the stripped url; jumpMoFunSDK strips again, which changes nothing unless the
            // prefix occurs twice.
            jumpMoFunSDK(context,parseMorefunUrl(url));
        }
        return result;
    }

    public static boolean isMoreFunSDK(String url) {
        boolean result = false;
        if(!TextUtils.isEmpty(url) && url.startsWith(SDKModelParse.MoreFunSDK))result = true;
        return result;
    }
    /***
     * 判断是否是mofun sdk跳转
     */
    public static boolean isMoreFunSDK(JSONObject setAppWagner) {
        // A null object gives null and therefore false; a missing url gives "".
        String url = setAppWagner!=null? setAppWagner.optString("url",""):null;
        return isMoreFunSDK(url);
    }
    /***
     * 判断url是否为CnWordActivity
     */
    public static boolean isCnWordActivity(JSONObject setAppWagner){
        String url = setAppWagner!=null? setAppWagner.optString("url",""):null;
        // Exact, case-sensitive match on the whole url value.
        return "CnWordActivity".equals(url);
    }
    /***
     * 判断url是否为CnSentenceView
     */
    public static boolean isCnSentActivity(JSONObject setAppWagner){
        String url = setAppWagner!=null? setAppWagner.optString("url",""):null;
        return "CnSentenceView".equals(url);
    }

    /**
     *获取mofun的真实url
     * @param setAppWagner
     * @return
     */
    public static String parseMorefunUrl(JSONObject setAppWagner) {
        String url = setAppWagner!=null? setAppWagner.optString("url",""):"";
        return parseMorefunUrl(url);
    }
    /**
     *获取mofun的真实url
     * @return
     */
    public static String parseMorefunUrl(String url) {
        return (url+"").replaceAll(SDKModelParse.MoreFunSDK,"");
    }
    /**
     *输出morefun sdk的跳转地址
     * @param setAppWagner
     */
    public static void jumpMoFunSDK(Context context, String setAppWagner) {
        Log.w("APPTAG","open morefun url:"+parseMorefunUrl(setAppWagner));
    }
}
