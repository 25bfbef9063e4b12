/*
 * Holds an entry's icon width and height and two icon strings, on and un, and can travel as a
 * Parcelable or through Java serialization. The Parcel constructor reads the fields in the order
 * writeToParcel writes them: width, height, on, un. Changing one order without the other mixes the
 * values.
 */
package com.example.cmedia.raw.other;

/**
 * Size and state icons of a second-level navigation entry.
 */
public class SecondIconInfo implements android.os.Parcelable, java.io.Serializable {
    public int width;
    public int height;
    public String on;
    public String un;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getOn() {
        return on;
    }

    public void setOn(String on) {
        this.on = on;
    }

    public String getUn() {
        return un;
    }

    public void setUn(String un) {
        this.un = un;
    }

    public SecondIconInfo() {
    }

    /**
     * Protected, so rebuilding from a Parcel goes through CREATOR.
     */
    protected SecondIconInfo(android.os.Parcel in) {
        width = in.readInt();
        height = in.readInt();
        on = in.readString();
        un = in.readString();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(on);
        dest.writeString(un);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<SecondIconInfo> CREATOR = new Creator<SecondIconInfo>() {
        @Override
        public SecondIconInfo createFromParcel(android.os.Parcel in) {
            return new SecondIconInfo(in);
        }

        @Override
        public SecondIconInfo[] newArray(int size) {
            return new SecondIconInfo[size];
        }
    };

}
