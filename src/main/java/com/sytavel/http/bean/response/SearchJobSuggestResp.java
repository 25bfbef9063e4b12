/*
 * Wraps a list of Item entries that each hold one name string, and getData returns null until
 * setData is called, otherwise the stored list.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class SearchJobSuggestResp {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
