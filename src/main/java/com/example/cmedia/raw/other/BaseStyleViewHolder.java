package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;

/**
 * Holder of one style of a list row. view is the style's layout (it may start as a ViewStub that a
 * subclass replaces by the inflated layout, updating itemView too); catalogItem is the catalog of
 * the list.
 */
public class BaseStyleViewHolder {
    protected View view;
    public View itemView;
    protected CatalogItem catalogItem;

    public BaseStyleViewHolder(View view) {
        this.view = view;
        this.itemView = view;
    }

    public BaseStyleViewHolder(View view, CatalogItem catalogItem) {
        this(view);
        this.catalogItem = catalogItem;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return view == null ? null : (T) view.findViewById(id);
    }
}
