/*
 * Holds one boardroom entry as eighteen text fields. Location is given in two ways: ids for stage,
 * building, floor and house, and a display name for each, plus a unit number. The rest covers the
 * name, a contains value, area, price, photos, a device type, a view scope, and the creator's name
 * and phone. Nothing here keeps an id in step with its name, so setting one without the other can
 * leave the two describing different places.
 */
package com.sytavel.http.bean.response;

public class EditMyBoardroomResp {
    /**
     * The four id fields are independent strings; no check here ties a house id to the floor id,
     * or the floor id to the building id, set alongside it.
     */
    private String stageId;
    private String buildId;
    private String floorId;
    private String houseId;
    private String name;
    /**
     * Kept as text, like area and price, so numeric comparisons need parsing and fail on null.
     */
    private String contains;
    private String area;
    private String stageName;
    private String price;
    private String buildingName;
    private String unitNum;
    private String floorName;
    private String houseName;
    /**
     * Photos come as one string, not a list.
     */
    private String photos;
    private String deviceType;
    private String viewScope;
    private String creatorName;
    private String phone;

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContains() {
        return contains;
    }

    public void setContains(String contains) {
        this.contains = contains;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getUnitNum() {
        return unitNum;
    }

    public void setUnitNum(String unitNum) {
        this.unitNum = unitNum;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getViewScope() {
        return viewScope;
    }

    public void setViewScope(String viewScope) {
        this.viewScope = viewScope;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
