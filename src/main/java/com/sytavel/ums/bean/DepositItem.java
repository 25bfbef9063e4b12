/*
 * Holds one deposit record: name, amount, status and time, all strings that are null until set.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 押金记录
 */
public class DepositItem implements Serializable {

    private String depositName;
    /**
     * The amount is text, so totals need parsing first, and comparing "100" with "20" as strings
     * puts "100" first.
     */
    private String amount;
    private String status;
    private String time;

    public String getDepositName() {
        return depositName;
    }

    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
