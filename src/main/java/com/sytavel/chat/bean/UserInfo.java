/*
 * Holds one member's profile and selection state for Organ's tree, and can be sent through a
 * Parcel. The index letter for the member's name is derived through HanziToPinyin and cached.
 * setUserName stamps lastModifyTimestamp, and getInitialLetter recomputes only when no letter is
 * cached or the name changed after the last computation. Organ reads and sets the selected,
 * isProtect and canCancel flags when a whole node is selected or cleared.
 */
package com.sytavel.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hyphenate.easeui.utils.HanziToPinyin;

public class UserInfo implements Parcelable {
    //机构用户关系主键
    private String organId;
    //长机构名
    private String organLongName;
    //用户个人信息
    private boolean personnelInfo;
    private String personnelInfoUrl;
    //手机号
    private String phone;
    //性别	0：女，1：男，2：保密
    private int sex;
    //头像
    private String userIcon;
    //用户名称
    private String userName;
    //用户工号
    private String workNumber;
    private boolean selected;
    /**
     * When true, Organ.setSelected(true) sets this member to unselected instead of selected.
     */
    private boolean isProtect;
    /**
     * Defaults to true; when false, Organ.setSelected(false) leaves this member's selection as it
     * is, and Organ.setCanCancel overwrites it.
     */
    private boolean canCancel = true;
    private boolean isSerach = false;
    /**
     * Time the cached initialLetter was last computed, compared against lastModifyTimestamp in
     * getInitialLetter.
     */
    private long modifyInitialLetterTimestamp;
    /**
     * Time of the last setUserName call; a value later than modifyInitialLetterTimestamp forces
     * the letter to be recomputed.
     */
    private long lastModifyTimestamp;

    private int userType;

    private String pids;

    public boolean isCanOperate() {
        return canOperate;
    }

    public void setCanOperate(boolean canOperate) {
        this.canOperate = canOperate;
    }

    /**
     * Not written to the parcel, so it reads back as false.
     */
    private boolean canOperate;
    public boolean isProtect() {
        return isProtect;
    }

    public void setProtect(boolean protect) {
        isProtect = protect;
    }

    public long getModifyInitialLetterTimestamp() {
        return modifyInitialLetterTimestamp;
    }

    public void setModifyInitialLetterTimestamp(long modifyInitialLetterTimestamp) {
        this.modifyInitialLetterTimestamp = modifyInitialLetterTimestamp;
    }

    public boolean isSerach() {
        return isSerach;
    }

    public void setSerach(boolean serach) {
        isSerach = serach;
    }

    public UserInfo() {

    }

    /**
     * Cached result of getInitialLetter(); null until it is computed from a non-empty name or read
     * from a parcel.
     */
    private String initialLetter;

    /**
     * Inner, non-static class; getInitialLetter(String) creates a new instance on each call.
     */
    public class GetInitialLetter {
        private String defaultLetter = "#";

        /**
         * Returns "#" for null or empty input and for input whose first character is a digit, so
         * "3rd team" gives "#". Otherwise it returns the uppercased first letter of the pinyin, so
         * a name whose pinyin starts with "li" gives "L".
         */
        public String getLetter(String line) {
            if (TextUtils.isEmpty(line))
                return defaultLetter;
            char first = line.toLowerCase().charAt(0);
            if (Character.isDigit(first))
                return defaultLetter;
            // An empty pinyin result, or a first character outside A to Z after uppercasing, also
            // falls back to "#".
            String pinyin = HanziToPinyin.getPinyin(line);

            if (!TextUtils.isEmpty(pinyin)) {
                String letter = pinyin.substring(0, 1).toUpperCase();
                char c = letter.charAt(0);
                if (c < 'A' || c > 'Z') {
                    return defaultLetter;
                }
                return letter;
            }

            return defaultLetter;
        }


    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    /**
     * Reads in the same order writeToParcel writes; the cached letter and both timestamps are
     * carried, so an object read back keeps its letter without recomputing it.
     */
    protected UserInfo(Parcel in) {
        organId = in.readString();
        organLongName = in.readString();
        personnelInfo = in.readByte() != 0;
        personnelInfoUrl = in.readString();
        phone = in.readString();
        sex = in.readInt();
        userIcon = in.readString();
        userName = in.readString();
        workNumber = in.readString();
        selected = in.readByte() != 0;
        isProtect = in.readByte() != 0;
        canCancel = in.readByte() != 0;
        isSerach = in.readByte() != 0;
        modifyInitialLetterTimestamp = in.readLong();
        initialLetter = in.readString();
        lastModifyTimestamp = in.readLong();
        pids = in.readString();
        userType = in.readInt();
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganLongName() {
        return organLongName;
    }

    public void setOrganLongName(String organLongName) {
        this.organLongName = organLongName;
    }

    public boolean isPersonnelInfo() {
        return personnelInfo;
    }

    public void setPersonnelInfo(boolean personnelInfo) {
        this.personnelInfo = personnelInfo;
    }

    public String getPersonnelInfoUrl() {
        return personnelInfoUrl;
    }

    public void setPersonnelInfoUrl(String personnelInfoUrl) {
        this.personnelInfoUrl = personnelInfoUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        // Stamping the time here makes the next getInitialLetter() call recompute the cached
        // letter.
        this.lastModifyTimestamp = System.currentTimeMillis();
        setLastModifyTimestamp(lastModifyTimestamp);
    }

    public long getLastModifyTimestamp() {
        return lastModifyTimestamp;
    }

    public void setLastModifyTimestamp(long lastModifyTimestamp) {
        this.lastModifyTimestamp = lastModifyTimestamp;
    }

    /**
     * Computes the letter for any given string without touching the cache.
     */
    public String getInitialLetter(String line) {
        return new GetInitialLetter().getLetter(line);
    }

    public String getWorkNumber() {
        return workNumber;
    }

    public void setWorkNumber(String workNumber) {
        this.workNumber = workNumber;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Example: the name was set at time 2000 and the letter was last computed at 1500; 2000 >
     * 1500, so the letter is recomputed and the current time is stored, and a second call without
     * a name change returns the cache. With an empty name the letter stays as it was, which is
     * null on a new object, so each later call enters this branch again.
     */
    public String getInitialLetter() {
        if (initialLetter == null || lastModifyTimestamp > modifyInitialLetterTimestamp) {
            if (!TextUtils.isEmpty(userName)) {
                initialLetter = getInitialLetter(userName);
            }
            modifyInitialLetterTimestamp = System.currentTimeMillis();
            return initialLetter;
        }
        return initialLetter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(organId);
        parcel.writeString(organLongName);
        parcel.writeByte((byte) (personnelInfo ? 1 : 0));
        parcel.writeString(personnelInfoUrl);
        parcel.writeString(phone);
        parcel.writeInt(sex);
        parcel.writeString(userIcon);
        parcel.writeString(userName);
        parcel.writeString(workNumber);
        parcel.writeByte((byte) (selected ? 1 : 0));
        parcel.writeByte((byte) (isProtect ? 1 : 0));
        parcel.writeByte((byte) (canCancel ? 1 : 0));
        parcel.writeByte((byte) (isSerach ? 1 : 0));
        parcel.writeLong(modifyInitialLetterTimestamp);
        parcel.writeString(initialLetter);
        parcel.writeLong(lastModifyTimestamp);
        parcel.writeString(pids);
        parcel.writeInt(userType);
    }
}
