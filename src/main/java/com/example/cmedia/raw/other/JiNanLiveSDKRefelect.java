/*
 * Wraps an IJiNanLiveShowSDK instance obtained by reflection during class initialization, together
 * with a LoginUtils class used to prompt for login. Every wrapper checks the instance for null
 * before forwarding, so a missing module turns calls into no-ops, and getPushRunnable returns
 * null. signIn also schedules the implementation's push runnable to start on the main thread one
 * second after sign-in. Two link constants identify the user-center pages that
 * jump2JiNanLiveModule can open.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenralia.app.user.model.UserInfo;

import java.util.ArrayList;

public class JiNanLiveSDKRefelect {

  /**
   * Both classes are loaded inside one try, so if this first load fails, the implementation class
   * is never loaded and stays null as well.
   */
  static Class<?> LoginUtils = null;
  static final String MyAttention = "jntv_sdk://wdgz"; //我的关注
  static final String MyPersonanlMsg = "jntv_sdk://wdsx"; //消息

  /**
   * Membership in this list is what isJiNanLiveModule tests. Only these two links are routed by
   * jump2JiNanLiveModule.
   */
  static final ArrayList<String> JiNanLiveSDKUserCenterLink = new ArrayList<String>() {{
    add(MyPersonanlMsg);//消息
    add(MyAttention);//关注
  }};

  static final IJiNanLiveShowSDK JinanLiveSdkInterface;
  static {
    Class JinanLiveSdkInterfaceImplClazz = null;
    try {

      LoginUtils = JiNanLiveSDKRefelect.class.getClassLoader().loadClass("com.fenralia.app.newsmodule.utils.LoginUtils");

      JinanLiveSdkInterfaceImplClazz = JiNanLiveSDKRefelect.class.getClassLoader().loadClass("com.fenralia.app.project.jinanlive.utils.JiNanLiveShowSDKImpl");
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Assigned exactly once. If the returned object is not an IJiNanLiveShowSDK, the cast throws
    // inside the static initializer and class initialization fails.
    JinanLiveSdkInterface =
            (IJiNanLiveShowSDK) Utility.invokeStaticMethod(JinanLiveSdkInterfaceImplClazz, "getInstance", new Object[0], new Class[0]);
  }

  public static void init(android.app.Application application) {
    if (JinanLiveSdkInterface == null) return;
    JinanLiveSdkInterface.init(application);
  }

  public static void onTerminate() {
    if (JinanLiveSdkInterface == null) return;
    JinanLiveSdkInterface.onTerminate();
  }

  /**
   * 登录
   */
  public static void signIn(UserInfo userInfo) {
    // The pending push runnable is checked at sign-in time, but startPushRunnable is called only
    // after DelayTime. The implementation decides what runs at that point.
    if (JinanLiveSdkInterface == null) return;
    JinanLiveSdkInterface.signIn(userInfo);
    if (getPushRunnable() != null) {

      // Posting to the main Looper runs the start on the UI thread, whichever thread called
      // signIn.
      new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
        @Override
        public void run() {
          JiNanLiveSDKRefelect.startPushRunnable();
        }
      }, DelayTime);
    }
  }

  /**
   * Milliseconds, as postDelayed expects. In this class it is used only as the sign-in delay
   * before starting the push runnable.
   */
  public static final int DelayTime = 1000;

  /**
   * 退出
   */
  public static void signOut() {
    if (JinanLiveSdkInterface == null) return;
    JinanLiveSdkInterface.signOut();
  }

  public static void initActivity(Activity activity) {
    if (JinanLiveSdkInterface == null) return;
    JinanLiveSdkInterface.initActivity(activity);
  }

  public static void dispose() {
    if (JinanLiveSdkInterface == null) return;
    JinanLiveSdkInterface.dispose();
  }

  public static boolean isJiNanLiveModule(String link) {
    // Null or empty links return false before the list lookup.
    return !TextUtils.isEmpty(link) && JiNanLiveSDKUserCenterLink.contains(link);
  }

  public static void jump2JiNanLiveModule(Context activity, String link) {
    // A switch on a null String throws NullPointerException, so callers should check
    // isJiNanLiveModule first. Any other link falls through and does nothing.
    switch (link) {
      case MyAttention://我的关注
        if (JinanLiveSdkInterface == null) return;
        JinanLiveSdkInterface.jumpMyFllowActivity(activity);
        break;
      case MyPersonanlMsg://消息
        if (JinanLiveSdkInterface == null) return;
        JinanLiveSdkInterface.jump2LiveMsg(activity);
        break;

    }
  }

  public static void jumpJiNanLiveShowDetail(Activity activity, Object liveid) {

    UserInfo user = UserInfo.getUserInfo(activity);
    // The login check runs before the SDK null check. A logged-out user is sent to
    // LoginUtils.invokeLogin and the room is not joined, so the caller must call again after
    // login.
    if (!user.isLogin()) {
      Utility.invokeStaticMethod(LoginUtils, "invokeLogin", new Object[]{activity}, new Class[]{Context.class});
      return;
    }
    if (JinanLiveSdkInterface == null) return;

    JinanLiveSdkInterface.joinLiveRoom(liveid, activity);
  }

  public static void autoLogin(Context context) {
    if (JinanLiveSdkInterface == null) return;

    JinanLiveSdkInterface.autoLogin(context);
  }

  public static Runnable getPushRunnable() {
    // Returning null here makes signIn skip scheduling the push start.
    if (JinanLiveSdkInterface == null) return null;

    return JinanLiveSdkInterface.getPushRunnable();
  }

  public static void setPushRunnable(Runnable pushRunnable) {
    if (JinanLiveSdkInterface == null) return;

    JinanLiveSdkInterface.setPushRunnable(pushRunnable);
  }

  public static void startPushRunnable() {
    if (JinanLiveSdkInterface == null) return;

    JinanLiveSdkInterface.startPushRunnable();
  }

  public static void addActivity(Activity activity) {
    if (JinanLiveSdkInterface == null) return;

    JinanLiveSdkInterface.addActivity(activity);
  }

  public static void removeActivity(Activity activity) {
    if (JinanLiveSdkInterface == null) return;

    JinanLiveSdkInterface.removeActivity(activity);
  }

  /**
   * The param string is passed to the implementation unchanged.
   */
  public static void jinanpush(Context context, String param) {
    if (JinanLiveSdkInterface == null) return;

    JinanLiveSdkInterface.jinanPush(context, param);
  }

  public static void initUmengPush(Application application) {
    if (JinanLiveSdkInterface == null) return;

    JinanLiveSdkInterface.initUmengPush(application);
  }
}
