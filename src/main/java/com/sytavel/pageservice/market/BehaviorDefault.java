package com.sytavel.pageservice.market;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Hides the button while a nested scroll runs and shows it again when the scroll stops.
 */
public class BehaviorDefault extends FloatingActionButton.Behavior {

    /**
     * This two-argument constructor is the form CoordinatorLayout uses when a behavior is named in
     * layout XML.
     */
    public BehaviorDefault(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        Log.e("AA", "onStartNestedScroll，nestedScrollAxes=" + nestedScrollAxes);
        // Hides only on a vertical nested scroll start. Returning true only for vertical scrolls
        // means later callbacks, including the stop that shows it again, come only for those.
        if (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            child.hide();
        }
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int type) {
        child.show();
    }


}
