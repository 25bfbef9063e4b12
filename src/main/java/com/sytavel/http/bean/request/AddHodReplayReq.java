/*
 * Pairs a comment id with content and a replier id as plain string properties; nothing here checks
 * that the comment id refers to anything or that the content is non-empty.
 */
package com.sytavel.http.bean.request;

public class AddHodReplayReq {
    private String commentId;
    private String content;
    private String replierId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplierId() {
        return replierId;
    }

    public void setReplierId(String replierId) {
        this.replierId = replierId;
    }
}
