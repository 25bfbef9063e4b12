/*
 * Holds one total amount kept as a String, with a toString that prints it quoted inside the class
 * name.
 */
package com.sytavel.ums.bean;

public class TotalChargeResp {
    private String totalMoney;

    @Override
    public String toString() {
        return "TotalChargeResp{" +
                "totalMoney='" + totalMoney + '\'' +
                '}';
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }


}
