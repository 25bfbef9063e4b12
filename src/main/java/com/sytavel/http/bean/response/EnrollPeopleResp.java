/*
 * Holds a list of people records, each with a name, a user icon, a number and a mobile value as
 * text; the outer class keeps only the list.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class EnrollPeopleResp {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String name;
        private String userIcon;
        /**
         * Number and mobile are separate text fields, so leading zeros are kept, and nothing here
         * checks their format.
         */
        private String number;
        private String mobile;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
