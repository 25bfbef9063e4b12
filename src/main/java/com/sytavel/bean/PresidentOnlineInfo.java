/*
 * Four string fields that are filled and read through getters and setters. replyContent stays null
 * until set, and createTime is plain text that nothing here parses.
 */
package com.sytavel.bean;

/**
 * One question to the park president and its reply.
 */
public class PresidentOnlineInfo {
    /**
     * userName is stored as given, with no link to any user id.
     */
    private String userName;
    private String remark;
    private String replyContent;
    private String createTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
