/*
 * Holds one comment record of four Strings: user name, content, comment time and buy time.
 */
package com.sytavel.http.bean.response;

public class GoodsCommentsResp {
    private String username;
    private String content;
    /**
     * Both time values are kept as raw text, so parsing or comparing them is left to the reader.
     */
    private String commentTime;
    private String buyTime;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }
}
