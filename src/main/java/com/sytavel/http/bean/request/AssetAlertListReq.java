/*
 * Holds paging numbers, an isAuthNow string and a creator id for a list query.
 */
package com.sytavel.http.bean.request;

public class AssetAlertListReq {
    private int pageIndex;
    private int pageSize;
    /**
     * A String, not a boolean, so any text can be stored; the class gives no meaning to values
     * such as "1" or "true".
     */
    private String isAuthNow;
    private String creatorId;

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

    public String getIsAuthNow() {
        return isAuthNow;
    }

    public void setIsAuthNow(String isAuthNow) {
        this.isAuthNow = isAuthNow;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }
}
