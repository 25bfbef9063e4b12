/*
 * Wraps a list of asset records. Each record is a flat set of nine String fields: file path,
 * number, category, name, specifications, purchase time, unit, user name and money.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class AssetManagementListResp {
    private List<AssetItem> data;

    /**
     * Hands out the stored list itself, so callers see any changes to it and can make their own.
     * The result is null until setData runs.
     */
    public List<AssetItem> getData() {
        return data;
    }

    public void setData(List<AssetItem> data) {
        this.data = data;
    }

    /**
     * A static nested class, so an AssetItem exists without an outer AssetManagementListResp. It
     * shares assetNumber, assetName, money and userName by name with AssetAlertItem but has no
     * createTime.
     */
    public static class AssetItem {
        /**
         * filePath is a single String, so each asset has one path.
         */
        private String filePath;
        private String assetNumber;
        private String assetCategory;
        private String assetName;
        private String specifications;
        private String buyTime;
        private String measurementUnit;
        private String userName;
        /**
         * money is text, so "100" and "100.00" are both kept exactly as given, and no numeric
         * value is derived from it here.
         */
        private String money;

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

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public String getMeasurementUnit() {
            return measurementUnit;
        }

        public void setMeasurementUnit(String measurementUnit) {
            this.measurementUnit = measurementUnit;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
