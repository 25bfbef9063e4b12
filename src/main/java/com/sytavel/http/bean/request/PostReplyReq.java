/*
 * Holds a comment or reply: its content, the post id, the replier id and, for replies, the parent
 * comment id and the target's ids. All six are strings that start null and are stored as given.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：直接添加评论或者回复 请求参数实体类<p>
 */
public class PostReplyReq {
    private String content;//    评论内容	String	是
    /**
     * parentId, replyToId and replyToUserid stay null for a plain comment; nothing here checks
     * that they are set together.
     */
    private String parentId;//     父评论项Id（用于回复）	String	否
    private String postingId;//   帖子id	String	是
    private String replierId;//   评论者ID	String	是
    private String replyToId;//   被评论者ID	String	否
    private String replyToUserid;//被评论者账号ID	String	否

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

    public String getPostingId() {
        return postingId;
    }

    public void setPostingId(String postingId) {
        this.postingId = postingId;
    }

    public String getReplierId() {
        return replierId;
    }

    public void setReplierId(String replierId) {
        this.replierId = replierId;
    }

    public String getReplyToId() {
        return replyToId;
    }

    public void setReplyToId(String replyToId) {
        this.replyToId = replyToId;
    }

    public String getReplyToUserid() {
        return replyToUserid;
    }

    public void setReplyToUserid(String replyToUserid) {
        this.replyToUserid = replyToUserid;
    }
}
