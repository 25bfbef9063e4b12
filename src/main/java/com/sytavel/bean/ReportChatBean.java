/*
 * Request body of five strings: the chat being reported and its type, the report category, a
 * free-text description and reportUrls.
 */
package com.sytavel.bean;

/**
 * Body of the report-a-chat request.
 */
public class ReportChatBean {
    private String chatId;
    private String chatType;
    private String reportType;
    private String reportDesc;
    /**
     * reportUrls is a single string, not a list, so several addresses have to be joined into it by
     * the caller in whatever form the receiver expects.
     */
    private String reportUrls;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getReportDesc() {
        return reportDesc;
    }

    public void setReportDesc(String reportDesc) {
        this.reportDesc = reportDesc;
    }

    public String getReportUrls() {
        return reportUrls;
    }

    public void setReportUrls(String reportUrls) {
        this.reportUrls = reportUrls;
    }
}
