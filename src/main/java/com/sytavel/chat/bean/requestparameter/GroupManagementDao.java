/*
 * Holds a group id, a user id and a type string for one management request. Callers choose the
 * type values, and nothing here checks them.
 */
package com.sytavel.chat.bean.requestparameter;

public class GroupManagementDao {
    private String groupId;
    private String userId;
    private String type;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
