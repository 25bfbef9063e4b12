/*
 * Wraps a list of Item entries, each holding an image URL, price, product name, id and a product
 * status, all as Strings with paired getters and setters.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class GoodsMgtResp {
    /**
     * Null until setData runs. getData returns the stored reference itself, not a copy.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String imageUrl;
        private String price;
        private String prodName;
        private String id;
        /**
         * Kept as a String rather than a number or enum, so callers compare it as text and must
         * handle null when it was never set.
         */
        private String prodStatus;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProdStatus() {
            return prodStatus;
        }

        public void setProdStatus(String prodStatus) {
            this.prodStatus = prodStatus;
        }
    }
}
