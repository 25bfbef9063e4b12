/*
 * Mutable holder for one incoming notification: display text, a url, type and sub-type strings, an
 * id and an order flag, plus optional nested message and login beans. It has only getters and
 * setters. Every reference field stays null until it is set, and dontShow defaults to false.
 */
package com.sytavel.push;

/**
 * A Umeng push turned into what the notification shows and where a tap leads.
 */
public class NotificationModel {
    private String title;
    private String content;
    private String url;
    private String type;
    private String sub_type;
    private String id;
    private String isOrderDetail;
    /**
     * Null unless a message part was set, so check it before reading ids from it.
     */
    private MsgPushBean msgPushBean;
    /**
     * Null unless a login part was set.
     */
    private LogoutPushBean logoutPushBean;
    /**
     * The primitive starts as false, so a model that is never marked shows by default.
     */
    private boolean dontShow;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsOrderDetail() {
        return isOrderDetail;
    }

    public void setIsOrderDetail(String isOrderDetail) {
        this.isOrderDetail = isOrderDetail;
    }

    public MsgPushBean getMsgPushBean() {
        return msgPushBean;
    }

    public void setMsgPushBean(MsgPushBean msgPushBean) {
        this.msgPushBean = msgPushBean;
    }

    public LogoutPushBean getLogoutPushBean() {
        return logoutPushBean;
    }

    public void setLogoutPushBean(LogoutPushBean logoutPushBean) {
        this.logoutPushBean = logoutPushBean;
    }

    public boolean isDontShow() {
        return dontShow;
    }

    public void setDontShow(boolean dontShow) {
        this.dontShow = dontShow;
    }
}
