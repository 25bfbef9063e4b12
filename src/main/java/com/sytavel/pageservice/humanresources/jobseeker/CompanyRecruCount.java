/*
 * Holds one count value as the server's string, with no parsing into a number.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

/**
 * 公司在招职位总数：RecruitingFragment 每次加载成功后通过 EventBus 发出，CompanyMainActivity 更新标签标题
 */
public class CompanyRecruCount {
    private String count; // 服务端返回的总数

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
