/*
 * Wraps a list of asset alert entries. Each entry records an asset number and name, an amount, a
 * creation time and a user name, all as Strings.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class AssetAlertListResp {
    private List<AssetAlertItem> data;

    /**
     * Returns the held list without copying it; the result is null until setData is called.
     */
    public List<AssetAlertItem> getData() {
        return data;
    }

    public void setData(List<AssetAlertItem> data) {
        this.data = data;
    }

    public static class AssetAlertItem {
        private String assetNumber;
        private String assetName;
        /**
         * money and createTime are Strings, so amounts and times keep whatever format they were
         * set in. They need parsing before any arithmetic or ordering.
         */
        private String money;
        private String createTime;
        private String userName;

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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
