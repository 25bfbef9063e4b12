/*
 * Parcelable value for navigation font color settings: a color string, its transparency, and the
 * transparency of the theme color. The parcel constructor and writeToParcel must keep the same
 * order: color, then transparency, then themeTransparency. With the no-argument constructor, both
 * floats start at 0 until they are set.
 */
package com.example.cmedia.raw.other;

import android.os.Parcel;
import android.os.Parcelable;

public class NavFontColor implements Parcelable {

    /**
     * color : 颜色
     * transparency : 透明度
     * themeTransparency : 主题色的透明度
     */

    private String color;
    private float transparency;
    private float themeTransparency;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public float getTransparency() {
        return transparency;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public float getThemeTransparency() {
        return themeTransparency;
    }

    public void setThemeTransparency(float themeTransparency) {
        this.themeTransparency = themeTransparency;
    }

    public NavFontColor() {

    }


    /**
     * Reads in the order writeToParcel writes. Swapping the two float reads would exchange
     * transparency and themeTransparency without any error, because both have the same type.
     */
    protected NavFontColor(Parcel in) {
        color = in.readString();
        transparency = in.readFloat();
        themeTransparency = in.readFloat();
    }

    /**
     * Android looks up this static field to recreate instances from a parcel, for example when one
     * is passed in an Intent extra.
     */
    public static final Creator<NavFontColor> CREATOR = new Creator<NavFontColor>() {
        @Override
        public NavFontColor createFromParcel(Parcel in) {
            return new NavFontColor(in);
        }

        @Override
        public NavFontColor[] newArray(int size) {
            return new NavFontColor[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the parcel constructor exactly.
        dest.writeString(color);
        dest.writeFloat(transparency);
        dest.writeFloat(themeTransparency);
    }
}
