/*
 * Describes a person's place in a company: the company's name and id, a park user id, a
 * department, a parent department and a job. It also holds a list of DeptBean entries carrying the
 * same three kinds of names. The flat fields and the list are set separately, and nothing keeps
 * the flat values equal to any list entry.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class CompanysResp {
    /**
     * An int, so it reads 0 when never set; this class does not fix which values mean virtual.
     */
    private int isVirtual;
    /**
     * Null until setList runs, and returned as the stored reference rather than a copy.
     */
    private List<DeptBean> list;
    private String companyName;
    private String parkUserId;
    private String companyId;
    private String deptName;
    private String parentDeptName;
    private String job;

    public int getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
    }

    public List<DeptBean> getList() {
        return list;
    }

    public void setList(List<DeptBean> list) {
        this.list = list;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getParkUserId() {
        return parkUserId;
    }

    public void setParkUserId(String parkUserId) {
        this.parkUserId = parkUserId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getParentDeptName() {
        return parentDeptName;
    }

    public void setParentDeptName(String parentDeptName) {
        this.parentDeptName = parentDeptName;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * Its fields mirror deptName, parentDeptName and job of the outer class under different names,
     * so code moving values between the two must map each field by hand.
     */
    public static class DeptBean {
        private String deptsName;
        private String parentDeptsName;
        private String jobsName;

        public String getDeptsName() {
            return deptsName;
        }

        public void setDeptsName(String deptsName) {
            this.deptsName = deptsName;
        }

        public String getParentDeptsName() {
            return parentDeptsName;
        }

        public void setParentDeptsName(String parentDeptsName) {
            this.parentDeptsName = parentDeptsName;
        }

        public String getJobsName() {
            return jobsName;
        }

        public void setJobsName(String jobsName) {
            this.jobsName = jobsName;
        }
    }
}
