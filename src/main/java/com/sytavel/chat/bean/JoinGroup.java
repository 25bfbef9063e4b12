/*
 * Holds one group-join record: creator name, group name and id, creation time, user icon and an
 * integer status. The time is kept as a raw string, and nothing here interprets it or the status
 * codes.
 */
package com.sytavel.chat.bean;

public class JoinGroup {
    private String createName;
    private String groupName;
    /**
     * Defaults to 0 when it is never set.
     */
    private int status;
    private String groupId;
    private String createTime;
    private String userIcon;

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
