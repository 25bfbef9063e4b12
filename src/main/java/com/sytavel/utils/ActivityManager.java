/*
 * Holds one list of activities registered through addActivity and removeActivity, so that
 * finishAllActivity can close them together while sparing LoginActivity.
 */
package com.sytavel.utils;

import android.app.Activity;

import com.sytavel.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的页面列表：页面创建时add、销毁时remove，退出登录/token过期时finishAllActivity。
 */
public class ActivityManager {

    private static ActivityManager instance;
    private final List<Activity> activityList = new ArrayList<>();

    private ActivityManager() {
    }

    /**
     * Created on the first call; synchronized so concurrent first calls share one instance.
     */
    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are skipped so each activity is listed once.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭列表里的全部页面；调用者都要把人送到登录页，已打开的登录页留下
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            // Iterates a copy so the list may change during the loop. Activities already finishing
            // are skipped.
            if (!activity.isFinishing() && !(activity instanceof LoginActivity)) {
                activity.finish();
            }
        }
        // A kept LoginActivity is dropped from the list too, so it is tracked again only after
        // another addActivity.
        activityList.clear();
    }
}
