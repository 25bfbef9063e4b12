/*
 * Wraps one selection entry, which is an Organ, a UserInfo or a text label tagged with an int
 * type, and sends it through a Parcel. Each constructor fills only one payload, so the getters for
 * the other two return null, and the type tells callers which payload to read.
 */
package com.sytavel.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectOrgan implements Parcelable{
    /**
     * Defaults to true; it is not written to the parcel, so an entry read back always has it true.
     */
    private boolean isCanRemove = true;
    private int type;
    private String textType;
    private Organ organ;
    private com.sytavel.chat.bean.UserInfo UserInfo;

    public SelectOrgan(int type, Organ organ) {
        this.type = type;
        this.organ = organ;
    }

    public SelectOrgan(int type, com.sytavel.chat.bean.UserInfo userInfo) {
        this.type = type;
        UserInfo = userInfo;
    }

    public SelectOrgan(int type, String textType) {
        this.type = type;
        this.textType = textType;
    }

    public SelectOrgan() {
    }

    public static final Creator<SelectOrgan> CREATOR = new Creator<SelectOrgan>() {
        @Override
        public SelectOrgan createFromParcel(Parcel in) {
            return new SelectOrgan(in);
        }

        @Override
        public SelectOrgan[] newArray(int size) {
            return new SelectOrgan[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes: type, textType, the user, then the organ; a null
     * payload comes back as null. An Organ read here has no parent link, because Organ's parcel
     * format does not carry it.
     */
    protected SelectOrgan(Parcel in) {
        type = in.readInt();
        textType = in.readString();
        UserInfo = in.readParcelable(UserInfo.class.getClassLoader());
        organ = in.readParcelable(Organ.class.getClassLoader());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTextType() {
        return textType;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }

    public UserInfo getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        UserInfo = userInfo;
    }

    public Organ getOrgan() {
        return organ;
    }

    public void setOrgan(Organ organ) {
        this.organ = organ;
    }


    public boolean isCanRemove() {
        return isCanRemove;
    }

    public void setCanRemove(boolean canRemove) {
        isCanRemove = canRemove;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(textType);
        dest.writeParcelable(UserInfo, flags);
        dest.writeParcelable(organ, flags);
    }
}
