/*
 * Wraps a list of items that each pair a String id with a floorName. The list reference is stored
 * and returned as is.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class FindGroundResp {
    /**
     * Null until setFloors is called, so a caller must check for null before iterating.
     */
    private List<Item> floors;

    public List<Item> getFloors() {
        return floors;
    }

    public void setFloors(List<Item> floors) {
        this.floors = floors;
    }

    public static class Item {
        private String floorName;
        private String id;

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
