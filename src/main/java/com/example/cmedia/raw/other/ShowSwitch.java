/*
 * Holds five flags that say whether a news item shows its hit count, interaction count, publish
 * date, source and comments. The item can travel as a Parcelable or by Java serialization. The
 * Parcel constructor and writeToParcel handle the flags one byte each in the same order, so the
 * two must stay in step or the flags land in the wrong fields.
 */
package com.example.cmedia.raw.other;

/**
 * Which counters and labels a news item shows; filled from a "show_switch" object or from GlobalSwitch.
 */
public class ShowSwitch implements android.os.Parcelable, java.io.Serializable {
    public boolean allowShowHitCount;
    public boolean allowShowInteractionCount;
    public boolean allowShowPublishDate;
    public boolean allowShowSource;
    public boolean allowShowComment;

    public boolean isAllowShowHitCount() {
        return allowShowHitCount;
    }

    public void setAllowShowHitCount(boolean allowShowHitCount) {
        this.allowShowHitCount = allowShowHitCount;
    }

    public boolean isAllowShowInteractionCount() {
        return allowShowInteractionCount;
    }

    public void setAllowShowInteractionCount(boolean allowShowInteractionCount) {
        this.allowShowInteractionCount = allowShowInteractionCount;
    }

    public boolean isAllowShowPublishDate() {
        return allowShowPublishDate;
    }

    public void setAllowShowPublishDate(boolean allowShowPublishDate) {
        this.allowShowPublishDate = allowShowPublishDate;
    }

    public boolean isAllowShowSource() {
        return allowShowSource;
    }

    public void setAllowShowSource(boolean allowShowSource) {
        this.allowShowSource = allowShowSource;
    }

    public boolean isAllowShowComment() {
        return allowShowComment;
    }

    public void setAllowShowComment(boolean allowShowComment) {
        this.allowShowComment = allowShowComment;
    }

    /**
     * Leaves every flag false, so nothing shows until a flag is set.
     */
    public ShowSwitch() {
    }

    protected ShowSwitch(android.os.Parcel in) {
        // Any non-zero byte reads as true, although writeToParcel only ever writes 1 or 0.
        allowShowHitCount = in.readByte() != 0;
        allowShowInteractionCount = in.readByte() != 0;
        allowShowPublishDate = in.readByte() != 0;
        allowShowSource = in.readByte() != 0;
        allowShowComment = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Each boolean goes as a single byte, 1 for true and 0 for false, in the order the
        // constructor reads them.
        dest.writeByte((byte) (allowShowHitCount ? 1 : 0));
        dest.writeByte((byte) (allowShowInteractionCount ? 1 : 0));
        dest.writeByte((byte) (allowShowPublishDate ? 1 : 0));
        dest.writeByte((byte) (allowShowSource ? 1 : 0));
        dest.writeByte((byte) (allowShowComment ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this static CREATOR field to rebuild a ShowSwitch from a Parcel. newArray
     * returns an array of nulls.
     */
    public static final Creator<ShowSwitch> CREATOR = new Creator<ShowSwitch>() {
        @Override
        public ShowSwitch createFromParcel(android.os.Parcel in) {
            return new ShowSwitch(in);
        }

        @Override
        public ShowSwitch[] newArray(int size) {
            return new ShowSwitch[size];
        }
    };

}
