package com.example.cmedia.raw.other;

import android.view.View;

/**
 * The article line of a channel's second floor (the page under the pull-down): its title, tip and
 * info line, found in the refresh layout that holds the second floor.
 */
public class SecondFloorNewsDesHolder extends BaseCMSStyleTag implements CMSStyleItemHandle {

    public SecondFloorNewsDesHolder(View view, CatalogItem catalogItem) {
        super(view, catalogItem);
    }

    @Override
    public void setCMSStyleItemData(ArticleItem item) {
        if (item == null || newsTitle == null) {
            return;
        }
        setBaseInfo(item);
    }
}
