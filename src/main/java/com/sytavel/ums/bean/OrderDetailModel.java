/*
 * Serializable detail model for one work order: status and type codes, work type and content, the
 * people involved, the site name, description and report location, plus nested equipment and task
 * objects and a list of processing history entries. The int codes start at 0 when never set, so a
 * missing status reads as status 0 and a missing level as 0. Only getHistories substitutes a
 * default; every other getter returns the field as stored.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 保修详情
 */
public class OrderDetailModel implements Serializable {

    private String ID;//序号
    /**
     * Stored as a plain int with no range check, so codes outside the listed set pass through
     * unchanged to whoever reads them.
     */
    private int UNIT_STATUS;//0-已创建 1-已下发 2-待审核 3-已审核 4-已派单 5-已接收 8-不明工单 -1-已取消
    private int WORKUNIT_TYPE;//工单类型0-维修工单，1-任务工单
    private String WORKTYPE_NAME;//事务类型
    private String WORKUNIT_NAME;//事务内容
    private String MANAGE_PERSON_NAME;
    private String ALLOCATION_PERSON_NAME;//派单人
    private String EXEC_PERSON_NAME;//责任人
    private String ASSIST_PERSON_NAMES;//协助人员
    private String PARK_NAME;
    /**
     * Entries are OrderProHistoryModel objects, each of which fills some of its own empty fields
     * with placeholders on read.
     */
    private List<OrderProHistoryModel> histories;
    private String OPERATE_TIME;//到场时间
    /**
     * type is kept separately from UNIT_STATUS; the two codes are set and read independently.
     */
    private int type;//0-派单历史 1-受理描述 2-完工记录 3-验收记录
    /**
     * An int level; the listed codes are 3 and 0, and an unset field reads as 0.
     */
    private int IMPORTENT_LEVEL;//急办 3-急办 0-不急办
    private String PHOTO;
    private String SUCCESS_TEXT;

    private String equipment_id;//设备id
    /**
     * equipment and equipment_id are set independently, so one can be present while the other is
     * null.
     */
    private EquipmentDetailModel equipment;//设备
    private String reportLoc;//客户报事地址
    private String DESCRIPTION;//工单描述
    /**
     * task is returned as stored and may be null; nothing here creates a default TaskModel.
     */
    private TaskModel task;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getUNIT_STATUS() {
        return UNIT_STATUS;
    }

    public void setUNIT_STATUS(int UNIT_STATUS) {
        this.UNIT_STATUS = UNIT_STATUS;
    }

    public String getWORKUNIT_NAME() {
        return WORKUNIT_NAME;
    }

    public void setWORKUNIT_NAME(String WORKUNIT_NAME) {
        this.WORKUNIT_NAME = WORKUNIT_NAME;
    }

    public int getWORKUNIT_TYPE() {
        return WORKUNIT_TYPE;
    }

    public void setWORKUNIT_TYPE(int WORKUNIT_TYPE) {
        this.WORKUNIT_TYPE = WORKUNIT_TYPE;
    }

    public String getWORKTYPE_NAME() {
        return WORKTYPE_NAME;
    }

    public void setWORKTYPE_NAME(String WORKTYPE_NAME) {
        this.WORKTYPE_NAME = WORKTYPE_NAME;
    }

    public int getIMPORTENT_LEVEL() {
        return IMPORTENT_LEVEL;
    }

    public void setIMPORTENT_LEVEL(int IMPORTENT_LEVEL) {
        this.IMPORTENT_LEVEL = IMPORTENT_LEVEL;
    }

    public String getReportLoc() {
        return reportLoc;
    }

    public void setReportLoc(String reportLoc) {
        this.reportLoc = reportLoc;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getPARK_NAME() {
        return PARK_NAME;
    }

    public void setPARK_NAME(String PARK_NAME) {
        this.PARK_NAME = PARK_NAME;
    }

    public String getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

    public String getALLOCATION_PERSON_NAME() {
        return ALLOCATION_PERSON_NAME;
    }

    public void setALLOCATION_PERSON_NAME(String ALLOCATION_PERSON_NAME) {
        this.ALLOCATION_PERSON_NAME = ALLOCATION_PERSON_NAME;
    }

    public String getEXEC_PERSON_NAME() {
        return EXEC_PERSON_NAME;
    }

    public void setEXEC_PERSON_NAME(String EXEC_PERSON_NAME) {
        this.EXEC_PERSON_NAME = EXEC_PERSON_NAME;
    }

    public String getASSIST_PERSON_NAMES() {
        return ASSIST_PERSON_NAMES;
    }

    public void setASSIST_PERSON_NAMES(String ASSIST_PERSON_NAMES) {
        this.ASSIST_PERSON_NAMES = ASSIST_PERSON_NAMES;
    }

    public String getMANAGE_PERSON_NAME() {
        return MANAGE_PERSON_NAME;
    }

    public void setMANAGE_PERSON_NAME(String MANAGE_PERSON_NAME) {
        this.MANAGE_PERSON_NAME = MANAGE_PERSON_NAME;
    }

    public String getSUCCESS_TEXT() {
        return SUCCESS_TEXT;
    }

    public void setSUCCESS_TEXT(String SUCCESS_TEXT) {
        this.SUCCESS_TEXT = SUCCESS_TEXT;
    }

    public String getPHOTO() {
        return PHOTO;
    }

    public void setPHOTO(String PHOTO) {
        this.PHOTO = PHOTO;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOPERATE_TIME() {
        return OPERATE_TIME;
    }

    public void setOPERATE_TIME(String OPERATE_TIME) {
        this.OPERATE_TIME = OPERATE_TIME;
    }

    public List<OrderProHistoryModel> getHistories() {
        // Lazily creates and stores an empty list the first time it is read while null, so callers
        // can iterate without a null check and items they add to the returned list stay in this
        // object; setHistories(null) puts it back into the null state until the next read.
        if(histories==null){
            histories = new ArrayList<>();
        }
        return histories;
    }

    public void setHistories(List<OrderProHistoryModel> histories) {
        this.histories = histories;
    }

    public EquipmentDetailModel getEquipment() {
        return equipment;
    }

    public void setEquipment(EquipmentDetailModel equipment) {
        this.equipment = equipment;
    }

    public TaskModel getTask() {
        return task;
    }

    public void setTask(TaskModel task) {
        this.task = task;
    }
}
