/*
 * Holds the two alternative layouts of the live extra style. Both fields may start as ViewStubs.
 * Each sub-holder is created only after the adaptor has inflated the matching layout and replaced
 * the field with the result.
 */
package com.example.cmedia.raw.other;

import android.view.View;

import com.example.cmedia.R;

/**
 * 直播 栏目 扩展样式
 */
public class LiveNewsExtraStyleHolder extends BaseExtraStyleViewHolder {
    //1:直播扩展样式 使用1  目前左侧视图
    //1：左边频道图标,中间标题和时间 右边试听收藏
    public View extraLiveStyle1Layout;
    public LiveNewsExtraStyle1LayoutHolder extraStyle1LayoutHolder;
    //2:直播扩展样式
    public View extraLiveStyle2Layout;
    public LiveNewsExtraStyle2LayoutHolder extraStyle2LayoutHolder;

    public LiveNewsExtraStyleHolder(View contentView) {
        super(contentView);
        this.extraLiveStyle1Layout = contentView.findViewById(R.id.extraLiveStyle1Layout);
        this.extraLiveStyle2Layout = contentView.findViewById(R.id.extraLiveStyle2Layout);
    }

    public void initExtraStyle1LayoutHolder() {
        // Call only after extraLiveStyle1Layout holds the inflated view; the new holder is also
        // stored in that view's tag.
        this.extraStyle1LayoutHolder = new LiveNewsExtraStyle1LayoutHolder(this.extraLiveStyle1Layout);
        extraLiveStyle1Layout.setTag(extraStyle1LayoutHolder);
    }

    public void initExtraStyle2LayoutHolder() {
        // The same rule applies to style 2: the field must already be the inflated view.
        this.extraStyle2LayoutHolder = new LiveNewsExtraStyle2LayoutHolder(this.extraLiveStyle2Layout);
        extraLiveStyle2Layout.setTag(extraStyle2LayoutHolder);
    }
}
