/*
 * Holds one comment with its replies and like state and carries it between components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order and types writeToParcel
 * writes them, so a field added to one must be added to the other at the same place. Its commentid
 * doubles as the support id and the object id for the like and comment interfaces.
 */
package com.example.cmedia.raw.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a piece of content, with its first replies and the user's like on it.
 */
public class NewsCommentItem implements Parcelable, ISupportStatus, ICommentObj {
    public long commentid;
    public String content;
    public String avatar;
    public String nickname;
    public String uid;
    public String created;
    public String created_format;
    public int supports;
    public int issupport;
    public String addUserLeaveFlag;
    public boolean isTopFlag;
    public boolean isReplyListHeader;
    /**
     * Starts empty for the no-argument constructor; from a parcel it is whatever
     * createTypedArrayList builds.
     */
    public List<ReplyCommentItem> replays = new ArrayList<>();

    public NewsCommentItem() {
    }

    protected NewsCommentItem(Parcel in) {
        commentid = in.readLong();
        content = in.readString();
        avatar = in.readString();
        nickname = in.readString();
        uid = in.readString();
        created = in.readString();
        created_format = in.readString();
        supports = in.readInt();
        issupport = in.readInt();
        addUserLeaveFlag = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any nonzero byte reads as true.
        isTopFlag = in.readByte() != 0;
        isReplyListHeader = in.readByte() != 0;
        // Pairs with writeTypedList below; both use ReplyCommentItem's CREATOR format.
        replays = in.createTypedArrayList(ReplyCommentItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(commentid);
        dest.writeString(content);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(uid);
        dest.writeString(created);
        dest.writeString(created_format);
        dest.writeInt(supports);
        dest.writeInt(issupport);
        dest.writeString(addUserLeaveFlag);
        dest.writeByte((byte) (isTopFlag ? 1 : 0));
        dest.writeByte((byte) (isReplyListHeader ? 1 : 0));
        dest.writeTypedList(replays);
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<NewsCommentItem> CREATOR = new Creator<NewsCommentItem>() {
        @Override
        public NewsCommentItem createFromParcel(Parcel in) {
            return new NewsCommentItem(in);
        }

        @Override
        public NewsCommentItem[] newArray(int size) {
            return new NewsCommentItem[size];
        }
    };

    @Override
    public String getSupportId() {
        // The numeric id as decimal text, e.g. commentid 1024 gives "1024".
        return String.valueOf(commentid);
    }

    @Override
    public void setSupportStatus(int support) {
        // Only the flag changes; the supports count is left for the caller to adjust.
        issupport = support;
    }

    public long getCommentid() {
        return commentid;
    }

    public String getContent() {
        return content;
    }

    /**
     * A comment is answered by its id; it has no page of its own, so no URL or title.
     */
    @Override
    public long getId() {
        return commentid;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    public List<ReplyCommentItem> getReplays() {
        return replays;
    }
}
