/*
 * Carries a user profile of seven string fields between Android components as a Parcelable, and is
 * also marked Serializable. writeToParcel writes the fields in a fixed order, and CREATOR reads
 * them back through the setters in that same order. Any added field must go into both at the same
 * position, or the values shift.
 */
package com.example.cmedia.raw.other;

import android.os.Parcel;
import android.os.Parcelable;

public class Spider implements Parcelable, java.io.Serializable {
    private String userId;//	用户id
    private String description;//	简介
    private String fansNumber;//	粉丝数
    private String userImage;//	头像
    private String userName;//	姓名
    private String userNickName;//	昵称
    private String personHomePageUrl;//个人主页地址


    public String getPersonHomePageUrl() {
        return personHomePageUrl;
    }

    public void setPersonHomePageUrl(String personHomePageUrl) {
        this.personHomePageUrl = personHomePageUrl;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(description);
        dest.writeString(fansNumber);
        dest.writeString(userImage);
        dest.writeString(userName);
        dest.writeString(userNickName);
        dest.writeString(personHomePageUrl);
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel, so the read order must match
     * the write order field for field.
     */
    public static final Creator<Spider> CREATOR = new Creator<Spider>() {
        @Override
        public Spider createFromParcel(Parcel source) {
            Spider user = new Spider();
            user.setUserId(source.readString());
            user.setDescription(source.readString());
            user.setFansNumber(source.readString());
            user.setUserImage(source.readString());
            user.setUserName(source.readString());
            user.setUserNickName(source.readString());
            user.setPersonHomePageUrl(source.readString());
            return user;
        }

        @Override
        public Spider[] newArray(int size) {
            return new Spider[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(String fansNumber) {
        this.fansNumber = fansNumber;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
