/*
 * Collection list holder that reads the server list config once, when it is constructed. When
 * binding an article, it passes a comment-bar flag and a left-image flag on to a
 * NewsListViewBaseStyleHolder.
 */
package com.example.cmedia.raw.other;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 我的收藏是一种BaseViewHolder模式
 *
 */
public class BaseCollectionStyleHolder extends BaseViewHolder {


    public boolean isEssenceList = false;
    public boolean showComment = true;//是否显示评论等交互栏，默认是

    public boolean isLeftImgMode = false;//用于判断图片是否居左显示

    public BaseCollectionStyleHolder(@NonNull View itemView) {
        super(itemView);
        AppFactoryGlobalConfig.ServerAppConfigInfo listSwitchInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext());
        // Left-image mode is on only when the config's content_list value is exactly "1"; any
        // other value, including null, leaves it off.
        isLeftImgMode = "1".equals(listSwitchInfo.getContent_list());
    }

    public BaseCollectionStyleHolder(@NonNull View itemView, CatalogItem category) {
        super(itemView, category);
        AppFactoryGlobalConfig.ServerAppConfigInfo listSwitchInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext());
        isLeftImgMode = "1".equals(listSwitchInfo.getContent_list());
    }


    /**
     * 设置NewsListViewBaseStyleHolder的news数据
     *
     * @param parent
     * @param holder
     * @param item
     */
    public void setBaseNewsItemData(ViewGroup parent, NewsListViewBaseStyleHolder holder, ArticleItem item) {

        if (item == null) {
            return;
        }
        // An item without mShowSwitch shows the comment bar by default; otherwise its
        // allowShowComment decides. showComment keeps the last bound item's value between calls.
        if (item.mShowSwitch == null) {
            showComment = true;
        } else {
            showComment = item.mShowSwitch.allowShowComment;
        }
        holder.setBaseNewsItemData(parent, item, showComment, isLeftImgMode);
    }


}
