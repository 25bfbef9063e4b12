package com.example.cmedia.raw.other;

/**
 * A comment shared as a picture: the content's title and address, and the comment with its
 * author and date.
 */
public class ShareCommentItem {
    public String title;
    public String url;
    public String comment;
    public String publishDate;
    public String userName;
    public String userIcon;

    public static ShareCommentItem create(String title, String url, String comment, String publishDate,
                                          String userName, String userIcon) {
        ShareCommentItem item = new ShareCommentItem();
        item.title = title;
        item.url = url;
        item.comment = comment;
        item.publishDate = publishDate;
        item.userName = userName;
        item.userIcon = userIcon;
        return item;
    }

    public String getTitle() {
        return title;
    }
}
