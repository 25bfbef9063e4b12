/*
 * Joins a park id, a login id and a resume id as three independent strings; none is checked, so
 * any of them stays null if its setter is never called.
 */
package com.sytavel.http.bean.request;

public class CompanyCollectReq {
    private String parkId;
    private String loginId;
    private String resumeId;

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }
}
