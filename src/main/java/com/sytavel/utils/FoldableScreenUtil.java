/*
 * Holds an activity, a consumer of WindowLayoutInfo and a WindowInfoTracker from the Jetpack
 * WindowManager layout API as per-instance fields.
 */
package com.sytavel.utils;

import android.app.Activity;

import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

import java.util.function.Consumer;

public class FoldableScreenUtil {

    private Activity mContext;

    private Consumer<WindowLayoutInfo> layoutInfoConsumer;

    private WindowInfoTracker windowInfoTracker;

    public void setOnFoldListener(){
    }
}
