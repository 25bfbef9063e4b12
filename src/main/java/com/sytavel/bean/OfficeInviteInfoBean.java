/*
 * Paged result holder. totalCount counts all pending invitations, while data holds only the
 * current page, so the size of data can be smaller than totalCount. Each DataBean row carries an
 * id, a name, a face photo and an update time, all as strings.
 */
package com.sytavel.bean;

import java.util.List;

/**
 * One page of pending employee invitations and their total count.
 */
public class OfficeInviteInfoBean {
    private int totalCount;
    /**
     * data stays null until it is set, so callers cannot assume an empty list.
     */
    private List<DataBean> data;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One invited employee waiting for approval.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String facePhoto;
        /**
         * updateTime is text; nothing here parses it or sorts by it.
         */
        private String updateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFacePhoto() {
            return facePhoto;
        }

        public void setFacePhoto(String facePhoto) {
            this.facePhoto = facePhoto;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
