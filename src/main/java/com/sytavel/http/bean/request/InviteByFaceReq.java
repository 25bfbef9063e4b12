/*
 * Collects a visitor's mobile, name and photo reference together with a park id, a building id and
 * a time window, all as strings set and read through plain accessors.
 */
package com.sytavel.http.bean.request;

public class InviteByFaceReq {
    private String mobile;
    private String parkId;
    private String personName;
    /**
     * photoId and photoUrl are independent fields; setting one leaves the other unchanged, and
     * nothing keeps them consistent.
     */
    private String photoId;
    private String photoUrl;
    private String buildId;
    /**
     * Both ends of the window are strings, so the class neither parses them nor checks that
     * startTime comes before endTime.
     */
    private String startTime;
    private String endTime;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
