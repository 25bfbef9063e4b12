/*
 * Holds one answer record that ties an ID to a WORKUNIT_ID and a WORKTASK_ID, with a numeric
 * UNIT_STATUS and a description, all through plain accessors that store values unchanged.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

public class TaskInfoAnswer implements Serializable {

    private String ID;
    private String WORKUNIT_ID;
    /**
     * Primitive int, so a status that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int UNIT_STATUS;
    private String DESCRIPTION;
    private String WORKTASK_ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getWORKUNIT_ID() {
        return WORKUNIT_ID;
    }

    public void setWORKUNIT_ID(String WORKUNIT_ID) {
        this.WORKUNIT_ID = WORKUNIT_ID;
    }

    public int getUNIT_STATUS() {
        return UNIT_STATUS;
    }

    public void setUNIT_STATUS(int UNIT_STATUS) {
        this.UNIT_STATUS = UNIT_STATUS;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getWORKTASK_ID() {
        return WORKTASK_ID;
    }

    public void setWORKTASK_ID(String WORKTASK_ID) {
        this.WORKTASK_ID = WORKTASK_ID;
    }
}
