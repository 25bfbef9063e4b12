/*
 * Holds a parkId and an integer type alongside a list of park entries, each with a name and an id.
 */
package com.sytavel.home.bean;

import java.util.List;

public class CrmParkInfo {
    private List<ParkList> parkList;
    private String parkId;
    /**
     * type reads 0 when it has never been set.
     */
    private int type;

    public List<ParkList> getParkList() {
        return parkList;
    }

    public void setParkList(List<ParkList> parkList) {
        this.parkList = parkList;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * One park entry, made of a display name and its id.
     */
    public static class ParkList {
        private String parkName;
        private String id;

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
