/*
 * Holds one chosen location as flat text fields: ids and names for the stage, building, unit,
 * floor and house, plus a house code, a name, a phone, an address and coordinates. It is
 * Serializable so it can be passed as a whole. No field is derived from another, so each must be
 * set separately, and a getter returns null for anything never set.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 选定的报事位置（分期/楼栋/单元/楼层/房屋及业主信息），经 Rxbus 带回报事页
 */
public class SelectHome implements Serializable {

    /**
     * id and home are separate from houseId and houseCode; nothing here keeps them in step, so a
     * caller that sets one pair must set the other itself.
     */
    private String id;
    private String home;
    /**
     * Only the stage has both an id and a name. The building, unit and ground have a name or
     * number only, and the floor and house have ids only.
     */
    private String stageId;
    private String stageName;
    private String buildName;
    private String unitNo;
    private String groundNo;
    private String floorId;
    private String houseId;
    private String houseCode;
    private String name;
    private String phone;
    private String address;
    /**
     * Latitude and longitude are strings whose accessors keep the trailing underscore; parse them
     * before any numeric use.
     */
    private String latitude_;
    private String longitude_;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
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

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getGroundNo() {
        return groundNo;
    }

    public void setGroundNo(String groundNo) {
        this.groundNo = groundNo;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
