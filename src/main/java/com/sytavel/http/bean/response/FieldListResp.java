/*
 * Wraps a list of FieldItem records, each a flat set of String properties with one getter and one
 * setter per field. The outer object only holds that list, and nothing here computes, checks or
 * converts any value.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class FieldListResp {
    /**
     * Stays null until setData runs. getData returns the same list reference that was stored, so a
     * change made through either side shows in both.
     */
    private List<FieldItem> data;

    public List<FieldItem> getData() {
        return data;
    }

    public void setData(List<FieldItem> data) {
        this.data = data;
    }

    /**
     * Static nested, so an item can be created without an outer FieldListResp instance.
     */
    public static class FieldItem {
        private String id;
        private String name;
        private String photos;
        private String area;
        private String contain;
        private String position;
        private String phone;
        /**
         * Price, area and the other values are kept as text, so any caller that needs a number has
         * to parse the string itself and handle null or empty values.
         */
        private String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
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

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
