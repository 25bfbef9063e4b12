/*
 * Turns an article and its catalog into a StatisticItem stamped with the current time in whole
 * seconds. Returns null when either input is missing, the article id is not positive, or the
 * catalog type or id is empty.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.text.TextUtils;

public class StatisticItemBuilder {

    public static StatisticItem build(Context context, ArticleItem articleItem, CatalogItem catalog){

        if(articleItem==null || articleItem.getId()<=0 || catalog==null || TextUtils.isEmpty( catalog.getCatalog_type()) || TextUtils.isEmpty( catalog.getCatid()) )
            return null;

        StatisticItem item = new StatisticItem();

        item.article_id = articleItem.getId() + "";
        // Only emptiness is checked above, so Integer.valueOf throws NumberFormatException when
        // the catalog type or id is not a plain integer.
        item.category = Integer.valueOf(catalog.getCatalog_type() + "");
        item.nid = Integer.valueOf(catalog.getCatid() + "");
        item.timestamp = System.currentTimeMillis() / 1000;
        item.type = articleItem.getType();

        return item;
    }

}
