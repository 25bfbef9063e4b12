/*
 * Holds one page of a paged message listing: pages is the page count and records the messages of
 * this page. Neither field is checked, so pages reads 0 and records null until they are set.
 */
package com.solmedex.ovucomponents.bean;

import java.util.List;

/**
 * One page of "president online" messages: the records and the page count.
 */
public class XCardPresidentOnlineInfo {

    private int pages;
    private List<RecordsData> records;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object.
     */
    public List<RecordsData> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsData> records) {
        this.records = records;
    }

    /**
     * One message with its reply.
     */
    public static class RecordsData {
        private String userName;
        private String userIcon;
        private String createTime;
        private String remark;
        private String replyContent;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }
    }
}
