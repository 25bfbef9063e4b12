/*
 * Wraps a list of orders, where each Item holds an order id, number, state and price plus a list
 * of Detail rows for the goods in it. The order's price and its detail rows are set independently,
 * so nothing here derives the price from the details or checks that they agree.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class SellerOrderListResp {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        /**
         * This list is null until setDetailOrderItems is called, and an order may also carry an
         * empty list.
         */
        private List<Detail> detailOrderItems;
        private String id;
        private String orderNo;
        private String orderState;
        /**
         * price is text, so arithmetic on it needs parsing by the caller.
         */
        private String price;

        public List<Detail> getDetailOrderItems() {
            return detailOrderItems;
        }

        public void setDetailOrderItems(List<Detail> detailOrderItems) {
            this.detailOrderItems = detailOrderItems;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * One product line within an order, made of an image URL, a name, a spec and a quantity.
         */
        public static class Detail {
            private String prodImageUrl;
            private String prodName;
            private String spec;
            /**
             * goodsNum is a string, so a caller computing totals must parse it and handle null.
             */
            private String goodsNum;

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

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }
        }
    }
}
