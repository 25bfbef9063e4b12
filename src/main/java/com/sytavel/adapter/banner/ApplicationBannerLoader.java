/*
 * Loads a banner slide's logo from a MainListBean into the image view and makes a tap open the
 * service it describes through AllService.
 */
package com.sytavel.adapter.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sytavel.bean.AllService;
import com.sytavel.http.bean.response.HotsResp2;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * 应用
 */
public class ApplicationBannerLoader extends ImageLoader {

    @Override
    public void displayImage(final Context context, Object path, ImageView imageView) {
        // path must be a MainListBean, or this cast throws ClassCastException.
        final HotsResp2.DataBean.MainListBean data = ((HotsResp2.DataBean.MainListBean) path);
        ImageUtils.displayImage(data.getAppLogoUrl(),imageView, ImageUtils.getDefaultOptionsCorner15());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens when the service url is set, or when it is empty but both the
                // service name and H5 url are set. For example, an empty service url with no H5
                // url only logs an error.
                if (TextUtils.isEmpty(data.getAppServiceUrl())){
                    if (TextUtils.isEmpty(data.getServiceName())||TextUtils.isEmpty(data.getAppH5Url())){
                        LogUtils.LogE("missmo","banner图未配置");
                    }else{
                        new AllService(context).toNextPageByAppUrl(data.getAppServiceUrl(),  data.getServiceName(),data.getAppH5Url());
                    }
                }else{
                    new AllService(context).toNextPageByAppUrl(data.getAppServiceUrl(),  data.getServiceName(),data.getAppH5Url());
                }
            }
        });
    }
}
