/*
 * Plain data holder for one notification group's counts and its latest message. Every field is set
 * and read only through its getter and setter, with no checks, and each field stays null or zero
 * until it is set.
 */
package com.sytavel.bean;

/**
 * Unread and read counts of the notification group, with its last message.
 */
public class CountOwnerNotificationMessageInfo {
    private String groupId;
    private int noReadCount;
    private int readCount;
    /**
     * Time of the last message, kept as text; nothing here parses, formats or compares it.
     */
    private String time;
    private String title;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
