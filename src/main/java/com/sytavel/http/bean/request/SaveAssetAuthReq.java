/*
 * Bundles the fields for saving an asset authorization record: creator and updater ids, asset id,
 * number and name, status, remark, a create-time range and the record id. All ten are Strings
 * written and read through direct accessors. None is parsed, checked or linked to another, and
 * each reads null until set.
 */
package com.sytavel.http.bean.request;

public class SaveAssetAuthReq {
    private String creatorId;
    private String remark;
    /**
     * fromCreateTime and toCreateTime are independent text values. Nothing checks that from comes
     * before to, so a reversed pair is kept as given.
     */
    private String fromCreateTime;
    private String toCreateTime;
    private String updatorId;
    /**
     * assetNumber, assetName and assetId are set separately, and this class never looks one up
     * from another.
     */
    private String assetNumber;
    private String assetName;
    private String assetId;
    /**
     * authorizationStatus is free text with no allowed set enforced here.
     */
    private String authorizationStatus;
    private String id;

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFromCreateTime() {
        return fromCreateTime;
    }

    public void setFromCreateTime(String fromCreateTime) {
        this.fromCreateTime = fromCreateTime;
    }

    public String getToCreateTime() {
        return toCreateTime;
    }

    public void setToCreateTime(String toCreateTime) {
        this.toCreateTime = toCreateTime;
    }

    public String getUpdatorId() {
        return updatorId;
    }

    public void setUpdatorId(String updatorId) {
        this.updatorId = updatorId;
    }

    public String getAssetNumber() {
        return assetNumber;
    }

    public void setAssetNumber(String assetNumber) {
        this.assetNumber = assetNumber;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getAuthorizationStatus() {
        return authorizationStatus;
    }

    public void setAuthorizationStatus(String authorizationStatus) {
        this.authorizationStatus = authorizationStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
