/*
 * Holds one category entry of three Strings: id, image URL and cateName, with a getter and a
 * setter for each.
 */
package com.sytavel.http.bean.response;

public class HomeGoodsTypeListResp {
    private String id;
    private String imageUrl;
    private String cateName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }
}
