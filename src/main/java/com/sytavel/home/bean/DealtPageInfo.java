/*
 * Holds one page of records together with an overall total count.
 */
package com.sytavel.home.bean;

import java.util.List;

public class DealtPageInfo {
    private List<RecordData> records;
    /**
     * total is set separately from records, so it need not match records.size(); it reads 0 if
     * never set.
     */
    private int total;

    public List<RecordData> getRecords() {
        return records;
    }

    public void setRecords(List<RecordData> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One record with a title, an app name, a sponsor name and a createTime, all strings, plus a
     * selected flag. Only id and selected have setters, so the other fields are read-only through
     * this class.
     */
    public static class RecordData {
        private String id;
        private boolean selected;
        private String title;
        private String appName;
        private String sponsorName;
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getTitle() {
            return title;
        }

        public String getAppName() {
            return appName;
        }

        public String getSponsorName() {
            return sponsorName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
