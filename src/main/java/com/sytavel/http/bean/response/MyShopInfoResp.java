/*
 * Holds one shop's details in a single flat object: id, name, introduction, seller name and phone,
 * and URLs for a logo and a licence image. Every field is a String that defaults to null, and each
 * accessor stores or returns it unchanged, with no format checks on the phone or URLs.
 */
package com.sytavel.http.bean.response;

public class MyShopInfoResp {
    private String id;
    private String introduce;
    private String name;
    private String sellerName;
    private String sellerPhone;
    private String logoImgUrl;
    /**
     * Separate from logoImgUrl. The two images are set and read independently.
     */
    private String licenceImgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
    }

    public String getLogoImgUrl() {
        return logoImgUrl;
    }

    public void setLogoImgUrl(String logoImgUrl) {
        this.logoImgUrl = logoImgUrl;
    }

    public String getLicenceImgUrl() {
        return licenceImgUrl;
    }

    public void setLicenceImgUrl(String licenceImgUrl) {
        this.licenceImgUrl = licenceImgUrl;
    }
}
