/*
 * Request holder for adding a comment to a posting, with the posting id, the creator id, the
 * comment content and a parentId.
 */
package com.sytavel.http.bean.request;

public class AddCommentToPostingReq {
    private String postingId;
    private String creatorId;
    private String content;
    /**
     * parentId is optional; under Gson's default settings it is left out of the JSON when null.
     */
    private String parentId;

    public String getPostingId() {
        return postingId;
    }

    public void setPostingId(String postingId) {
        this.postingId = postingId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
