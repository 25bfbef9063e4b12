/*
 * Holds a list of yard listings, each with a name, area, contain, price, position, creation time,
 * status, view scope, phone, photos and id. The outer class wraps the list in data, and MyYardItem
 * holds one listing. Accessors store and return values unchanged, and every field is a String.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyYardListResp {
    /**
     * Null until setData is called. getData returns the stored reference, so changes made through
     * it alter this object.
     */
    private List<MyYardItem> data;

    public List<MyYardItem> getData() {
        return data;
    }

    public void setData(List<MyYardItem> data) {
        this.data = data;
    }

    public static class MyYardItem {
        private String name;
        /**
         * Area, contain and price are text, so numeric comparisons need parsing first.
         */
        private String area;
        private String contain;
        private String price;
        /**
         * The location is one position String here, unlike the five split location fields of an
         * office listing.
         */
        private String position;
        private String createTime;
        private String status;
        private String viewScope;
        private String phone;
        /**
         * A single String rather than a list, so multiple photos, if present, must be split by the
         * caller.
         */
        private String photos;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getContain() {
            return contain;
        }

        public void setContain(String contain) {
            this.contain = contain;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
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
