/*
 * Models a shopping-cart list as nested beans: the outer object holds a list of Item groups, and
 * each Item pairs a seller id and name with its own list of Product entries and a mutable selected
 * flag. Getters hand back the stored list references, so edits made through them change the bean
 * itself. No method checks or copies its input.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class ShoppingCarListResp {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * One group in the cart, keyed by salerId; its info list holds that group's Product entries.
     */
    public static class Item {
        private String salerId;
        private List<Product> info;
        /**
         * A primitive boolean, so it starts false and can never be null, unlike the String fields
         * around it.
         */
        private boolean selected;
        private String salerName;

        public String getSalerId() {
            return salerId;
        }

        public void setSalerId(String salerId) {
            this.salerId = salerId;
        }

        public List<Product> getInfo() {
            return info;
        }

        public void setInfo(List<Product> info) {
            this.info = info;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getSalerName() {
            return salerName;
        }

        public void setSalerName(String salerName) {
            this.salerName = salerName;
        }

        /**
         * One line in a group; all eight fields are Strings and default to null.
         */
        public static class Product {
            /**
             * id and prodId are separate fields; nothing here links or compares them.
             */
            private String id;
            private String prodImageUrl;
            private String prodName;
            private String prodSpec;
            /**
             * goodsNum and price are text, so any count or total must parse them first, and
             * parsing fails on null or non-numeric values.
             */
            private String goodsNum;
            private String price;
            private String status;
            private String prodId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProdImageUrl() {
                return prodImageUrl;
            }

            public void setProdImageUrl(String prodImageUrl) {
                this.prodImageUrl = prodImageUrl;
            }

            public String getProdName() {
                return prodName;
            }

            public void setProdName(String prodName) {
                this.prodName = prodName;
            }

            public String getProdSpec() {
                return prodSpec;
            }

            public void setProdSpec(String prodSpec) {
                this.prodSpec = prodSpec;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getProdId() {
                return prodId;
            }

            public void setProdId(String prodId) {
                this.prodId = prodId;
            }
        }
    }
}
