/*
 * Holds six text values for one news item, each in a private String field that is read or replaced
 * only through its getter and setter pair. No accessor checks, trims or converts a value, so a
 * field that was never set reads back as null.
 */
package com.sytavel.http.bean.response;

public class NewsDetailsResp {
    private String title;
    private String content;
    private String creatorName;
    /**
     * countRead is a String rather than a number, so a caller that needs to count or compare reads
     * must parse it and handle null or non-numeric text itself.
     */
    private String countRead;
    private String createTime;
    private String photo;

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

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCountRead() {
        return countRead;
    }

    public void setCountRead(String countRead) {
        this.countRead = countRead;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
