/*
 * Wraps a list of company Item rows, each with an id, a companyName and a shieldFlag string plus a
 * selected boolean.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class SearchCompanyWithShieldResp {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        /**
         * selected is a primitive boolean, so it is false on a new Item and cannot be null, unlike
         * shieldFlag, which stays null until set, and the two are separate, so setting one does
         * not change the other.
         */
        private boolean selected;
        private String id;
        private String companyName;
        private String shieldFlag;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getShieldFlag() {
            return shieldFlag;
        }

        public void setShieldFlag(String shieldFlag) {
            this.shieldFlag = shieldFlag;
        }
    }
}
