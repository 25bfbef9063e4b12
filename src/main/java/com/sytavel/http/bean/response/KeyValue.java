/*
 * Holds a text and value string pair with a selected flag, and implements Android's Parcelable so
 * instances can be written to and rebuilt from a Parcel.
 */
package com.sytavel.http.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyValue implements Parcelable {
    private boolean selected;
    private String text;
    private String value;

    public KeyValue() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; changing either order without the
     * other misreads every field. Any non-zero byte becomes true.
     */
    protected KeyValue(Parcel in) {
        selected = in.readByte() != 0;
        text = in.readString();
        value = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR field, which rebuilds each instance through the
     * protected constructor.
     */
    public static final Creator<KeyValue> CREATOR = new Creator<KeyValue>() {
        @Override
        public KeyValue createFromParcel(Parcel in) {
            return new KeyValue(in);
        }

        @Override
        public KeyValue[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new KeyValue[size];
        }
    };

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes out as one byte, 1 for true and 0 for false, because the protected
        // constructor reads it back with readByte.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(text);
        dest.writeString(value);
    }
}
