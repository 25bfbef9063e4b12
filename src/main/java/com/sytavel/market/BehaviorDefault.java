package com.sytavel.market;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * 用于打印滚动事件中一些方法
 */

public class BehaviorDefault extends FloatingActionButton.Behavior {
    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor to create the behavior from
     * a layout attribute.
     */
    public BehaviorDefault(Context context, AttributeSet attrs) {
    }


    /**
     * 用户在执行了ACTION_DOWN或者startScroll()的时候会触发该函数
     * @param coordinatorLayout
     * @param child             这里是FloatingActionButton
     * @param directChildView   CoordinatorLayout的子view
     * @param target            触发嵌套滑动的view
     * @param nestedScrollAxes  支持的嵌套滑动的方向，与 Android View中RecyclerView.SCROLL_AXIS_HORIZONTA L、SCROLL_AXIS_VERTICAL 一样
     * @param type 支持的嵌套滑动的类型，与Android :View中的 ViewCompat.TYPE_TOUCH、ViewCompat.TYPE_NON_TOUCH 一样
     * @return
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directChildView, @NonNull View target, int nestedScrollAxes, int type) {
        //用户滚动屏幕时会影藏FloatingActionButton
        Log.e("AA", "onStartNestedScroll，nestedScrollAxes="+nestedScrollAxes);
        // Only a purely vertical scroll is accepted; a value that combines both axes compares
        // unequal and is declined.
        boolean accepted = nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
        // The button is hidden only when the nested scroll is accepted, so onStopNestedScroll
        // shows it again when that scroll ends.
        if (accepted) {
            child.hide();
        }
        return accepted;
    }

    /**
     * 在嵌套滑动结束的时候会触发该方法
     * @param coordinatorLayout
     * @param child             这里是FloatingActionButton
     * @param target            触发嵌套滑动的view
     * @param type
     */
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int type) {
        // Shows the button again when an accepted nested scroll ends, undoing the hide() from
        // onStartNestedScroll.
        child.show();
    }
}
