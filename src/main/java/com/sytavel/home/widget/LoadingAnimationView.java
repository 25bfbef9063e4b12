/*
 * Shows a frame animation and a progress bar while a page starts loading. The caller drives it:
 * startPlay begins the animation, stopPlay halts it, and onProgressChanged moves the bar.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.sytavel.R;

/**
 * 页面启动加载动画
 */
public class LoadingAnimationView extends LinearLayout {

    private ImageView loading_animation_iv;
    private Drawable loadingAnimationDrawable;
    private ProgressBar rate_pb;
    private Context mContext;

    public LoadingAnimationView(Context context) {
        super(context);
        init(context);
    }

    public LoadingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        View.inflate(context, R.layout.loading_animation_view, this);
        loading_animation_iv = findViewById(R.id.loading_animation_iv);
        rate_pb = findViewById(R.id.rate_pb);
    }

    public void startPlay(){
        // Fetches the drawable again on every call and replaces the image, so repeated startPlay
        // calls start from a fresh drawable. start is only called if the resource is an
        // AnimationDrawable.
        loadingAnimationDrawable = ContextCompat.getDrawable(mContext, R.drawable.loading_animation);
        loading_animation_iv.setImageDrawable(loadingAnimationDrawable);
        if (loadingAnimationDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) loadingAnimationDrawable).start();
        }
    }

    public void stopPlay(){
        // There is nothing to stop before the first startPlay.
        if (loadingAnimationDrawable == null) {
            return;
        }
        if (loadingAnimationDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) loadingAnimationDrawable).stop();
        }
    }

    public void onProgressChanged(int newProgress) {
        // The value is passed unchanged, and the bar's own maximum, 100 by default, sets the
        // scale.
        rate_pb.setProgress(newProgress);
    }
}
