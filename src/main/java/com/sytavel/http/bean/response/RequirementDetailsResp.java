/*
 * Holds one requirement's details as sixteen private String fields, each read and written
 * unchanged through its own getter and setter. No accessor validates, converts or links values, so
 * every field is independent and reads back null until set.
 */
package com.sytavel.http.bean.response;

public class RequirementDetailsResp {
    /**
     * filePath is one String, and nothing here checks that it points to anything.
     */
    private String filePath;
    private String title;
    /**
     * industryName and industry are two separate Strings, and nothing keeps one consistent with
     * the other.
     */
    private String industryName;
    private String industry;
    private String solution;
    /**
     * budget is text, so comparing budgets needs parsing first: compared as Strings, "900" sorts
     * after "1000".
     */
    private String budget;
    /**
     * expiryDate, estimatedTime and createTime are unparsed Strings. No accessor checks their
     * format or that createTime comes before expiryDate.
     */
    private String expiryDate;
    private String estimatedTime;
    private String expectation;
    /**
     * describeStatus and openStatus are free text, and no set of allowed values is enforced here.
     */
    private String describeStatus;
    private String contactPeople;
    private String contactWay;
    private String openStatus;
    private String createTime;
    /**
     * isApply and isAttention are Strings rather than booleans, so callers compare their text, and
     * null means the value was never set.
     */
    private String isApply;
    private String isAttention;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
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

    public String getDescribeStatus() {
        return describeStatus;
    }

    public void setDescribeStatus(String describeStatus) {
        this.describeStatus = describeStatus;
    }

    public String getContactPeople() {
        return contactPeople;
    }

    public void setContactPeople(String contactPeople) {
        this.contactPeople = contactPeople;
    }

    public String getContactWay() {
        return contactWay;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsApply() {
        return isApply;
    }

    public void setIsApply(String isApply) {
        this.isApply = isApply;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }
}
