/*
 * Wraps a list of score-record items whose fields are all text, exposed only through getters and
 * setters with no validation. setData keeps the given list by reference, so the wrapper and its
 * caller share one list.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyScoreDetailsResp {


    /**
     * Null until set; an empty list is stored as is.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Each field starts null; integralNum is text, so a value like "-10" must be parsed by the
     * caller before any arithmetic.
     */
    public static class Item{
        private String createTime;
        private String customerUserId;
        private String id;
        private String integralInfo;
        private String integralNum;
        /**
         * integralSource and sourceCode are independent fields; setting one never updates the
         * other.
         */
        private String integralSource;
        private String sourceCode;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCustomerUserId() {
            return customerUserId;
        }

        public void setCustomerUserId(String customerUserId) {
            this.customerUserId = customerUserId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntegralInfo() {
            return integralInfo;
        }

        public void setIntegralInfo(String integralInfo) {
            this.integralInfo = integralInfo;
        }

        public String getIntegralNum() {
            return integralNum;
        }

        public void setIntegralNum(String integralNum) {
            this.integralNum = integralNum;
        }

        public String getIntegralSource() {
            return integralSource;
        }

        public void setIntegralSource(String integralSource) {
            this.integralSource = integralSource;
        }

        public String getSourceCode() {
            return sourceCode;
        }

        public void setSourceCode(String sourceCode) {
            this.sourceCode = sourceCode;
        }
    }
}
