/*
 * Holds three lists of message strings: agreement dynamics, sign report messages and sale receipt
 * messages. It provides plain accessors and a toString that prints all three.
 */
package com.sytavel.home.bean;

import java.util.List;

public class DynamicsInfo {

    private List<String> agreementDynamics;
    private List<String> signReportMsg;
    /**
     * Any of the three lists can be null when unset; each is returned as the same reference, so
     * changes by the caller affect this object.
     */
    private List<String> saleReceivaMes;

    public List<String> getAgreementDynamics() {
        return agreementDynamics;
    }

    public void setAgreementDynamics(List<String> agreementDynamics) {
        this.agreementDynamics = agreementDynamics;
    }

    public List<String> getSignReportMsg() {
        return signReportMsg;
    }

    public void setSignReportMsg(List<String> signReportMsg) {
        this.signReportMsg = signReportMsg;
    }

    public List<String> getSaleReceivaMes() {
        return saleReceivaMes;
    }

    public void setSaleReceivaMes(List<String> saleReceivaMes) {
        this.saleReceivaMes = saleReceivaMes;
    }

    @Override
    public String toString() {
        // String concatenation prints a null list as "null" and a set list through its own
        // toString.
        return "DynamicsInfo{" +
                "agreementDynamics=" + agreementDynamics +
                ", signReportMsg=" + signReportMsg +
                ", saleReceivaMes=" + saleReceivaMes +
                '}';
    }

}
