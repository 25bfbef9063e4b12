/*
 * Wraps one page of survey items, each holding a title id, title text and a cort value, all as
 * strings. The list passes through unchanged and may be null until set.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 满意度调查分页数据
 */
public class SatisfyResp implements Serializable {

    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Serializable so the whole list can be serialized with the outer object.
     */
    public static class Item implements Serializable {

        private String titleId;
        private String title;
        /**
         * cort is text; any numeric use needs parsing first.
         */
        private String cort;

        public String getTitleId() {
            return titleId;
        }

        public void setTitleId(String titleId) {
            this.titleId = titleId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCort() {
            return cort;
        }

        public void setCort(String cort) {
            this.cort = cort;
        }
    }
}
