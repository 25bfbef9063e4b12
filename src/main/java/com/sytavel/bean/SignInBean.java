/*
 * Holds one sign-in or sign-out record: its type, time, address, photo, remark and status codes,
 * the record's place in a list, and two flags, with a getter and setter for each field. Codes are
 * kept as ints except sourceType, which is a String, so comparisons against it must use text.
 */
package com.sytavel.bean;

public class SignInBean {

    /**
     * checkInType : 0
     * checkInTime : ""
     * checkInAddress : ""
     * photoUrl : ""
     * remark : ""
     * status : 0
     */

    private int checkInType;//签到签退类型：0-签到，1-签出
    private String checkInTime;//签到时间
    private String checkInAddress;//签到地址
    private String photoUrl;//照片
    private String remark;//备注
    private int status;//0=正常外勤，1=无地址，2=外勤异常

    private String sourceType; //1=普通，2=外勤
    /**
     * positon is spelled this way in the field and its accessors, so a JSON key or caller must use
     * that spelling; it reads 0 until set.
     */
    private int positon; //在list中的排序

    /**
     * Both flags default to false, so a record built without them reads as false for both.
     */
    private boolean outOffWorkOn;//外勤上班是否漏签
    private boolean outOffWorkOff;//外勤下班是否漏签
    /**
     * Kept apart from photoUrl and checkInAddress; nothing here copies this value into either.
     */
    private String umsPhotoUrl;//签到地址 仅对接平台返回时使用

    public String getUmsPhotoUrl() {
        return umsPhotoUrl;
    }

    public void setUmsPhotoUrl(String umsPhotoUrl) {
        this.umsPhotoUrl = umsPhotoUrl;
    }


    public boolean isOutOffWorkOn() {
        return outOffWorkOn;
    }

    public void setOutOffWorkOn(boolean outOffWorkOn) {
        this.outOffWorkOn = outOffWorkOn;
    }

    public boolean isOutOffWorkOff() {
        return outOffWorkOff;
    }

    public void setOutOffWorkOff(boolean outOffWorkOff) {
        this.outOffWorkOff = outOffWorkOff;
    }

    public int getPositon() {
        return positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }


    public int getCheckInType() {
        return checkInType;
    }

    public void setCheckInType(int checkInType) {
        this.checkInType = checkInType;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckInAddress() {
        return checkInAddress;
    }

    public void setCheckInAddress(String checkInAddress) {
        this.checkInAddress = checkInAddress;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
