/*
 * Pairs a login id with a job id as two plain strings; neither setter checks its value, and both
 * start null.
 */
package com.sytavel.http.bean.request;

public class RemoveJobReq {

    private String loginId;
    private String jobId;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
