/*
 * Holds one product's display data as six Strings: image URL, name, brand name, price, sales count
 * and id, each with a getter and a setter. No value is derived from another.
 */
package com.sytavel.http.bean.response;

public class HomeGoodsInfoResp {
    private String imageUrl;
    private String prodName;
    private String brandName;
    private String price;
    /**
     * Kept as text rather than a number, so ranking by sales requires parsing, and a null value
     * must be handled by the reader.
     */
    private String salesNum;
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

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
