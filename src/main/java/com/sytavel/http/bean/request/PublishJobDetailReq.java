package com.sytavel.http.bean.request;

/**
 * <p>描述：发布职位 查看职位详情 网络请求参数实体类<p>
 */
public class PublishJobDetailReq {
    /**
     * Both customerUserId and jobId are required and start null; set both before sending.
     */
    private String customerUserId;//    客户C端用户ID	string	是	null
    private String jobId;//   职位ID	string	是	null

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
