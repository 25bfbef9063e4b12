/*
 * Parcelable holder that lets a group chat request pass through an Android Parcel. writeToParcel
 * writes groupId, groupName, requestId and url, then the member list. The Parcel constructor reads
 * them back in that same order, so the two must change together. Each MemberBean is flattened the
 * same way through its own CREATOR and writeToParcel. Getters and setters expose the fields
 * directly, and toString prints every field, including the member list.
 */
package com.sytavel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Group chat request sent by an OA H5 page: either an existing group to open (groupId) or the
 * members from which the user builds a new group (groupName, requestId, members).
 */
public class MsgInfo implements Parcelable {
    private String groupId;
    private String groupName;
    private String requestId;
    private String url;
    private List<MemberBean> members;

    public MsgInfo() {
    }

    /**
     * Reads the strings in the exact order writeToParcel wrote them. Adding, removing or swapping
     * a field on only one side shifts every later value into the wrong field.
     */
    protected MsgInfo(Parcel in) {
        groupId = in.readString();
        groupName = in.readString();
        requestId = in.readString();
        url = in.readString();
        // members is never null after unparceling, because readTypedList fills this new list in
        // place. A list written as null comes back empty rather than null.
        members = new ArrayList<>();
        in.readTypedList(members, MemberBean.CREATOR);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<MsgInfo> CREATOR = new Creator<MsgInfo>() {
        @Override
        public MsgInfo createFromParcel(Parcel in) {
            return new MsgInfo(in);
        }

        @Override
        public MsgInfo[] newArray(int size) {
            return new MsgInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(requestId);
        dest.writeString(url);
        // Writes the member count, then each member through MemberBean.writeToParcel. This must
        // stay the last write, because the constructor reads the list after the four strings.
        dest.writeTypedList(members);
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes members changes this
     * object.
     */
    public List<MemberBean> getMembers() {
        return members;
    }

    public void setMembers(List<MemberBean> members) {
        this.members = members;
    }

    @Override
    public String toString() {
        return "MsgInfo{groupId='" + groupId + "', groupName='" + groupName + "', requestId='" + requestId
                + "', url='" + url + "', members=" + members + "}";
    }

    /**
     * One person offered for the new group, identified by work number.
     */
    public static class MemberBean implements Parcelable {
        private String name;
        private String nodeName;
        private String workNumber;

        public MemberBean() {
        }

        /**
         * Reads name, nodeName and workNumber in the same order that writeToParcel below writes
         * them.
         */
        protected MemberBean(Parcel in) {
            name = in.readString();
            nodeName = in.readString();
            workNumber = in.readString();
        }

        public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
            @Override
            public MemberBean createFromParcel(Parcel in) {
                return new MemberBean(in);
            }

            @Override
            public MemberBean[] newArray(int size) {
                return new MemberBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(nodeName);
            dest.writeString(workNumber);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        public String getWorkNumber() {
            return workNumber;
        }

        public void setWorkNumber(String workNumber) {
            this.workNumber = workNumber;
        }

        @Override
        public String toString() {
            return "MemberBean{name='" + name + "', nodeName='" + nodeName + "', workNumber='" + workNumber + "'}";
        }
    }
}
