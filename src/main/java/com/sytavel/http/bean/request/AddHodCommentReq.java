/*
 * Groups an activity id, content and a creator id as mutable string properties; each setter stores
 * its argument unchanged, so empty or null content passes through this class untouched.
 */
package com.sytavel.http.bean.request;

public class AddHodCommentReq {
    private String activityId;
    private String content;
    private String creatorId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }
}
