/*
 * Carries one tip-off of the user's list as plain public fields with getters and setters. It can
 * travel between screens either serialized or as a Parcelable; BaoLiaoVideoDetailActivity reads it
 * from its "meta" extra. The Parcel constructor and writeToParcel must read and write the fields
 * in the same order and with the same types. Otherwise every later field is read from the wrong
 * bytes.
 */
package com.example.cmedia.raw.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A tip-off of the user's list: title, picture (logo_type 1 none, 2 video), state (2 published, 5 rejected), counts and its videos. baoLiaoMetaType 1 marks the "more tip-offs" row.
 */
public class BaoLiaoMeta implements java.io.Serializable, Parcelable {
    public long id;
    public String title;
    public String logo;
    public int logo_type;
    public int status;
    public boolean is_display;
    public String addTime_format;
    public int commentCount;
    /**
     * The list starts empty, so a new object never holds a null list. Reading a parcel can still
     * set it to null if null was written.
     */
    public List<String> video = new ArrayList<>();
    public int baoLiaoMetaType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getLogo_type() {
        return logo_type;
    }

    public void setLogo_type(int logo_type) {
        this.logo_type = logo_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getIs_display() {
        return is_display;
    }

    public void setIs_display(boolean is_display) {
        this.is_display = is_display;
    }

    public String getAddTime_format() {
        return addTime_format;
    }

    public void setAddTime_format(String addTime_format) {
        this.addTime_format = addTime_format;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<String> getVideo() {
        return video;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }

    public int getBaoLiaoMetaType() {
        return baoLiaoMetaType;
    }

    public void setBaoLiaoMetaType(int baoLiaoMetaType) {
        this.baoLiaoMetaType = baoLiaoMetaType;
    }

    public BaoLiaoMeta() {
    }

    /**
     * Rebuilds the object in exactly the order writeToParcel wrote it: id, title, logo, logo_type,
     * status, is_display, addTime_format, commentCount, video, baoLiaoMetaType.
     */
    protected BaoLiaoMeta(Parcel in) {
        id = in.readLong();
        title = in.readString();
        logo = in.readString();
        logo_type = in.readInt();
        status = in.readInt();
        // The boolean travels as a byte, and any non-zero value reads as true.
        is_display = in.readByte() != 0;
        addTime_format = in.readString();
        commentCount = in.readInt();
        // A null list written by writeStringList comes back as null here.
        video = in.createStringArrayList();
        baoLiaoMetaType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(logo);
        dest.writeInt(logo_type);
        dest.writeInt(status);
        // Written as 1 or 0, matching the byte read in the Parcel constructor.
        dest.writeByte((byte) (is_display ? 1 : 0));
        dest.writeString(addTime_format);
        dest.writeInt(commentCount);
        dest.writeStringList(video);
        dest.writeInt(baoLiaoMetaType);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    /**
     * Android uses this to rebuild the object from a Parcel and to allocate arrays of it.
     */
    public static final Creator<BaoLiaoMeta> CREATOR = new Creator<BaoLiaoMeta>() {
        @Override
        public BaoLiaoMeta createFromParcel(Parcel in) {
            return new BaoLiaoMeta(in);
        }

        @Override
        public BaoLiaoMeta[] newArray(int size) {
            return new BaoLiaoMeta[size];
        }
    };
}
