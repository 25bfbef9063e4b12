/*
 * Wraps a list of id and dicItem pairs under companyType; the getter returns the stored list
 * itself, so edits made through it change this object.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class CompanyTypeResp {


    private List<CompanyTypeItem> companyType;

    public List<CompanyTypeItem> getCompanyType() {
        return companyType;
    }

    public void setCompanyType(List<CompanyTypeItem> companyType) {
        this.companyType = companyType;
    }

    /**
     * Each entry keeps id and dicItem as Strings that stay null until set.
     */
    public static class CompanyTypeItem {

        private String id;
        private String dicItem;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDicItem() {
            return dicItem;
        }

        public void setDicItem(String dicItem) {
            this.dicItem = dicItem;
        }
    }
}
