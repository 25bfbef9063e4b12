/*
 * Wraps a list of refund entries, each nested DataBean holding three Strings for time, amount and
 * remark.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class RefundRecordResp {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String returnTime;
        /**
         * amount is a String, so summing refunds needs parsing: "3.00" and "2.50" must become
         * numbers to give 5.50, and null entries must be skipped.
         */
        private String amount;
        private String remark;

        public String getReturnTime() {
            return returnTime;
        }

        public void setReturnTime(String returnTime) {
            this.returnTime = returnTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
