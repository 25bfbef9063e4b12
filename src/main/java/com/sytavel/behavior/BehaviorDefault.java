/*
 * Hides a floating action button while a vertical nested scroll runs inside its coordinator
 * layout, and shows it again when any nested scroll stops.
 */
package com.sytavel.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class BehaviorDefault extends FloatingActionButton.Behavior {

    /**
     * The (Context, AttributeSet) constructor lets the layout inflate this behavior from XML. It
     * keeps no state.
     */
    public BehaviorDefault(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target,
                                       int nestedScrollAxes, int type) {
        // 确保 scroll 方向是按照垂直方向滚动
        if (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            child.hide();
        }
        // The method returns true only when the axes value is exactly vertical, which subscribes
        // to the rest of that scroll. Otherwise the scroll is ignored and the button stays as it
        // is.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout,
                                   FloatingActionButton child, View target, int type) {
        // The button is shown for every stop event this behavior receives, whatever the scroll
        // direction.
        child.show();
    }
}
