/*
 * Holds a list of items, each a flat record of six string fields read and written through plain
 * getters and setters. The outer class only wraps that list; nothing is computed, validated or
 * copied, so the list passed to setData is the same one getData later returns.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class HotsResp {
    /**
     * Stays null until setData is called, so callers iterating it must handle null as well as an
     * empty list.
     */
    private List<HotsItem> data;

    public List<HotsItem> getData() {
        return data;
    }

    public void setData(List<HotsItem> data) {
        this.data = data;
    }

    /**
     * Each item keeps every value, createTime included, as an unparsed String, so any date or
     * number handling happens in callers.
     */
    public static class HotsItem {
        private String title;
        private String theme;
        private String type;
        private String createTime;
        private String photo;
        private String id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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
