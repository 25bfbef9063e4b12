package com.example.cmedia.raw.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.cmedia.R;

/**
 * The extra styles of a video row: style 1 the big picture (extraVideoStyleLayout1, a ViewStub
 * until first used), style 2 the large short-video card (Shipindatuyangshi) added on first use.
 */
public class VideoNewsExtraStyleHolder extends BaseExtraStyleViewHolder {
    public View extraVideoStyleLayout1;
    public ExtraBaseStyleViewHolderTag extraVideoStyle1Holder;
    public Shipindatuyangshi spysholder;
    private View spBigImgLayout;

    public VideoNewsExtraStyleHolder(View contentView) {
        super(contentView);
        extraVideoStyleLayout1 = contentView.findViewById(R.id.extraVideoStyleLayout1);
    }

    /**
     * Call once extraVideoStyleLayout1 is inflated.
     */
    public void initExtraVideoStyle1Holder() {
        initExtraVideoStyle1Holder(null);
    }

    public void initExtraVideoStyle1Holder(PlayClickListener listener) {
        extraVideoStyle1Holder = new ExtraBaseStyleViewHolderTag(extraVideoStyleLayout1, listener);
        extraVideoStyleLayout1.setTag(extraVideoStyle1Holder);
    }

    /**
     * Shows (building it on first use) the large card and hides the other extra styles.
     */
    public void setSpBigImgstyle(PlayClickListener listener) {
        ViewGroup container = (ViewGroup) view;
        if (spBigImgLayout == null) {
            spBigImgLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.news_list_sp_bigimg, container, false);
            container.addView(spBigImgLayout);
            spysholder = new Shipindatuyangshi(spBigImgLayout, listener);
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            child.setVisibility(child == spBigImgLayout ? View.VISIBLE : View.GONE);
        }
    }
}
