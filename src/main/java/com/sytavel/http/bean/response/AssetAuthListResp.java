/*
 * Response holder whose data field is a list of AssetAuthItem entries. Each entry is a flat set of
 * string attributes for one asset authorization record: asset category, name and number, a from
 * and to create time, an authorization flag, user names and a file path. The outer class adds only
 * the list accessors and two static string values. Items share no state with the outer object or
 * with one another.
 */
package com.sytavel.http.bean.response;

import java.util.List;

/**
 * 资产授权
 */
public class AssetAuthListResp {
    /**
     * Static, so the value belongs to the class and is read without any instance; it holds the
     * string "0".
     */
    public static String STATUS0 = "0";
    /**
     * Same as STATUS0 but holding "1".
     */
    public static String STATUS1 = "1";
    /**
     * Null until setData is called; getData returns the stored list itself, so changes made
     * through it are seen by this object.
     */
    private List<AssetAuthItem> data;

    public List<AssetAuthItem> getData() {
        return data;
    }

    public void setData(List<AssetAuthItem> data) {
        this.data = data;
    }

    /**
     * Static nested class, so items can be created without an outer AssetAuthListResp instance.
     */
    public static class AssetAuthItem {
        private String assetCategory;
        private String assetName;
        private String assetNumber;
        /**
         * Both time bounds are plain strings; no format, and no ordering between fromCreateTime
         * and toCreateTime, is checked.
         */
        private String fromCreateTime;
        private String id;
        /**
         * Stored as a String, not a boolean, so callers compare text.
         */
        private String isAuthorization;
        private String toCreateTime;
        private String userName;
        private String customerUserName;
        private String filePath;

        public String getCustomerUserName() {
            return customerUserName;
        }

        public void setCustomerUserName(String customerUserName) {
            this.customerUserName = customerUserName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getAssetCategory() {
            return assetCategory;
        }

        public void setAssetCategory(String assetCategory) {
            this.assetCategory = assetCategory;
        }

        public String getAssetName() {
            return assetName;
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public String getAssetNumber() {
            return assetNumber;
        }

        public void setAssetNumber(String assetNumber) {
            this.assetNumber = assetNumber;
        }

        public String getFromCreateTime() {
            return fromCreateTime;
        }

        public void setFromCreateTime(String fromCreateTime) {
            this.fromCreateTime = fromCreateTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsAuthorization() {
            return isAuthorization;
        }

        public void setIsAuthorization(String isAuthorization) {
            this.isAuthorization = isAuthorization;
        }

        public String getToCreateTime() {
            return toCreateTime;
        }

        public void setToCreateTime(String toCreateTime) {
            this.toCreateTime = toCreateTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
