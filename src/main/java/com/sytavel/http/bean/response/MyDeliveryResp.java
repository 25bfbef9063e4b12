/*
 * Holds a list of delivery records, each pairing a job and company name with a delivery date, job
 * status and job id, all as Strings. The outer class wraps the list, and Item carries one record.
 * Accessors neither validate nor copy.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyDeliveryResp {
    /**
     * Null until setData is called, and getData returns it by reference.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String companyName;
        private String jobName;
        private String deliveryDate;
        /**
         * Status arrives as free text, and no set of allowed values is enforced here.
         */
        private String jobStatus;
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

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public void setDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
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
