/*
 * Describes one activity in full: its image, title, organiser, times, capacity, place, price, body
 * text and park, plus the viewer's enrolment and order details. Every field is a String with a
 * matching getter and setter, so times, counts and prices arrive as text and are never parsed
 * here. The single constant gives a name to one enrolment status value.
 */
package com.sytavel.http.bean.response;

/**
 * Only the constant is final, so every field is null until its setter runs.
 */
public class ActivityDetailsResp {
    /**
     * enrollStatus "1": enrolment is open.
     */
    public static final String ENROLL_STATUS1 = "1";
    private String photo;
    private String applyRange;
    private String title;
    private String sponsor;
    /**
     * beginTime, endTime, deadline, cancelTime and enrollTime are all Strings, and no date format
     * is enforced. Putting them in order therefore needs either a parse step or a format that
     * sorts correctly as text.
     */
    private String beginTime;
    private String endTime;
    private String deadline;
    /**
     * maxPeople and price are text as well: a count such as "30" has to be parsed before any
     * arithmetic, and a non-numeric value is accepted as it is.
     */
    private String maxPeople;
    private String place;
    private String price;
    private String content;
    private String collection;
    private String activityStatus;
    private String parkName;
    private String parkId;
    private String orderCode;
    private String cancelTime;
    private String enrollTime;
    /**
     * isEnroll and enrollStatus are separate fields, and ENROLL_STATUS1 names a value of
     * enrollStatus. Both are Strings, so compare them with ENROLL_STATUS1.equals(enrollStatus).
     * Called that way round, the check returns false instead of throwing when the status is null.
     */
    private String isEnroll;
    private String enrollStatus;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getApplyRange() {
        return applyRange;
    }

    public void setApplyRange(String applyRange) {
        this.applyRange = applyRange;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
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

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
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

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getEnrollTime() {
        return enrollTime;
    }

    public void setEnrollTime(String enrollTime) {
        this.enrollTime = enrollTime;
    }

    public String getIsEnroll() {
        return isEnroll;
    }

    public void setIsEnroll(String isEnroll) {
        this.isEnroll = isEnroll;
    }

    public String getEnrollStatus() {
        return enrollStatus;
    }

    public void setEnrollStatus(String enrollStatus) {
        this.enrollStatus = enrollStatus;
    }
}
