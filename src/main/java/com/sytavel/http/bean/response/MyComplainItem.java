/*
 * Holds one complaint: its text and creation time, plus an optional nested ReplyMap with the
 * reply's own text and time. It is a plain holder whose accessors store and return values
 * unchanged.
 */
package com.sytavel.http.bean.response;

public class MyComplainItem {
    private String content;
    private String createTime;
    /**
     * Null until set, so callers must check it before reading any reply field.
     */
    private ReplyMap replyMap;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public ReplyMap getReplyMap() {
        return replyMap;
    }

    public void setReplyMap(ReplyMap replyMap) {
        this.replyMap = replyMap;
    }

    public static class ReplyMap {
        private String content;
        private String createTime;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
