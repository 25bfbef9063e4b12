/*
 * Serializable summary model for one work order as shown in a list: id, status and type codes,
 * description, work type and content, creation and execution dates, customer and person names,
 * equipment and decoration data, and an optional nested OrderDetailModel. Every accessor is a
 * plain get or set with no defaults or checks, so string fields read back as null until set and
 * int fields read back as 0. toString reports only three fields, which limits what logging of this
 * object shows.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 工单
 */
public class OrderItemModel implements Serializable {

    private String ID;//序号
    /**
     * Same status code set as OrderDetailModel; the two models hold their own copies, and nothing
     * here syncs this value with detail.
     */
    private int UNIT_STATUS;//0-已创建 1-已下发 2-待审核 3-已审核 4-已派单 5-已接收 8-不明工单 -1-已取消
    private int WORKUNIT_TYPE;//工单类型0-维修工单，1-任务工单
    private String DESCRIPTION;//工单描述
    private String WORKTYPE_NAME;//事务类型
    private String WORKUNIT_NAME;//事务内容
    private String CREATE_DATE;//客户报事时间
    private String PARK_NAME;//客户
    private String SOURCE_PERSON_NAME;//来源人员
    /**
     * detail is only filled when a caller sets it; getDetail returns null otherwise, so callers
     * reading detail fields must check it first.
     */
    private OrderDetailModel detail;
    private String EXEC_PERSON_ID;
    private String isHandle;
    /**
     * unitStatusNameW is a separate text field, not derived from UNIT_STATUS; both must be set by
     * the caller.
     */
    private String unitStatusNameW;//接收

    private String PICTURE;

    private String MANAGE_PERSON_NAME;

    /**
     * delayStatus is declared further down; Java allows the accessor to come before the field, so
     * the order of declarations does not matter here.
     */
    public String getDelayStatus() {
        return delayStatus;
    }

    public void setDelayStatus(String delayStatus) {
        this.delayStatus = delayStatus;
    }

    private String EXEC_DATE;

    public String getEXEC_DATE() {
        return EXEC_DATE;
    }

    public void setEXEC_DATE(String EXEC_DATE) {
        this.EXEC_DATE = EXEC_DATE;
    }

    public String getMANAGE_PERSON_NAME() {
        return MANAGE_PERSON_NAME;
    }

    public void setMANAGE_PERSON_NAME(String MANAGE_PERSON_NAME) {
        this.MANAGE_PERSON_NAME = MANAGE_PERSON_NAME;
    }

    /**
     * delayStatus, ALLOCATION_TIME and WORKTASK_RATE are strings, so any rate or time arrives as
     * text and is not parsed or validated here.
     */
    private String delayStatus;
    private String ALLOCATION_TIME;
    private String WORKTASK_RATE;

    public String getALLOCATION_TIME() {
        return ALLOCATION_TIME;
    }

    public void setALLOCATION_TIME(String ALLOCATION_TIME) {
        this.ALLOCATION_TIME = ALLOCATION_TIME;
    }

    public String getWORKTASK_RATE() {
        return WORKTASK_RATE;
    }

    public void setWORKTASK_RATE(String WORKTASK_RATE) {
        this.WORKTASK_RATE = WORKTASK_RATE;
    }

    private String equipment_name;//设备名称

    public String getEquipment_name() {
        return equipment_name;
    }

    public void setEquipment_name(String equipment_name) {
        this.equipment_name = equipment_name;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIsHandle() {
        return isHandle;
    }

    public void setIsHandle(String isHandle) {
        this.isHandle = isHandle;
    }

    /**
     * 是否关联人员
     */
    private int IS_ASSISTANCE_PERSON;

    /**
     * An int flag that reads 0 when unset; the class gives no meaning to other values.
     */
    public int getIS_ASSISTANCE_PERSON() {
        return IS_ASSISTANCE_PERSON;
    }

    public void setIS_ASSISTANCE_PERSON(int IS_ASSISTANCE_PERSON) {
        this.IS_ASSISTANCE_PERSON = IS_ASSISTANCE_PERSON;
    }

    public String getWORKTYPE_NAME() {
        return WORKTYPE_NAME;
    }

    public void setWORKTYPE_NAME(String WORKTYPE_NAME) {
        this.WORKTYPE_NAME = WORKTYPE_NAME;
    }


    public String getUnitStatusNameW() {
        return unitStatusNameW;
    }

    public void setUnitStatusNameW(String unitStatusNameW) {
        this.unitStatusNameW = unitStatusNameW;
    }

    public String getPICTURE() {
        return PICTURE;
    }

    public void setPICTURE(String PICTURE) {
        this.PICTURE = PICTURE;
    }

    public String getEXEC_PERSON_ID() {
        return EXEC_PERSON_ID;
    }

    public void setEXEC_PERSON_ID(String EXEC_PERSON_ID) {
        this.EXEC_PERSON_ID = EXEC_PERSON_ID;
    }

    public String getDecoration_type() {
        return decoration_type;
    }

    public void setDecoration_type(String decoration_type) {
        this.decoration_type = decoration_type;
    }

    public int getUNIT_STATUS() {
        return UNIT_STATUS;
    }

    public void setUNIT_STATUS(int UNIT_STATUS) {
        this.UNIT_STATUS = UNIT_STATUS;
    }

    public int getIs_equip() {
        return is_equip;
    }

    public void setIs_equip(int is_equip) {
        this.is_equip = is_equip;
    }

    /**
     * decoration_type and is_equip back accessors declared above; is_equip is an int, unlike the
     * string mIsEquip value in OrderModel.
     */
    private String decoration_type;
    private int is_equip;

    public int getWORKUNIT_TYPE() {
        return WORKUNIT_TYPE;
    }

    public void setWORKUNIT_TYPE(int WORKUNIT_TYPE) {
        this.WORKUNIT_TYPE = WORKUNIT_TYPE;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getWORKUNIT_NAME() {
        return WORKUNIT_NAME;
    }

    public void setWORKUNIT_NAME(String WORKUNIT_NAME) {
        this.WORKUNIT_NAME = WORKUNIT_NAME;
    }

    public String getPARK_NAME() {
        return PARK_NAME;
    }

    public void setPARK_NAME(String PARK_NAME) {
        this.PARK_NAME = PARK_NAME;
    }

    public String getSOURCE_PERSON_NAME() {
        return SOURCE_PERSON_NAME;
    }

    public void setSOURCE_PERSON_NAME(String SOURCE_PERSON_NAME) {
        this.SOURCE_PERSON_NAME = SOURCE_PERSON_NAME;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public OrderDetailModel getDetail() {
        return detail;
    }

    public void setDetail(OrderDetailModel detail) {
        this.detail = detail;
    }

    /**
     * Only isHandle, SOURCE_PERSON_NAME and MANAGE_PERSON_NAME are printed; for example an item
     * with isHandle "1" and both names null prints OrderItemModel{isHandle='1',
     * SOURCE_PERSON_NAME='null', MANAGE_PERSON_NAME='null'}.
     */
    @Override
    public String toString() {
        return "OrderItemModel{" +
                "isHandle='" + isHandle + '\'' +
                ", SOURCE_PERSON_NAME='" + SOURCE_PERSON_NAME + '\'' +
                ", MANAGE_PERSON_NAME='" + MANAGE_PERSON_NAME + '\'' +
                '}';
    }
}
