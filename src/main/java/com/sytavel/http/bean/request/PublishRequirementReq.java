/*
 * Carries a requirement being published as plain strings, each read and written through its own
 * getter and setter. No method validates or parses a field or links it to another, so budget,
 * expiry date and estimated time keep whatever text the caller gives. Every field left unset stays
 * null.
 */
package com.sytavel.http.bean.request;

public class PublishRequirementReq {
    //联系人
    private String contactPeople;
    //预算
    private String budget;
    //联系方式
    private String contactWay;
    //发布者id
    private String creatorId;
    //预计时限
    private String estimatedTime;
    //期望
    private String expectation;
    //过期时间
    private String expiryDate;
    //附件上传地址
    private String filePath;
    //行业分类id
    private String industry;
    //公开范围
    private String openStatus;
    //园区id
    private String parkId;
    //解决方案
    private String solution;
    //标题
    private String title;
    /**
     * The id field and the two status fields below sit apart from the commented fields, but
     * declaration order has no effect on behavior in Java, so they can be regrouped freely.
     */
    private String id;

    public String getDemandStatus() {
        return demandStatus;
    }

    public void setDemandStatus(String demandStatus) {
        this.demandStatus = demandStatus;
    }

    /**
     * demandStatus and describeStatus are two independent strings, and nothing here ties one
     * status to the other, so a caller must set each one it needs.
     */
    private String demandStatus;
    private String describeStatus;


    public String getDescribeStatus() {
        return describeStatus;
    }

    public void setDescribeStatus(String describeStatus) {
        this.describeStatus = describeStatus;
    }

    /**
     * getId and setId give plain access to id with no checks, so an empty string and null are both
     * stored and returned as given.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContactPeople() {
        return contactPeople;
    }

    public void setContactPeople(String contactPeople) {
        this.contactPeople = contactPeople;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getContactWay() {
        return contactWay;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public String getExpectation() {
        return expectation;
    }

    public void setExpectation(String expectation) {
        this.expectation = expectation;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * filePath holds only the address text of an upload; this class neither reads nor checks the
     * file it names.
     */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
