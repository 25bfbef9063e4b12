/*
 * Stateless helpers for text highlighting, unit conversion, package info, photo naming and input
 * checks, plus a click throttle that keeps the last click in static fields shared by every caller.
 * The file-to-Uri and path methods only forward to ImageUtils.
 */
package com.elvivia.lib_comgrids.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.elvivia.lib_comgrids.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

/**
 * 应用常用工具
 */
public class AppUtils {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Together with sLastClickId, shared across all views and threads; isFastClick reads and
     * rewrites both under the class lock.
     */
    private static long sLastClickTime;
    private static int sLastClickId;

    /**
     * 把text里出现的keyword标成高亮色
     */
    public static CharSequence convertKeywordToColor(Context context, String keyword, String text) {
        if (text == null) {
            return "";
        }
        SpannableString ss = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return ss;
        }
        int color = ContextCompat.getColor(context, R.color.grids_keyword_color);
        int start = text.indexOf(keyword);
        while (start >= 0) {
            ss.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes after the end of each match, so matches never overlap: keyword
            // "aa" in "aaa" colours only the first two characters.
            start = text.indexOf(keyword, start + keyword.length());
        }
        return ss;
    }

    /**
     * 集合用逗号连起来，例如 {a, b, c} -> "a,b,c"；空集合返回null
     */
    public static String convertSetToDotString(Set<String> set) {
        if (set == null || set.isEmpty()) {
            return null;
        }
        // Order follows the set's own iteration order, so a HashSet gives no fixed order.
        return TextUtils.join(",", set);
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 文件转Uri：7.0以上走FileProvider（authority为 包名.fileProvider）
     */
    public static Uri file2Uri(Context context, File file) {
        return ImageUtils.file2Uri(context, file);
    }

    public static String getRealFilePath(Context context, Uri uri) {
        return ImageUtils.getRealFilePath(context, uri);
    }

    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(pm.getApplicationLabel(info));
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 用当前时间给照片命名，如 IMG_20200101_120000.jpg
     */
    public static String getPhotoFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
        return dateFormat.format(new Date()) + ".jpg";
    }

    /**
     * 同一个控件1秒内的重复点击算快速点击
     */
    public static synchronized boolean isFastClick(int viewId) {
        long time = System.currentTimeMillis();
        // The time and id are stored even when a click counts as fast, so taps on one view at 0,
        // 800 and 1500 ms are all fast after the first, each measured from the previous tap.
        boolean fast = viewId == sLastClickId && time - sLastClickTime < MIN_CLICK_DELAY_TIME;
        sLastClickTime = time;
        sLastClickId = viewId;
        return fast;
    }

    /**
     * 11位大陆手机号
     */
    public static boolean isMobile(String mobile) {
        // A leading 1, a second digit from 3 to 9, then nine more digits: eleven digits in total.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }
}
