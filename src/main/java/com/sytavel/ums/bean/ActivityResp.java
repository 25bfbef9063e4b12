/*
 * Serializable data holder for a list of property activity items, each with a title, content,
 * begin and end times as strings, and a picture URL. Because both levels are Serializable, the
 * objects can be placed in Intent extras or Bundles.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 物业活动分页数据
 */
public class ActivityResp implements Serializable {

    /**
     * Can be null when nothing has been set; callers must check before iterating.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Static nested class, so items can be serialized without the outer response.
     */
    public static class Item implements Serializable {

        private String title;
        private String content;
        /**
         * The times are kept as raw strings; no parsing or format check happens here.
         */
        private String timeBegin;
        private String timeEnd;
        private String picurl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTimeBegin() {
            return timeBegin;
        }

        public void setTimeBegin(String timeBegin) {
            this.timeBegin = timeBegin;
        }

        public String getTimeEnd() {
            return timeEnd;
        }

        public void setTimeEnd(String timeEnd) {
            this.timeEnd = timeEnd;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }
}
