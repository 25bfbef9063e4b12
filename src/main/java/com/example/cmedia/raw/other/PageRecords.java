/*
 * A plain holder filled through its setters. Its only logic is in getSpiderId, which falls back to
 * the user id, so code can always get an id for the follow action.
 */
package com.example.cmedia.raw.other;

/**
 * A self-media account recommended to the user ("猜你喜欢"): who it is and whether the user
 * follows it.
 */
public class PageRecords {
    private String userId;
    private String spiderId;
    private String userNickName;
    private String userImage;
    private String description;
    /**
     * Kept as text, not parsed into a number here.
     */
    private String fansNumber;
    private boolean followed;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns userId while spiderId is null. For example, userId "12" with no spiderId set gives
     * "12". An empty spiderId is returned as-is, because only null triggers the fallback.
     */
    public String getSpiderId() {
        return spiderId != null ? spiderId : userId;
    }

    public void setSpiderId(String spiderId) {
        this.spiderId = spiderId;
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

    public String getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(String fansNumber) {
        this.fansNumber = fansNumber;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
