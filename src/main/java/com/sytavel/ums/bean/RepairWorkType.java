/*
 * Holds a work type name with its id and status, plus a second type and id, filled by three
 * constructors that each set a different subset of fields. There is no no-argument constructor, so
 * one of these must be used.
 */
package com.sytavel.ums.bean;

public class RepairWorkType {

    public String getWorkTypeStatus() {
        return workTypeStatus;
    }

    public void setWorkTypeStatus(String workTypeStatus) {
        this.workTypeStatus = workTypeStatus;
    }

    private String workType; //工单类型一
    private String workTypeId;
    private String workTypeStatus;
    private String workType2; //工单类型二
    private String workTypeId2; //工单类型二id

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    /**
     * Sets only workType; every other field stays null.
     */
    public RepairWorkType(String workType) {
        this.workType = workType;
    }

    public String getWorkTypeId() {
        return workTypeId;
    }

    public void setWorkTypeId(String workTypeId) {
        this.workTypeId = workTypeId;
    }

    /**
     * The second type and its id stay null.
     */
    public RepairWorkType(String workType, String workTypeId, String workTypeStatus) {
        this.workType = workType;
        this.workTypeId = workTypeId;
        this.workTypeStatus = workTypeStatus;
    }

    /**
     * Sets both type/id pairs; workTypeStatus stays null for objects built this way.
     */
    public RepairWorkType(String workType, String workTypeId, String workType2, String workTypeId2) {
        this.workType = workType;
        this.workTypeId = workTypeId;
        this.workType2 = workType2;
        this.workTypeId2 = workTypeId2;
    }
}
