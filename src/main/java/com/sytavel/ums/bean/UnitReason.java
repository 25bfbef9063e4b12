/*
 * Holds one reason choice with an id, a name and a day count.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 工单延期原因：名称、id 与可延期天数
 */
public class UnitReason implements Serializable {

    private String id;
    private String name;
    /**
     * The day count is a String, so it must be parsed before any date arithmetic, and it may be
     * null.
     */
    private String days;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }
}
