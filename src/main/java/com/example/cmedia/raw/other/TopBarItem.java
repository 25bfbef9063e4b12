/*
 * Holds one top bar control as public fields with getters and setters, and carries it between
 * components as a Parcelable or through Java serialization. The Parcel constructor reads back, in
 * the same order, the eleven values that writeToParcel writes. CREATOR rebuilds instances from a
 * parcel. The drawable logoRes is left out of both paths: the parcel code never touches it and
 * serialization skips it as transient.
 */
package com.example.cmedia.raw.other;

/**
 * One control of a navigation top bar: its kind (TopBarControlType value), content, icon and link.
 */
public class TopBarItem implements android.os.Parcelable, java.io.Serializable {
    public String type;
    public String index;
    public String content;
    public int style;
    public String logo;
    public String url;
    public String third_id;
    public String click;
    public String font_color;
    /** Search items: 0 searches everything, else the government (politics) content. */
    public int search_range;
    /** Search items: 0 a fixed hint, 1 scrolling hot articles, else scrolling hot words. */
    public int search_content;
    /** A local icon set by the app (the back item); not sent or parceled. */
    public transient android.graphics.drawable.Drawable logoRes;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThird_id() {
        return third_id;
    }

    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public int getSearch_range() {
        return search_range;
    }

    public void setSearch_range(int search_range) {
        this.search_range = search_range;
    }

    public int getSearch_content() {
        return search_content;
    }

    public void setSearch_content(int search_content) {
        this.search_content = search_content;
    }

    public android.graphics.drawable.Drawable getLogoRes() {
        return logoRes;
    }

    public void setLogoRes(android.graphics.drawable.Drawable logoRes) {
        this.logoRes = logoRes;
    }

    /**
     * Leaves every string null and both ints 0. With the int defaults a search item searches
     * everything and shows a fixed hint.
     */
    public TopBarItem() {
    }

    /**
     * Reads nine strings and two ints in exactly the order writeToParcel writes them. A field
     * added, removed or moved on one side only shifts every later read, so later fields get wrong
     * values or the read fails. logoRes is not read, so an item rebuilt from a parcel has a null
     * logoRes.
     */
    protected TopBarItem(android.os.Parcel in) {
        type = in.readString();
        index = in.readString();
        content = in.readString();
        style = in.readInt();
        logo = in.readString();
        url = in.readString();
        third_id = in.readString();
        click = in.readString();
        font_color = in.readString();
        search_range = in.readInt();
        search_content = in.readInt();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The write order is the contract with the Parcel constructor: type, index, content,
        // style, logo, url, third_id, click, font_color, search_range, search_content.
        dest.writeString(type);
        dest.writeString(index);
        dest.writeString(content);
        dest.writeInt(style);
        dest.writeString(logo);
        dest.writeString(url);
        dest.writeString(third_id);
        dest.writeString(click);
        dest.writeString(font_color);
        dest.writeInt(search_range);
        dest.writeInt(search_content);
    }

    @Override
    public int describeContents() {
        // 0 because only strings and ints are written, with no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild items, both when a single item is read
     * and when typed arrays or lists of items are read, as Top_bar does.
     */
    public static final Creator<TopBarItem> CREATOR = new Creator<TopBarItem>() {
        @Override
        public TopBarItem createFromParcel(android.os.Parcel in) {
            return new TopBarItem(in);
        }

        @Override
        public TopBarItem[] newArray(int size) {
            return new TopBarItem[size];
        }
    };

}
