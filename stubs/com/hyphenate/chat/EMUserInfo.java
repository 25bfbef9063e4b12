// Stand-in for the Easemob IM SDK's EMUserInfo (com.hyphenate.chat), not the vendor SDK.
package com.hyphenate.chat;

public class EMUserInfo {
    public enum EMUserInfoType { NICKNAME, AVATAR_URL, EMAIL, PHONE, GENDER, SIGN, BIRTH, EXT }

    private String userId;
    private String nickName;
    private String avatarUrl;
    private String email;
    private String phoneNumber;
    private int gender;
    private String signature;
    private String birth;
    private String ext;

    public EMUserInfo() {
    }

    public EMUserInfo(String userId) {
        this.userId = userId;
    }

    /** A copy holding only the given kinds of field (all when types is null). */
    EMUserInfo copy(EMUserInfoType[] types) {
        EMUserInfo c = new EMUserInfo(userId);
        java.util.List<EMUserInfoType> t = types == null ? java.util.Arrays.asList(EMUserInfoType.values())
                : java.util.Arrays.asList(types);
        if (t.contains(EMUserInfoType.NICKNAME)) c.nickName = nickName;
        if (t.contains(EMUserInfoType.AVATAR_URL)) c.avatarUrl = avatarUrl;
        if (t.contains(EMUserInfoType.EMAIL)) c.email = email;
        if (t.contains(EMUserInfoType.PHONE)) c.phoneNumber = phoneNumber;
        if (t.contains(EMUserInfoType.GENDER)) c.gender = gender;
        if (t.contains(EMUserInfoType.SIGN)) c.signature = signature;
        if (t.contains(EMUserInfoType.BIRTH)) c.birth = birth;
        if (t.contains(EMUserInfoType.EXT)) c.ext = ext;
        return c;
    }

    void set(EMUserInfoType type, String value) {
        switch (type) {
            case NICKNAME: nickName = value; break;
            case AVATAR_URL: avatarUrl = value; break;
            case EMAIL: email = value; break;
            case PHONE: phoneNumber = value; break;
            case GENDER:
                try {
                    gender = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    gender = 0;
                }
                break;
            case SIGN: signature = value; break;
            case BIRTH: birth = value; break;
            default: ext = value; break;
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
