package com.example.cmedia.raw.other;

import android.view.View;

import com.example.cmedia.R;

/**
 * The extra style of a photo-set row: the big picture (extraPhotoGroupStyleLayout1, a ViewStub
 * until first used).
 */
public class GroupPhotoNewsExtraStyleHolder extends BaseExtraStyleViewHolder {
    public View extraPhotoGroupStyleLayout1;
    public ExtraBaseStyleViewHolderTag extraPhotoGroupStyle1Holder;

    public GroupPhotoNewsExtraStyleHolder(View contentView, CatalogItem catalogItem) {
        super(contentView, catalogItem);
        extraPhotoGroupStyleLayout1 = contentView.findViewById(R.id.extraPhotoGroupStyleLayout1);
    }

    /**
     * Call once extraPhotoGroupStyleLayout1 is inflated.
     */
    public void initExtraStyle1Holder() {
        extraPhotoGroupStyle1Holder = new ExtraBaseStyleViewHolderTag(extraPhotoGroupStyleLayout1);
        extraPhotoGroupStyleLayout1.setTag(extraPhotoGroupStyle1Holder);
    }
}
