/*
 * Wraps a single resume id string, which its setter stores and its getter returns unchanged.
 */
package com.sytavel.http.bean.request;

/**
 * @clasename ResumeDetailsReq
 * @classDescribe 简历详情请求
 */
public class ResumeDetailsReq {
    //简历id
    private String resumeId;

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }
}
