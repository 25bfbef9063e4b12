/*
 * Holds a list of deposit records for houses and users, each with an amount, a balance, status
 * fields, times and ids, all as text. Both the outer class and the nested DataBean implement
 * Serializable, so an instance can go through Java serialization as a whole, provided the list
 * object stored in data is itself serializable.
 */
package com.sytavel.http.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * fields changes it, and older serialized forms then fail to read back.
 */
public class DepositResp implements Serializable {
    /**
     * The declared type is List, which is not itself Serializable; serialization succeeds only if
     * the actual list instance, such as an ArrayList, is.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Must stay Serializable, since its instances sit inside the outer object's list and would
     * otherwise make serializing the whole object fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String houseName;
        private String depositsType;
        /**
         * Balance and amount are separate text fields; nothing here derives one from the other.
         */
        private String balance;
        private String paymentTime;
        /**
         * Two status fields, status and dataStatus, are kept side by side with no rule linking
         * them.
         */
        private String status;
        private String amount;
        private String id;
        private String createTime;
        private String dataStatus;
        private String houseId;
        private String userId;
        private String userName;
        private String userType;

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getDepositsType() {
            return depositsType;
        }

        public void setDepositsType(String depositsType) {
            this.depositsType = depositsType;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public void setPaymentTime(String paymentTime) {
            this.paymentTime = paymentTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
