/*
 * Static helpers for views: finding the FragmentActivity behind a context, reading the status bar
 * height, building linear and grid layout managers, tinting drawables and showing short messages.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;

/**
 * View helpers: the activity behind a (wrapped) context, the status bar height, list layout
 * managers, tinting and short messages.
 */
public class ViewUtils {

    /**
     * The (fragment) activity a context belongs to, unwrapping ContextWrappers (tint contexts);
     * null when there is none.
     */
    public static FragmentActivity searchTintContextHostActivity(Context context) {
        // Walks base contexts while they are ContextWrappers. A plain Activity that is not a
        // FragmentActivity is passed by, and the walk ends at the first context that is not a
        // wrapper, returning null.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int getStatusBarHeight(Resources resources) {
        // The height comes from the platform dimen named status_bar_height; getIdentifier returns
        // 0 when that name is not found, and the method then returns 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static LinearLayoutManager generateRecyclerLinearLayoutManager(Context context, boolean vertical) {
        // Neither layout manager reverses its layout.
        return new LinearLayoutManager(context, vertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false);
    }

    public static GridLayoutManager generateRecyclerGridLayoutManager(Context context, boolean vertical, int spanCount) {
        return new GridLayoutManager(context, spanCount, vertical ? GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL, false);
    }

    public static Drawable tintDrawable(int color, int drawableRes, Context context) {
        // Loads the drawable resource and hands it to Utility.tintDrawable with the colour.
        return Utility.tintDrawable(color, ContextCompat.getDrawable(context, drawableRes));
    }

    public static void showSnackBar(View view, String message) {
        // A null view or message shows nothing.
        if (view != null && message != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String message) {
        ToastUtil.show(context, message);
    }
}
