/*
 * Opens the customer service chat through ZCSobotApi, filling its Information from values the app
 * keeps in SPUtils. The singleton is created lazily with double-checked locking on a volatile
 * field. getInformation reads the preferences on every call, so it reflects whoever is logged in
 * when the chat opens.
 */
package com.sytavel.home.util;

import android.content.Context;

import com.sytavel.utils.SPUtils;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;

/**
 * 智齿客服（小O）：以当前登录用户的身份打开客服聊天
 */
public class SobotUtil {
    /** 智齿客服的应用 appkey（客服服务的配置，本构建中为占位值） */
    private static final String APP_KEY = "SOBOT_APP_KEY";
    private static volatile SobotUtil instance;

    public static SobotUtil INSTANCE() {
        if (instance == null) {
            synchronized (SobotUtil.class) {
                if (instance == null) {
                    instance = new SobotUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 客服的启动参数：用户的唯一标识、昵称、电话与头像
     */
    public Information getInformation() {
        Information info = new Information();
        info.setApp_key(APP_KEY);
        info.setPartnerid(SPUtils.get("person_id"));
        // Both the nickname and the user name come from the same nick_name value.
        info.setUser_nick(SPUtils.get("nick_name"));
        info.setUser_name(SPUtils.get("nick_name"));
        info.setUser_tels(SPUtils.get("phone"));
        info.setFace(SPUtils.get("user_icon"));
        return info;
    }

    public void openZhichi(Context context) {
        ZCSobotApi.openZCChat(context, getInformation());
    }
}
