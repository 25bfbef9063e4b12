/*
 * Carries one inspection issue: its status, a description and an image for both the issue and its
 * handling, the house, park and work unit it belongs to, and who created and last updated it.
 * Every accessor is a plain get or set of one field with no checks, so null Strings pass through
 * unchanged.
 */
package com.sytavel.http.bean.response;

public class CheckHouseQuestionSingleBean {
    /**
     * Status is free text; this class holds no list of allowed values and does not check one.
     */
    private String checkStatus;
    /**
     * Issue and handled fields come in pairs (a description and an image each). The handled pair
     * is independent and can be set before the issue pair or without it.
     */
    private String issueDesc;
    private String handledDesc;
    private String issueImg;
    private String handledImg;
    private String id;
    private String houseId;
    private String issueType;
    private String workunitId;
    private String parkId;
    /**
     * dataStatus is kept apart from checkStatus; the two are set and read independently.
     */
    private String dataStatus;
    /**
     * Creator and updator each have an id and a name stored separately, and nothing keeps a name
     * matching its id.
     */
    private String creatorId;
    private String creatorName;
    /**
     * createTime is a long that reads 0 when unset, while updateTime is a String, so comparing the
     * two needs a conversion by the caller.
     */
    private long createTime;
    private String updatorId;
    private String updatorName;
    private String updateTime;

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getIssueDesc() {
        return issueDesc;
    }

    public void setIssueDesc(String issueDesc) {
        this.issueDesc = issueDesc;
    }

    public String getHandledDesc() {
        return handledDesc;
    }

    public void setHandledDesc(String handledDesc) {
        this.handledDesc = handledDesc;
    }

    public String getIssueImg() {
        return issueImg;
    }

    public void setIssueImg(String issueImg) {
        this.issueImg = issueImg;
    }

    public String getHandledImg() {
        return handledImg;
    }

    public void setHandledImg(String handledImg) {
        this.handledImg = handledImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public String getWorkunitId() {
        return workunitId;
    }

    public void setWorkunitId(String workunitId) {
        this.workunitId = workunitId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUpdatorId() {
        return updatorId;
    }

    public void setUpdatorId(String updatorId) {
        this.updatorId = updatorId;
    }

    public String getUpdatorName() {
        return updatorName;
    }

    public void setUpdatorName(String updatorName) {
        this.updatorName = updatorName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
