/*
 * Holds a list of office listings. Each has a name, device type, area, contains, price, location
 * parts (stage, floor, unit, ground number, house name), creation time, status, view scope, phone,
 * photos and id. The outer class wraps the list in data, and MyOfficeItem holds one listing.
 * Accessors store and return each value unchanged, and every field, numeric ones included, is a
 * String.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyOfficeListResp {
    /**
     * Null until setData is called. getData hands back this same list, so edits made through it
     * change the response.
     */
    private List<MyOfficeItem> data;

    public List<MyOfficeItem> getData() {
        return data;
    }

    public void setData(List<MyOfficeItem> data) {
        this.data = data;
    }

    /**
     * Static nested, so instances exist without an outer MyOfficeListResp, and all of their fields
     * default to null.
     */
    public static class MyOfficeItem {
        private String name;
        private String deviceType;
        /**
         * Area, contains and price are text, so sorting or filtering on them requires parsing
         * first.
         */
        private String area;
        private String contains;
        private String price;
        /**
         * The location is split over five String fields with no combined form here, so a caller
         * that shows a full location must join them itself.
         */
        private String stageName;
        private String floorName;
        private String unitName;
        private String groundNumber;
        private String houseName;
        private String createTime;
        private String status;
        private String viewScope;
        private String phone;
        /**
         * photos is one String, not a list, so if it holds several entries the caller must split
         * them.
         */
        private String photos;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getContains() {
            return contains;
        }

        public void setContains(String contains) {
            this.contains = contains;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getGroundNumber() {
            return groundNumber;
        }

        public void setGroundNumber(String groundNumber) {
            this.groundNumber = groundNumber;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getViewScope() {
            return viewScope;
        }

        public void setViewScope(String viewScope) {
            this.viewScope = viewScope;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
