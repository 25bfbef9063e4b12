/*
 * Carries int paging and a posting id for a comment list request.
 */
package com.sytavel.http.bean.request;

public class TopicCommentListReq {
    /**
     * Both page values read 0 until set, and postingId is null until set.
     */
    private int pageIndex;
    private int pageSize;
    private String postingId;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getPostingId() {
        return postingId;
    }

    public void setPostingId(String postingId) {
        this.postingId = postingId;
    }
}
