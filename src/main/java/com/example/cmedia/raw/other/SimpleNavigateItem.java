/*
 * A navigation entry with an index and a name; it can be passed in a Parcel and shows its name as
 * its adapter title.
 */
package com.example.cmedia.raw.other;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleNavigateItem implements Parcelable, IAdapterTitle {

    public int index=0;

    public  String name;

    /**
     * Reads the fields in the same order writeToParcel writes them, index then name; changing one
     * side without the other mixes up the values.
     */
    public static Parcelable.Creator<SimpleNavigateItem> CREATOR = new Parcelable.Creator<SimpleNavigateItem>() {
        public SimpleNavigateItem[] newArray(int size) {
            return new SimpleNavigateItem[size];
        }

        public SimpleNavigateItem createFromParcel(Parcel dest) {
            SimpleNavigateItem item = new SimpleNavigateItem();
            item.index = dest.readInt();
            item.name = dest.readString();
            return item;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(name);
    }

    @Override
    public CharSequence getTitle() {
        return name;
    }
}
