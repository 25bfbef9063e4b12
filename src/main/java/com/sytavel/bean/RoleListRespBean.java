/*
 * Three string fields per switchable entry: an id, the display roleName and logoUrl. logoUrl is an
 * image address that stays null until set, and nothing here validates it.
 */
package com.sytavel.bean;

/**
 * One role or enterprise the user can switch to.
 */
public class RoleListRespBean {
    private String id;
    private String roleName;
    private String logoUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
