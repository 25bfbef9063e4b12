/*
 * Shows one startup advertisement image and, each time the fragment is shown again, plays a scale
 * animation on it and announces the end on the EventBus. initView must run before initData and
 * onHiddenChanged, because both use the ivAdv view it looks up. initData loads the image from the
 * URL passed in the arguments under "imgUrl1".
 */
package com.sytavel.activity.startup;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.greenrobot.event.EventBus;

public class StartupAdvFragment1 extends BaseFragment {

    private ImageView ivAdv;
    /**
     * Kept only so initData can log it; nothing else reads it.
     */
    private String mImgUrl;

    /**
     * Android calls this only when the hidden state changes through a fragment transaction's
     * hide/show, not on the first add, so the animation runs on each later show and hiding does
     * nothing. The loaded animation is cast to ScaleAnimation, so R.anim.scale must define a scale
     * animation or the cast throws.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            Log.e("StartupAdvFragment1", "show");
            ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.scale);
            ivAdv.startAnimation(scaleAnimation);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                // The event is a bare String, so any EventBus subscriber that takes a String
                // receives it and must match this exact text to know ad 1 finished.
                @Override
                public void onAnimationEnd(Animation animation) {
                    EventBus.getDefault().post("event_startup_adv1_finish");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_startup_adv1;
    }

    @Override
    protected void initView(View rootView) {

        ivAdv = (ImageView) rootView.findViewById(R.id.iv_adv);

    }

    /**
     * getArguments() must not be null here. A missing "imgUrl1" key yields a null URL, which is
     * passed on unchanged.
     */
    @Override
    protected void initData() {
        mImgUrl = getArguments().getString("imgUrl1");
        Log.e("StartupAdvFragment1", "initData: mImgUrl1=" + mImgUrl);
        ImageUtils.displayImage(mImgUrl, ivAdv, getDefaultOptions());
    }

    /**
     * Builds a new options object on every call. Loading, empty-URI and failure all show the same
     * cytd_one drawable. RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and drops
     * alpha.
     */
    public DisplayImageOptions getDefaultOptions() {
        // 使用DisplayImageOption.Builder()创建DisplayImageOptions
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.cytd_one) //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.cytd_one) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.cytd_one) //设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build(); //创建配置过得DisplayImageOption对象

        return options;
    }

}
