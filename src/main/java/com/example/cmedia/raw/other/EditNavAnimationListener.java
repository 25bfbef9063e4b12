package com.example.cmedia.raw.other;

import android.view.animation.Animation;

/**
 * Listens to the channel editor's open and close animation; it needs no action at its ends.
 */
public class EditNavAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
