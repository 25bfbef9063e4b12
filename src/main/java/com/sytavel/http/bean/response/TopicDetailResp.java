/*
 * Holds one topic's full detail as flat fields: title, content, creator, create time, reply and
 * praise counts, praise status, id and a list of image URLs. Each is read and written through a
 * getter and setter with no checks.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class TopicDetailResp {
    private String content;
    private String title;
    private String creatorName;
    private String createTime;
    /**
     * replyCount and praiseNum are text, so any change to a count must parse the String, adjust it
     * and store it back with the setter.
     */
    private String replyCount;
    private String praiseNum;
    private String id;
    /**
     * Null until set, and getImageList returns the bean's own list, not a copy.
     */
    private List<String> imageList;
    /**
     * Kept as a String, so callers compare its text.
     */
    private String praiseStatus;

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

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(String praiseStatus) {
        this.praiseStatus = praiseStatus;
    }
}
