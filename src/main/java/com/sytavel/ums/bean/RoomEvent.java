/*
 * Carries a selected room as an event. It holds an id and name, a custom name, phone and address,
 * coordinates as text, and a search flag. Every field except data is reached through getters and
 * setters; data is public and read or written directly.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 选择了一个房间，经 EventBus 发给 TheMatterPlaceAty；isSearch 为 false 时直接带回选择结果
 */
public class RoomEvent implements Serializable {

    /**
     * Public with no accessor, unlike every other field here; code that copies through getters and
     * setters will not see it.
     */
    public String data;
    private String id;
    private String name;
    private String customName;
    private String customPhone;
    private String customAddress;
    /**
     * Coordinates are kept as strings, so they need parsing before any numeric use and may be
     * null.
     */
    private String latitude_;
    private String longitude_;
    /**
     * The accessors are named getIsSearch and setIsSearch rather than isSearch, so code matching
     * by property name must use that form.
     */
    private boolean isSearch;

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

    public boolean getIsSearch() {
        return isSearch;
    }

    public void setIsSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }
}
