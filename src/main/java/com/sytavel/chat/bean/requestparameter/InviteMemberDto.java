/*
 * A plain data holder for a member-invite request: a target group id, a list of Member entries and
 * a boolean create flag, each stored and returned as given by its setter and getter.
 */
package com.sytavel.chat.bean.requestparameter;

import java.util.List;

public class InviteMemberDto {
    boolean createFlag;
    String groupId;
    List<Member> selectMembers;

    public boolean isCreateFlag() {
        return createFlag;
    }

    public void setCreateFlag(boolean createFlag) {
        this.createFlag = createFlag;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<Member> getSelectMembers() {
        return selectMembers;
    }

    public void setSelectMembers(List<Member> selectMembers) {
        this.selectMembers = selectMembers;
    }
}
