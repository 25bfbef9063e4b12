/*
 * Wraps a list of order Item entries. Each Item holds summary Strings, an int orderState, and its
 * own list of Detail lines. Detail has no price field, unlike GoodsOrderDetailResp.Item, so these
 * two line types do not hold the same data.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class GoodsOrderListResp {
    /**
     * Null until setData runs. The stored reference is handed back unchanged.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * The summary fields such as goodsSum and price are not computed from detailOrderItems; both
     * sides are set independently.
     */
    public static class Item {
        private String goodsSum;
        private String salarName;
        private String price;
        private String id;
        /**
         * Null until set, so a caller must check for null before looping over the detail lines.
         */
        private List<Detail> detailOrderItems;
        /**
         * A primitive int that reads as 0 when unset, so 0 cannot be told apart from an explicit 0
         * state.
         */
        private int orderState;
        private String sellerHasSend;

        public String getGoodsSum() {
            return goodsSum;
        }

        public void setGoodsSum(String goodsSum) {
            this.goodsSum = goodsSum;
        }

        public String getSalarName() {
            return salarName;
        }

        public void setSalarName(String salarName) {
            this.salarName = salarName;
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

        public List<Detail> getDetailOrderItems() {
            return detailOrderItems;
        }

        public void setDetailOrderItems(List<Detail> detailOrderItems) {
            this.detailOrderItems = detailOrderItems;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getSellerHasSend() {
            return sellerHasSend;
        }

        public void setSellerHasSend(String sellerHasSend) {
            this.sellerHasSend = sellerHasSend;
        }

        /**
         * Holds an image URL, name, spec and goodsNum as Strings, with no id or price.
         */
        public static class Detail {
            private String prodImageUrl;
            private String prodName;
            private String prodSpec;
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
        }
    }
}
