/*
 * Holds an article and its catalog, both created empty so neither field starts null.
 */
package com.example.cmedia.raw.other;

public class SearchNewsItem {
    public ArticleItem articleItem;
    public CatalogItem catalogItem;

    public SearchNewsItem() {
        articleItem = new ArticleItem();
        catalogItem = new CatalogItem();
    }

}
