/*
 * Shows a room-detail banner slide whose path is an image url string, using the library's default
 * banner options and stretching the image to fill the view.
 */
package com.sytavel.adapter.banner;

import android.content.Context;
import android.widget.ImageView;

import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.youth.banner.loader.ImageLoader;

public class RoomDetailBannerLoader extends ImageLoader {

    @Override
    public void displayImage(final Context context, Object path, ImageView imageView) {
        ImageUtils.displayImage((String) path,imageView, ImageUtils.getDefaultBannerItemPic());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
