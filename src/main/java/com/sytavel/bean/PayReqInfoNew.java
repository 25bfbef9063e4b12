/*
 * Request body with the same four string fields as PayInfo plus ppPayType. Unlike PayInfo, it does
 * not implement Parcelable and has only getters and setters.
 */
package com.sytavel.bean;

/**
 * Body of the pay request built from the H5 PayInfo.
 */
public class PayReqInfoNew {
    private String businessId;
    private String parkUserId;
    private String payConfigId;
    private String totalAmount;
    /**
     * ppPayType is the only field PayInfo lacks, so it must be set separately after the other four
     * are copied across.
     */
    private String ppPayType;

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

    public String getPpPayType() {
        return ppPayType;
    }

    public void setPpPayType(String ppPayType) {
        this.ppPayType = ppPayType;
    }
}
