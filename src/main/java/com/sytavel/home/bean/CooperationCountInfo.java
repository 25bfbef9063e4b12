/*
 * Carries four cooperation totals. Three are kept as Strings and the sign count as a double, so
 * callers must format them differently. Each field has one getter and one setter, with no checks
 * or conversion.
 */
package com.sytavel.home.bean;

public class CooperationCountInfo {


    private String cooperationCountAll;
    private String cooperationSignCustomerCountAll;
    /**
     * The only numeric field here; it defaults to 0.0, whereas the String totals stay null when
     * unset.
     */
    private double cooperationSignCountAll;
    private String cooperationSignAreaCountAll;

    public String getCooperationCountAll() {
        return cooperationCountAll;
    }

    public void setCooperationCountAll(String cooperationCountAll) {
        this.cooperationCountAll = cooperationCountAll;
    }

    public String getCooperationSignCustomerCountAll() {
        return cooperationSignCustomerCountAll;
    }

    public void setCooperationSignCustomerCountAll(String cooperationSignCustomerCountAll) {
        this.cooperationSignCustomerCountAll = cooperationSignCustomerCountAll;
    }

    public double getCooperationSignCountAll() {
        return cooperationSignCountAll;
    }

    public void setCooperationSignCountAll(double cooperationSignCountAll) {
        this.cooperationSignCountAll = cooperationSignCountAll;
    }

    public String getCooperationSignAreaCountAll() {
        return cooperationSignAreaCountAll;
    }

    public void setCooperationSignAreaCountAll(String cooperationSignAreaCountAll) {
        this.cooperationSignAreaCountAll = cooperationSignAreaCountAll;
    }
}
