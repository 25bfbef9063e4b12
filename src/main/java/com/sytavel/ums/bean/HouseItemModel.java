/*
 * Holds one house-related row in a single wide bean: house identity and location, generic contact
 * fields, owner, relative and tenant details, status and record fields, and equipment fields.
 * Every field is a String that stays null until set, so a given row holds only what its source
 * filled, and readers must null-check what they show. Numbers, dates and coordinates are all kept
 * as text.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 房屋条目：房屋搜索与详情、业主亲属/租户、房屋工单、设备与备忘录列表共用
 */
public class HouseItemModel implements Serializable {

    /**
     * id and houseId are two distinct keys; setting one leaves the other untouched, so code
     * needing the house's key should read houseId explicitly.
     */
    private String id;
    private String houseId;
    /**
     * houseCode, houseName and rmShortName are three independent texts for the house; none is
     * derived from another here.
     */
    private String houseCode;
    private String houseName;
    private String rmShortName;
    /**
     * Stage and building each have an id and name pair. The ids are strings, so compare them with
     * equals, not ==.
     */
    private String stageId;
    private String stageName;
    private String buildId;
    private String buildName;
    /**
     * unitNo and groundNo are text, so "10" sorts before "9" unless they are parsed to numbers
     * first.
     */
    private String unitNo;
    private String groundNo;
    /**
     * name, phone and address are generic contact fields, separate from ownerName and from the
     * relative and tenant fields below.
     */
    private String name;
    private String phone;
    private String address;
    private String ownerName;
    /**
     * The coordinates are strings; parse them to double before placing the house on a map and
     * treat null as no position.
     */
    private String latitude_;
    private String longitude_;
    /**
     * Relative details: role, name and phone, each set independently, so a row may carry a name
     * with no phone.
     */
    private String relationRoleName;
    private String relationName;
    private String relationTel;
    /**
     * Tenant name and phone, kept apart from the owner and relative fields.
     */
    private String tenantName;
    private String tenantTel;
    private String workunitName;
    private String personName;
    /**
     * createDate is text, so ordering rows by date needs parsing first.
     */
    private String createDate;
    private String parkName;
    /**
     * unitStatus and unitStatusName are separate fields that are not kept in step here; setting
     * one leaves the other unchanged.
     */
    private String unitStatus;
    private String unitStatusName;
    private String applyStatusName;
    /**
     * content and modifyTime describe a text entry and its last change, both as strings.
     */
    private String content;
    private String modifyTime;
    /**
     * Equipment name, type and status label for one device, filled only on rows that describe
     * equipment.
     */
    private String equipName;
    private String typeName;
    private String equipStatusName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getRmShortName() {
        return rmShortName;
    }

    public void setRmShortName(String rmShortName) {
        this.rmShortName = rmShortName;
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

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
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

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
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

    public String getRelationRoleName() {
        return relationRoleName;
    }

    public void setRelationRoleName(String relationRoleName) {
        this.relationRoleName = relationRoleName;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getRelationTel() {
        return relationTel;
    }

    public void setRelationTel(String relationTel) {
        this.relationTel = relationTel;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getTenantTel() {
        return tenantTel;
    }

    public void setTenantTel(String tenantTel) {
        this.tenantTel = tenantTel;
    }

    public String getWorkunitName() {
        return workunitName;
    }

    public void setWorkunitName(String workunitName) {
        this.workunitName = workunitName;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getUnitStatus() {
        return unitStatus;
    }

    public void setUnitStatus(String unitStatus) {
        this.unitStatus = unitStatus;
    }

    public String getUnitStatusName() {
        return unitStatusName;
    }

    public void setUnitStatusName(String unitStatusName) {
        this.unitStatusName = unitStatusName;
    }

    public String getApplyStatusName() {
        return applyStatusName;
    }

    public void setApplyStatusName(String applyStatusName) {
        this.applyStatusName = applyStatusName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getEquipStatusName() {
        return equipStatusName;
    }

    public void setEquipStatusName(String equipStatusName) {
        this.equipStatusName = equipStatusName;
    }
}
