package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * Serializable holder for the string fields of one finished order upload. Each field is public and
 * also has a getter and setter, so reads and writes can go either way with the same effect; every
 * field is null until set.
 */
public class UploadOrderModel implements Serializable {
    /**
     * Public fields with plain accessors carry no checks, so any String, including null, can be
     * stored.
     */
    public String WORKTASK_ID;
    public String WORKUNIT_ID;
    public String FINISH_STATUS;
    public String SUCCESS_TEXT;
    public String DESCRIPTION;

    public String getWORKUNIT_ID() {
        return WORKUNIT_ID;
    }

    public void setWORKUNIT_ID(String WORKUNIT_ID) {
        this.WORKUNIT_ID = WORKUNIT_ID;
    }

    public String getWORKTASK_ID() {
        return WORKTASK_ID;
    }

    public void setWORKTASK_ID(String WORKTASK_ID) {
        this.WORKTASK_ID = WORKTASK_ID;
    }

    public String getFINISH_STATUS() {
        return FINISH_STATUS;
    }

    public void setFINISH_STATUS(String FINISH_STATUS) {
        this.FINISH_STATUS = FINISH_STATUS;
    }

    public String getSUCCESS_TEXT() {
        return SUCCESS_TEXT;
    }

    public void setSUCCESS_TEXT(String SUCCESS_TEXT) {
        this.SUCCESS_TEXT = SUCCESS_TEXT;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }
}
