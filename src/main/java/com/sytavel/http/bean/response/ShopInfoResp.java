/*
 * Mutable response bean that holds a shop's name, logo image URL, introduction and attention flag
 * as plain Strings, each read and written through its own getter and setter with no checks.
 */
package com.sytavel.http.bean.response;

public class ShopInfoResp {
    private String name;
    private String logoImgUrl;
    private String introduce;
    /**
     * Kept as a String rather than a boolean, so callers compare its text, and it is null until
     * set.
     */
    private String isAttention;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoImgUrl() {
        return logoImgUrl;
    }

    public void setLogoImgUrl(String logoImgUrl) {
        this.logoImgUrl = logoImgUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }
}
