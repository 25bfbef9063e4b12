/*
 * Holds a reply to a comment as it is parsed from the server and passed between screens in a
 * Parcel. It is also the item whose like state the like code reads and writes through
 * ISupportStatus.
 */
package com.example.cmedia.raw.other;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reply to a comment (reply_id), with the user it answers, the comment's text (mainComment)
 * and the user's like on it.
 */
public class ReplyCommentItem implements Parcelable, ISupportStatus {
    public String reply_id;
    public long parentCid;
    public String content;
    public String avatar;
    public String nickName;
    public String uid;
    public String create;
    public String create_format;
    /**
     * Like count; setSupportStatus leaves it unchanged.
     */
    public int supports;
    /**
     * The current user's like state, replaced by setSupportStatus.
     */
    public int issupport;
    public String reply_nickname;
    public String mainComment;

    public ReplyCommentItem() {
    }

    /**
     * Reads the twelve fields in the same order writeToParcel writes them; adding, removing or
     * reordering a field in one method without the other shifts every later value.
     */
    protected ReplyCommentItem(Parcel in) {
        reply_id = in.readString();
        parentCid = in.readLong();
        content = in.readString();
        avatar = in.readString();
        nickName = in.readString();
        uid = in.readString();
        create = in.readString();
        create_format = in.readString();
        supports = in.readInt();
        issupport = in.readInt();
        reply_nickname = in.readString();
        mainComment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reply_id);
        dest.writeLong(parentCid);
        dest.writeString(content);
        dest.writeString(avatar);
        dest.writeString(nickName);
        dest.writeString(uid);
        dest.writeString(create);
        dest.writeString(create_format);
        dest.writeInt(supports);
        dest.writeInt(issupport);
        dest.writeString(reply_nickname);
        dest.writeString(mainComment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReplyCommentItem> CREATOR = new Creator<ReplyCommentItem>() {
        @Override
        public ReplyCommentItem createFromParcel(Parcel in) {
            return new ReplyCommentItem(in);
        }

        @Override
        public ReplyCommentItem[] newArray(int size) {
            return new ReplyCommentItem[size];
        }
    };

    @Override
    public String getSupportId() {
        // Likes are keyed by the reply's own id, not by parentCid.
        return reply_id;
    }

    @Override
    public void setSupportStatus(int support) {
        issupport = support;
    }
}
