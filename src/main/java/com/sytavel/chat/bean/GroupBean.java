/*
 * Holds one group id string with a getter and a setter.
 */
package com.sytavel.chat.bean;

public class GroupBean {

    String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
