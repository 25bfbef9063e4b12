/*
 * Wraps a list of address entries. Each nested Item holds an id, contact values, one address
 * String and an isDefault marker, all as Strings with plain accessors.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class ReceiverAddressResp {
    /**
     * Stored and returned by reference, and null until setData runs.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String id;
        private String telephone;
        private String receiverName;
        /**
         * The whole address is one String rather than separate parts.
         */
        private String buyerAddress;
        /**
         * isDefault is text, not a boolean. No code here stops several Items in one list from
         * carrying the same marker, so a caller picking a default must decide which one wins.
         */
        private String isDefault;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getBuyerAddress() {
            return buyerAddress;
        }

        public void setBuyerAddress(String buyerAddress) {
            this.buyerAddress = buyerAddress;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }
}
