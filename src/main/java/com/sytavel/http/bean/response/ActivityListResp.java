/*
 * Wraps a list of activity summaries. Each ActivityItem holds a title, place, photo, id, deadline,
 * begin time and end time, all as Strings. The outer object only holds the list.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class ActivityListResp {
    private List<ActivityItem> data;

    /**
     * Returns the list it holds, not a copy, so a caller that adds or removes items changes this
     * object. The result is null until setData is called.
     */
    public List<ActivityItem> getData() {
        return data;
    }

    public void setData(List<ActivityItem> data) {
        this.data = data;
    }

    /**
     * A static nested class, so an item is created on its own without an ActivityListResp
     * instance. Its setters replace values without any check.
     */
    public static class ActivityItem {
        private String deadline;
        private String title;
        private String beginTime;
        private String endTime;
        private String place;
        private String photo;
        private String id;

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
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
    }
}
