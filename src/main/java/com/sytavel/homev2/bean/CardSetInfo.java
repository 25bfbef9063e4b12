/*
 * Holds one card type's settings: its owner, given by user, role and organization ids, its type
 * code and name, its sort position, and the menus it contains, each with a hidden flag. It carries
 * values only, with no logic beyond getters and setters.
 */
package com.sytavel.homev2.bean;

import java.util.List;

public class CardSetInfo {
    private List<MenuListData> menuList;
    private String typeCode;
    private String userId;
    private String roleId;
    private String organId;
    private String typeName;
    private int sort;

    /**
     * Arguments come in a different order from the field declarations, with userId first and
     * menuList last, so callers must follow this signature rather than the field list.
     */
    public CardSetInfo(String userId, String roleId, String organId, String typeCode, String typeName, int sort,
                       List<MenuListData> menuList) {
        this.userId = userId;
        this.roleId = roleId;
        this.organId = organId;
        this.typeCode = typeCode;
        this.typeName = typeName;
        this.sort = sort;
        // The list is stored as passed, so later changes made by the caller show up here.
        this.menuList = menuList;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<MenuListData> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuListData> menuList) {
        this.menuList = menuList;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * One menu entry inside a card: its id, its display name and an int hidden flag whose values
     * are not interpreted here.
     */
    public static class MenuListData {
        /**
         * A primitive int, so it is 0 when never set.
         */
        private int isHidden;
        private String menuId;
        private String menuName;

        public int getIsHidden() {
            return isHidden;
        }

        public void setIsHidden(int isHidden) {
            this.isHidden = isHidden;
        }

        public String getMenuId() {
            return menuId;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }
    }
}
