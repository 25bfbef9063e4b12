/*
 * Wraps a list of advertisement order summaries under data, where each Item holds eleven text
 * fields. Item shares field names with MyAdvOrderDetailsResp, such as billId, publisher, adName,
 * realMoney, orderStatus and refundStatus. It adds id and photoUrl, which that class lacks.
 * Nothing converts between the two classes; matching names do not link them.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyAdvOrderListResp {
    /**
     * data is null until it is set and is kept by reference. Callers must check it for null, and
     * they see any later changes made to the same list.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Item holds id and billId as separate strings. Nothing here ties one to the other, so a
     * lookup has to use whichever key the receiving code expects.
     */
    public static class Item {
        private String id;
        private String billId;
        private String publisher;
        private String adName;
        private String realStartTime;
        private String realCycle;
        /**
         * realMoney and realCycle are text with no unit or format recorded here, so any sum over a
         * list of items needs each value parsed first.
         */
        private String realMoney;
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

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public String getRealStartTime() {
            return realStartTime;
        }

        public void setRealStartTime(String realStartTime) {
            this.realStartTime = realStartTime;
        }

        public String getRealCycle() {
            return realCycle;
        }

        public void setRealCycle(String realCycle) {
            this.realCycle = realCycle;
        }

        public String getRealMoney() {
            return realMoney;
        }

        public void setRealMoney(String realMoney) {
            this.realMoney = realMoney;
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
