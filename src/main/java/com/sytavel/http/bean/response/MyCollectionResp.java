/*
 * Holds a list of collection entries, each giving an id, title, creator name, creation time and
 * theme as Strings. The outer class only wraps the list in data, Item holds one entry, and all
 * accessors store and return values unchanged.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyCollectionResp {
    /**
     * Null until set. getData hands back this same list, not a copy.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String id;
        private String title;
        private String creatorName;
        /**
         * Kept as text, so ordering entries by time requires parsing first.
         */
        private String createTime;
        private String theme;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }
    }
}
