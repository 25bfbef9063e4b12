/*
 * Holds the views of one video news row. It looks up the style containers once and creates the
 * per-style sub-holders. Some of these are built at once; the default and flash holders are built
 * only after the adaptor inflates their stubs. The extra-style and default-style holders are
 * cached on their container's tag so they can be reused across binds.
 */
package com.example.cmedia.raw.other;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.example.cmedia.R;

public class VideoNewsViewHolder extends BaseCollectionStyleHolder {
    public CMSFieldStyleHolder cmsFieldStyleHolder;
    public NewsListViewBaseStyleHolder defaultStyleHolder;
    public View defaultVideoStyle;
    public View shanShiPinStyle;
    public View baseVideoStyleLayout;
    public ShanShiPinVideoStyle shanShiPinVideoStyle;
    public VideoNewsExtraStyleHolder extraStyleHolder;
    public View extraVideoStyle;
    /**
     * Kept to build the default-style holder later, because that holder is created only after its
     * stub is inflated.
     */
    private CatalogItem catalogItem;
    public VideoNewsViewHolder(View converView, PlayClickListener listener, CatalogItem catalogItem) {
        super(converView, catalogItem);
        this.catalogItem = catalogItem;
        defaultVideoStyle = converView.findViewById(R.id.defaultVideoStyle);
        shanShiPinStyle = converView.findViewById(R.id.shanShiPinStyle);

        baseVideoStyleLayout = converView.findViewById(R.id.baseVideoStyleLayout);

        extraVideoStyle = converView.findViewById(R.id.extraVideoStyle);
        // An existing tag is reused as the extra-style holder; a new one is created only when the
        // container has none.
        if (extraVideoStyle.getTag() == null) {
            extraStyleHolder = new VideoNewsExtraStyleHolder(extraVideoStyle);
            extraVideoStyle.setTag(extraStyleHolder);
        }
        extraStyleHolder = (VideoNewsExtraStyleHolder) extraVideoStyle.getTag();

        // The CMS holder receives the play listener so CMS-styled rows can also start playback.
        cmsFieldStyleHolder = new CMSFieldStyleHolder(converView.findViewById(R.id.cmsStyleCollection), listener, catalogItem);
    }

    /**
     * Must be called only after baseVideoStyleLayout has been inflated from its stub; the adaptor
     * calls it right after inflate().
     */
    public void initDefaultStyleHolder() {
        if (baseVideoStyleLayout.getTag() == null) {
            defaultStyleHolder = new VirtualNewsDefaultStyleHolder(baseVideoStyleLayout, catalogItem);
            baseVideoStyleLayout.setTag(defaultStyleHolder);
        }

        defaultStyleHolder = (VirtualNewsDefaultStyleHolder) baseVideoStyleLayout.getTag();
    }

    /**
     * 使默认样式中所有的子view不显示
     */
    public void hideDefaultStyleAllChildView() {
        // Hides each direct child of the default container; nested children keep their own
        // visibility.
        for (int i = 0; i < ((ViewGroup) defaultVideoStyle).getChildCount(); i++) {
            ((ViewGroup) defaultVideoStyle).getChildAt(i).setVisibility(View.GONE);
        }
    }

    public void initShanShiPinVideoStyle(PlayClickListener listener) {
        // Runs once per row; until then shanShiPinVideoStyle is null, and the listener passed on
        // later calls is ignored.
        if (shanShiPinStyle instanceof ViewStub) {
            shanShiPinStyle = ((ViewStub) shanShiPinStyle).inflate();

            shanShiPinVideoStyle = new ShanShiPinVideoStyle(shanShiPinStyle, listener);

        }
    }

    /**
     * 隐藏其他视频样式
     */
    public void hideExtraStyleAllChildView() {
        for (int i = 0; i < ((ViewGroup) extraVideoStyle).getChildCount(); i++) {
            ((ViewGroup) extraVideoStyle).getChildAt(i).setVisibility(View.GONE);
        }
    }
}
