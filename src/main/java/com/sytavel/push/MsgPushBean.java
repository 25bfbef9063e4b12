/*
 * Plain mutable holder of six String fields with getters and setters and no validation. Any field
 * that is never set stays null.
 */
package com.sytavel.push;

/**
 * Message part of a push: the message and detail ids that open its page.
 */
public class MsgPushBean {
    private String id;
    private String detailId;
    private String msgType;
    private String title;
    private String content;
    /**
     * The flag is kept as text, so callers compare it as a String rather than as a boolean.
     */
    private String isOrderDetail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsOrderDetail() {
        return isOrderDetail;
    }

    public void setIsOrderDetail(String isOrderDetail) {
        this.isOrderDetail = isOrderDetail;
    }
}
