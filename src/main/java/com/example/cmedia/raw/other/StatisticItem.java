/*
 * A Parcelable record of one news click, written field by field to a Parcel and rebuilt by CREATOR
 * through the protected constructor.
 */
package com.example.cmedia.raw.other;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news click for the statistics: the article, its channel (nid) and channel type (category),
 * the article type and the time in seconds.
 */
public class StatisticItem implements Parcelable {
    public String article_id;
    public int category;
    public int nid;
    public long timestamp;
    public int type;

    public StatisticItem() {
    }

    /**
     * Reads in the same order writeToParcel writes: article_id, category, nid, timestamp, type.
     * Changing one side alone shifts every later field, for example reading nid into category.
     */
    protected StatisticItem(Parcel in) {
        article_id = in.readString();
        category = in.readInt();
        nid = in.readInt();
        timestamp = in.readLong();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(article_id);
        dest.writeInt(category);
        dest.writeInt(nid);
        dest.writeLong(timestamp);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public static final Creator<StatisticItem> CREATOR = new Creator<StatisticItem>() {
        @Override
        public StatisticItem createFromParcel(Parcel in) {
            return new StatisticItem(in);
        }

        @Override
        public StatisticItem[] newArray(int size) {
            return new StatisticItem[size];
        }
    };
}
