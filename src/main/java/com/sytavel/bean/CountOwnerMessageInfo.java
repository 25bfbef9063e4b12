/*
 * Plain data holder with getters and setters and no logic; the time is kept as text and is not
 * parsed here.
 */
package com.sytavel.bean;

/**
 * Unread and handled counts of one fixed to-do group, with its last message.
 */
public class CountOwnerMessageInfo {
    private String groupId;
    /**
     * The counts default to 0 and the string fields to null until they are set.
     */
    private int num;
    private int handleNum;
    private String time;
    private String title;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getHandleNum() {
        return handleNum;
    }

    public void setHandleNum(int handleNum) {
        this.handleNum = handleNum;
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
