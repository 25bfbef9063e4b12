/*
 * Tracks activities through the application's lifecycle callbacks in two lists. One holds every
 * created activity, newest first, and the other holds those resumed and not yet stopped. A
 * destroyed activity is dropped from both lists.
 */
package com.sytavel.chat.common.interfaceOrImplement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录界面的生命周期：打开的界面栈与前台的界面
 */
public class UserActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final List<Activity> activityList = new ArrayList<>();
    private final List<Activity> resumeActivity = new ArrayList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Inserting at the front keeps index 0 as the most recently created activity that is still
        // alive.
        activityList.add(0, activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The contains check keeps an activity listed once, even when it is resumed repeatedly.
        if (!resumeActivity.contains(activity)) {
            resumeActivity.add(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Removal happens on stop rather than on pause, so a paused activity that is still visible
        // stays in the list.
        resumeActivity.remove(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityList.remove(activity);
        resumeActivity.remove(activity);
    }

}
