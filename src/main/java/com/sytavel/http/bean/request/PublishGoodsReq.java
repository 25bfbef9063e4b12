/*
 * Carries the data for publishing a product (name, brand, spec, category, seller, price, image and
 * content) plus an id. All are Strings passed through direct accessors with no validation or
 * conversion.
 */
package com.sytavel.http.bean.request;

public class PublishGoodsReq {
    private String id;
    /**
     * imageUrl holds one String, and any text is stored without a format check.
     */
    private String imageUrl;
    private String content;
    /**
     * cateId and sellerId are plain identifiers; nothing here confirms they refer to existing
     * records.
     */
    private String cateId;
    private String sellerId;
    /**
     * price is text, so "12.50" and "12.5" are kept as different strings and no rounding happens.
     */
    private String price;
    private String prodName;
    private String brandName;
    private String prodSpec;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getProdSpec() {
        return prodSpec;
    }

    public void setProdSpec(String prodSpec) {
        this.prodSpec = prodSpec;
    }
}
