package com.example.cmedia.raw.other;

/**
 * A comment of a micro live (api/comment/findMicroCommentList): who wrote what, and when.
 */
public class MSG_Comment {
    public String id;
    public String content;
    public String userNick;
    public String userImage;
    public String addTime;
}
