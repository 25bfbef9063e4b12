/*
 * Declares only a static nested Item with three String values. The outer class holds no field, so
 * a list of Items must be kept by the caller.
 */
package com.sytavel.http.bean.response;

public class PublishedJobsResp {
    public static class Item {
        private String name;
        /**
         * recruitNum is a String, so a count such as "5" needs parsing before arithmetic.
         */
        private String recruitNum;
        private String publishTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRecruitNum() {
            return recruitNum;
        }

        public void setRecruitNum(String recruitNum) {
            this.recruitNum = recruitNum;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }
    }
}
