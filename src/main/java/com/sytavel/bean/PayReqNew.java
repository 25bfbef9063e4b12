/*
 * Pairs a bill number with a payment-type code as the two text fields of a payment request, with
 * plain accessors.
 */
package com.sytavel.bean;

public class PayReqNew {
    private String billNo;
    private String ppPayType;//1：支付宝，2：微信  支付类型

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getPpPayType() {
        return ppPayType;
    }

    public void setPpPayType(String ppPayType) {
        this.ppPayType = ppPayType;
    }
}
