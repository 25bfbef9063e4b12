/*
 * Keeps one XCardUserInfo as a JSON string under the key "xCardUserInfo" in the private
 * "hand_zone" SharedPreferences file. Saving, reading and clearing all open that same file.
 */
package com.solmedex.ovucomponents.util;

import android.content.Context;

import com.google.gson.Gson;
import com.solmedex.ovucomponents.bean.XCardUserInfo;

public class XCardUserInfoUtil {
    // 存储用户信息到 SharedPreferences
    public static void saveUserInfo(Context context, XCardUserInfo userInfo) {
        Gson gson = new Gson();
        String json = gson.toJson(userInfo);
        context.getSharedPreferences("hand_zone", Context.MODE_PRIVATE)
                .edit()
                .putString("xCardUserInfo", json)
                .apply();
    }

    // 从 SharedPreferences 获取用户信息
    public static XCardUserInfo getUserInfo(Context context) {
        // When nothing is saved, the default is "", and Gson.fromJson returns null for empty
        // input, so callers must null-check the result.
        String json = context.getSharedPreferences("hand_zone", Context.MODE_PRIVATE)
                .getString("xCardUserInfo", "");
        Gson gson = new Gson();
        return gson.fromJson(json, XCardUserInfo.class);
    }

    // 清除用户信息
    public static void clearUserInfo(Context context) {
        // clear() empties the whole hand_zone file, so any other keys stored there are removed
        // too.
        context.getSharedPreferences("hand_zone", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
    }
}
