/*
 * Wraps a list of Item entries in a data field; each entry holds a user type, name, industry name,
 * attended count and customer user id.
 */
package com.sytavel.http.bean.request;

import java.util.List;

public class SolverAttenListResp {
    /**
     * Stored and returned as the same list reference, and null until set.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be built without an outer instance.
     */
    public static class Item {
        private String userType;
        private String name;
        private String industryName;
        /**
         * attendedCount is a String, not a number, so a count arrives as text and must be parsed
         * by the caller before any arithmetic.
         */
        private String attendedCount;
        private String customerUserId;

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getAttendedCount() {
            return attendedCount;
        }

        public void setAttendedCount(String attendedCount) {
            this.attendedCount = attendedCount;
        }

        public String getCustomerUserId() {
            return customerUserId;
        }

        public void setCustomerUserId(String customerUserId) {
            this.customerUserId = customerUserId;
        }
    }
}
