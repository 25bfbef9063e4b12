package com.example.cmedia.raw.other;

import com.alibaba.fastjson.JSONObject;

import org.json.JSONException;

public class SDKModelParse {
    public static final String jntv_live = "jntv_live";
    public static final String BST_SDK = "bst_sdk";
    public static final String MoreFunSDK= "morefun_sdk://";
    public static final String MoreFunSDKPUSH= "morefun_sdk";
    public static final String JiNanLive_LiveRoomModel = "com.fanwe.live.model.LiveRoomModel";
    public static Class<?> LiveRoomModel = null;

    static {
        try {
            // If the class cannot be loaded, the error is printed and LiveRoomModel stays null.
            LiveRoomModel = SDKModelParse.class.getClassLoader().loadClass(JiNanLive_LiveRoomModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any failure, whether loading the class or parsing, is printed and gives null.
     */
    public static Object parseObject(String jsonStr, String className) {
        Class<?> cls = null;
        Object result = null;
        try {
            cls = SDKModelParse.class.getClassLoader().loadClass(className);
            result = JSONObject.parseObject(jsonStr, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Object parseSDKModel(String sdkType, String model) {
        Object result = null;
        // A null sdkType throws NullPointerException from the string switch.
        switch (sdkType) {
            case jntv_live:
                result = parseObject(model, JiNanLive_LiveRoomModel);
                break;
            case MoreFunSDK: {
                org.json.JSONObject object = null;
                try {
                    object = new org.json.JSONObject(model);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Invalid JSON gives ""; valid JSON without a url field also gives "", the default
                // of optString.
                result = object != null ? object.optString("url") : "";
                break;
            }
        }
        return result;
    }
}
