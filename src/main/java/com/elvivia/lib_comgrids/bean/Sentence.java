/*
 * Carries one line for AutoScrollTextView: the constructor sets only the displayed name, and the
 * message fields are filled through setters for use when the line is clicked.
 */
package com.elvivia.lib_comgrids.bean;

/**
 * AutoScrollTextView滚动显示的一行：name是显示的文字，其余是点击时要用的消息信息。
 */
public class Sentence {

    private String name;
    /**
     * Stays 0 until setMsgNum is called, since the constructor leaves it unset.
     */
    private int msgNum;
    private String serviceName;
    private String appServiceUrl;

    public Sentence(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getAppServiceUrl() {
        return appServiceUrl;
    }

    public void setAppServiceUrl(String appServiceUrl) {
        this.appServiceUrl = appServiceUrl;
    }
}
