/*
 * View holder for an item shown with one large image. setCMSStyleItemData inflates the item, fills
 * the base fields, then loads the item's logo into itemIcon, and hide takes the whole view out of
 * layout.
 */
package com.example.cmedia.raw.other;

import android.view.View;

import com.example.cmedia.R;

public class PhotoBigImgHolder extends BaseCMSStyleTag implements CMSStyleItemHandle {
    protected CornerBlurView itemIcon;

    public PhotoBigImgHolder(View convertView, CatalogItem co)

    {
        super(convertView, co);
    }

    public void setCMSStyleItemData(ArticleItem item) {
        inflate();
        setBaseInfo(item);
        itemIcon.load(item.getLogo(), true);
    }

    public void getView() {
        super.getView();
        itemIcon = (CornerBlurView) findViewById(R.id.itemIcon);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }
}
