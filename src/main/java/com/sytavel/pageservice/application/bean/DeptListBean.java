/*
 * Single department-name holder. It is distinct from the nested DeptListBean inside
 * DeptAndStaffBean.DataBean.
 */
package com.sytavel.pageservice.application.bean;

public class DeptListBean {
    private String deptName;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
