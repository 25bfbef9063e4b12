/*
 * Wraps a list of booking order summaries under data, where each Item has eleven text fields. Item
 * shares names with MyBdroomOrderDetailsResp, such as billId, boardroomName, beginTime, endTime,
 * totalPrice, orderStatus and refundStatus, and adds id and photoUrl. Nothing converts between the
 * summary and the detail class; matching names do not link them.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyBdroomOrderListResp {
    /**
     * data is null until setData runs and is held by reference, so an empty list and a missing one
     * are different states.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Item has the same layout as MyAdvOrderListResp.Item, except that boardroomName, beginTime,
     * endTime and totalPrice take the place of adName, realStartTime, realCycle and realMoney. The
     * two types share no supertype, so code that handles both must treat them separately.
     */
    public static class Item {
        private String id;
        private String billId;
        private String publisher;
        private String boardroomName;
        private String beginTime;
        private String endTime;
        /**
         * totalPrice is text and needs parsing before any sum across items.
         */
        private String totalPrice;
        private String refundStatus;
        private String orderStatus;
        private String photoUrl;
        private String contactMan;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBillId() {
            return billId;
        }

        public void setBillId(String billId) {
            this.billId = billId;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public String getBoardroomName() {
            return boardroomName;
        }

        public void setBoardroomName(String boardroomName) {
            this.boardroomName = boardroomName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getContactMan() {
            return contactMan;
        }

        public void setContactMan(String contactMan) {
            this.contactMan = contactMan;
        }
    }
}
