/*
 * Holds the letter types a question form offers, each a key and its label. The items are
 * Parcelable so a chosen type can be handed to another screen.
 */
package com.example.cmedia.raw.other;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The letter types of a question to the government (data.meta): each a key and its label (val).
 */
public class AppfacLetterResult extends ApiListResult<AppfacLetterResult.LetterItem> {

    public static class LetterItem implements Parcelable {
        public String key;
        public String val;

        public LetterItem() {
        }

        /**
         * Reads key and then val, the order writeToParcel writes them, so both sides must change
         * together.
         */
        protected LetterItem(Parcel in) {
            key = in.readString();
            val = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(val);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up CREATOR to rebuild a LetterItem, or an array of them, from a parcel.
         */
        public static final Creator<LetterItem> CREATOR = new Creator<LetterItem>() {
            @Override
            public LetterItem createFromParcel(Parcel in) {
                return new LetterItem(in);
            }

            @Override
            public LetterItem[] newArray(int size) {
                return new LetterItem[size];
            }
        };

        public String getKey() {
            return key;
        }

        public String getVal() {
            return val;
        }
    }
}
