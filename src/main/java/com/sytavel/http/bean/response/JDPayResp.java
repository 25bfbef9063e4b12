/*
 * Holds a single billId string, which is null until setBillId runs.
 */
package com.sytavel.http.bean.response;

public class JDPayResp {
    private String billId;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }
}
