// Stand-in for ToolsFinal (cn.finalteam.toolsfinal), not the library: the stack of open activities.
package cn.finalteam.toolsfinal;

import android.app.Activity;

import java.util.Stack;

public class ActivityManager {
    private static ActivityManager sInstance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    public static synchronized ActivityManager getActivityManager() {
        if (sInstance == null) sInstance = new ActivityManager();
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    /** Takes the activity off the stack and finishes it if it is still running. */
    public void finishActivity(Activity activity) {
        if (activity == null) return;
        mActivityStack.remove(activity);
        if (!activity.isFinishing()) activity.finish();
    }
}
