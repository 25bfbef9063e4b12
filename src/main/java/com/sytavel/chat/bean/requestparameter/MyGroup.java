/*
 * Group summary that can be passed between Android components as a Parcelable. It holds an id, an
 * int type, the group name and the member count, which is kept as a string.
 */
package com.sytavel.chat.bean.requestparameter;

import android.os.Parcel;
import android.os.Parcelable;

public class MyGroup implements Parcelable {
    private String id;
    private int type;
    private String groupName;
    private String memberNum;

    public MyGroup() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, type, name, then member
     * count. Changing one order without the other puts values into the wrong fields.
     */
    protected MyGroup(Parcel in) {
        id = in.readString();
        type = in.readInt();
        groupName = in.readString();
        memberNum = in.readString();
    }

    /**
     * Parcelable requires this field. Android uses it to rebuild a single object or an array from
     * a parcel.
     */
    public static final Creator<MyGroup> CREATOR = new Creator<MyGroup>() {
        @Override
        public MyGroup createFromParcel(Parcel in) {
            return new MyGroup(in);
        }

        @Override
        public MyGroup[] newArray(int size) {
            return new MyGroup[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(groupName);
        dest.writeString(memberNum);
    }
}
