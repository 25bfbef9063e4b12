/*
 * Holds one interactive entry read from JSON and lets it pass between Android components as a
 * Parcelable. parse fills the fields from a JSONObject, and the Parcel constructor and
 * writeToParcel move the same five strings in the same order; after that the getters are the only
 * way to read them.
 */
package com.fenralia.app.interactsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * An interactive entry (a vote, quiz or lottery) a navigation item carries: its id, type, title,
 * icon and link.
 */
public class Ambush implements Parcelable {
    private String id;
    private String type;
    private String title;
    private String icon;
    private String url;

    public Ambush() {
    }

    /**
     * A null object gives an Ambush whose fields are all null; a missing key gives an empty
     * string, since optString defaults to "".
     */
    public static Ambush parse(JSONObject obj) {
        Ambush ambush = new Ambush();
        if (obj != null) {
            ambush.id = obj.optString("id");
            ambush.type = obj.optString("type");
            ambush.title = obj.optString("title");
            ambush.icon = obj.optString("icon");
            ambush.url = obj.optString("url");
        }
        return ambush;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so adding or moving a field must change
     * both.
     */
    protected Ambush(Parcel in) {
        id = in.readString();
        type = in.readString();
        title = in.readString();
        icon = in.readString();
        url = in.readString();
    }

    public static final Creator<Ambush> CREATOR = new Creator<Ambush>() {
        @Override
        public Ambush createFromParcel(Parcel in) {
            return new Ambush(in);
        }

        @Override
        public Ambush[] newArray(int size) {
            return new Ambush[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(url);
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
