/*
 * Wraps a list of Item records in a single data field, where each Item holds one bill's amount,
 * date, number, name, conversion flag, explanation and id, all as strings that the bean stores
 * without checking.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class ScoreExchangeResp {
    /**
     * Null until setData is called, and getData returns the stored list itself, so changes made
     * through it show here.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String amount;
        private String billDate;
        private String billNo;
        private String billName;
        /**
         * isConvert is a String, not a boolean, so its accessors are getIsConvert and
         * setIsConvert, and callers must interpret its text to decide the flag.
         */
        private String isConvert;
        private String convertExplain;
        private String id;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBillDate() {
            return billDate;
        }

        public void setBillDate(String billDate) {
            this.billDate = billDate;
        }

        public String getBillNo() {
            return billNo;
        }

        public void setBillNo(String billNo) {
            this.billNo = billNo;
        }

        public String getBillName() {
            return billName;
        }

        public void setBillName(String billName) {
            this.billName = billName;
        }

        public String getIsConvert() {
            return isConvert;
        }

        public void setIsConvert(String isConvert) {
            this.isConvert = isConvert;
        }

        public String getConvertExplain() {
            return convertExplain;
        }

        public void setConvertExplain(String convertExplain) {
            this.convertExplain = convertExplain;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
