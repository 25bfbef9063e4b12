/*
 * Wraps a list named orderList, where each item holds a begin and an end value as two Strings,
 * with a getter and a setter for each.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class FieldTimeListResp {
    private List<FieldTimeItem> orderList;

    public List<FieldTimeItem> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<FieldTimeItem> orderList) {
        this.orderList = orderList;
    }

    public static class FieldTimeItem {
        /**
         * Both ends are stored exactly as given, so comparing or ordering them is left to the
         * reader.
         */
        private String beginDuration;
        private String endDuration;

        public String getBeginDuration() {
            return beginDuration;
        }

        public void setBeginDuration(String beginDuration) {
            this.beginDuration = beginDuration;
        }

        public String getEndDuration() {
            return endDuration;
        }

        public void setEndDuration(String endDuration) {
            this.endDuration = endDuration;
        }
    }
}
