/*
 * Holds a work type name, id and status as strings, set through one of three constructors or
 * through the setters.
 */
package com.sytavel.ums.bean;

/**
 * No no-argument constructor exists, so every instance needs at least a name argument.
 */
public class WorkType {
    //typename
    private String workType;
    //typeid
    private String workTypeId;
    //type_status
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
     * Sets only the name; id and status stay null until their setters run.
     */
    public WorkType(String workType) {
        this.workType = workType;
    }
    public String getWorkTypeId() {
        return workTypeId;
    }

    public void setWorkTypeId(String workTypeId) {
        this.workTypeId = workTypeId;
    }

    public WorkType(String workType, String workTypeId, String workTypeStatus) {
        this.workType = workType;
        this.workTypeId = workTypeId;
        this.workTypeStatus = workTypeStatus;
    }

    /**
     * Sets the name, the id and the second name/id pair but leaves workTypeStatus null, so
     * getWorkTypeStatus returns null for objects built this way.
     */
    public WorkType(String workType, String workTypeId, String workType2, String workTypeId2) {
        this.workType = workType;
        this.workTypeId = workTypeId;
        this.workType2 = workType2;
        this.workTypeId2 = workTypeId2;
    }
}
