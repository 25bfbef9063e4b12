/*
 * Wraps one page of complaint records as a list of Item rows, each holding type, description,
 * source and creation date as strings. The list is null until set.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 住户投诉分页数据
 */
public class ComplainResp implements Serializable {

    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Static nested, so it serializes without an outer instance. createDate is text, so ordering
     * by it compares characters, not times, unless parsed first.
     */
    public static class Item implements Serializable {

        private String complaintType;
        private String description;
        private String source;
        private String createDate;

        public String getComplaintType() {
            return complaintType;
        }

        public void setComplaintType(String complaintType) {
            this.complaintType = complaintType;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
