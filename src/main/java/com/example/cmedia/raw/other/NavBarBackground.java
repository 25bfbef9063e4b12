/*
 * Parcelable value describing a navigation bar background. It holds a type code that selects a
 * solid color or an image, plus the color and image strings. The parcel constructor and
 * writeToParcel must handle color, img and type in the same order, so a new field has to be added
 * to both.
 */
package com.example.cmedia.raw.other;

import android.os.Parcel;
import android.os.Parcelable;

public class NavBarBackground implements Parcelable {
    /**
     * Type code compared with getType(): COLOR means a solid color, IMG means an image.
     */
    public static final String COLOR = "1";
    public static final String IMG = "2";

    /**
     * type : 背景的类型  1-纯色 2-图片
     */

    private String color;
    private String img;
    private String type;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public NavBarBackground() {

    }

    /**
     * Reads the strings in the order writeToParcel writes them. A different order would silently
     * swap color, img and type, since all three are strings.
     */
    protected NavBarBackground(Parcel in) {
        color = in.readString();
        img = in.readString();
        type = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Creator<NavBarBackground> CREATOR = new Creator<NavBarBackground>() {
        @Override
        public NavBarBackground createFromParcel(Parcel in) {
            return new NavBarBackground(in);
        }

        @Override
        public NavBarBackground[] newArray(int size) {
            return new NavBarBackground[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color);
        dest.writeString(img);
        dest.writeString(type);
    }
}
