/*
 * Wraps a list of comment Item entries. Each Item holds creator fields, content and a creation
 * time as Strings, plus one Reply object that carries its own count and list of ReplyItem entries.
 * Replies are therefore nested one object deep under each comment, not stored directly as a list.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class HodCommentResp {
    /**
     * Null until setData runs. The stored reference is returned without copying.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String creatorId;
        private String id;
        private String creatorName;
        /**
         * Holds a single Reply object rather than a list, so reaching the reply entries goes
         * through getReplyList().getData(), and both steps can yield null.
         */
        private Reply replyList;
        private String creatorIcon;
        private String createTime;
        private String content;

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public Reply getReplyList() {
            return replyList;
        }

        public void setReplyList(Reply replyList) {
            this.replyList = replyList;
        }

        public String getCreatorIcon() {
            return creatorIcon;
        }

        public void setCreatorIcon(String creatorIcon) {
            this.creatorIcon = creatorIcon;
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
         * Groups a totalCount with a data list. Nothing ties the two together, so totalCount can
         * differ from data.size().
         */
        public static class Reply {
            /**
             * Kept as a String, so using it as a number needs a parse by the caller.
             */
            private String totalCount;
            private List<ReplyItem> data;

            public String getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(String totalCount) {
                this.totalCount = totalCount;
            }

            public List<ReplyItem> getData() {
                return data;
            }

            public void setData(List<ReplyItem> data) {
                this.data = data;
            }
        }
    }
}
