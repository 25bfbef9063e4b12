/*
 * Holds a list of followed shops, each with a seller id, logo image URL and name, plus a selected
 * flag. The outer class wraps the list, and Item is one shop.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyElecBizConcernShopResp {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        /**
         * A primitive boolean, so it defaults to false when never set, unlike the String fields,
         * which default to null.
         */
        private boolean selected;
        private String sellerId;
        private String logoImgUrl;
        private String name;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public String getLogoImgUrl() {
            return logoImgUrl;
        }

        public void setLogoImgUrl(String logoImgUrl) {
            this.logoImgUrl = logoImgUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
