/*
 * Holds a list of Item entries, each pairing a company account id with a company name as two
 * independent Strings. getData returns the stored list itself, so it is null until setData runs,
 * and edits through it change this object.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class CompanyBlackListResp {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String companyAccId;
        private String companyName;

        public String getCompanyAccId() {
            return companyAccId;
        }

        public void setCompanyAccId(String companyAccId) {
            this.companyAccId = companyAccId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }
}
