/*
 * Wraps a list of job items, each holding five string fields behind getters and setters.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class HrJobMgtListResp {
    /**
     * Stays null until setData, and getData returns the same list instance that was set.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * recruitNum, checkStatus and publishTime all stay raw Strings; no parsing, range check or
     * fixed set of statuses is applied here, so callers decide how to read them.
     */
    public static class Item {
        private String name;
        private String recruitNum;
        private String checkStatus;
        private String publishTime;
        private String id;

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

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
