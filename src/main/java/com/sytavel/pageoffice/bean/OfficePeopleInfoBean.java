/*
 * Serializable holder for one entry of the office directory. It carries person fields (name, job
 * code, department, user id, icon, phone, company) and department fields (a dept flag, dept id,
 * staff count, full path, department names). PageStaffResp returns a list of these as one page.
 * The accessors only store and return values, with no checks. Because the class is Serializable,
 * the list implementation stored in deptNameList must itself be serializable for the bean to be
 * written out.
 */
package com.sytavel.pageoffice.bean;

import java.io.Serializable;
import java.util.List;

public class OfficePeopleInfoBean implements Serializable {
    /**
     * A primitive, so it reads false until set.
     */
    private boolean whetherContactUser;
    private String userName;
    private String jobCode;
    private String deptName;
    private String userId;
    private String userIcon;
    private String phone;
    private String companyName;
    private String fullPath;
    /**
     * Also a primitive boolean, false unless set.
     */
    private boolean dept;
    private String deptId;
    /**
     * Held as a String, so any arithmetic on it needs parsing first.
     */
    private String staffNum;
    /**
     * The getter returns and the setter stores the same list object, so a change made through
     * either reference is seen by the bean.
     */
    private List<String> deptNameList;

    public boolean isWhetherContactUser() {
        return whetherContactUser;
    }

    public void setWhetherContactUser(boolean whetherContactUser) {
        this.whetherContactUser = whetherContactUser;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public boolean isDept() {
        return dept;
    }

    public void setDept(boolean dept) {
        this.dept = dept;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getStaffNum() {
        return staffNum;
    }

    public void setStaffNum(String staffNum) {
        this.staffNum = staffNum;
    }

    public List<String> getDeptNameList() {
        return deptNameList;
    }

    public void setDeptNameList(List<String> deptNameList) {
        this.deptNameList = deptNameList;
    }
}
