/*
 * Wraps a list of advertisement entries under data. Each entry is a MyAdvItem holding twelve text
 * fields, set and read through plain accessors. No value is parsed or checked, so price,
 * createTime, status and the rest reach callers exactly as they were set, with null for anything
 * never assigned.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyAdvListResp {
    /**
     * The list is stored and returned by reference and is null until setData is called, so callers
     * must treat a missing list and an empty list as different states.
     */
    private List<MyAdvItem> data;

    public List<MyAdvItem> getData() {
        return data;
    }

    public void setData(List<MyAdvItem> data) {
        this.data = data;
    }

    public static class MyAdvItem {
        private String adName;
        private String adCode;
        private String adType;
        /**
         * price is text, so totals or comparisons need it parsed first, and the parse fails on
         * empty or non-numeric values.
         */
        private String price;
        private String position;
        private String createTime;
        private String peoplesStream;
        private String status;
        private String viewScope;
        private String phone;
        /**
         * photos is a single String, not a collection, so the code that reads it decides how to
         * interpret any structure inside it.
         */
        private String photos;
        private String id;

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public String getAdType() {
            return adType;
        }

        public void setAdType(String adType) {
            this.adType = adType;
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

        public String getPeoplesStream() {
            return peoplesStream;
        }

        public void setPeoplesStream(String peoplesStream) {
            this.peoplesStream = peoplesStream;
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
