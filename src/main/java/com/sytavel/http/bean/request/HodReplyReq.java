/*
 * Pairs a comment id with a creating user id; both are null until their setters run and are stored
 * as given.
 */
package com.sytavel.http.bean.request;

public class HodReplyReq {
    private String commentId;
    private String createUserId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }
}
