/*
 * Holds a list of topic Comment entries, each with title, content, creator name and id, create
 * time, praise status and an image list. Comment carries no reply or praise counts, which only
 * TopicDetailResp has in this package, so a count shown for a list entry cannot come from this
 * bean.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class TopicListResp {
    private List<Comment> data;

    public List<Comment> getData() {
        return data;
    }

    public void setData(List<Comment> data) {
        this.data = data;
    }

    /**
     * All fields start as null; the stored imageList is returned as is, so edits to it change the
     * entry.
     */
    public static class Comment {
        private String title;
        private String creatorName;
        private String createTime;
        private String content;
        /**
         * praiseStatus is a String; a caller toggling it must set a new text value.
         */
        private String praiseStatus;
        private String id;
        /**
         * creatorId and creatorName are stored independently, so one may be set without the other.
         */
        private String creatorId;
        private List<String> imageList;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPraiseStatus() {
            return praiseStatus;
        }

        public void setPraiseStatus(String praiseStatus) {
            this.praiseStatus = praiseStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }
    }
}
