/*
 * Holds one issue record for a house: a check status, house and park ids, an issue type, a
 * description, an image string and the record's own id.
 */
package com.sytavel.http.bean.request;

public class CheckHouseAddQuestionReq {
    /**
     * Free text, with no allowed values defined in this class.
     */
    private String checkStatus;
    private String houseId;
    private String issueDesc;
    private String issueType;
    private String parkId;
    /**
     * Separate from houseId; the class gives it no default, so it stays null unless set.
     */
    private String id;
    /**
     * A single string; nothing here splits it or checks it as a link.
     */
    private String issueImg;

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getIssueDesc() {
        return issueDesc;
    }

    public void setIssueDesc(String issueDesc) {
        this.issueDesc = issueDesc;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIssueImg() {
        return issueImg;
    }

    public void setIssueImg(String issueImg) {
        this.issueImg = issueImg;
    }
}
