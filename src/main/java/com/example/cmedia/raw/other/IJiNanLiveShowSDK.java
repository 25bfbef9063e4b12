/*
 * Facade over a live-show SDK covering lifecycle, push setup, activity tracking, navigation, login
 * state and room joining. Both init overloads and push initialization are offered, and dispose and
 * onTerminate handle teardown. addActivity and removeActivity are paired to track activities. A
 * push runnable is stored with setPushRunnable and started with startPushRunnable. signIn takes
 * the app's UserInfo, while joinLiveRoom accepts any object as the room id.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.fenralia.app.user.model.UserInfo;

public interface IJiNanLiveShowSDK {
    void init();
    void init(Application application);
    void dispose();
    void initUmengPush(Application application);
    public Runnable getPushRunnable();
    public void setPushRunnable(Runnable runnable);
    public void startPushRunnable();
    void addActivity(Activity activity);
    void removeActivity(Activity activity);
    public void initActivity(Activity activity);
    public void jinanPush(Context context, String url);
    public void jumpMyFllowActivity(Context context);
    public void onTerminate();
    public void jump2LiveMsg(Context mActivity);
    public void autoLogin(Context context);
    public boolean sdkIsLogin();
    public void signIn(UserInfo userInfo);
    public void signOut();
    public void joinLiveRoom(Object liveId,Activity activity);
}
