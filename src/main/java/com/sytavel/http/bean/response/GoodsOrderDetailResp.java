/*
 * Holds one order: shop and seller details, totals, payment and receiver data, plus a list of Item
 * lines. The top level and each Item both carry a price String, and nothing here derives one from
 * the other or sums the lines. Every field is set and read independently.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class GoodsOrderDetailResp {
    private String shopName;
    /**
     * Stored as text with no link to the size of orderDetail, so it can disagree with the number
     * of lines unless the caller keeps them in step.
     */
    private String goodsSum;
    /**
     * Kept as a String, so any total or line arithmetic needs an explicit parse by the caller.
     */
    private String price;
    private String salerName;
    private String salerPhone;
    private String orderNo;
    private String payTime;
    /**
     * Null until setOrderDetail runs, so a caller must check before iterating.
     */
    private List<Item> orderDetail;
    /**
     * A primitive int that reads as 0 when never set, so 0 also stands in for "not provided".
     */
    private int orderState;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text value.
     */
    private String sellerHasSend;
    private String receiverName;
    private String telephone;
    private String buyerAddress;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getGoodsSum() {
        return goodsSum;
    }

    public void setGoodsSum(String goodsSum) {
        this.goodsSum = goodsSum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public String getSalerPhone() {
        return salerPhone;
    }

    public void setSalerPhone(String salerPhone) {
        this.salerPhone = salerPhone;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public List<Item> getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(List<Item> orderDetail) {
        this.orderDetail = orderDetail;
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

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    /**
     * One order line. It has no id field, so lines are told apart only by position or content.
     */
    public static class Item {
        private String prodImageUrl;
        private String prodName;
        private String prodSpec;
        /**
         * Kept as a String, so multiplying it by price requires parsing both values first.
         */
        private String goodsNum;
        private String price;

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
    }
}
