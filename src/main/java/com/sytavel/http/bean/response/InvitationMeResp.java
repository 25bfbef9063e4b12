/*
 * Wraps a list of invitation items, each of seven string fields covering the company, job, time,
 * contact and job status. The outer class and the item class only store and return values; nothing
 * is parsed, compared or copied.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class InvitationMeResp {
    /**
     * Null until setData; the list is kept by reference, so a caller that changes it after setting
     * also changes what getData returns.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * invitationTime, contactNum and jobStatus stay raw Strings, so sorting by time or acting on a
     * status needs parsing by the caller.
     */
    public static class Item {
        private String companyName;
        private String jobName;
        private String invitationTime;
        private String contactMan;
        private String contactNum;
        private String jobStatus;
        /**
         * jobId is the item's only link to its job, and this class does not check that it is
         * present.
         */
        private String jobId;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getInvitationTime() {
            return invitationTime;
        }

        public void setInvitationTime(String invitationTime) {
            this.invitationTime = invitationTime;
        }

        public String getContactMan() {
            return contactMan;
        }

        public void setContactMan(String contactMan) {
            this.contactMan = contactMan;
        }

        public String getContactNum() {
            return contactNum;
        }

        public void setContactNum(String contactNum) {
            this.contactNum = contactNum;
        }

        public String getJobStatus() {
            return jobStatus;
        }

        public void setJobStatus(String jobStatus) {
            this.jobStatus = jobStatus;
        }

        public String getJobId() {
            return jobId;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }
    }
}
