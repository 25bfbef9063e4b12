/*
 * A serializable record of one account, with public fields and plain getters and setters. Two
 * getters fall back when their field is null: getSpiderId to userId, and getFansNumber_format to
 * fansNumber as text. isFollowed and isAttention both read attention, so setAttention changes
 * both. getDate satisfies ISubscribeData by returning the object itself.
 */
package com.example.cmedia.raw.other;

import java.io.Serializable;

/**
 * A self-media account ("公众号"/author): who it is, its follower count, whether the user follows
 * it, and its newest post. type marks the row kind in subscription lists (0 = the header row).
 * lastTime is when the user last opened it (kept on the device).
 */
public class PublicNumber implements Serializable, ISubscribeData<PublicNumber> {
    public long id;
    public int type;
    public String userId;
    public String spiderId;
    public String userName;
    public String userNickName;
    public String userImage;
    public String description;
    public int fansNumber;
    public String fansNumber_format;
    public boolean attention;
    public long newDynamicTime;
    public String newDynamicTime_format;
    public String newDynamicContent;
    /**
     * Not filled by the server fields above. PublicNumberDao stores the whole object as JSON, so
     * the value set here survives there.
     */
    public long lastTime;

    /**
     * The no-argument form lets JSON parsing, such as PublicNumberDao's, create an instance before
     * filling its fields.
     */
    public PublicNumber() {
    }

    /**
     * Builds a row with only its kind set, for example 0 for the header row. All other fields keep
     * their defaults: 0, null or false.
     */
    public PublicNumber(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Falls back to userId: with spiderId null and userId "42", this gives "42". If both are null,
     * it gives null.
     */
    public String getSpiderId() {
        return spiderId != null ? spiderId : userId;
    }

    public void setSpiderId(String spiderId) {
        this.spiderId = spiderId;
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

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    /**
     * Falls back to the raw count: with no formatted text and fansNumber 1200, this gives "1200".
     */
    public String getFansNumber_format() {
        return fansNumber_format != null ? fansNumber_format : String.valueOf(fansNumber);
    }

    public void setFansNumber_format(String fansNumber_format) {
        this.fansNumber_format = fansNumber_format;
    }

    /**
     * Same field as isAttention, so the two can never disagree.
     */
    public boolean isFollowed() {
        return attention;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public long getNewDynamicTime() {
        return newDynamicTime;
    }

    public void setNewDynamicTime(long newDynamicTime) {
        this.newDynamicTime = newDynamicTime;
    }

    public String getNewDynamicTime_format() {
        return newDynamicTime_format;
    }

    public void setNewDynamicTime_format(String newDynamicTime_format) {
        this.newDynamicTime_format = newDynamicTime_format;
    }

    public String getNewDynamicContent() {
        return newDynamicContent;
    }

    public void setNewDynamicContent(String newDynamicContent) {
        this.newDynamicContent = newDynamicContent;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Returns this object, so code that works with ISubscribeData gets the account itself.
     */
    @Override
    public PublicNumber getDate() {
        return this;
    }
}
