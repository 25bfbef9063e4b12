/*
 * Holds the park list returned by a city-scoped paged query: a plain container whose list is
 * filled through setParkList and read through getParkList, with each element an Item of string
 * fields and one flag. Nothing here validates or derives values; every getter returns exactly what
 * was last set, or null (false for mainPark) when nothing was set.
 */
package com.elvivia.lib_comgrids.bean;

import java.util.List;

/**
 * 园区列表（按城市分页查询的返回）
 */
public class ParkInfoResp {

    /**
     * Null until set; the class never creates an empty list, so readers must handle null.
     */
    private List<Item> parkList;

    public List<Item> getParkList() {
        return parkList;
    }

    public void setParkList(List<Item> parkList) {
        this.parkList = parkList;
    }

    /**
     * One park entry; being a static nested class, it can be created without a ParkInfoResp
     * instance.
     */
    public static class Item {
        private String id;
        private String parkId;
        private String parkName;
        private String parkIcon;
        /**
         * A single String; this class does not split it into separate photos.
         */
        private String photos;
        private String address;
        private String parkAddress;
        private String city;
        private boolean mainPark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParkId() {
            return parkId;
        }

        public void setParkId(String parkId) {
            this.parkId = parkId;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getParkIcon() {
            return parkIcon;
        }

        public void setParkIcon(String parkIcon) {
            this.parkIcon = parkIcon;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getParkAddress() {
            return parkAddress;
        }

        public void setParkAddress(String parkAddress) {
            this.parkAddress = parkAddress;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public boolean isMainPark() {
            return mainPark;
        }

        public void setMainPark(boolean mainPark) {
            this.mainPark = mainPark;
        }
    }
}
