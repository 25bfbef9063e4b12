/*
 * Holds creatorName and content as Strings with plain accessors. It has the same shape as
 * ReplyItem, but the two types are unrelated.
 */
package com.sytavel.http.bean.response;

public class Reply {
    private String creatorName;
    private String content;

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
