package com.example.cmedia.raw.other;

/**
 * One user a user search finds (a SearchUserItemResult row): the user and how it shows.
 */
public class SearchUserItem {
    public String userId;
    public String userName;
    public String userNickName;
    public String userImage;
    public String description;
    public String fansNumber;
    public boolean isFollowed;
}
