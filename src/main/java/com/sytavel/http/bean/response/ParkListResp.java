/*
 * Holds a list of park entries, each nested Item pairing an id with a parkName as Strings. The
 * list is kept and returned by reference and stays null until setPark runs.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class ParkListResp {
    private List<Item> park;

    public List<Item> getPark() {
        return park;
    }

    public void setPark(List<Item> park) {
        this.park = park;
    }

    public static class Item {
        private String id;
        private String parkName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }
    }
}
