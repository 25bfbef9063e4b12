/*
 * Holds descriptive text about one piece of equipment: name, short location, brand, model, maker,
 * origin, production date, using company and department, park, stage, house, floor and a comment.
 * Every field is a String and stays null until set. EquipmentDetail extends it with an id and
 * coordinates.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 工单设备详情，离线时存入 table_order_equipment
 */
public class EquipmentDetailModel implements Serializable {

    private String name;
    private String loc_simple_name;
    private String brand_name;
    /**
     * mode_name here and model_name in EquipmentDetail are distinct fields, so setting one leaves
     * the other null.
     */
    private String mode_name;
    private String made_company;
    private String origin;
    /**
     * The production date is kept as text, so any date logic needs parsing and must handle null.
     */
    private String produce_date;
    private String use_company;
    /**
     * useDeptName is camel-case while its neighbours use underscores; each accessor follows its
     * own field's spelling, so callers must match it exactly.
     */
    private String useDeptName;
    /**
     * The park, stage, house and floor are stored only as names; no ids for them are kept here.
     */
    private String park_name;
    private String stage_name;
    private String house_name;
    private String floor_name;
    /**
     * Free-text comment that stays null when none was given.
     */
    private String comment;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoc_simple_name() {
        return loc_simple_name;
    }

    public void setLoc_simple_name(String loc_simple_name) {
        this.loc_simple_name = loc_simple_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getMode_name() {
        return mode_name;
    }

    public void setMode_name(String mode_name) {
        this.mode_name = mode_name;
    }

    public String getMade_company() {
        return made_company;
    }

    public void setMade_company(String made_company) {
        this.made_company = made_company;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getProduce_date() {
        return produce_date;
    }

    public void setProduce_date(String produce_date) {
        this.produce_date = produce_date;
    }

    public String getUse_company() {
        return use_company;
    }

    public void setUse_company(String use_company) {
        this.use_company = use_company;
    }

    public String getUseDeptName() {
        return useDeptName;
    }

    public void setUseDeptName(String useDeptName) {
        this.useDeptName = useDeptName;
    }

    public String getPark_name() {
        return park_name;
    }

    public void setPark_name(String park_name) {
        this.park_name = park_name;
    }

    public String getStage_name() {
        return stage_name;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public String getHouse_name() {
        return house_name;
    }

    public void setHouse_name(String house_name) {
        this.house_name = house_name;
    }

    public String getFloor_name() {
        return floor_name;
    }

    public void setFloor_name(String floor_name) {
        this.floor_name = floor_name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
