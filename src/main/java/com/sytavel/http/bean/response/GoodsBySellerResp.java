/*
 * Wraps a list of Item entries, each holding a product name, image URL, price and id as Strings.
 * GoodsSearchResp.Item has the same four fields, but the two are distinct types and cannot be
 * assigned to each other.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class GoodsBySellerResp {
    /**
     * Null until setData runs. The stored reference is returned without copying.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Price is kept as text, so any arithmetic needs a parse by the caller.
     */
    public static class Item {
        private String prodName;
        private String imageUrl;
        private String price;
        private String id;

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
