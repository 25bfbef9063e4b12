/*
 * Query parameters for a group member list: group id, page index and size, a user type code and a
 * user name. The int fields stay zero unless callers set them, and nothing here checks their
 * ranges.
 */
package com.sytavel.chat.bean.requestparameter;

public class MemberListDao {
    private String groupId;
    private int pageIndex;
    private int pageSize;
    private int userType;
    private String userName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
