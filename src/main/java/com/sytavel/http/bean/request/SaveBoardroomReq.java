/*
 * Holds a boardroom booking as fourteen string fields, each with one getter and one setter. Dates,
 * times, durations and the head count are kept as text, so no arithmetic or ordering check happens
 * here, and an end time earlier than the begin time is stored as given. Unset fields stay null.
 */
package com.sytavel.http.bean.request;

public class SaveBoardroomReq  {

    //联系人
    private String contactMan;
    //联系电话
    private String contactPhone;
    //申请日期
    private String orderDate;
    //使用时长 开始
    private String beginDuration;
    /**
     * beginTime and endTime are kept apart from beginDuration and endDuration, and the class does
     * not derive one pair from the other, so a caller must fill each pair itself.
     */
    private String beginTime;
    private String boardroomId;
    private String conferenceType;
    private String customerUserId;
    private String endDuration;
    private String endTime;
    /**
     * isHasConference and isSetteld are strings rather than booleans, so any text, including null,
     * can be stored in them.
     */
    private String isHasConference;
    private String isSetteld;
    /**
     * peopleNum is text too, so a value such as "12" is never parsed into a number or
     * range-checked by this class.
     */
    private String peopleNum;
    private String theme;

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

    public String getBeginDuration() {
        return beginDuration;
    }

    public void setBeginDuration(String beginDuration) {
        this.beginDuration = beginDuration;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBoardroomId() {
        return boardroomId;
    }

    public void setBoardroomId(String boardroomId) {
        this.boardroomId = boardroomId;
    }

    public String getConferenceType() {
        return conferenceType;
    }

    public void setConferenceType(String conferenceType) {
        this.conferenceType = conferenceType;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getEndDuration() {
        return endDuration;
    }

    public void setEndDuration(String endDuration) {
        this.endDuration = endDuration;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsHasConference() {
        return isHasConference;
    }

    public void setIsHasConference(String isHasConference) {
        this.isHasConference = isHasConference;
    }

    public String getIsSetteld() {
        return isSetteld;
    }

    public void setIsSetteld(String isSetteld) {
        this.isSetteld = isSetteld;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
