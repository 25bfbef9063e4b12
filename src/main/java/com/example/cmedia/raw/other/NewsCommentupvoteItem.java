/*
 * Plain holder of one comment like, with every field, including ids and time, kept as a string and
 * accessed only through getters and setters.
 */
package com.example.cmedia.raw.other;

/**
 * One like of a comment: who liked which comment, and when.
 */
public class NewsCommentupvoteItem {
    /**
     * Stored as text, so no parsing or range checks happen here.
     */
    private String id;
    private String commentid;
    private String userid;
    private String nickname;
    private String avatar;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
