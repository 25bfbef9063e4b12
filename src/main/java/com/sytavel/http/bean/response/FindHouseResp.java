/*
 * Wraps a list of FindHouseItem entries, each holding a String id and a houseName. The list
 * reference passes through its getter and setter unchanged.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class FindHouseResp {
    /**
     * Null until setHouses runs, so callers need a null check before looping over it.
     */
    private List<FindHouseItem> houses;

    public List<FindHouseItem> getHouses() {
        return houses;
    }

    public void setHouses(List<FindHouseItem> houses) {
        this.houses = houses;
    }

    public static class FindHouseItem {
        private String id;
        private String houseName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }
    }
}
