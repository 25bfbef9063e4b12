/*
 * Third startup advertisement screen: it displays the image given under the "imgUrl3" argument
 * and, on each re-show, scales it. It then signals completion with the String event
 * "event_startup_adv3_finish". ivAdv comes from initView, so that must run before initData and
 * before any onHiddenChanged call.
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

public class StartupAdvFragment3 extends BaseFragment {

    private ImageView ivAdv;

    @Override
    protected int getContentView() {
        return R.layout.fragment_startup_adv3;
    }

    @Override
    protected void initView(View rootView) {

        ivAdv = (ImageView) rootView.findViewById(R.id.iv_adv);

    }

    /**
     * Called only on a change of hidden state made by a fragment transaction, so the first add
     * does not animate. Hiding does nothing. R.anim.scale must be a scale animation or the cast
     * fails.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            Log.e("StartupAdvFragment3", "show");
            ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.scale);
            ivAdv.startAnimation(scaleAnimation);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                // Any EventBus subscriber taking a String receives this and must check for this
                // exact text to tell that ad 3 finished.
                @Override
                public void onAnimationEnd(Animation animation) {
                    EventBus.getDefault().post("event_startup_adv3_finish");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }

    /**
     * Needs a non-null arguments bundle. A missing "imgUrl3" entry passes a null URL to
     * ImageUtils.
     */
    @Override
    protected void initData() {
        String imgUrl3 = getArguments().getString("imgUrl3");
        Log.e("StartupAdvFragment3", "initData: mImgUrl3=" + imgUrl3);
        ImageUtils.displayImage(imgUrl3, ivAdv, getDefaultOptions());
    }

    /**
     * Creates fresh options per call, using cytd_three for the loading, empty-URI and error
     * states. RGB_565 halves bitmap memory compared with ARGB_8888 and loses transparency.
     */
    public DisplayImageOptions getDefaultOptions() {
        // 使用DisplayImageOption.Builder()创建DisplayImageOptions
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.cytd_three) //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.cytd_three) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.cytd_three) //设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build(); //创建配置过得DisplayImageOption对象

        return options;
    }

}
