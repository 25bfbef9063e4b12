/*
 * Holds one advertisement entry as ten independent text fields: its name, code, position, price, a
 * peoplesStream value, photos, type, creator name, phone and view scope. Every field starts null
 * and is set and read directly, with no validation or derived values.
 */
package com.sytavel.http.bean.response;

public class EditMyAdvResp {
    private String adName;
    private String adCode;
    private String position;
    /**
     * Price stays text, so any numeric use needs parsing first.
     */
    private String price;
    private String peoplesStream;
    /**
     * Photos are a single string, not a list, so any multiple values must be packed into and split
     * from that one string by the caller.
     */
    private String photos;
    private String adType;
    private String creatorName;
    private String phone;
    private String viewScope;

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPeoplesStream() {
        return peoplesStream;
    }

    public void setPeoplesStream(String peoplesStream) {
        this.peoplesStream = peoplesStream;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getViewScope() {
        return viewScope;
    }

    public void setViewScope(String viewScope) {
        this.viewScope = viewScope;
    }
}
