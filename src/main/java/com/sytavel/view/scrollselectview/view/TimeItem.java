/*
 * Holds the state of one time cell and its drawing rectangle, and can be flattened into a Parcel
 * and rebuilt from one through CREATOR.
 */
package com.sytavel.view.scrollselectview.view;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One half-hour cell of the boardroom time bar: its start time, booking state and the rectangle
 * the time view draws it in. reserveStatus 0 is free, 1, 2 and 3 are taken; isView 1 hides the
 * cell from selection.
 */
public class TimeItem implements Parcelable {
    private String content;
    private int index;
    private boolean enable;
    private boolean selected;
    private int isView;
    private int reserveStatus;
    private String theme;
    private String contactMan;
    private String contactPhone;
    private RectF rectF;

    public TimeItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in one method without the other shifts every later value.
     */
    protected TimeItem(Parcel in) {
        content = in.readString();
        index = in.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false, matching the writeByte
        // calls on the write side.
        enable = in.readByte() != 0;
        selected = in.readByte() != 0;
        isView = in.readInt();
        reserveStatus = in.readInt();
        theme = in.readString();
        contactMan = in.readString();
        contactPhone = in.readString();
        // RectF's class loader is passed so the nested Parcelable can be rebuilt; a null rectangle
        // written by writeParcelable reads back as null.
        rectF = in.readParcelable(RectF.class.getClassLoader());
    }

    public static final Creator<TimeItem> CREATOR = new Creator<TimeItem>() {
        @Override
        public TimeItem createFromParcel(Parcel in) {
            return new TimeItem(in);
        }

        @Override
        public TimeItem[] newArray(int size) {
            return new TimeItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeInt(index);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(isView);
        dest.writeInt(reserveStatus);
        dest.writeString(theme);
        dest.writeString(contactMan);
        dest.writeString(contactPhone);
        // The flags are passed through so the rectangle is written with the same write options as
        // this item.
        dest.writeParcelable(rectF, flags);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIsView() {
        return isView;
    }

    public void setIsView(int isView) {
        this.isView = isView;
    }

    public int getReserveStatus() {
        return reserveStatus;
    }

    public void setReserveStatus(int reserveStatus) {
        this.reserveStatus = reserveStatus;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getContactMan() {
        return contactMan;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public RectF getRectF() {
        return rectF;
    }

    /**
     * Stores the given RectF itself, not a copy, so later changes made by the caller show through
     * getRectF.
     */
    public void setRect(RectF rectF) {
        this.rectF = rectF;
    }

    @Override
    public String toString() {
        // Leaves out the theme, the contact details and the rectangle.
        return "TimeItem{content='" + content + "', index=" + index + ", enable=" + enable + ", selected=" + selected
                + ", isView=" + isView + ", reserveStatus=" + reserveStatus + "}";
    }
}
