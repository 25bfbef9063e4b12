/*
 * Holds one product's details: two lists of Strings and six single String values, each read and
 * written unchanged through its accessor pair.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class ProductDetailsResp {
    /**
     * Both lists are kept by reference, so changes made through getImageUrl or getContent alter
     * the lists this object holds. Nothing links the number of images to the number of content
     * entries.
     */
    private List<String> imageUrl;
    private List<String> content;
    private String sellerId;
    private String prodName;
    /**
     * price and salesNum are Strings, so arithmetic needs parsing first; for example, "12.50" must
     * become a number, and null must be checked.
     */
    private String price;
    private String prodSpec;
    /**
     * isAttention is text, not a boolean, so callers compare its value themselves.
     */
    private String isAttention;
    private String salesNum;

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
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

    public String getProdSpec() {
        return prodSpec;
    }

    public void setProdSpec(String prodSpec) {
        this.prodSpec = prodSpec;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }
}
