/*
 * Holds a topic post's title, content, imageUrls, creatorId and parkId as Strings, each written
 * and read through direct accessors with no checks.
 */
package com.sytavel.http.bean.request;

public class PublishTopicReq {
    private String content;
    private String title;
    /**
     * imageUrls is a single String, not a list, and no splitting into separate addresses happens
     * in this class.
     */
    private String imageUrls;
    private String creatorId;
    private String parkId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
