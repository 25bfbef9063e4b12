/*
 * Carries a list of string ids. The constructor and setMemberList store the same list reference
 * that was passed in, and getMemberList returns it.
 */
package com.sytavel.home.bean;

import java.util.List;

public class UserInfosReq {

    private List<String> ids;

    public UserInfosReq(List<String> ids) {
        this.ids = ids;
    }

    /**
     * The accessor name differs from the field name, but both the getter and the setter work on
     * the single ids field.
     */
    public List<String> getMemberList() {
        return ids;
    }

    public void setMemberList(List<String> ids) {
        this.ids = ids;
    }


}
