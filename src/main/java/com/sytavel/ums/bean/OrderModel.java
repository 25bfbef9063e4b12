/*
 * Serializable set of work order query and form values, all held as strings: name and title, id,
 * source, work type id and text, date range, customer, operation type, status, executor name and
 * id, and several flag strings. Callers fill it field by field through setters, and clearModer
 * resets it between uses. Fresh fields are null while cleared fields are the empty string, so code
 * reading them should treat both as no value.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

public class OrderModel implements Serializable{

    /**
     * Several values come in id and display-text pairs (mOrderName/mOrderNameId,
     * mWorkTypeId/mWorkType, mOrderExecute/mOrderExecuteId); each half has its own setter, so
     * changing one does not update the other.
     */
    private String mOrderName;//工单名称
    private String mOrderTitle;//工单标题
    private String mOrderId;//工单ID
    private String mOrderSourse;//工单来源
    private String mOrderYinji;//工单引继人
    private String mOrderMatter;//工单事务内容
    private String mWorkTypeId;//工单事务类型
    private String mWorkType;
    private String mIsEquip;//是否设备

    /**
     * mStartTime and mEndTime are independent strings; nothing here checks that the start comes
     * before the end or that either is a valid date.
     */
    private String mEndTime;//创建时间结束
    private String mStartTime;//创建时间开始
    private String mRecordParkId;//客户

    /**
     * operateType is free text; no value set is enforced here.
     */
    private String operateType;//工单操作类型(重新分配，被通知，认领，通知，引继)
    private String mOrderNameId;//工单名称id

    private String mIsZiFa;//是否自发工单

    /**
     * mUnitStatus is a string here, while OrderItemModel and OrderDetailModel hold the status as
     * an int.
     */
    private String mUnitStatus;//工单状态

    private String mOrderExecute;//工单执行人
    private String mOrderExecuteId;//工单执行人id

    private String mOrderMatterPosition;//事务内容定位

    /**
     * Kept as a string, so the flag compares as "0" or "1" text, and after clearModer it is ""
     * rather than either value.
     */
    private String mIsPlayOrder;// 为0 不是调度员 为1是调度员

    public String getmOrderMatterPosition() {
        return mOrderMatterPosition;
    }

    public void setmOrderMatterPosition(String mOrderMatterPosition) {
        this.mOrderMatterPosition = mOrderMatterPosition;
    }

    public String getmOrderExecute() {
        return mOrderExecute;
    }

    public void setmOrderExecute(String mOrderExecute) {
        this.mOrderExecute = mOrderExecute;
    }

    public String getmOrderExecuteId() {
        return mOrderExecuteId;
    }

    public void setmOrderExecuteId(String mOrderExecuteId) {
        this.mOrderExecuteId = mOrderExecuteId;
    }

    public String getmUnitStatus() {
        return mUnitStatus;
    }

    public void setmUnitStatus(String mUnitStatus) {
        this.mUnitStatus = mUnitStatus;
    }

    public String getmIsZiFa() {
        return mIsZiFa;
    }

    public void setmIsZiFa(String mIsZiFa) {
        this.mIsZiFa = mIsZiFa;
    }

    public String getmOrderNameId() {
        return mOrderNameId;
    }

    public void setmOrderNameId(String mOrderNameId) {
        this.mOrderNameId = mOrderNameId;
    }

    public String getmIsPlayOrder() {
        return mIsPlayOrder;
    }

    public void setmIsPlayOrder(String mIsPlayOrder) {
        this.mIsPlayOrder = mIsPlayOrder;
    }

    public String getmEndTime() {
        return mEndTime;
    }

    public void setmEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    public String getmStartTime() {
        return mStartTime;
    }

    public void setmStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public String getmRecordParkId() {
        return mRecordParkId;
    }

    public void setmRecordParkId(String mRecordParkId) {
        this.mRecordParkId = mRecordParkId;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getmOrderName() {
        return mOrderName;
    }

    public void setmOrderName(String mOrderName) {
        this.mOrderName = mOrderName;
    }

    public String getmOrderTitle() {
        return mOrderTitle;
    }

    public void setmOrderTitle(String mOrderTitle) {
        this.mOrderTitle = mOrderTitle;
    }

    public String getmOrderId() {
        return mOrderId;
    }

    public void setmOrderId(String mOrderId) {
        this.mOrderId = mOrderId;
    }

    public String getmOrderSourse() {
        return mOrderSourse;
    }

    public void setmOrderSourse(String mOrderSourse) {
        this.mOrderSourse = mOrderSourse;
    }

    public String getmOrderYinji() {
        return mOrderYinji;
    }

    public void setmOrderYinji(String mOrderYinji) {
        this.mOrderYinji = mOrderYinji;
    }

    public String getmOrderMatter() {
        return mOrderMatter;
    }

    public void setmOrderMatter(String mOrderMatter) {
        this.mOrderMatter = mOrderMatter;
    }



    public String getmWorkTypeId() {
        return mWorkTypeId;
    }

    public void setmWorkTypeId(String mWorkTypeId) {
        this.mWorkTypeId = mWorkTypeId;
    }


    public String getmWorkType() {
        return mWorkType;
    }

    public void setmWorkType(String mWorkType) {
        this.mWorkType = mWorkType;
    }

    public String getmIsEquip() {
        return mIsEquip;
    }

    public void setmIsEquip(String mIsEquip) {
        this.mIsEquip = mIsEquip;
    }

    /**
     * Sets 19 of the 20 fields to "" through their setters; mOrderMatterPosition is not among them
     * and keeps its previous value after the call.
     */
    public void clearModer(){
        // Uses the setters rather than direct field writes, so each reset goes through the same
        // accessor callers use.
        setmEndTime("");
        setmStartTime("");
        setmWorkTypeId("");
        setmWorkType("");
        setmRecordParkId("");
        setmOrderSourse("");
        setmOrderYinji("");
        setmOrderMatter("");
        setmIsEquip("");
        setmOrderId("");
        setmOrderName("");
        setmOrderNameId("");
        setmOrderTitle("");
        setOperateType("");
        setmOrderExecute("");
        setmOrderExecuteId("");
        setmUnitStatus("");
        setmIsZiFa("");
        setmIsPlayOrder("");
    }
}
