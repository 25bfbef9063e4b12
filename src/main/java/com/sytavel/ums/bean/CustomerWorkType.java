/*
 * Holds a work type name with an optional id and status, or with a second type and id pair, filled
 * through one of three constructors.
 */
package com.sytavel.ums.bean;

public class CustomerWorkType {
    private String workType;
    private String workTypeId;
    private String workTypeStatus;

    private String workType2;
    private String workTypeId2;

    public String getWorkTypeStatus() {
        return workTypeStatus;
    }

    public void setWorkTypeStatus(String workTypeStatus) {
        this.workTypeStatus = workTypeStatus;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    /**
     * Only the name is set; the id, the status and the second pair stay null.
     */
    public CustomerWorkType(String workType) {
        this.workType = workType;
    }

    public String getWorkTypeId() {
        return workTypeId;
    }

    public void setWorkTypeId(String workTypeId) {
        this.workTypeId = workTypeId;
    }

    /**
     * Leaves workType2 and workTypeId2 null.
     */
    public CustomerWorkType(String workType, String workTypeId, String workTypeStatus) {
        this.workType = workType;
        this.workTypeId = workTypeId;
        this.workTypeStatus = workTypeStatus;
    }

    /**
     * Fills both name and id pairs but leaves workTypeStatus null.
     */
    public CustomerWorkType(String workType, String workTypeId, String workType2, String workTypeId2) {
        this.workType = workType;
        this.workTypeId = workTypeId;
        this.workType2 = workType2;
        this.workTypeId2 = workTypeId2;
    }
}
