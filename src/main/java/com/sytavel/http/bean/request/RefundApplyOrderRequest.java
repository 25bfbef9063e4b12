/*
 * Holds a refund application's id, reason, status and approval suggestion as strings, each with a
 * getter and setter pair.
 */
package com.sytavel.http.bean.request;

import java.io.Serializable;

public class RefundApplyOrderRequest implements Serializable{
    /**
     * The fields have package access, so classes in this package can read and write them without
     * the accessors. Being Strings, all four are covered by default Java serialization.
     */
    String id;
    String refundApplyReason;
    String refundStatus;
    String refundApproveSuggest;

    public String getRefundApproveSuggest() {
        return refundApproveSuggest;
    }

    public void setRefundApproveSuggest(String refundApproveSuggest) {
        this.refundApproveSuggest = refundApproveSuggest;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundApplyReason() {
        return refundApplyReason;
    }

    public void setRefundApplyReason(String refundApplyReason) {
        this.refundApplyReason = refundApplyReason;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }



}
