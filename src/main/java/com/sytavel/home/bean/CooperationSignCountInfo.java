/*
 * Pairs a domain name with a bill price, both held as Strings with plain accessors.
 */
package com.sytavel.home.bean;

public class CooperationSignCountInfo {


    private String oldDomainName;
    private String billPrice;

    public String getOldDomainName() {
        return oldDomainName;
    }

    public void setOldDomainName(String oldDomainName) {
        this.oldDomainName = oldDomainName;
    }

    public String getBillPrice() {
        return billPrice;
    }

    public void setBillPrice(String billPrice) {
        this.billPrice = billPrice;
    }
}
