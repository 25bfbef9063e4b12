/*
 * Static helpers with no shared state. They cover null-tolerant view lookup, drawable tinting,
 * toasts and dialogs, phone number and screen checks, color and transparency math, and resource
 * lookup. They also cover MediaStore insertion, URL normalizing, and network and location checks.
 * Reflection helpers search a class chain for methods or fields by name. A settings helper opens
 * the app's system details page.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**
 * Small helpers of the sub-app: view lookup, tinting, toasts, screen size, reflection and the
 * system settings it opens.
 */
public class Utility {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View root, int id) {
        // The cast to T is unchecked. A wrong T fails with ClassCastException where the caller
        // assigns the result.
        return root == null ? null : (T) root.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(android.view.Window window, int id) {
        return window == null ? null : (T) window.findViewById(id);
    }

    /**
     * A mutable copy of the drawable tinted with the color; null stays null.
     */
    public static Drawable tintDrawable(int color, Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // mutate keeps the tint off other drawables that share this resource's state. The wrap
        // lets setTint work on older API levels.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /**
     * A mutable copy of the drawable tinted by state with the colors; null stays null.
     */
    public static Drawable tintDrawable(android.content.res.ColorStateList colors, Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    public static void showToast(Context context, int message) {
        showToast(context, context.getString(message));
    }

    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String title, String message, DialogInterface.OnClickListener okListener) {
        showMessage(context, title, message, okListener, true);
    }

    /**
     * withCancel false leaves only the OK button.
     */
    public static void showMessage(Context context, String title, String message, DialogInterface.OnClickListener okListener, boolean withCancel) {
        // A null okListener still closes the dialog on OK. The cancel button just closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener);
        if (withCancel) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.show();
    }

    /**
     * Eleven digits starting with 1.
     */
    public static boolean isMobileNO(String mobile) {
        // For example, "13800000000" passes, while "+8613800000000" and a ten-digit number fail.
        return !TextUtils.isEmpty(mobile) && Pattern.matches("^1\\d{10}$", mobile);
    }

    /**
     * Width and height of the screen in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int dpToPx(Context context, float dp) {
        // The result is truncated. For example, 10 dp at density 2.75 is 27.5 and gives 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * A display wider than it is tall and at least 7 inches across: the advertising machines
     * the sub-app also runs on.
     */
    public static boolean isAdMachine(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The diagonal in inches comes from the physical pixels per inch. For example, 1920x1080
        // at 160 dpi is 12 by 6.75 inches, about 13.8 diagonal, and is wider than tall, so the
        // result is true.
        double inches = Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));
        return dm.widthPixels > dm.heightPixels && inches >= 7;
    }

    /**
     * Opens the system page of this app's details (for granting permissions).
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The color with the given alpha (0-255).
     */
    public static int mergeColor(int color, int alpha) {
        // For example, color 0xFF336699 with alpha 128 gives 0x80336699.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The alpha (0-255) of a transparency between 0 (opaque) and 1 (clear).
     */
    public static int getTransParent(float transparency) {
        // Clamped to 0..1 first. For example, 0.25 gives round(191.25) = 191, a value below 0
        // gives 255 and a value above 1 gives 0.
        float t = Math.max(0f, Math.min(1f, transparency));
        return Math.round(255 * (1 - t));
    }

    public static int getTransParent(String transparency) {
        try {
            // A null or unparsable string throws here and yields 255, fully opaque.
            return getTransParent(Float.parseFloat(transparency));
        } catch (Exception e) {
            return 255;
        }
    }

    public static int getResId(Context context, String name, String type) {
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        // getIdentifier returns 0 when no such resource exists, matching the early return.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Makes the file show in the gallery.
     */
    public static void insertIntoMediaStore(Context context, boolean isVideo, File file, long createTime) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // MediaStore dates are in seconds, while createTime is in milliseconds.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, createTime / 1000);
        values.put(MediaStore.MediaColumns.MIME_TYPE, isVideo ? "video/mp4" : "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        Uri uri = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        context.getContentResolver().insert(uri, values);
    }

    /**
     * Trims the address and gives one without a scheme "http://".
     */
    public static String replaceUrl(String url) {
        if (url == null) {
            return "";
        }
        url = url.trim();
        if (url.startsWith("//")) {
            return "http:" + url;
        }
        if (!url.contains("://") && url.length() > 0) {
            return "http://" + url;
        }
        return url;
    }

    public static boolean netstatusOk(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // True only when an active network exists and reports itself connected.
        return info != null && info.isConnected();
    }

    public static boolean isOPenGPS(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True if either the GPS provider or the network location provider is enabled.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean gpsIsOpen(Context context) {
        return isOPenGPS(context);
    }

    /**
     * Calls a static method by name; null when the class or method is missing or the call throws.
     */
    public static Object invokeStaticMethod(Class<?> clazz, String name, Object[] args, Class<?>[] types) {
        if (clazz == null) {
            return null;
        }
        try {
            // getMethod finds only public methods, including inherited ones, and the types must
            // match the declared parameter types exactly.
            Method method = clazz.getMethod(name, types);
            return method.invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object invokeMethod(Object target, String name, Object[] args, Class<?>[] types) {
        if (target == null) {
            return null;
        }
        // Walks from the object's class up through its superclasses with getDeclaredMethod, so
        // private and protected methods are found too. The most derived match is the one called.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                // Any failure other than a missing method, including an exception thrown by the
                // called method, returns null. A method that returns null cannot be told apart
                // from these failures.
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * The value of a field, declared in the object's class or a superclass, by name.
     */
    public static Object invokeFiled(Object target, String name) {
        // The same upward walk as invokeMethod. A field in a subclass hides a field with the same
        // name in a superclass.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
