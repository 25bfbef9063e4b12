/*
 * Shows the third startup advertisement image and announces when its entrance animation finishes.
 * initView looks up the image view, and initData loads into it the URL given in the arguments
 * under "imgUrl3". On each change to unhidden, a scale animation runs on the image, and its end
 * posts the string "event_startup_adv3_finish" on the default EventBus. ivAdv is only set by
 * initView, so that call must come before the other two.
 */
package com.sytavel.login.startup;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;

public class StartupAdvFragment3 extends BaseFragment {

    private ImageView ivAdv;

    @Override
    protected int getContentView() {
        return R.layout.fragment_startup_adv3;
    }

    @Override
    protected void initView(View view) {
        ivAdv = (ImageView)view.findViewById(R.id.iv_adv);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the switch to visible is acted on, so each show replays the animation and causes a
        // further finish event.
        if(!hidden){
            Log.e("StartupAdvFragment3","show");
            ScaleAnimation scale = (ScaleAnimation)AnimationUtils.loadAnimation(getContext(), R.anim.scale);
            ivAdv.startAnimation(scale);
            scale.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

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

    @Override
    protected void initData() {
        // The fragment has to be created with an arguments bundle. If "imgUrl3" is absent the URL
        // is null, and the placeholder below is displayed.
        Bundle bundle = getArguments();
        String mImgUrl = bundle.getString("imgUrl3");
        Log.e("StartupAdvFragment3","initData: mImgUrl3="+mImgUrl);
        ImageUtils.displayImage(mImgUrl,ivAdv,getDefaultOptions());
    }

    /**
     * A single bundled drawable is used as the loading stub, the empty-URL image and the failure
     * image. Images are kept in the disk cache only and decoded as RGB_565, 2 bytes per pixel
     * versus 4 for ARGB_8888.
     */
    public DisplayImageOptions getDefaultOptions() {
        return new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.cytd_three)
                .showImageForEmptyUri(R.drawable.cytd_three)
                .showImageOnFail(R.drawable.cytd_three)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

}
