/*
 * Holds one hot-article entry of the search page as plain public fields with getters and setters.
 * articleItem and catalogItem start as empty objects, so readers get non-null values until
 * something replaces them. The five string fields start null.
 */
package com.example.cmedia.raw.other;

/**
 * A hot article of the search page: its list fields, and the article and catalog it opens.
 */
public class SearchHotArticleItem {
    public String addTime;
    public String id;
    public String orderFlag;
    public String title;
    public String type;
    /**
     * Unlike the string fields, this and catalogItem are created at once and have no getter or
     * setter.
     */
    public ArticleItem articleItem = new ArticleItem();
    public CatalogItem catalogItem = new CatalogItem();

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(String orderFlag) {
        this.orderFlag = orderFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
