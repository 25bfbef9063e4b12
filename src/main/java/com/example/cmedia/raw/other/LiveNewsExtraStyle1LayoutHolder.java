/*
 * Holds the channel logo view of live extra style 1 and loads the item's logo into it.
 */
package com.example.cmedia.raw.other;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.example.cmedia.R;

/**
 * 直播 扩展样式 1 样式
 */
public class LiveNewsExtraStyle1LayoutHolder extends BaseExtraStyleViewHolder {

    public ImageView channelLogo;

    public LiveNewsExtraStyle1LayoutHolder(View contentView) {
        super(contentView);
        channelLogo = (ImageView) contentView.findViewById(R.id.channelLogo);
    }


    /**
     * 直播扩展样式数据填充
     *
     * @param item
     */
    public void setExtraLiveStyleItemData(ArticleItem item) {
        Drawable defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();

        // The app-wide default drawable from AppFactoryGlobalConfig is passed to FunKt.load along
        // with the item's logo.
        FunKt.load(channelLogo, item.getLogo(), defaultDrawable);
    }
}
