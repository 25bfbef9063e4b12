/*
 * Carries one message as five plain strings: sender name and icon, creation time, remark and
 * reply. Nothing is parsed or given a default, so an unset field, such as a reply not yet given,
 * reads as null.
 */
package com.solmedex.ovucomponents.bean;

/**
 * One message to the CEO with its reply.
 */
public class XCardCEOInfo {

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

    /**
     * Kept as text exactly as set; no date parsing happens here.
     */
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
