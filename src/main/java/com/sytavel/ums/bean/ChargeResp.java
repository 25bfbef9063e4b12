/*
 * Wraps one page of charge records as a list of Item rows. The list is null until setData is
 * called, so callers should check it before iterating.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 住户缴费分页数据
 */
public class ChargeResp implements Serializable {

    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Static nested row type, so it can be built and serialized without a ChargeResp. Every field,
     * including count and both times, is text, so sums or date ordering need parsing first.
     */
    public static class Item implements Serializable {

        private String itemName;
        private String count;
        private String time;
        private String payTime;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }
    }
}
