package com.example.cmedia.raw.other;

import android.view.View;

/**
 * CMS style: the title and the info line, no picture (layout cms_style_only_title).
 */
public class CMSFieldOnlyTitleTag extends BaseCMSStyleTag implements CMSStyleItemHandle {

    public CMSFieldOnlyTitleTag(View view, CatalogItem catalogItem) {
        super(view, catalogItem);
    }

    @Override
    public void setCMSStyleItemData(ArticleItem item) {
        inflate();
        setBaseInfo(item);
    }
}
