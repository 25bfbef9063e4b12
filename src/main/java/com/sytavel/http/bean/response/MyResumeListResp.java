/*
 * Holds a list of resumes, each with an id, name and update time as Strings. The outer class wraps
 * the list, and Item holds one entry.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyResumeListResp {
    /**
     * Null until setData is called, and it is returned by reference rather than copied.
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
        private String resumeName;
        private String updateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResumeName() {
            return resumeName;
        }

        public void setResumeName(String resumeName) {
            this.resumeName = resumeName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
