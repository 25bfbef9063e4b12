/*
 * Holds one job posting's details, plus in info the company that posted it, as a nested
 * CompanyItem. All values are Strings read and written without checks, so salary ranges, dates and
 * the 0/1 flags stay text until a caller parses them. The two flags hasCollect and hasResume sit
 * alongside the job data in the same object.
 */
package com.sytavel.http.bean.response;

/**
 * 职位详情接口返回
 */
public class JobDetailsResp {


    /**
     * workAddress : 2#608
     * monthSalary : 15-25
     * educationRequire : 大学本科
     * experienceRequire : 经验不限
     * createTime : 2018-11-06 16:56:53
     * postRequire : 25岁以下,English Skill:
     * postDuty : 1.自建网站调试及后期维护；2.撰写电子邮件营销、创意文案；3.熟悉网络推广，现代网络营销思路，具有处理各类互联网相关问题能力；4.了解网站运营维护工具如SE0诊断工具等。
     * jobStyle : 全职
     * name : 网络营销助理
     */

    private String workAddress;
    /**
     * Null until setInfo runs, so check it before reading the company's name, logo or id.
     */
    private CompanyItem info;
    /**
     * A range as text; the sample value 15-25 splits on '-' into a low of 15 and a high of 25, and
     * no unit is stated here.
     */
    private String monthSalary;
    private String educationRequire;
    private String experienceRequire;
    private String createTime;
    private String postRequire;
    /**
     * Several numbered duties in one string; the sample runs items 1 to 4 together, separated by
     * full-width semicolons.
     */
    private String postDuty;
    private String jobStyle;
    /**
     * The job's title; it is distinct from CompanyItem.name, which names the company.
     */
    private String name;

    //返回招聘职位所对应城市名（返回例：深圳市）
    private String city;

    //0：无收藏；1：已收藏
    private String hasCollect;

    //0：无简历；1：已制作简历
    private String hasResume;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Compare as text, for example "1".equals(getHasCollect()), which also yields false when the
     * value is null.
     */
    public String getHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(String hasCollect) {
        this.hasCollect = hasCollect;
    }

    public String getHasResume() {
        return hasResume;
    }

    public void setHasResume(String hasResume) {
        this.hasResume = hasResume;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEducationRequire() {
        return educationRequire;
    }

    public void setEducationRequire(String educationRequire) {
        this.educationRequire = educationRequire;
    }

    public String getExperienceRequire() {
        return experienceRequire;
    }

    public void setExperienceRequire(String experienceRequire) {
        this.experienceRequire = experienceRequire;
    }

    public CompanyItem getInfo() {
        return info;
    }

    public void setInfo(CompanyItem info) {
        this.info = info;
    }

    public String getJobStyle() {
        return jobStyle;
    }

    public void setJobStyle(String jobStyle) {
        this.jobStyle = jobStyle;
    }

    public String getMonthSalary() {
        return monthSalary;
    }

    public void setMonthSalary(String monthSalary) {
        this.monthSalary = monthSalary;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostDuty() {
        return postDuty;
    }

    public void setPostDuty(String postDuty) {
        this.postDuty = postDuty;
    }

    public String getPostRequire() {
        return postRequire;
    }

    public void setPostRequire(String postRequire) {
        this.postRequire = postRequire;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    /**
     * The company shown with the job: name, logo and companyId, all Strings that read null until
     * set.
     */
    public static class CompanyItem {
        /**
         * logo :
         * companyId : bd29743c59a147dfb8129ee39bf91c5b
         */
        private String name;
        private String logo;
        private String companyId;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
