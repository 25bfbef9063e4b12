/*
 * Holds a list of enrollment records, each tying an activity (id, title, photo, place, begin and
 * end times) to the enrollment itself (its id, enrollment time and two status fields). The outer
 * class wraps the list in data, and Item holds one record. Accessors do no checking, and every
 * value, times included, is a String.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyEnrollListResp {
    /**
     * Null until setData is called, and getData returns this same reference.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String photo;
        private String place;
        private String beginTime;
        /**
         * Begin and end times are both text, and nothing here checks that the end follows the
         * begin.
         */
        private String endTime;
        private String title;
        private String enrollTime;
        /**
         * dataStatus and status are two separate fields with no link between them in this class,
         * so each must be read on its own.
         */
        private String dataStatus;
        private String status;
        /**
         * id and activityId are distinct values, one per field, and nothing here makes them equal
         * or related.
         */
        private String id;
        private String activityId;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEnrollTime() {
            return enrollTime;
        }

        public void setEnrollTime(String enrollTime) {
            this.enrollTime = enrollTime;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }
    }
}
