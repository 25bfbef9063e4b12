/*
 * Wraps a list of DataBean rows, each describing one house listing by image, name, area, ground
 * number, price, planned purposes, sell status and id, all stored as strings without parsing.
 * Getters return exactly what was set, and null for anything never set.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class SelectionRoomResp {
    private List<DataBean> data;

    /**
     * Returns the stored list reference itself, so edits made through it change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String houseImg;
        private String houseName;
        /**
         * area and price are text, so sorting or summing them needs parsing by the caller, which
         * must handle null and non-numeric values.
         */
        private String area;
        private String groundNo;
        private String price;
        private String housePlanPurposes;
        /**
         * sellStatus is a free string, and the bean does not restrict it to a fixed set of values.
         */
        private String sellStatus;
        private String id;

        public String getHouseImg() {
            return houseImg;
        }

        public void setHouseImg(String houseImg) {
            this.houseImg = houseImg;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getGroundNo() {
            return groundNo;
        }

        public void setGroundNo(String groundNo) {
            this.groundNo = groundNo;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getHousePlanPurposes() {
            return housePlanPurposes;
        }

        public void setHousePlanPurposes(String housePlanPurposes) {
            this.housePlanPurposes = housePlanPurposes;
        }

        public String getSellStatus() {
            return sellStatus;
        }

        public void setSellStatus(String sellStatus) {
            this.sellStatus = sellStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
