/*
 * Stores booking fields with plain accessors and implements Android's Parcelable contract through
 * describeContents, writeToParcel, a Parcel constructor and the CREATOR factory. Instances come
 * from either public constructor or from CREATOR.
 */
package com.sytavel.http.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预订参数
 */

public class OrderBookBean implements Parcelable {

    private int isView;
    private String theme;
    private String contactMan;
    private String contactPhone;
    private String peopleNum;
    private int reserveStatus;

    /**
     * Sets every field except peopleNum, which stays null until setPeopleNum is called.
     */
    public OrderBookBean(int isView, String theme, String contactMan, String contactPhone, int reserveStatus) {
        this.isView = isView;
        this.theme = theme;
        this.contactMan = contactMan;
        this.contactPhone = contactPhone;
        this.reserveStatus = reserveStatus;

    }

    public int getIsView() {
        return isView;
    }

    public void setIsView(int isView) {
        this.isView = isView;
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

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public int getReserveStatus() {
        return reserveStatus;
    }

    public void setReserveStatus(int reserveStatus) {
        this.reserveStatus = reserveStatus;
    }

    /**
     * Leaves both ints at 0 and all strings null.
     */
    public OrderBookBean() {
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected OrderBookBean(Parcel in) {
    }

    /**
     * Android looks up this public static field by name when rebuilding the object from a Parcel;
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<OrderBookBean> CREATOR = new Creator<OrderBookBean>() {
        @Override
        public OrderBookBean createFromParcel(Parcel source) {
            return new OrderBookBean(source);
        }

        @Override
        public OrderBookBean[] newArray(int size) {
            return new OrderBookBean[size];
        }
    };
}
