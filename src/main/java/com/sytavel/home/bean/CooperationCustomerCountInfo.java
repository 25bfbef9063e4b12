/*
 * Pairs a domain name with a count, both held as Strings with plain accessors.
 */
package com.sytavel.home.bean;

public class CooperationCustomerCountInfo {


    private String oldDomainName;
    private String count;

    public String getOldDomainName() {
        return oldDomainName;
    }

    public void setOldDomainName(String oldDomainName) {
        this.oldDomainName = oldDomainName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
