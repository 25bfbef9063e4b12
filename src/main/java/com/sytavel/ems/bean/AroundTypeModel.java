/*
 * Plain serializable pair of an inspection item type id and a display name, each null until its
 * setter runs; it has no logic.
 */
package com.sytavel.ems.bean;

import java.io.Serializable;

/**
 * 巡更任务一的子item
 */
public class AroundTypeModel implements Serializable {

    private String insItemTypeId;//巡检类型id
    private String name;//相邻任务的标题  电梯......


    public String getInsItemTypeId() {
        return insItemTypeId;
    }

    public void setInsItemTypeId(String insItemTypeId) {
        this.insItemTypeId = insItemTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
