/*
 * Stores the data for one work task id as two independent lists. ArrBean records each hold an
 * operator name, a time, a status and a work unit id. SteplistBean steps each hold a sort number,
 * an operation type and an options string. The outer class and both nested classes are
 * Serializable and have only fields with getters and setters, so nothing here sorts, filters or
 * links the entries; callers fill and read them through the accessors.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.List;

public class WorkStepById implements Serializable {
    /**
     * Outer task id. Each ArrBean carries its own WORKTASK_ID, and no code here keeps the two
     * equal.
     */
    private String WORKTASK_ID;
    /**
     * Stays null until setArr is called, and getArr then returns null rather than an empty list,
     * unlike the lazy getters in WorkTypeList.
     */
    private List<ArrBean> arr;
    private List<SteplistBean> steplist;

    public List<ArrBean> getArr() {
        return arr;
    }

    public void setArr(List<ArrBean> arr) {
        this.arr = arr;
    }

    /**
     * Returns the stored list itself with no copy, so changes the caller makes show up in this
     * object.
     */
    public List<SteplistBean> getSteplist() {
        return steplist;
    }

    public void setSteplist(List<SteplistBean> steplist) {
        this.steplist = steplist;
    }

    public String getWORKTASK_ID() {
        return WORKTASK_ID;
    }

    public void setWORKTASK_ID(String WORKTASK_ID) {
        this.WORKTASK_ID = WORKTASK_ID;
    }
    public static class SteplistBean implements Serializable {
        private String DESCRIPTION;
        private String ID;
        private String OPERATION_TYPE;
        /**
         * Kept as a single String and never split into separate options here.
         */
        private String OPTIONS_LIST;
        /**
         * Primitive int, so a step whose SORT was never set reads as 0. The steplist keeps
         * whatever order it was set in and is not sorted by this field.
         */
        private int SORT;
        private String WORKPROGRAM_ID;
        private String WORKSTEP_NAME;

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getOPERATION_TYPE() {
            return OPERATION_TYPE;
        }

        public void setOPERATION_TYPE(String OPERATION_TYPE) {
            this.OPERATION_TYPE = OPERATION_TYPE;
        }

        public String getOPTIONS_LIST() {
            return OPTIONS_LIST;
        }

        public void setOPTIONS_LIST(String OPTIONS_LIST) {
            this.OPTIONS_LIST = OPTIONS_LIST;
        }

        public int getSORT() {
            return SORT;
        }

        public void setSORT(int SORT) {
            this.SORT = SORT;
        }

        public String getWORKPROGRAM_ID() {
            return WORKPROGRAM_ID;
        }

        public void setWORKPROGRAM_ID(String WORKPROGRAM_ID) {
            this.WORKPROGRAM_ID = WORKPROGRAM_ID;
        }

        public String getWORKSTEP_NAME() {
            return WORKSTEP_NAME;
        }

        public void setWORKSTEP_NAME(String WORKSTEP_NAME) {
            this.WORKSTEP_NAME = WORKSTEP_NAME;
        }
    }

    public static class ArrBean implements Serializable {
        private String DESCRIPTION;
        private String ID;
        private String OPERA_NAME;
        private String OPERA_TIME;
        /**
         * Primitive int, so an unset status reads as 0 and cannot be told apart from a real 0.
         */
        private int UNIT_STATUS;
        private String WORKTASK_ID;
        private String WORKUNIT_ID;

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getOPERA_NAME() {
            return OPERA_NAME;
        }

        public void setOPERA_NAME(String OPERA_NAME) {
            this.OPERA_NAME = OPERA_NAME;
        }

        public String getOPERA_TIME() {
            return OPERA_TIME;
        }

        public void setOPERA_TIME(String OPERA_TIME) {
            this.OPERA_TIME = OPERA_TIME;
        }

        public int getUNIT_STATUS() {
            return UNIT_STATUS;
        }

        public void setUNIT_STATUS(int UNIT_STATUS) {
            this.UNIT_STATUS = UNIT_STATUS;
        }

        public String getWORKTASK_ID() {
            return WORKTASK_ID;
        }

        public void setWORKTASK_ID(String WORKTASK_ID) {
            this.WORKTASK_ID = WORKTASK_ID;
        }

        public String getWORKUNIT_ID() {
            return WORKUNIT_ID;
        }

        public void setWORKUNIT_ID(String WORKUNIT_ID) {
            this.WORKUNIT_ID = WORKUNIT_ID;
        }
    }
}
