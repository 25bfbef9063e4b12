/*
 * Holds an ad position id and its type, and carries them between Android components in a Parcel or
 * through Java serialization.
 */
package com.example.cmedia.raw.other;

/**
 * The ad position a navigation entry or catalog carries.
 */
public class AfpAdCatalog implements android.os.Parcelable, java.io.Serializable {
    public int position_id;
    public String type;

    public int getPosition_id() {
        return position_id;
    }

    public void setPosition_id(int position_id) {
        this.position_id = position_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AfpAdCatalog() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, the int and then the string;
     * changing one order without the other mixes up the fields.
     */
    protected AfpAdCatalog(android.os.Parcel in) {
        position_id = in.readInt();
        type = in.readString();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(position_id);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this to rebuild instances from a Parcel, and newArray to build typed
     * arrays of them.
     */
    public static final Creator<AfpAdCatalog> CREATOR = new Creator<AfpAdCatalog>() {
        @Override
        public AfpAdCatalog createFromParcel(android.os.Parcel in) {
            return new AfpAdCatalog(in);
        }

        @Override
        public AfpAdCatalog[] newArray(int size) {
            return new AfpAdCatalog[size];
        }
    };

}
