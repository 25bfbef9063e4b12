/*
 * Pairs a customer user id with a job id, both strings that stay null until set; the accessors add
 * no validation or conversion.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：求职 职位详情 网络请求参数实体类<p>
 */
public class JobDetailsReq {
    private String customerUserId;// 客户C端用户ID	String	16	是
    private String jobId;//  职位ID	String    64	是

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }
}
