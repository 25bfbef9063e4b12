/*
 * Wraps a list of id and dicItem pairs under companySize; the list is null until set, and each
 * Item holds two unchecked Strings.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class CompanyScaleResp {


    private List<Item> companySize;

    public List<Item> getCompanySize() {
        return companySize;
    }

    public void setCompanySize(List<Item> companySize) {
        this.companySize = companySize;
    }

    /**
     * Same shape as CompanyTypeResp.CompanyTypeItem but a separate type, so the two aren't
     * interchangeable.
     */
    public static class Item {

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
