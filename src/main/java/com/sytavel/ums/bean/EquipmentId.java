/*
 * Holds one chosen piece of equipment: id, name, short name, address, the bm, fl and xh values and
 * coordinates, all strings that are null until set. Its id is a String, while
 * EquipmentList.DataBean uses a long, so copying between them means converting the id.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 在设备位置选择页选中的设备，经 Rxbus 带回报事页
 */
public class EquipmentId implements Serializable {

    private String id;
    private String name;
    private String simpleName;
    private String address;
    private String bm;
    private String fl;
    private String xh;
    /**
     * The coordinates are text and keep the underscore in their accessor names; parse them before
     * use and expect null when absent.
     */
    private String latitude_;
    private String longitude_;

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

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBm() {
        return bm;
    }

    public void setBm(String bm) {
        this.bm = bm;
    }

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getLatitude_() {
        return latitude_;
    }

    public void setLatitude_(String latitude_) {
        this.latitude_ = latitude_;
    }

    public String getLongitude_() {
        return longitude_;
    }

    public void setLongitude_(String longitude_) {
        this.longitude_ = longitude_;
    }
}
