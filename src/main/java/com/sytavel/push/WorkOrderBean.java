/*
 * Holds one work unit identifier string with a plain getter and setter.
 */
package com.sytavel.push;

public class WorkOrderBean {
    private String WORKUNIT_ID;

    public String getWORKUNIT_ID() {
        return WORKUNIT_ID;
    }

    public void setWORKUNIT_ID(String WORKUNIT_ID) {
        this.WORKUNIT_ID = WORKUNIT_ID;
    }
}
