/*
 * Base for dialog entrance effects: start centres the pivot, lets the subclass add animators to
 * this instance's AnimatorSet, and then plays that set.
 */
package com.sytavel.ums.view;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * 对话框进场动画基类：子类在 setupAnimation 中往 AnimatorSet 里放动画，start 时先复位再播放
 */
public abstract class BaseEffects {

    private static final int DURATION = 1 * 700;

    /**
     * Subclasses read mDuration inside setupAnimation, so setDuration must be called before start
     * to take effect.
     */
    protected long mDuration = DURATION;

    private AnimatorSet mAnimatorSet;

    {
        mAnimatorSet = new AnimatorSet();
    }

    protected abstract void setupAnimation(View view);

    public void start(View view) {
        reset(view);
        setupAnimation(view);
        mAnimatorSet.start();
    }

    public void reset(View view) {
        // The pivot comes from the measured size, so start must run after the view has been
        // measured; otherwise the pivot is 0,0.
        view.setPivotX(view.getMeasuredWidth() / 2.0f);
        view.setPivotY(view.getMeasuredHeight() / 2.0f);
    }

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }

    public BaseEffects setDuration(long duration) {
        this.mDuration = duration;
        return this;
    }
}
