/*
 * Sends a one-off POST to api/integral/add that credits the signed-in user's points. The token,
 * user id, action type and optional study flag are sent.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

import com.fenralia.app.user.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the logged-in user's points for an action (type 1 check-in, 2 reading a content);
 * isStudyContent is "1" for study content and "0" otherwise. A logged-out user earns nothing.
 */
public class Addintegral {

    public static void addintegral(Context context, int type, String isStudyContent) {
        // A null context or a signed-out user ends the call before any request is built.
        if (context == null || !UserInfo.isLogin(context)) {
            return;
        }
        UserInfo userInfo = UserInfo.getUserInfo(context);
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("token", userInfo.getToken());
        params.put("user_id", userInfo.getUserid());
        params.put("platform", "2");
        // A null flag is left out of the request, not sent as "null".
        if (isStudyContent != null) {
            params.put("is_study_content", isStudyContent);
        }
        // Every callback is empty, so neither success nor failure reaches the caller or the user.
        DataInvokeUtil.request("POST", "api/integral/add", params, new LoadNetworkBack<BaseMessageReciver>() {
            @Override
            public void Success(BaseMessageReciver result) {
            }

            @Override
            public void Failure(Object reason) {
            }

            @Override
            public void otherData(String error) {
            }
        }, new BaseMessageReciver());
    }
}
