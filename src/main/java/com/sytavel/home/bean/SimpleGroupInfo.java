/*
 * Holds a single groupId string.
 */
package com.sytavel.home.bean;

public class SimpleGroupInfo {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
