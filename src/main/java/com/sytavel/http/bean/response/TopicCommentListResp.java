/*
 * Models a page of topic comments: the outer list holds Item comments, and each Item may carry a
 * Children object with a totalCount string and a list of Reply entries, the same element type that
 * TopicReplyListResp holds.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class TopicCommentListResp {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String creatorName;
        private String id;
        /**
         * creatorId and creatorName are separate Strings; nothing ties one to the other.
         */
        private String creatorId;
        /**
         * Null until set, so callers reading replies must check children before calling getData on
         * it.
         */
        private Children children;
        private String userIcon;
        /**
         * createTime is stored as text, with no date parsing or format check.
         */
        private String createTime;
        private String content;

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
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

        public Children getChildren() {
            return children;
        }

        public void setChildren(Children children) {
            this.children = children;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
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

        /**
         * Groups replies under a comment; totalCount is kept as text apart from data, and nothing
         * here makes it match data's size, so the two can differ.
         */
        public static class Children {
            private String totalCount;
            private List<Reply> data;

            public String getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(String totalCount) {
                this.totalCount = totalCount;
            }

            public List<Reply> getData() {
                return data;
            }

            public void setData(List<Reply> data) {
                this.data = data;
            }
        }
    }
}
