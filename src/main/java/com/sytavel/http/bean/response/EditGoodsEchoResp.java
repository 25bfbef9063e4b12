/*
 * Holds the values of one goods entry. The category id and name, product name, brand, spec and
 * price are text, and two lists of strings hold image URLs and content. All fields are null until
 * set, and no accessor checks its input.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class EditGoodsEchoResp {
    private String cateId;
    private String cateName;
    private String prodName;
    private String brandName;
    private String prodSpec;
    /**
     * Price is text and is not parsed or checked here.
     */
    private String price;
    /**
     * The list reference is stored and returned as is, so a caller changing the returned list
     * changes this object too; the same holds for content.
     */
    private List<String> imageUrl;
    private List<String> content;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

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
}
