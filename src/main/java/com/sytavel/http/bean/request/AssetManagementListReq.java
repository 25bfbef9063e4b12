/*
 * Combines paging with a flag, a creator id and an asset name as query fields; all are mutable and
 * none is checked.
 */
package com.sytavel.http.bean.request;

public class AssetManagementListReq {
    private int pageIndex;
    private int pageSize;
    /**
     * The flag is free text; this class defines no allowed values for it, so any string, or null,
     * is kept.
     */
    private String flag;
    private String creatorId;
    /**
     * Stored unchanged, so surrounding spaces survive.
     */
    private String assetName;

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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }
}
