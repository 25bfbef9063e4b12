/*
 * Binds an ArticleItem to one of three alternative layouts in a list row: a CMS custom-field
 * layout, a style inflated from a ViewStub when the server config's content list image-text value
 * is "3", or the default image-text layout, whose inner view is also inflated from a ViewStub on
 * first use. The constructor looks up every container and builds the extra and CMS holders.
 * setViewHolderData picks a branch and hides the other containers. Sub-holders are cached in view
 * tags, so a view that already carries a holder reuses it, and destroy releases the default and
 * CMS holders.
 */
package com.example.cmedia.raw.other;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.example.cmedia.R;

public class ImageTextNewsViewHolder extends BaseCollectionStyleHolder implements SpiderObserver {

    private CatalogItem catalogItem;
    public View baseImgTxtLayout;
    public NewsListViewBaseStyleHolder defaultStyleHolder;
    public ImageTextNewsExtraStyleHolder extraStyleHolder;
    public CMSFieldStyleHolder cmsFieldStyleHolder;

    public View defaultImgTxtStyle;
    public View extraImgTxtStyle;
    public View shanShiPinStyle;
    public ShanShiPinBaseStyle shanShiPinBaseStyle;

    public ImageTextNewsViewHolder(View view, CatalogItem catalogItem) {
        super(view, catalogItem);

        this.catalogItem = catalogItem;
        defaultImgTxtStyle = view.findViewById(R.id.defaultImgTxtStyle);
        baseImgTxtLayout = view.findViewById(R.id.baseImgTxtLayout);
        shanShiPinStyle = view.findViewById(R.id.shanShiPinStyle);
        extraImgTxtStyle = view.findViewById(R.id.extraImgTxtStyle);

        // The holder is stored in the view's tag, so a view that already has one keeps it. The
        // next block always reads the holder back from the tag, whether it was just created or
        // reused.
        if (extraImgTxtStyle != null && extraImgTxtStyle.getTag() == null) {
            extraStyleHolder = new ImageTextNewsExtraStyleHolder(extraImgTxtStyle, catalogItem);
            extraImgTxtStyle.setTag(extraStyleHolder);
        }
        if (extraImgTxtStyle != null) {
            extraStyleHolder = (ImageTextNewsExtraStyleHolder) extraImgTxtStyle.getTag();
        }

        // The CMS holder is built on every construction with null as its second argument and,
        // unlike the other holders, is not cached in a tag.
        cmsFieldStyleHolder = new CMSFieldStyleHolder(view.findViewById(R.id.cmsStyleCollection), null, catalogItem);
    }

    /**
     * Precondition: baseImgTxtLayout must already be the inflated view, not the ViewStub, because
     * the holder is built on it and tagged onto it. setViewHolderData calls this right after
     * inflating.
     */
    public void initBaseStyleHolder() {
        if (baseImgTxtLayout.getTag() == null) {
            defaultStyleHolder = new ImageTxtListViewDefaultStyleHolder(baseImgTxtLayout, catalogItem);
            baseImgTxtLayout.setTag(defaultStyleHolder);
        }
        defaultStyleHolder = (ImageTxtListViewDefaultStyleHolder) baseImgTxtLayout.getTag();
    }

    /**
     * Casts defaultImgTxtStyle to ViewGroup, so the layout must give that id a ViewGroup. Each
     * child is hidden before setBaseNewsItemData fills the row.
     */
    public void hideDefaultStyleAllChildView() {
        for (int i = 0; i < ((ViewGroup) defaultImgTxtStyle).getChildCount(); i++) {
            ((ViewGroup) defaultImgTxtStyle).getChildAt(i).setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the stub only on the first call. After inflate the field holds the real view, so
     * the instanceof test fails on later calls and the ShanShiPinBaseStyle built the first time is
     * kept.
     */
    public void initShanShiPinStyle() {

        if (shanShiPinStyle instanceof ViewStub) {
            shanShiPinStyle = ((ViewStub) shanShiPinStyle).inflate();
            shanShiPinBaseStyle = new ShanShiPinBaseStyle(shanShiPinStyle, catalogItem);
        }
    }

    /**
     * defaultStyleHolder stays null until the default branch has inflated its layout, hence the
     * null check.
     */
    @Override
    public void destroy() {
        if (defaultStyleHolder != null) {
            defaultStyleHolder.destroy();
        }
        if (cmsFieldStyleHolder != null) {
            cmsFieldStyleHolder.destroy();
        }
    }

    public void setViewHolderData(ArticleItem model) {
        // Hidden on every bind, so a row that showed a CMS style before does not keep it when the
        // new item has none.
        cmsFieldStyleHolder.hide();
        // Short-circuit: setCMSFieldStyle runs only when the item reports a custom style, and its
        // boolean result decides the branch.
        boolean hasCMSStyle = model.hasCmsCustomStyle() && cmsFieldStyleHolder.setCMSFieldStyle(model);
        if (hasCMSStyle) {
            defaultImgTxtStyle.setVisibility(View.GONE);
            shanShiPinStyle.setVisibility(View.GONE);
        } else {
            extraImgTxtStyle.setVisibility(View.GONE);
            // The server config value is read on each bind; when it equals "3", the default
            // container is hidden and the ViewStub-based style is used instead.
            if ("3".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getContent_list_img_text())) {
                defaultImgTxtStyle.setVisibility(View.GONE);
                initShanShiPinStyle();
                shanShiPinStyle.setVisibility(View.VISIBLE);
                // A missing switch object means comments are shown; otherwise the item's
                // allowShowComment flag decides.
                if (model.mShowSwitch == null) {
                    showComment = true;
                } else {
                    showComment = model.mShowSwitch.allowShowComment;
                }
                shanShiPinBaseStyle.setBaseNewsItemData(model, showComment, isLeftImgMode);
            } else {
                shanShiPinStyle.setVisibility(View.GONE);
                defaultImgTxtStyle.setVisibility(View.VISIBLE);
                hideDefaultStyleAllChildView();
                // The field points at the inflated view after the first bind, so later binds skip
                // inflation and reuse the tagged holder.
                if (baseImgTxtLayout instanceof ViewStub) {
                    baseImgTxtLayout = ((ViewStub) baseImgTxtLayout).inflate();
                    initBaseStyleHolder();
                }
                setBaseNewsItemData((ViewGroup) baseImgTxtLayout, defaultStyleHolder, model);
            }
        }
    }
}
