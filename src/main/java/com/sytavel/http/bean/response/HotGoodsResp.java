/*
 * Holds one product's image URL, name, price and id as Strings, each with a getter and a setter.
 */
package com.sytavel.http.bean.response;

public class HotGoodsResp {
    private String imageUrl;
    private String prodName;
    private String price;
    /**
     * Stored as given text. Nothing checks it for null or uniqueness.
     */
    private String id;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
