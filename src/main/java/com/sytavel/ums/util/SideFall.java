/*
 * Entry animation that plays five property animations together on one view. The view scales from 2
 * to 1 by way of 1.5, rotates from 25 to 0 degrees, slides in from 80 pixels to the right, and
 * fades in. The fade lasts 1.5 times mDuration, so it ends after the other four.
 */
package com.sytavel.ums.util;

import android.animation.ObjectAnimator;
import android.view.View;

import com.sytavel.ums.view.BaseEffects;

public class SideFall extends BaseEffects {
    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 2, 1.5f, 1).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", 2, 1.5f, 1).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "rotation", 25, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "translationX", 80, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2)
        );
    }
}
