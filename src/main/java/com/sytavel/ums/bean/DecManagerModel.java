/*
 * Holds one entry of a space hierarchy list, with fields for stage, floor, unit, ground and house
 * in a single type. Any field the source did not fill stays null, so readers should null-check the
 * ones they display.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 空间层级条目：期、栋、单元、楼层、房间列表共用
 */
public class DecManagerModel implements Serializable {

    /**
     * id is this entry's own key, and stageId is a separate field pointing at its stage; setting
     * one leaves the other untouched.
     */
    private String id;
    private String stageId;
    private String stageName;
    private String floorName;
    /**
     * unitNu and unitName are independent strings, so a unit number compares as text: "10" sorts
     * before "9" unless parsed.
     */
    private String unitNu;
    private String unitName;
    private String groundNo;
    private String houseName;
    /**
     * The coordinates are strings whose trailing underscore is kept in the accessor names; parse
     * them to numbers before use and treat null as no position.
     */
    private String latitude_;
    private String longitude_;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getUnitNu() {
        return unitNu;
    }

    public void setUnitNu(String unitNu) {
        this.unitNu = unitNu;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getGroundNo() {
        return groundNo;
    }

    public void setGroundNo(String groundNo) {
        this.groundNo = groundNo;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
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
