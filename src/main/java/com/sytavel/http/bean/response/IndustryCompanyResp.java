/*
 * Wraps a list of company items, each a set of five string fields with matching getters and
 * setters.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class IndustryCompanyResp {
    /**
     * Null until setData; the list is held by reference.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * regCapital is text rather than a number, so any arithmetic or formatting must parse it
     * first; phone and linkMan are also kept exactly as given, with no format checks.
     */
    public static class Item {
        private String companyName;
        private String regCapital;
        private String phone;
        private String linkMan;
        private String id;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getRegCapital() {
            return regCapital;
        }

        public void setRegCapital(String regCapital) {
            this.regCapital = regCapital;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
