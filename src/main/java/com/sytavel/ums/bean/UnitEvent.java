/*
 * Carries a chosen unit as an event, holding an id, a name, a custom name, phone and address, and
 * a public data string. It has the same fields as StageEvent and adds no logic.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 选择了一个“单元”，经 EventBus 发给 TheMatterPlaceAty；data 为“单元”时重置下级选择
 */
public class UnitEvent implements Serializable {

    /**
     * Public with no getter or setter, so it is set and read directly, and copying that goes
     * through accessors skips it.
     */
    public String data;
    private String id;
    private String name;
    private String customName;
    private String customPhone;
    private String customAddress;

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

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomPhone() {
        return customPhone;
    }

    public void setCustomPhone(String customPhone) {
        this.customPhone = customPhone;
    }

    public String getCustomAddress() {
        return customAddress;
    }

    public void setCustomAddress(String customAddress) {
        this.customAddress = customAddress;
    }
}
