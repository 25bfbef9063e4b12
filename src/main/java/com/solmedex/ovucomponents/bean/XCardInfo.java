/*
 * Plain holder for one menu entry: role id, type and menu codes, name and h5Path, all strings that
 * start as null. Child entries of the same type sit in list, so entries can form a tree.
 */
package com.solmedex.ovucomponents.bean;

import java.util.List;

public class XCardInfo {
    private String roleId;
    private List<XCardInfo> list;
    private String typeCode;
    private String menuCode;
    private String menuName;
    private String h5Path;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this entry.
     */
    public List<XCardInfo> getList() {
        return list;
    }

    public void setList(List<XCardInfo> list) {
        this.list = list;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getH5Path() {
        return h5Path;
    }

    public void setH5Path(String h5Path) {
        this.h5Path = h5Path;
    }
}
