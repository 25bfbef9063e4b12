package com.example.cmedia.raw.other;

import android.content.Context;

/**
 * A list adapter of one catalog's news: the catalog decides styles of its rows.
 */
public abstract class NewsListItemBaseAdaptor<T> extends BaseAdaptor<T> {
    public CatalogItem catalogItem;

    public NewsListItemBaseAdaptor() {
    }

    public NewsListItemBaseAdaptor(Context context) {
        super(context);
    }

}
