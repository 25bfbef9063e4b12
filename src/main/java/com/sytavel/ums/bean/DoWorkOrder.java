/*
 * Wraps one boolean, isDoSus, set by the constructor and changeable later through setDoSus.
 */
package com.sytavel.ums.bean;

public class DoWorkOrder {
    public DoWorkOrder(boolean isDoSus) {
        this.isDoSus = isDoSus;
    }

    private boolean isDoSus;

    public boolean isDoSus() {
        return isDoSus;
    }

    public void setDoSus(boolean doSus) {
        isDoSus = doSus;
    }
}
