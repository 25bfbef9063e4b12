/*
 * Holds one parentId String for a reply list request, with no paging fields.
 */
package com.sytavel.http.bean.request;

public class TopicReplyListReq {
    private String parentId;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
