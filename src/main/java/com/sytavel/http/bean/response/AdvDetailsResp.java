/*
 * Holds one ad record as ten flat String fields, with price and reducedPrice side by side and a
 * single phone field. Setters store values unchanged, and getters return them as stored.
 */
package com.sytavel.http.bean.response;

public class AdvDetailsResp {
    private String price;
    private String adCode;
    private String adName;
    private String adType;
    private String id;
    private String peoplesStream;
    /**
     * AdvDetailResp.DataBean has creatorPhone and reduceInfo, while this class has only phone.
     * Copying data between the two therefore has to pair phone with creatorPhone, and reduceInfo
     * has no field to go to here.
     */
    private String phone;
    private String photos;
    private String position;
    /**
     * reducedPrice is a String kept apart from price; no calculation links the two.
     */
    private String reducedPrice;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPeoplesStream() {
        return peoplesStream;
    }

    public void setPeoplesStream(String peoplesStream) {
        this.peoplesStream = peoplesStream;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getReducedPrice() {
        return reducedPrice;
    }

    public void setReducedPrice(String reducedPrice) {
        this.reducedPrice = reducedPrice;
    }
}
