/*
 * Parcelable carrier for a project id, a project name and a chat group name, so the request can
 * pass through an Android Parcel. writeToParcel and the Parcel constructor both use the order
 * projectId, projectName, groupName. The two must stay identical, or values land in the wrong
 * fields.
 */
package com.sytavel.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request from the equity investment H5 page to build a project group chat.
 */
public class MsgInvestInfo implements Parcelable {
    private String projectId;
    private String projectName;
    private String groupName;

    public MsgInvestInfo() {
    }

    /**
     * A string written as null comes back as null, because writeString records null and readString
     * restores it.
     */
    protected MsgInvestInfo(Parcel in) {
        projectId = in.readString();
        projectName = in.readString();
        groupName = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances.
     */
    public static final Creator<MsgInvestInfo> CREATOR = new Creator<MsgInvestInfo>() {
        @Override
        public MsgInvestInfo createFromParcel(Parcel in) {
            return new MsgInvestInfo(in);
        }

        @Override
        public MsgInvestInfo[] newArray(int size) {
            return new MsgInvestInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectId);
        dest.writeString(projectName);
        dest.writeString(groupName);
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String toString() {
        return "MsgInvestInfo{projectId='" + projectId + "', projectName='" + projectName + "', groupName='" + groupName + "'}";
    }
}
