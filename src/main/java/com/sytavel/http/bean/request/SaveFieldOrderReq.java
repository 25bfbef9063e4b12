/*
 * Holds a venue booking order as fifteen string fields with getter and setter pairs. Prices,
 * dates, durations and the attendee count are text, and the class computes nothing. totalPrice is
 * therefore never derived from oldPrice, and any discount exists only in the values the caller put
 * into both fields. Fields left unset stay null.
 */
package com.sytavel.http.bean.request;

public class SaveFieldOrderReq  {

    //使用人
    private String applicantName;
    //联系人
    private String contactMan;
    //联系电话
    private String contactPhone;
    //开始日期
    private String beginDate;
    //使用时长 开始
    private String beginDuration;
    //公司id
    private String customerUserId;
    //结束日期
    private String endDate;
    //使用时长 结束
    private String endDuration;
    //折扣施加前金额
    private String oldPrice;
    //园区id
    private String parkId;
    //折扣施加后金额
    private String totalPrice;
    //场地id
    private String yardId;
    //参加人数
    private String countPeople;
    //附件名
    private String attachmentNames;
    //附件地址
    private String urls;

    /**
     * countPeople is a string, so a count such as "30" is stored as text and never range-checked.
     */
    public String getCountPeople() {
        return countPeople;
    }

    public void setCountPeople(String countPeople) {
        this.countPeople = countPeople;
    }

    /**
     * attachmentNames and urls are two independent strings; if a caller packs several attachments
     * into each, it alone must keep the names and addresses in matching order.
     */
    public String getAttachmentNames() {
        return attachmentNames;
    }

    public void setAttachmentNames(String attachmentNames) {
        this.attachmentNames = attachmentNames;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getContactMan() {
        return contactMan;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getBeginDuration() {
        return beginDuration;
    }

    public void setBeginDuration(String beginDuration) {
        this.beginDuration = beginDuration;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDuration() {
        return endDuration;
    }

    public void setEndDuration(String endDuration) {
        this.endDuration = endDuration;
    }

    /**
     * oldPrice and totalPrice are both supplied by the caller, and no check keeps totalPrice at or
     * below oldPrice.
     */
    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getYardId() {
        return yardId;
    }

    public void setYardId(String yardId) {
        this.yardId = yardId;
    }
}
