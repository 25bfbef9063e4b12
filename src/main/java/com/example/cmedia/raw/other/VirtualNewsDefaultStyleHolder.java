/*
 * Styles a video row: after the base class binds the item, the video list style setting decides
 * whether the summary shows and how many title lines are allowed.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The default style of a video row: the summary follows the video list style ("2" and "4" hide
 * it and give the title more lines).
 */
public class VirtualNewsDefaultStyleHolder extends NewsListViewBaseStyleHolder {

    public VirtualNewsDefaultStyleHolder(View contentView, CatalogItem catalogItem) {
        super(contentView, catalogItem);
    }

    @Override
    public void setBaseNewsItemData(ViewGroup container, ArticleItem item, boolean showComment, boolean isLeftImgMode) {
        super.setBaseNewsItemData(container, item, showComment, isLeftImgMode);
        // The style comes from the overridden getNewsTypeListStyle, which reads the server's video
        // list setting. For "2" or "4" the summary is gone and the title gets MAX_LINES_LONG; any
        // other value, null included, shows the summary with MAX_LINES_SHORT.
        String style = getNewsTypeListStyle(container.getContext());
        if ("2".equals(style) || "4".equals(style)) {
            newsDescription.setVisibility(View.GONE);
            newsTitle.setMaxLines(MAX_LINES_LONG);
        } else {
            newsDescription.setVisibility(View.VISIBLE);
            newsTitle.setMaxLines(MAX_LINES_SHORT);
        }
        setappfacStyleLabel(item);
    }

    @Override
    public String getNewsTypeListStyle(Context context) {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(context).getContent_list_video();
    }
}
