/*
 * Wraps one page of items, each with a title, type, content and time stored as strings. The list
 * is null until setData is called.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 邻里关系分页数据
 */
public class NeighbourResp implements Serializable {

    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Static nested, so it serializes without an outer instance. type is free text, so matching it
     * is a string comparison, and time needs parsing before any ordering.
     */
    public static class Item implements Serializable {

        private String title;
        private String type;
        private String content;
        private String time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
