/*
 * Gathers a login id, paging, a sort value and filters for job type name, experience, education,
 * industry ids and a time flag. Paging is int, every other field is a String with a plain
 * accessor, and no filter is checked here.
 */
package com.sytavel.http.bean.request;

public class TalentPoolReq {
    private String loginId;
    private int pageIndex;
    private int pageSize;
    /**
     * sort is a free String, so any sort key the caller sets passes through unchanged.
     */
    private String sort;
    private String jobTypeName;
    private String experience;
    private String education;
    /**
     * industryIds is a single String rather than a list, so joining several ids into it is left to
     * the caller.
     */
    private String industryIds;
    /**
     * timeFlag is a String, and this class gives it no fixed set of values.
     */
    private String timeFlag;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getIndustryIds() {
        return industryIds;
    }

    public void setIndustryIds(String industryIds) {
        this.industryIds = industryIds;
    }

    public String getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }
}
