/*
 * Wraps a list of activity entries: the outer object holds only the list, and each nested Item
 * carries nine String values with plain accessors. The list is stored and returned by reference,
 * so any change a caller makes to the list from getData also changes the list this object holds.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class ParkActivityListResp {
    /**
     * Stays null until setData is called, and an empty list is a different state, so callers must
     * handle both.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Static nested, so an Item can be built without an outer ParkActivityListResp instance.
     */
    public static class Item {
        /**
         * beginTime and endTime are plain Strings with no parsing or ordering check, so nothing
         * here guarantees that beginTime comes before endTime.
         */
        private String beginTime;
        private String title;
        /**
         * status and activityStatus are independent fields, and no code here keeps them consistent
         * with each other.
         */
        private String status;
        private String photo;
        private String id;
        private String place;
        private String endTime;
        /**
         * countPeople is text, so "12" must be parsed before any arithmetic.
         */
        private String countPeople;
        private String activityStatus;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCountPeople() {
            return countPeople;
        }

        public void setCountPeople(String countPeople) {
            this.countPeople = countPeople;
        }

        public String getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(String activityStatus) {
            this.activityStatus = activityStatus;
        }
    }
}
