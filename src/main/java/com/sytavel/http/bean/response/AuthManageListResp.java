/*
 * Wraps a list of authorisation entries. Each entry has its own id and an assetId, and carries the
 * asset's number, category, name and file path. It also holds a from/to pair of creation times,
 * two user names and a remark, all as Strings. The outer class only owns the list, and every item
 * field is set and read through its own accessor without checks.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class AuthManageListResp {
    private List<AuthManageItem> data;

    public List<AuthManageItem> getData() {
        return data;
    }

    public void setData(List<AuthManageItem> data) {
        this.data = data;
    }

    /**
     * A static nested class, so items are built without an outer instance. It repeats the asset
     * fields of AssetManagementListResp.AssetItem except specifications, buyTime, measurementUnit
     * and money, and it adds id, assetId and remark.
     */
    public static class AuthManageItem {
        private String id;
        /**
         * id and assetId are separate Strings, and nothing here ties their values together.
         */
        private String assetId;
        private String filePath;
        private String assetNumber;
        private String assetCategory;
        private String assetName;
        /**
         * fromCreateTime and toCreateTime are both Strings, and no check requires the first to
         * come before the second.
         */
        private String fromCreateTime;
        private String toCreateTime;
        private String userName;
        /**
         * userName and customerUserName are held as two independent values, so setting one leaves
         * the other unchanged.
         */
        private String customerUserName;
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAssetId() {
            return assetId;
        }

        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getAssetNumber() {
            return assetNumber;
        }

        public void setAssetNumber(String assetNumber) {
            this.assetNumber = assetNumber;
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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCustomerUserName() {
            return customerUserName;
        }

        public void setCustomerUserName(String customerUserName) {
            this.customerUserName = customerUserName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
