/*
 * Second startup advertisement screen: it shows the image whose URL arrives under "imgUrl2" and
 * replays a scale animation whenever it is shown again. When the animation ends, it posts
 * "event_startup_adv2_finish" on the EventBus. initView must have set ivAdv before initData or
 * onHiddenChanged run.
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

public class StartupAdvFragment2 extends BaseFragment {

    private ImageView ivAdv;

    @Override
    protected int getContentView() {
        return R.layout.fragment_startup_adv2;
    }

    @Override
    protected void initView(View rootView) {

        ivAdv = (ImageView) rootView.findViewById(R.id.iv_adv);

    }

    /**
     * Runs only when hide/show flips the fragment's visibility, not on its first add. Being hidden
     * skips everything. The cast requires R.anim.scale to be a scale animation.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            Log.e("StartupAdvFragment2", "show");
            ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.scale);
            ivAdv.startAnimation(scaleAnimation);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                // A plain String event, so EventBus subscribers that take String get it and must
                // compare this text to react to ad 2 ending.
                @Override
                public void onAnimationEnd(Animation animation) {
                    EventBus.getDefault().post("event_startup_adv2_finish");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }

    /**
     * The URL is read straight from the arguments bundle, which must exist. If the key is absent,
     * a null URL goes to ImageUtils.
     */
    @Override
    protected void initData() {
        String imgUrl2 = getArguments().getString("imgUrl2");
        Log.e("StartupAdvFragment2", "initData: mImgUrl2=" + imgUrl2);
        ImageUtils.displayImage(imgUrl2, ivAdv, getDefaultOptions());
    }

    /**
     * Returns a new options object each call, with cytd_two as the placeholder for loading, empty
     * URI and failure alike. It caches in memory and on disk, and decodes as RGB_565 at 2 bytes
     * per pixel with no alpha.
     */
    public DisplayImageOptions getDefaultOptions() {
        // 使用DisplayImageOption.Builder()创建DisplayImageOptions
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.cytd_two) //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.cytd_two) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.cytd_two) //设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build(); //创建配置过得DisplayImageOption对象

        return options;
    }

}
