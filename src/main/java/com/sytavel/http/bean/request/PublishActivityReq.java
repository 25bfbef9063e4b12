/*
 * Collects every field of an activity to publish in one mutable bean, from photo, title and
 * content to times, place, limits and sponsor. Each setter stores its argument unchanged and each
 * getter returns it. Nothing validates, converts or cross-checks the values, so a condition such
 * as beginTime coming before endTime is not checked here.
 */
package com.sytavel.http.bean.request;

public class PublishActivityReq {
    private String photo;
    /**
     * price is a String, so no numeric parsing or rounding happens in this class.
     */
    private String price;
    private String content;
    /**
     * The three time fields (beginTime, endTime, deadline) are plain text with no format enforced.
     */
    private String beginTime;
    private String endTime;
    private String creatorId;
    private String parkId;
    /**
     * maxPeople is text while applyRange is an int, so only applyRange has a numeric default of 0;
     * maxPeople reads null until set.
     */
    private String maxPeople;
    private String place;
    private String title;
    private String deadline;
    /**
     * publish is stored as text, and any value is accepted.
     */
    private String publish;
    private String sponsor;
    private int applyRange;
    /**
     * id sits beside creatorId, and each is set on its own; neither is filled from the other.
     */
    private String id;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getMaxPeople() {
        return maxPeople;
    }

    public void setMaxPeople(String maxPeople) {
        this.maxPeople = maxPeople;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public int getApplyRange() {
        return applyRange;
    }

    public void setApplyRange(int applyRange) {
        this.applyRange = applyRange;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
