/*
 * Parameter holder for a chat group: name, description, a public flag, a scale string, a member
 * limit and the group id.
 */
package com.sytavel.chat.bean.requestparameter;

public class ChatGroupDao {
    private String groupName;
    private String description;
    /**
     * Defaults to false when it is never set.
     */
    private boolean pub;
    private String scale;
    /**
     * Zero when it is never set. Nothing here checks that it is positive.
     */
    private int maxUsers;
    private String groupId;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isPub() {
        return pub;
    }

    public void setPub(boolean pub) {
        this.pub = pub;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public int getMaxUsers() {
        return maxUsers;
    }

    public void setMaxUsers(int maxUsers) {
        this.maxUsers = maxUsers;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
