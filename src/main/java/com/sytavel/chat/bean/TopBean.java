/*
 * Pairs a group id with an int top value, each exposed through a plain getter and setter.
 */
package com.sytavel.chat.bean;

public class TopBean {
    private String groupId;
    private int top;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
