/*
 * Slides the view up from 300px below its place while fading it in; the fade runs 1.5 times the
 * set duration, e.g. 1050ms for the default 700ms.
 */
package com.sytavel.ums.util;

import android.animation.ObjectAnimator;
import android.view.View;

import com.sytavel.ums.view.BaseEffects;

/**
 * 从底部滑入并淡入
 */
public class SlideBottom extends BaseEffects {
    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 300, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2)
        );
    }
}
