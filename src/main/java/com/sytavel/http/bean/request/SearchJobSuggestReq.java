/*
 * Holds a name and a page size for a suggestion request; the page size is a String, so it stays
 * null until set.
 */
package com.sytavel.http.bean.request;

public class SearchJobSuggestReq {
    private String name;
    private String pageSize;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
