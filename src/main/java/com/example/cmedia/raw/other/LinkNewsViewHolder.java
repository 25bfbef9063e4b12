/*
 * Holds the containers of one collection row: the default style container with its lazily inflated
 * base layout, the extra style container and the CMS field style container. Sub-holders are kept
 * in the tags of their views, so a reused view returns the same holder.
 */
package com.example.cmedia.raw.other;

import android.view.View;
import android.view.ViewGroup;

import com.example.cmedia.R;

/**
 * 收藏夹 基本样式
 */
public class LinkNewsViewHolder extends BaseCollectionStyleHolder {


    //1:默认样式
    public View defaultLinkStyle;
    //默认基本样式
    public View baseLinkStyleLayout;
    /**
     * Stays null until initBaseLinkStyleLayout runs after the base layout is inflated.
     */
    public NewsListViewBaseStyleHolder defaultStyleHolder;
    //2:栏目扩展样式
    public View extraLinkStyle;
    public LinkNewsExtraStyleHolder extraStyleHolder;

    public CMSFieldStyleHolder cmsFieldStyleHolder;

    public LinkNewsViewHolder(View contentView, CatalogItem catalogItem) {
        super(contentView, catalogItem);
        this.defaultLinkStyle = contentView.findViewById(R.id.defaultLinkStyle);
        this.baseLinkStyleLayout = contentView.findViewById(R.id.baseLinkStyleLayout);

        extraLinkStyle = contentView.findViewById(R.id.extraLinkStyle);
        // Reuses a holder already stored in the view's tag; only an untagged view gets a new one.
        if (extraLinkStyle.getTag() == null) {
            this.extraStyleHolder = new LinkNewsExtraStyleHolder(extraLinkStyle);
            extraLinkStyle.setTag(this.extraStyleHolder);
        }
        this.extraStyleHolder = (LinkNewsExtraStyleHolder) extraLinkStyle.getTag();

        // A new CMS holder is created on each construction, with null as its second argument.
        cmsFieldStyleHolder = new CMSFieldStyleHolder(contentView.findViewById(R.id.cmsStyleCollection), null, catalogItem);
    }

    public void initBaseLinkStyleLayout() {
        // Uses the same tag reuse as the extra style. The tag must be a
        // LinkNewsDefaultStyleHolderTag, or the cast below fails.
        if (baseLinkStyleLayout.getTag() == null) {
            this.defaultStyleHolder = new LinkNewsDefaultStyleHolderTag(baseLinkStyleLayout, catalogItem);
            baseLinkStyleLayout.setTag(defaultStyleHolder);
        }
        this.defaultStyleHolder = (LinkNewsDefaultStyleHolderTag) baseLinkStyleLayout.getTag();
    }


    public void hideDefaultStyleAllChildView() {
        // defaultLinkStyle must be a ViewGroup. Every direct child is set GONE, not only the base
        // layout.
        ViewGroup baseGropu = (ViewGroup) this.defaultLinkStyle;
        int childCount = baseGropu.getChildCount();
        for (int i = 0; i < childCount; i++) {
            baseGropu.getChildAt(i).setVisibility(View.GONE);
        }
    }
}
