/*
 * Splits message entries into two lists, reguarList and unReguarList, both made of DataBean rows.
 * Each DataBean combines Hyphenate conversation data (the EMConversation and its type) with
 * display fields: group name and icon, latest message text and time, unread and handle counts,
 * pinned and noPush flags, and the router and h5 targets. Nothing here fills or sorts the lists;
 * they are set and read as given.
 */
package com.sytavel.home.bean;

import com.hyphenate.chat.EMConversation;

import java.util.List;

public class MessageGroupListInfo {
    private List<DataBean> reguarList;
    private List<DataBean> unReguarList;

    public List<DataBean> getReguarList() {
        return reguarList;
    }

    public void setReguarList(List<DataBean> reguarList) {
        this.reguarList = reguarList;
    }

    public List<DataBean> getUnReguarList() {
        return unReguarList;
    }

    public void setUnReguarList(List<DataBean> unReguarList) {
        this.unReguarList = unReguarList;
    }

    /**
     * One row that keeps the live EMConversation next to copied values such as msgContent and
     * unreadMsgCount. The copied values do not change by themselves when the conversation changes.
     */
    public static class DataBean {
        private String id;
        /**
         * Uses the SDK's conversation type enum directly, and stays null until set.
         */
        private EMConversation.EMConversationType type;
        private boolean pinned;
        private String msgContent;
        private String msgTime;
        /**
         * A reference to the SDK conversation object, not a copy, and null until setConversation
         * is called.
         */
        private EMConversation conversation;
        /**
         * The unread count as it was when set, 0 by default.
         */
        private int unreadMsgCount;
        private boolean noPush;
        private String groupIcon;
        private String groupName;
        /**
         * handleNum and labelType are plain ints that default to 0. Nothing here ties them to
         * unreadMsgCount.
         */
        private int handleNum;
        private String groupType;
        private int labelType;
        /**
         * timestamp is a long kept apart from the msgTime string, and neither one is derived from
         * the other here.
         */
        private long timestamp;
        /**
         * router and h5 are separate string targets that may both be null. Nothing here chooses
         * between them.
         */
        private String router;
        private String h5;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public EMConversation.EMConversationType getType() {
            return type;
        }

        public void setType(EMConversation.EMConversationType type) {
            this.type = type;
        }

        public boolean isPinned() {
            return pinned;
        }

        public void setPinned(boolean pinned) {
            this.pinned = pinned;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getMsgTime() {
            return msgTime;
        }

        public void setMsgTime(String msgTime) {
            this.msgTime = msgTime;
        }

        public EMConversation getConversation() {
            return conversation;
        }

        public void setConversation(EMConversation conversation) {
            this.conversation = conversation;
        }

        public int getUnreadMsgCount() {
            return unreadMsgCount;
        }

        public void setUnreadMsgCount(int unreadMsgCount) {
            this.unreadMsgCount = unreadMsgCount;
        }

        public boolean isNoPush() {
            return noPush;
        }

        public void setNoPush(boolean noPush) {
            this.noPush = noPush;
        }

        public String getGroupIcon() {
            return groupIcon;
        }

        public void setGroupIcon(String groupIcon) {
            this.groupIcon = groupIcon;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getHandleNum() {
            return handleNum;
        }

        public void setHandleNum(int handleNum) {
            this.handleNum = handleNum;
        }

        public String getGroupType() {
            return groupType;
        }

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public int getLabelType() {
            return labelType;
        }

        public void setLabelType(int labelType) {
            this.labelType = labelType;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getRouter() {
            return router;
        }

        public void setRouter(String router) {
            this.router = router;
        }

        public String getH5() {
            return h5;
        }

        public void setH5(String h5) {
            this.h5 = h5;
        }
    }
}
