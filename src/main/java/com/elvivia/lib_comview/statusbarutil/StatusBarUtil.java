/*
 * Static helpers that act on an activity's window: they read the status bar height from the
 * platform dimension resource, make the bar transparent with content drawn beneath it, or give it
 * a solid colour. Both window-changing paths clear the translucent flag and add the
 * draw-system-bar-backgrounds flag before setting a colour, since setStatusBarColor takes effect
 * only under those two conditions.
 */
package com.elvivia.lib_comview.statusbarutil;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏工具：沉浸式、状态栏颜色、状态栏高度。
 */
public class StatusBarUtil {

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks the size up by name in the framework package. If the resource is absent the id is
        // 0, and the method returns 0 instead of throwing.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 沉浸式状态栏，状态栏图标为浅色
     */
    public static void setImmersiveStatusBar(Activity activity) {
        setImmersiveStatusBar(activity, false);
    }

    /**
     * 沉浸式状态栏：内容延伸到状态栏下，状态栏透明。fontIconDark为true时状态栏图标为深色。
     */
    public static void setImmersiveStatusBar(Activity activity, boolean fontIconDark) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content lay out under the status bar, and LAYOUT_STABLE keeps the
        // insets given to the layout steady as the bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The light-status-bar flag, which gives dark icons, exists only from API 23 (M), so on
        // older versions the request for dark icons has no effect.
        if (fontIconDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 设置状态栏颜色。color可以是颜色资源id（R.color.xx），也可以是颜色值（Color.parseColor）。
     */
    public static void setStatusBarColor(Activity activity, int color) {
        int value;
        try {
            // The int is tried first as a colour resource id. A colour value such as one from
            // Color.parseColor is normally not a valid id, so getColor throws NotFoundException
            // and the int is used as it is.
            value = ContextCompat.getColor(activity, color);
        } catch (Resources.NotFoundException e) {
            value = color;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(value);
    }
}
