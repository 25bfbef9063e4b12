/*
 * Holds a list of followed goods, each with a product id, name, price and image URL, plus a
 * selected flag. The outer class wraps the list, and Item holds one product.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyElecBizConcernGoodsResp {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        /**
         * The only non-String field. As a primitive boolean it starts false rather than null, and
         * setSelected changes it on the held object without touching the other fields.
         */
        private boolean selected;
        private String prodId;
        private String prodName;
        /**
         * Price is kept as text, so any arithmetic on it needs parsing first.
         */
        private String price;
        private String imageUrl;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getProdId() {
            return prodId;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
