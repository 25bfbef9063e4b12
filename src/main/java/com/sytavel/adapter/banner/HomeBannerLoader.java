/*
 * Shows a home-page banner slide from a NodesBean, loading its banner url through Glide with
 * rounded corners, and opens the linked page through AllService on tap.
 */
package com.sytavel.adapter.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sytavel.bean.AllService;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.elvivia.lib_comview.utils.LogUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页Banner适配器
 */
public class HomeBannerLoader extends ImageLoader {

    @Override
    public void displayImage(final Context context, Object path, ImageView imageView) {
        // path must be a NodesBean; any other type makes this cast throw.
        final MainSerListResp.DataBean.NodesBean data = ((MainSerListResp.DataBean.NodesBean) path);
        String url = data.getBanner();
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // RoundedCorners takes its radius in pixels, so the corners are 40 px regardless of screen
        // density.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.LogE("missmo","点击banner!");
                // A set path always navigates. An empty path still navigates if both the name and
                // H5 path are set, and otherwise only logs that the banner is not configured.
                if (TextUtils.isEmpty(data.getPath())){
                    if (TextUtils.isEmpty(data.getName())||TextUtils.isEmpty(data.getH5Path())){
                        LogUtils.LogE("missmo","banner图未配置");
                    }else{
                        new AllService(context).toNextPageByAppUrl(data.getPath(),  data.getName(),data.getH5Path());
                    }
                }else{
                    new AllService(context).toNextPageByAppUrl(data.getPath(),  data.getName(),data.getH5Path());
                }
            }
        });
    }
}
