/*
 * Holds three String contact values and a list of KeyValue entries under jobs. KeyValue is
 * referenced without an import, so it resolves within this package.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class PreInvitationResp {
    private String companyName;
    private String linkMan;
    private String mobile;
    /**
     * Stored and returned by reference, and null until setJobs runs.
     */
    private List<KeyValue> jobs;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<KeyValue> getJobs() {
        return jobs;
    }

    public void setJobs(List<KeyValue> jobs) {
        this.jobs = jobs;
    }
}
