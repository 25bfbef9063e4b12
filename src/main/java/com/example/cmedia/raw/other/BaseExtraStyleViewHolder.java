package com.example.cmedia.raw.other;

import android.view.View;

/**
 * Holder of the container of a row's extra (catalog-defined) styles; subclasses keep the layouts
 * of each extra style and build their holders once they are inflated.
 */
public class BaseExtraStyleViewHolder extends BaseStyleViewHolder {

    public BaseExtraStyleViewHolder(View contentView) {
        super(contentView);
    }

    public BaseExtraStyleViewHolder(View contentView, CatalogItem catalogItem) {
        super(contentView, catalogItem);
    }
}
