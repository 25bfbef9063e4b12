/*
 * Holds one menu entry and its nested child entries, and passes them between components through a
 * Parcel. The constructor taking a Parcel reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR is used both for this item and for each child item.
 */
package com.example.cmedia.raw.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of a self-media account's menus: type 1 a content catalog (id), 2 a link, 3 a
 * sub-menu (children).
 */
public class AuthorMenuItem implements Parcelable {
    public String id;
    public String name = "";
    public int type;
    public String link;
    public List<AuthorMenuItem> children = new ArrayList<>();

    public AuthorMenuItem() {
    }

    /**
     * The reads must stay in the same order and types as writeToParcel, or every field after a
     * mismatch is read wrongly.
     */
    protected AuthorMenuItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readInt();
        link = in.readString();
        // Rebuilds each child with this same CREATOR, so trees of any depth come back whole. A
        // null list is read back as null rather than an empty list.
        children = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(link);
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthorMenuItem> CREATOR = new Creator<AuthorMenuItem>() {
        @Override
        public AuthorMenuItem createFromParcel(Parcel in) {
            return new AuthorMenuItem(in);
        }

        @Override
        public AuthorMenuItem[] newArray(int size) {
            return new AuthorMenuItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public List<AuthorMenuItem> getChildren() {
        return children;
    }
}
