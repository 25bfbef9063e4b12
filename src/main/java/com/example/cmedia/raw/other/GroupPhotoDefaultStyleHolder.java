/*
 * Binds a group-photo list item, then lays out its title and description by a server-configured
 * style. The style string comes from the content_list_images value in the app's server config.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class GroupPhotoDefaultStyleHolder extends NewsListViewBaseStyleHolder {

    public GroupPhotoDefaultStyleHolder(View contentView, CatalogItem catalogItem) {
        super(contentView, catalogItem);
    }

    @Override
    public void setBaseNewsItemData(ViewGroup parent, ArticleItem mNewsItem, boolean mIsLast, boolean mIsGnLeader) {
        // The base class binds the item first; this override then changes only visibility and line
        // limits.
        super.setBaseNewsItemData(parent, mNewsItem, mIsLast, mIsGnLeader);
        String newsListStyleType = getNewsTypeListStyle(contentView.getContext());
        // Style "2" hides the description and lets the title use the long line limit. Any other
        // value, including null, which "2".equals handles, shows the description with the short
        // limit.
        if ("2".equals(newsListStyleType)) {
            newsDescription.setVisibility(View.GONE);
            newsTitle.setMaxLines(MAX_LINES_LONG);
        } else {
            newsDescription.setVisibility(View.VISIBLE);
            newsTitle.setMaxLines(MAX_LINES_SHORT);
        }
    }

    @Override
    public String getNewsTypeListStyle(Context mContext) {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list_images();
    }
}
