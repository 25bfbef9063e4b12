/*
 * Holds the sub-layouts of a photo-group list item and the style holders attached to them. The
 * constructor looks up the default, big-image, single-image, multi-image and extra containers and
 * the CMS field area. The single-image and multi-image holders are built only when
 * initSingleImgLayoutHolder or initMutipleImgHolder is called. Holders for the extra, single and
 * multiple layouts live in each container view's tag, so a recycled view reuses the holder already
 * attached to it.
 */
package com.example.cmedia.raw.other;

import android.view.View;
import android.view.ViewGroup;

import com.example.cmedia.R;

/**
 * 图片组不带简介的title Holder
 */
public class PhotoImageNewsViewHolder extends BaseCollectionStyleHolder implements SpiderObserver {
    public NewsListViewBaseStyleHolder defaultSingleImgStyleHolder;
    public GroupPhotoNewsDefaultStyle4MutipleImgModeHolder defaultStyle4MutipleImgModeHolder;
    public View defaultPhotoGroupStyle;
    public PhotoBigImgHolder photoBigImgHolder;
    public View basePhotoGroupSingleImgLayout;
    public View basePhotoGroupMutilpleImgLayout;

    public View extraPhotoGroupStyle;
    public GroupPhotoNewsExtraStyleHolder extraStyleHolder;
    public CMSFieldStyleHolder cmsFieldStyleHolder;

    public PhotoImageNewsViewHolder(View view, CatalogItem co) {
        super(view, co);
        defaultPhotoGroupStyle = view.findViewById(R.id.defaultPhotoGroupStyle);
        // Rebuilt on every construction, unlike the holders cached in view tags.
        photoBigImgHolder = new PhotoBigImgHolder(view.findViewById(R.id.bigImagePercent), co);
        basePhotoGroupSingleImgLayout = view.findViewById(R.id.basePhotoGroupSingleImgLayout);
        basePhotoGroupMutilpleImgLayout = view.findViewById(R.id.basePhotoGroupMutilpleImgLayout);

        extraPhotoGroupStyle = view.findViewById(R.id.extraPhotoGroupStyle);
        // Only the first construction on this view creates the extra-style holder; later ones read
        // it back from the tag.
        if (extraPhotoGroupStyle.getTag() == null) {
            extraStyleHolder = new GroupPhotoNewsExtraStyleHolder(extraPhotoGroupStyle, co);
            extraPhotoGroupStyle.setTag(extraStyleHolder);
        }
        extraStyleHolder = (GroupPhotoNewsExtraStyleHolder) extraPhotoGroupStyle.getTag();
        cmsFieldStyleHolder = new CMSFieldStyleHolder(view.findViewById(R.id.cmsStyleCollection), null,
                co);


    }

    /**
     * The container's tag must be null or a GroupPhotoDefaultStyleHolder, because the tag is cast
     * to that type.
     */
    public void initSingleImgLayoutHolder(final CatalogItem co) {
        if (basePhotoGroupSingleImgLayout.getTag() == null) {
            defaultSingleImgStyleHolder = new GroupPhotoDefaultStyleHolder(basePhotoGroupSingleImgLayout, co);
            basePhotoGroupSingleImgLayout.setTag(defaultSingleImgStyleHolder);
        }
        defaultSingleImgStyleHolder = (GroupPhotoDefaultStyleHolder) basePhotoGroupSingleImgLayout.getTag();
    }


    /**
     * Uses the same tag caching for the multi-image layout; a tag of any other type fails the
     * cast.
     */
    public void initMutipleImgHolder(final CatalogItem co) {
        if (basePhotoGroupMutilpleImgLayout.getTag() == null) {
            defaultStyle4MutipleImgModeHolder = new GroupPhotoNewsDefaultStyle4MutipleImgModeHolder(basePhotoGroupMutilpleImgLayout,
                    co);
            basePhotoGroupMutilpleImgLayout.setTag(defaultStyle4MutipleImgModeHolder);
        }
        defaultStyle4MutipleImgModeHolder = (GroupPhotoNewsDefaultStyle4MutipleImgModeHolder) basePhotoGroupMutilpleImgLayout.getTag();
    }

    /**
     * Hides only the direct children of the default container and leaves the container itself
     * visible. Throws ClassCastException if that view is not a ViewGroup.
     */
    public void hideDefaultStyleAllChildView() {
        int count = ((ViewGroup) defaultPhotoGroupStyle).getChildCount();
        for (int i = 0; i < count; i++) {
            ((ViewGroup) defaultPhotoGroupStyle).getChildAt(i).setVisibility(View.GONE);
        }
    }

    public void hideExtraStyleAllChildView() {
        int count = ((ViewGroup) extraPhotoGroupStyle).getChildCount();
        for (int i = 0; i < count; i++) {
            ((ViewGroup) extraPhotoGroupStyle).getChildAt(i).setVisibility(View.GONE);
        }
    }

    /**
     * Destroys the CMS field, single-image and big-image holders, each only if set.
     * defaultSingleImgStyleHolder stays null until initSingleImgLayoutHolder runs.
     */
    @Override
    public void destroy() {
        if (cmsFieldStyleHolder != null) {
            cmsFieldStyleHolder.destroy();
        }
        if (defaultSingleImgStyleHolder != null) {
            defaultSingleImgStyleHolder.destroy();
        }
        if (photoBigImgHolder != null) {
            photoBigImgHolder.destroy();
        }
    }
}
