/*
 * Groups top bar controls into four lists, one for each place on the bar. Each list is parceled
 * with writeValue and read back with readValue in the same order. Each TopBarItem inside a list
 * goes through its own Parcelable code, so a rebuilt item loses its logoRes.
 */
package com.example.cmedia.raw.other;

import java.util.ArrayList;

/**
 * The controls of a navigation top bar, by place.
 */
public class Top_bar implements android.os.Parcelable, java.io.Serializable {
    public ArrayList<TopBarItem> left;
    public ArrayList<TopBarItem> middle;
    public ArrayList<TopBarItem> right;
    public ArrayList<TopBarItem> bottom;

    public ArrayList<TopBarItem> getLeft() {
        return left;
    }

    public void setLeft(ArrayList<TopBarItem> left) {
        this.left = left;
    }

    public ArrayList<TopBarItem> getMiddle() {
        return middle;
    }

    public void setMiddle(ArrayList<TopBarItem> middle) {
        this.middle = middle;
    }

    public ArrayList<TopBarItem> getRight() {
        return right;
    }

    public void setRight(ArrayList<TopBarItem> right) {
        this.right = right;
    }

    public ArrayList<TopBarItem> getBottom() {
        return bottom;
    }

    public void setBottom(ArrayList<TopBarItem> bottom) {
        this.bottom = bottom;
    }

    public Top_bar() {
    }

    protected Top_bar(android.os.Parcel in) {
        // The order left, middle, right, bottom must match writeToParcel. The class loader lets
        // readValue find TopBarItem's CREATOR for each element. A list written as null comes back
        // as null, not as an empty list. The cast is unchecked.
        left = (ArrayList<TopBarItem>) in.readValue(Top_bar.class.getClassLoader());
        middle = (ArrayList<TopBarItem>) in.readValue(Top_bar.class.getClassLoader());
        right = (ArrayList<TopBarItem>) in.readValue(Top_bar.class.getClassLoader());
        bottom = (ArrayList<TopBarItem>) in.readValue(Top_bar.class.getClassLoader());
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // writeValue writes a type tag before each value, which is how a null list and a list of
        // Parcelables can both be read back by readValue.
        dest.writeValue(left);
        dest.writeValue(middle);
        dest.writeValue(right);
        dest.writeValue(bottom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Top_bar> CREATOR = new Creator<Top_bar>() {
        @Override
        public Top_bar createFromParcel(android.os.Parcel in) {
            return new Top_bar(in);
        }

        @Override
        public Top_bar[] newArray(int size) {
            return new Top_bar[size];
        }
    };

}
