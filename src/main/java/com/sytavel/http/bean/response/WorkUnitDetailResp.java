/*
 * Carries one work unit's details in flat fields with paired getters and setters, plus a list of
 * evaluation entries. No field is derived from another, and nothing is validated on set. Times and
 * person names are plain strings, while event type and status are ints.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class WorkUnitDetailResp {
    private String picture;
    /**
     * eventType and unitStatus read 0 when never set. This class gives their values no meaning.
     */
    private int eventType;
    private String description;
    private String reportLoc;
    private String workUnitTitle;
    private String workUnitType;
    private String id;
    private String sourcePersonName;
    private int unitStatus;
    /**
     * The create, operate and finish times are unparsed strings, so their order or format can't be
     * relied on from this class alone.
     */
    private String createTime;
    private String allocationPersonName;
    private String execPersonName;
    private String operateTime;
    private String finishTime;
    /**
     * Null until set. The getter and setter pass the same list object through rather than a copy.
     */
    private List<EvaluatesBean> evaluates;
    private String managePersonName;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReportLoc() {
        return reportLoc;
    }

    public void setReportLoc(String reportLoc) {
        this.reportLoc = reportLoc;
    }

    public String getWorkUnitTitle() {
        return workUnitTitle;
    }

    public void setWorkUnitTitle(String workUnitTitle) {
        this.workUnitTitle = workUnitTitle;
    }

    public String getWorkUnitType() {
        return workUnitType;
    }

    public void setWorkUnitType(String workUnitType) {
        this.workUnitType = workUnitType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSourcePersonName() {
        return sourcePersonName;
    }

    public void setSourcePersonName(String sourcePersonName) {
        this.sourcePersonName = sourcePersonName;
    }

    public int getUnitStatus() {
        return unitStatus;
    }

    public void setUnitStatus(int unitStatus) {
        this.unitStatus = unitStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAllocationPersonName() {
        return allocationPersonName;
    }

    public void setAllocationPersonName(String allocationPersonName) {
        this.allocationPersonName = allocationPersonName;
    }

    public String getExecPersonName() {
        return execPersonName;
    }

    public void setExecPersonName(String execPersonName) {
        this.execPersonName = execPersonName;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public List<EvaluatesBean> getEvaluates() {
        return evaluates;
    }

    public void setEvaluates(List<EvaluatesBean> evaluates) {
        this.evaluates = evaluates;
    }

    public String getManagePersonName() {
        return managePersonName;
    }

    public void setManagePersonName(String managePersonName) {
        this.managePersonName = managePersonName;
    }

    /**
     * Static nested, so evaluation entries can be created apart from an outer response.
     */
    public static class EvaluatesBean {
        /**
         * The score is held as text. A caller that needs a number must parse it and cope with null
         * or non-numeric values.
         */
        private String evaluateScore;

        public String getEvaluateScore() {
            return evaluateScore;
        }

        public void setEvaluateScore(String evaluateScore) {
            this.evaluateScore = evaluateScore;
        }
    }
}
