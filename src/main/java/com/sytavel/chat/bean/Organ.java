/*
 * Models one node of an organisation tree that holds its member users and its child organs, and
 * tracks which of them are selected. Selection moves downward through setSelected, which marks
 * members and child organs and resets their stored counts. getSelectUserCount sums selection
 * upward by recounting selected members and selected children recursively. canCancel, pushed down
 * by setCanCancel, decides which members and children a deselect may clear. The node can go
 * through a Parcel, but its parent link is not carried, so a rebuilt tree has no upward links.
 */
package com.sytavel.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @类名称: Organ
 * @描述: 组织机构类：说明一级组织机构信息
 */
public class Organ implements Parcelable{
    /**
     * 机构名称
     */
    private String organName;
    /**
     * 机构_id
     */
    private String id;
    /**
     * 父级机构代码
     */
    private String parentId;
    /**
     * 是否被冻结（1是 null或者0否）
     */
    private int isFrozen;
    /**
     * 机构代码
     */
    private String organCode;
    /**
     * 机构等级
     */
    private String organLevel;
    /**
     * 机构全称
     */
    private String fullName;
    /**
     * 机构所在表的id
     */
    private String sourceDataIndex;
    /**
     * 是否有用户
     */
    private boolean isUser;

    /**
     * Member count that setSelected copies into a child's selectUserCount when that child becomes
     * selected.
     */
    private int userCount;
    /**
     * Stored and carried through the parcel and copy, but no count in this class reads it.
     */
    private int userCountAll;
    private String tag;

    /**
     * Set by addChild or setParent; checkParentSelection and selectedNodeAndChildren walk upward
     * through it.
     */
    private Organ parent;
    /**
     * Cached result of getSelectUserCount, returned unchanged when the node has neither members
     * nor children.
     */
    private int selectUserCount;
    private List<UserInfo> leaveUserList;
    /**
     * Starts empty so addChild works on a new node; setChildren can replace it with null, which
     * the loops in setSelected, getSelectUserCount and setCanCancel check for.
     */
    private List<Organ> children = new ArrayList<>();
    /**
     * 组织机构对应的成员列表
     */
    private List<UserInfo> userList;
    private String versionNum;
    /**
     * Defaults to true; when false, setSelected(false) on an ancestor leaves this node selected
     * and its stored count untouched.
     */
    private boolean canCancel = true;
    //是否被选中
    private boolean selected = false;

    public int getUserCountAll() {
        return userCountAll;
    }

    public void setUserCountAll(int userCountAll) {
        this.userCountAll = userCountAll;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one must be
     * mirrored in the other. Children are rebuilt recursively through CREATOR, and each rebuilt
     * node reads a null parent, so every getParent in the rebuilt tree returns null.
     */
    protected Organ(Parcel in) {
        organName = in.readString();
        organCode = in.readString();
        organLevel = in.readString();
        fullName = in.readString();
        sourceDataIndex = in.readString();
        id = in.readString();
        isFrozen = in.readInt();
        parentId = in.readString();
        userList = in.createTypedArrayList(UserInfo.CREATOR);
        leaveUserList = in.createTypedArrayList(UserInfo.CREATOR);
        userCount = in.readInt();
        children = in.createTypedArrayList(Organ.CREATOR);
        tag = in.readString();
        selected = in.readByte() != 0;
        parent = in.readParcelable(Organ.class.getClassLoader());
        selectUserCount = in.readInt();
        userCountAll = in.readInt();
    }

    public Organ() { }

    /**
     * Used by Parcel, and by the constructor above, to rebuild each Organ, including every nested
     * child.
     */
    public static final Creator<Organ> CREATOR = new Creator<Organ>() {
        @Override
        public Organ createFromParcel(Parcel in) {
            return new Organ(in);
        }
        @Override
        public Organ[] newArray(int size) {
            return new Organ[size];
        }
    };
    /**
     * Links both directions so upward selection checks can reach this node. A null child throws
     * NullPointerException, and adding the same child twice lists it twice.
     */
    public void addChild(Organ child) {
        child.parent = this;
        children.add(child);
    }

    /**
     * 选择父节点如果子节点有选择要把父节点设置成选中状态
     */
    private void checkParentSelection() {
        // Works on this node's parent: it is set to true when any of the parent's children is
        // selected and to false when none is, without passing that value down the parent's
        // subtree.
        Organ parent = getParent();
        if (parent == null) {
            return;
        }
        boolean allUnselected = true;
        for (Organ c : parent.children) {
            if (c.selected) {
                allUnselected = false;
                break;
            }
        }
        parent.updateParentSelected(!allUnselected);
    }

    //递归选中子节点
    public void selectedNodeAndChildren(Organ node) {
        if (node == null) {
            return;
        }
        // Sets the flag directly, so unlike setSelected it leaves member lists and selectUserCount
        // untouched.
        node.selected = true;
        if (node.children != null) {
            for (Organ child : node.children) {
                selectedNodeAndChildren(child);
            }
        }
        // This tests the receiver's flag, not the node's, so when node is this the flag was just
        // set and the step is skipped. Otherwise checkParentSelection runs on this node's parent,
        // which sets the grandparent's flag from whether any of the grandparent's children is
        // selected.
        if (!selected && getParent() != null) {
            getParent().checkParentSelection();
        }
    }

    //取消节点选中
    public void deselectNodeAndParent(Organ node) {
        if (node != null) {
            if (node.selected) {
                node.selected = false;
            }
        }
    }
    public boolean isSelected() {
        return selected;
    }
    public void setSelectedUserId(boolean isSelected,String workNumber){
        setSelected(isSelected);
    }
    //选中
    public void setSelected(boolean isSelected){
        selected = isSelected;
        if (userList != null && userList.size() > 0) {
            for (int s = 0; s < userList.size(); s++) {
                if (isSelected) {
                    // A protected member is set to unselected rather than left as it was.
                    boolean selectable = !userList.get(s).isProtect();
                    userList.get(s).setSelected(selectable);
                } else {
                    if (userList.get(s).isCanCancel()) {
                        userList.get(s).setSelected(isSelected);
                    }
                }
            }
        }
        Log.d("setSelected", "setSelected: " +isSelected+ "  s.getBytes"+ Arrays.toString("SSO2ZEKe".getBytes()));
        if (children != null && children.size() > 0) {
            for (int s = 0; s < children.size(); s++) {
                if (children.get(s) != null) {
                    Log.d("setSelected", "setSelected: " +isSelected+ "  "+children.get(s).isCanCancel());
                    // Selecting reaches every child; deselecting skips a child whose canCancel is
                    // false, so that child and its whole subtree keep their selection.
                    if (isSelected) {
                        children.get(s).setSelected(isSelected);
                    } else {
                        if (children.get(s).isCanCancel()) {
                            children.get(s).setSelected(isSelected);
                        }
                    }
                    // The child's stored count becomes its full userCount when it is selected and
                    // 0 when it is cleared. getSelectUserCount overwrites this value whenever the
                    // child has members or children, so it only lasts for a child with neither.
                    if (isSelected) {
                        children.get(s).setSelectUserCount(children.get(s).getUserCount());
                    } else {
                        if (children.get(s).isCanCancel()) {
                            children.get(s).setSelectUserCount(0);
                        }
                    }
                    Log.e("Organ", "setSelected==: "+children.get(s).isSelected()+" "+children.get(s).getFullName());

                }
            }

        }
    }

    //根据子节点修改父节点
    public void updateParentSelected(boolean isSelected){
        selected = isSelected;
    }



    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public List<UserInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<UserInfo> userList) {
        this.userList = userList;
    }

    public List<UserInfo> getLeaveUserList() {
        return leaveUserList;
    }

    public void setLeaveUserList(List<UserInfo> leaveUserList) {
        this.leaveUserList = leaveUserList;
    }

    public List<Organ> getChildren() {
        return children;
    }

    public void setChildren(List<Organ> children) {
        this.children = children;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getOrganCode() {
        return organCode;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public String getOrganLevel() {
        return organLevel;
    }

    public void setOrganLevel(String organLevel) {
        this.organLevel = organLevel;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSourceDataIndex() {
        return sourceDataIndex;
    }

    public void setSourceDataIndex(String sourceDataIndex) {
        this.sourceDataIndex = sourceDataIndex;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsFrozen() {
        return isFrozen;
    }

    public void setIsFrozen(int isFrozen) {
        this.isFrozen = isFrozen;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Organ getParent() {
        return parent;
    }

    public void setParent(Organ parent) {
        this.parent = parent;
    }


    /**
     * Recomputes and caches the count: selected members of this node plus the recursive count of
     * each selected child, while unselected children add nothing. Example: three members with two
     * selected, plus one selected child reporting 4 and one unselected child, gives 2 + 4 = 6.
     */
    public int getSelectUserCount() {
        if (userList != null && userList.size() > 0 && children != null && children.size() > 0){
            int userCount = 0;
            for (int i = 0; i < userList.size(); i++) {
                if (userList.get(i).isSelected()) {
                    userCount++;
                }
            }
            for (int k = 0; k < children.size(); k++) {
                if (children.get(k).isSelected()) {
                    userCount += children.get(k).getSelectUserCount();
                }
            }
            selectUserCount = 0 + userCount;
        }else if(userList != null && userList.size() > 0){
            int userCount = 0;
            for (int i = 0; i < userList.size(); i++) {
                if (userList.get(i).isSelected()) {
                    userCount++;
                }
            }
            selectUserCount = userCount;
        }else if(children != null && children.size() > 0){
            int userCount = 0;
            for (int i = 0; i < children.size(); i++) {
                if (children.get(i).isSelected()) {
                    userCount += children.get(i).getSelectUserCount();
                }
            }
            selectUserCount = userCount;
        }
        // With no members and no children this is the last stored value, as set by setSelected on
        // the parent or by setSelectUserCount.
        return selectUserCount;
    }




    public boolean isUser() {
        return isUser;
    }

    public void setUser(boolean user) {
        isUser = user;
    }

    public void setSelectUserCount(int selectUserCount) {
        this.selectUserCount = selectUserCount;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    /**
     * Pushes the flag into every member and, recursively, into every non-null descendant organ, so
     * changing a node changes its whole subtree.
     */
    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
        if (userList != null && userList.size() > 0) {
            for (int s = 0; s < userList.size(); s++) {
                userList.get(s).setCanCancel(canCancel);
            }
        }
        if (children != null && children.size() > 0) {
            for (int s = 0; s < children.size(); s++) {
                if (children.get(s) != null) {
                    children.get(s).setCanCancel(canCancel);
                }
            }
        }

    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the Parcel constructor. versionNum, isUser and canCancel are
        // not written, so they come back as null, false and true. parent is written as null, so
        // it comes back as null.
        parcel.writeString(organName);
        parcel.writeString(organCode);
        parcel.writeString(organLevel);
        parcel.writeString(fullName);
        parcel.writeString(sourceDataIndex);
        parcel.writeString(id);
        parcel.writeInt(isFrozen);
        parcel.writeString(parentId);
        parcel.writeTypedList(userList);
        parcel.writeTypedList(leaveUserList);
        parcel.writeInt(userCount);
        parcel.writeTypedList(children);
        parcel.writeString(tag);
        parcel.writeByte((byte) (selected ? 1 : 0));
        parcel.writeParcelable(null, i);
        parcel.writeInt(selectUserCount);
        parcel.writeInt(userCountAll);
    }

    /**
     * Builds a new node from the argument's scalar and string fields only. The copy has an empty
     * children list, null member lists, no parent, a null versionNum, isUser false and canCancel
     * true.
     */
    public Organ copy(Organ organ){
        Organ organ1 = new Organ();
        organ1.organName = organ.organName;
        organ1.organCode = organ.organCode;
        organ1.organLevel = organ.organLevel;
        organ1.fullName = organ.fullName;
        organ1.sourceDataIndex = organ.sourceDataIndex;
        organ1.id = organ.id;
        organ1.isFrozen = organ.isFrozen;
        organ1.parentId = organ.parentId;
        organ1.userCount = organ.userCount;
        organ1.tag = organ.tag;
        organ1.selected = organ.selected;
        organ1.selectUserCount = organ.selectUserCount;
        organ1.userCountAll = organ.userCountAll;
        return organ1;

    }
}
