package com.example.cmedia.raw.other;

import android.view.View;
import android.view.ViewGroup;

import com.example.cmedia.R;

/**
 * Holds the views of every live row style (layout aappfactory_itemliststyle_live_collection):
 * the default style (baseLiveStyleLayout, a ViewStub until first used), the extra styles of live
 * catalogs, the short-video style and the CMS custom style.
 */
public class LiveNewsViewHolder extends BaseCollectionStyleHolder {
    public CMSFieldStyleHolder cmsFieldStyleHolder;
    public NewsListViewBaseStyleHolder defaultStyleHolder;
    public View defaultLiveStyle;
    public View baseLiveStyleLayout;
    public View extraLiveStyle;
    public LiveNewsExtraStyleHolder extraStyleHolder;
    public View shanShiPinStyle;
    private final CatalogItem catalogItem;

    public LiveNewsViewHolder(View itemView, PlayClickListener listener, CatalogItem catalogItem) {
        super(itemView, catalogItem);
        this.catalogItem = catalogItem;
        defaultLiveStyle = itemView.findViewById(R.id.defaultLiveStyle);
        baseLiveStyleLayout = itemView.findViewById(R.id.baseLiveStyleLayout);
        extraLiveStyle = itemView.findViewById(R.id.extraLiveStyle);
        shanShiPinStyle = itemView.findViewById(R.id.shanShiPinStyle);
        if (extraLiveStyle.getTag() == null) {
            extraLiveStyle.setTag(new LiveNewsExtraStyleHolder(extraLiveStyle));
        }
        extraStyleHolder = (LiveNewsExtraStyleHolder) extraLiveStyle.getTag();
        cmsFieldStyleHolder = new CMSFieldStyleHolder(itemView.findViewById(R.id.cmsStyleCollection), listener, catalogItem);
    }

    /**
     * Call once baseLiveStyleLayout is inflated; the holder is kept in its tag.
     */
    public void initDefaultStyleHolder() {
        if (baseLiveStyleLayout.getTag() == null) {
            baseLiveStyleLayout.setTag(new LiveNewsDefaultStyleHolder(baseLiveStyleLayout, catalogItem));
        }
        defaultStyleHolder = (LiveNewsDefaultStyleHolder) baseLiveStyleLayout.getTag();
    }

    public void hideDefaultStyleAllChildView() {
        for (int i = 0; i < ((ViewGroup) defaultLiveStyle).getChildCount(); i++) {
            ((ViewGroup) defaultLiveStyle).getChildAt(i).setVisibility(View.GONE);
        }
    }

    public void hideExtraStleAllChildView() {
        for (int i = 0; i < ((ViewGroup) extraLiveStyle).getChildCount(); i++) {
            ((ViewGroup) extraLiveStyle).getChildAt(i).setVisibility(View.GONE);
        }
    }
}
