/*
 * Profile data holder that Android can pass between components as a Parcelable. It keeps twenty
 * String fields and two int fields behind plain getters and setters. writeToParcel writes every
 * field in declaration order, and the Parcel constructor, which CREATOR calls, reads them back in
 * that same order.
 */
package com.example.cmedia.raw.other;

import android.os.Parcel;
import android.os.Parcelable;

public class PoliticsAuthorItem implements Parcelable {

    private String userId;
    private String userNickName;
    private String userName;
    private String userImage;
    private String authorIconUrl;
    private String description;
    private String userAccount;
    private String mobile;
    /**
     * Counts and flags such as fansNumber, attentionNumber, dynamicNumber and hasAttention are
     * held as Strings, so nothing here checks that they are numeric or boolean.
     */
    private String fansNumber;
    private String attentionNumber;
    private String dynamicNumber;
    private String backgroundImageUrl;
    private String tenantId;
    private String hasAttention;
    private String personHomePageUrl;
    private String userType;
    private String relationStatus;
    private String communityUserAttributeDtoList;
    /**
     * id and selectedFlag are the only int fields; they are 0 on a new object and sit between
     * String entries in the parcel.
     */
    private int id;
    private String authorId;
    private String avatar;
    private int selectedFlag;

    /**
     * Android looks up this public static field by the name CREATOR to rebuild objects from a
     * Parcel, so renaming it breaks unparcelling.
     */
    public static final Creator<PoliticsAuthorItem> CREATOR = new Creator<PoliticsAuthorItem>() {
        public PoliticsAuthorItem createFromParcel(Parcel source) {
            return new PoliticsAuthorItem(source);
        }

        // Returns an array of the requested size with every slot null.
        public PoliticsAuthorItem[] newArray(int size) {
            return new PoliticsAuthorItem[size];
        }
    };

    /**
     * Leaves every String null and both ints at 0, ready to be filled through the setters.
     */
    public PoliticsAuthorItem() {
    }

    /**
     * Reads must mirror writeToParcel exactly: the 18 leading Strings, then id through readInt,
     * then authorId and avatar, then selectedFlag. For example, dropping the authorId read would
     * put the written authorId into avatar, and avatar's String would then be read as
     * selectedFlag's int.
     */
    public PoliticsAuthorItem(Parcel source) {
        userId = source.readString();
        userNickName = source.readString();
        userName = source.readString();
        userImage = source.readString();
        authorIconUrl = source.readString();
        description = source.readString();
        userAccount = source.readString();
        mobile = source.readString();
        fansNumber = source.readString();
        attentionNumber = source.readString();
        dynamicNumber = source.readString();
        backgroundImageUrl = source.readString();
        tenantId = source.readString();
        hasAttention = source.readString();
        personHomePageUrl = source.readString();
        userType = source.readString();
        relationStatus = source.readString();
        communityUserAttributeDtoList = source.readString();
        id = source.readInt();
        authorId = source.readString();
        avatar = source.readString();
        selectedFlag = source.readInt();
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used. A null String is written as null, and readString returns it as null on
     * the other side.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userNickName);
        dest.writeString(userName);
        dest.writeString(userImage);
        dest.writeString(authorIconUrl);
        dest.writeString(description);
        dest.writeString(userAccount);
        dest.writeString(mobile);
        dest.writeString(fansNumber);
        dest.writeString(attentionNumber);
        dest.writeString(dynamicNumber);
        dest.writeString(backgroundImageUrl);
        dest.writeString(tenantId);
        dest.writeString(hasAttention);
        dest.writeString(personHomePageUrl);
        dest.writeString(userType);
        dest.writeString(relationStatus);
        dest.writeString(communityUserAttributeDtoList);
        dest.writeInt(id);
        dest.writeString(authorId);
        dest.writeString(avatar);
        dest.writeInt(selectedFlag);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserNickName() {
        return this.userNickName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserImage() {
        return this.userImage;
    }

    public void setAuthorIconUrl(String authorIconUrl) {
        this.authorIconUrl = authorIconUrl;
    }

    public String getAuthorIconUrl() {
        return this.authorIconUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setFansNumber(String fansNumber) {
        this.fansNumber = fansNumber;
    }

    public String getFansNumber() {
        return this.fansNumber;
    }

    public void setAttentionNumber(String attentionNumber) {
        this.attentionNumber = attentionNumber;
    }

    public String getAttentionNumber() {
        return this.attentionNumber;
    }

    public void setDynamicNumber(String dynamicNumber) {
        this.dynamicNumber = dynamicNumber;
    }

    public String getDynamicNumber() {
        return this.dynamicNumber;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public String getBackgroundImageUrl() {
        return this.backgroundImageUrl;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public void setHasAttention(String hasAttention) {
        this.hasAttention = hasAttention;
    }

    public String getHasAttention() {
        return this.hasAttention;
    }

    public void setPersonHomePageUrl(String personHomePageUrl) {
        this.personHomePageUrl = personHomePageUrl;
    }

    public String getPersonHomePageUrl() {
        return this.personHomePageUrl;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserType() {
        return this.userType;
    }

    public void setRelationStatus(String relationStatus) {
        this.relationStatus = relationStatus;
    }

    public String getRelationStatus() {
        return this.relationStatus;
    }

    public void setCommunityUserAttributeDtoList(String communityUserAttributeDtoList) {
        this.communityUserAttributeDtoList = communityUserAttributeDtoList;
    }

    public String getCommunityUserAttributeDtoList() {
        return this.communityUserAttributeDtoList;
    }

    /**
     * Sets the int id, separate from the String fields userId and authorId.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorId() {
        return this.authorId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setSelectedFlag(int selectedFlag) {
        this.selectedFlag = selectedFlag;
    }

    public int getSelectedFlag() {
        return this.selectedFlag;
    }

}
