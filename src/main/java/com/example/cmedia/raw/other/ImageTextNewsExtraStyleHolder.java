package com.example.cmedia.raw.other;

import android.view.View;

import com.example.cmedia.R;

/**
 * The extra style of an image-text row: the big picture (extraImgTxtStyleLayout1, a ViewStub
 * until first used).
 */
public class ImageTextNewsExtraStyleHolder extends BaseExtraStyleViewHolder {
    public View extraImgTxtStyleLayout1;
    public ExtraBaseStyleViewHolderTag extraImgTxtStyle1Holder;

    public ImageTextNewsExtraStyleHolder(View contentView, CatalogItem catalogItem) {
        super(contentView, catalogItem);
        extraImgTxtStyleLayout1 = contentView.findViewById(R.id.extraImgTxtStyleLayout1);
    }

    /**
     * Call once extraImgTxtStyleLayout1 is inflated.
     */
    public void initExtraStyle1Holder() {
        extraImgTxtStyle1Holder = new ExtraBaseStyleViewHolderTag(extraImgTxtStyleLayout1);
        extraImgTxtStyleLayout1.setTag(extraImgTxtStyle1Holder);
    }
}
