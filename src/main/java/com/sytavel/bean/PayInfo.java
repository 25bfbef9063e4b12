/*
 * Holds the four payment values as strings and implements Parcelable so they can be put in an
 * intent extra. writeToParcel writes businessId, parkUserId, payConfigId and totalAmount in that
 * order, and the Parcel constructor reads them back in the same order. PayReqInfoNew repeats these
 * four fields and adds a pay type, so a value copied across keeps its text form.
 */
package com.sytavel.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payment details that the H5 page passes to the pay screen (as JSON, then as an intent extra).
 */
public class PayInfo implements Parcelable {
    private String businessId;
    private String parkUserId;
    private String payConfigId;
    /**
     * totalAmount is text, not a number. The amount keeps whatever decimal form it was given, and
     * no rounding or parsing happens here.
     */
    private String totalAmount;

    public PayInfo() {
    }

    protected PayInfo(Parcel in) {
        businessId = in.readString();
        parkUserId = in.readString();
        payConfigId = in.readString();
        totalAmount = in.readString();
    }

    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel in) {
            return new PayInfo(in);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessId);
        dest.writeString(parkUserId);
        dest.writeString(payConfigId);
        dest.writeString(totalAmount);
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getParkUserId() {
        return parkUserId;
    }

    public void setParkUserId(String parkUserId) {
        this.parkUserId = parkUserId;
    }

    public String getPayConfigId() {
        return payConfigId;
    }

    public void setPayConfigId(String payConfigId) {
        this.payConfigId = payConfigId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
