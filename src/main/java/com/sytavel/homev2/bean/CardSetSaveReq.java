/*
 * Save request that pairs a role id and a department id with the full list of CardSetInfo entries
 * to store. The list is held by reference, as passed to the constructor or setter.
 */
package com.sytavel.homev2.bean;

import java.util.List;

public class CardSetSaveReq {
    private String roleId;
    private String deptId;
    private List<CardSetInfo> cardList;

    public CardSetSaveReq(String roleId, String deptId, List<CardSetInfo> cardList) {
        this.roleId = roleId;
        this.deptId = deptId;
        this.cardList = cardList;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public List<CardSetInfo> getCardList() {
        return cardList;
    }

    public void setCardList(List<CardSetInfo> cardList) {
        this.cardList = cardList;
    }
}
