/*
 * Mutable holder for a single int status, set by the constructor or the setter and read back by
 * the getter.
 */
package com.sytavel.ums.util;

/**
 * 根据任务状态确定审核
 */
public class UnitStatus {
    private int unitstatus;

    public int getUnitstatus() {
        return unitstatus;
    }

    public void setUnitstatus(int unitstatus) {
        this.unitstatus = unitstatus;
    }

    public UnitStatus(int unitstatus) {
        this.unitstatus = unitstatus;
    }
}
