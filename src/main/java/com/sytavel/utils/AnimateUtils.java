/*
 * Plays a short bounce on a view: a 10-pixel drop that reverses once, driven by an overshoot
 * curve.
 */
package com.sytavel.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimateUtils {
    /**
     * 实现弹跳效果
     * @param  view 目标控件
     */
    public void  startJumpAnimate(View view){
        // Moves down 10 pixels for 100 ms, then reverses back over another 100 ms. The overshoot
        // briefly passes the target, and only the drawing moves, not the layout position.
        TranslateAnimation translateAnimation=new TranslateAnimation(0,0,0,10);
        OvershootInterpolator interpolator = new OvershootInterpolator();
        translateAnimation.setInterpolator(interpolator);
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(1);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);
    }
}
