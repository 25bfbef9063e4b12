/*
 * Holds a permissionType string and a list of organization ids. The list is stored as passed, not
 * copied, so later changes the caller makes to it show up here.
 */
package com.sytavel.home.bean;

import java.util.List;

public class LeaveShowInfo {
    private String permissionType;
    private List<String> organizationIds;

    public String getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(String permissionType) {
        this.permissionType = permissionType;
    }

    public List<String> getOrganizationIds() {
        return organizationIds;
    }

    public void setOrganizationIds(List<String> organizationIds) {
        this.organizationIds = organizationIds;
    }
}
