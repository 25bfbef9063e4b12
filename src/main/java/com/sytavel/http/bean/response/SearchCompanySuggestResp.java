/*
 * Wraps a list of Item entries that each hold only a companyName string, and getData returns null
 * until setData is called, otherwise the stored list itself.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class SearchCompanySuggestResp {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String companyName;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }
}
