package com.sytavel.bean;

/**
 * Payment details that the H5 page passes to the pay screen.
 */
public class PayInfo {
    private String businessId;
    private String parkUserId;
    private String payConfigId;
    private String totalAmount;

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
