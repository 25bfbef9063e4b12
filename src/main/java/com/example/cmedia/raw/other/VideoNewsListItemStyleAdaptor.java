/*
 * A list adaptor that binds video news rows. Each row view carries one VideoNewsViewHolder in its
 * tag, and setViewHolderData chooses one of several containers from the catalog style, CMS custom
 * style, app config and list mode. It shows the chosen container and hides the others. Sub-layouts
 * held as ViewStubs are inflated on first use and reused on later binds of the same row. The
 * play-click listener given at construction is passed to every holder so the fragment can start
 * inline playback.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.example.cmedia.R;

/**
 * 视频新闻列表样式适配器
 **/

public class VideoNewsListItemStyleAdaptor extends BaseNewsListStyleItemAdaptor {
    /**
     * Null when one of the shorter constructors is used; style 1 then uses the listener-free
     * holder setup.
     */
    PlayClickListener playClickListener;

    public VideoNewsListItemStyleAdaptor() {
        super();
    }


    public VideoNewsListItemStyleAdaptor(Context mContext) {
        super(mContext);
    }

    public VideoNewsListItemStyleAdaptor(Context mContext, CatalogItem mCatalogItem) {
        super(mContext, mCatalogItem);
    }

    /**
     * The only constructor that wires play taps back to the fragment.
     */
    public VideoNewsListItemStyleAdaptor(Context mContext, CatalogItem mCatalogItem, PlayClickListener listener) {
        super(mContext, mCatalogItem);
        this.playClickListener = listener;
    }


    /**
     * 当类别为视频新闻，实现自己的设置样式
     *
     * @param currentView
     * @param mArticleItem
     * @param position
     */
    @Override
    protected void setNewsTypeViewHolderData(ViewGroup currentView, ArticleItem mArticleItem, int position) {
        // Recycled rows already carry their holder in the tag; a new holder is created and stored
        // only the first time a row view is bound.
        VideoNewsViewHolder videoHolder = (VideoNewsViewHolder) currentView.getTag();
        if (videoHolder == null) {
            videoHolder = new VideoNewsViewHolder(currentView, playClickListener, this.catalogItem);
            currentView.setTag(videoHolder);
        }

        setViewHolderData(currentView, videoHolder, mArticleItem);

    }

    /**
     * The CMS container is hidden first so a row recycled from a CMS-styled item does not keep
     * showing it when this item uses another style.
     */
    public void setViewHolderData(View currentView, VideoNewsViewHolder videoHolder, ArticleItem videoItem) {
        // 首先隐藏cms相关
        videoHolder.cmsFieldStyleHolder.hide();

        int catalogStyle = 0;
        if (catalogItem != null) {
            catalogStyle = catalogItem.getCatalogStyle();
        }
        // Positive styles use the extra container; styles other than 1 and 2, such as 51, show it
        // but bind nothing into it here.
        if (catalogStyle > 0) {//视频额外样式
            videoHolder.extraVideoStyle.setVisibility(View.VISIBLE);
            videoHolder.defaultVideoStyle.setVisibility(View.GONE);
            if (catalogStyle == 1) {
                // A field that still holds a ViewStub has not been inflated; after inflate() it
                // holds the real view, so inflation and holder setup happen once per row.
                if (videoHolder.extraStyleHolder.extraVideoStyleLayout1 instanceof ViewStub) {
                    videoHolder.extraStyleHolder.extraVideoStyleLayout1 = ((ViewStub) videoHolder.extraStyleHolder.extraVideoStyleLayout1).inflate();
                    if (playClickListener != null){
                        videoHolder.extraStyleHolder.initExtraVideoStyle1Holder(playClickListener);
                    }else{
                        videoHolder.extraStyleHolder.initExtraVideoStyle1Holder();
                    }
                }
                setExtraStyleNewsItemData((ViewGroup) videoHolder.extraStyleHolder.extraVideoStyleLayout1,
                        videoHolder.extraStyleHolder.extraVideoStyle1Holder, videoItem);

            } else if (catalogStyle == 2) {
                // Style 2 wires the big-image holder to the listener on every bind, then updates
                // it with the item.
                videoHolder.extraStyleHolder.setSpBigImgstyle(playClickListener);
                videoHolder.extraStyleHolder.spysholder.update(videoItem);

            }

        } else { //固定高度(默认)样式
            // 判断是否有cms字段样式
            if (videoItem.hasCmsCustomStyle()) {
                // 有cms时，设置已完成，则退出本样式设置逻辑
                if (videoHolder.cmsFieldStyleHolder.setCMSFieldStyle(videoItem)) {
                    // The other containers are hidden, so none is left from the previous bind.
                    videoHolder.extraVideoStyle.setVisibility(View.GONE);
                    videoHolder.defaultVideoStyle.setVisibility(View.GONE);
                    videoHolder.shanShiPinStyle.setVisibility(View.GONE);
                    return;
                }
            }

            // Reached when there is no CMS style, or when setCMSFieldStyle returns false, so the
            // default or flash style then takes over.
            videoHolder.extraVideoStyle.setVisibility(View.GONE);

            /**闪视频设置*/
            if (!isEssenceList &&                          //不是精华区
                    "5".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list_video())) {//配置5为闪视频列表样式

                // The flash style is used outside the essence list when the server config value
                // for list video is "5"; otherwise the fixed-height default style is used.
                videoHolder.defaultVideoStyle.setVisibility(View.GONE);
                videoHolder.initShanShiPinVideoStyle(playClickListener);
                videoHolder.shanShiPinStyle.setVisibility(View.VISIBLE);

                // No show switch on the item means comments are shown; otherwise the item's
                // allowShowComment flag decides.
                if (videoItem.mShowSwitch == null) {
                    showComment = true;
                } else {
                    showComment = videoItem.mShowSwitch.allowShowComment;
                }
                videoHolder.shanShiPinVideoStyle.setBaseNewsItemData(new MenuArticleItem(videoItem), showComment, isLeftImgMode);

            } else {//固定高度(默认样式)
                // Same stub check as style 1: the default layout and its holder are created only
                // on the first default-style bind.
                if (videoHolder.baseVideoStyleLayout instanceof ViewStub) {//显示
                    videoHolder.baseVideoStyleLayout = ((ViewStub) videoHolder.baseVideoStyleLayout).inflate();
                    videoHolder.initDefaultStyleHolder();
                }

                // The child views are hidden next, so the default style's holder has to show only
                // what this item needs.
                videoHolder.defaultVideoStyle.setVisibility(View.VISIBLE);
                videoHolder.shanShiPinStyle.setVisibility(View.GONE);
                //设置默认样式holder
                videoHolder.hideDefaultStyleAllChildView();

                // 注意：设置数据时，要传入容器，不是holder
                setBaseNewsItemData((ViewGroup) videoHolder.baseVideoStyleLayout,
                        videoHolder.defaultStyleHolder,
                        videoItem);
            }
        }


    }


    /**
     * Every row of this adaptor is inflated from the video collection layout, which holds all of
     * the style containers.
     */
    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_itemliststyle_video_collection;
    }

}
