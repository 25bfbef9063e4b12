/*
 * Bundles five strings that tie a job id and a resume id to a login id, a contact name and a
 * mobile; the accessors store and return values unchanged.
 */
package com.sytavel.http.bean.request;

public class HrJobInviteReq {
    private String loginId;
    private String contactMan;
    private String jobId;
    /**
     * Kept as plain text with no format check, so any digits, spaces or prefixes pass through as
     * given.
     */
    private String mobile;
    private String resumeId;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getContactMan() {
        return contactMan;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }
}
