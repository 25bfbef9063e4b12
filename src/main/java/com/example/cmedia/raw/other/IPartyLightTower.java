/*
 * Contract for connecting the app to a separate platform. Implementations are initialised with the
 * Application. They open the platform's login and personal pages from an Activity, sync user info
 * into it, report or automatically perform its login, and receive forwarded activity results. From
 * a JSON item they also decide whether and how to call an SDK.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.fenralia.app.user.model.UserInfo;

import org.json.JSONObject;

/**
 * 处理当前应用中关于党建平台各项数据的统一处理工作
 * 包括：
 * 1、登录信息的同步。主要是同步当前用户登录信息到党建平台中
 * 2、党建平台是否已登录
 * 3、启动党建平台的登录页面
 * 4、启动党建平台的用户中心
 */

public interface IPartyLightTower {
    void startLoginPage(Activity pActivity);
    void startPersonalPage(Activity pActivity);
    void syschronizedUserInfo(Context pContext);
    void syschronizedUserInfo(Object userInfo, Context pContext);
    void syschronizedUserInfo(Object userInfo,UserInfo nativeUserInfo, Context pContext);
    boolean partyIsLogin(Context pContext);
    void autoLoginParty(Context pContext);
    void init(Application pApplication);

    void onActivityResult(Context pContext, int reqCode, int resultCode, Intent data);

    /**
     * All three SDK methods take the same item JSONObject, so one item can be tested, have its
     * type read and then be invoked.
     */
    boolean isJiNanSDKInvoke(JSONObject itemObj);
    void invokeJiNanSDK(Context pContext, JSONObject itemObj);
    String getInvokeSDKType(JSONObject itemObj);
}
