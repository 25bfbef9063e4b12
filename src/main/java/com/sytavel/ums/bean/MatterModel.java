/*
 * Serializable form model that collects the fields of a matter report: selected date and time
 * slot, location ids down to the house, work type, guest contact data, urgency and optional device
 * details. Values enter through setters and leave through getters. Several getters normalise an
 * empty value in place, rewriting the field to "" (or "0" for matter_type) the first time it is
 * read, so a later read or serialization sees the normalised value rather than null. Fields
 * without such a getter come back exactly as set, null included.
 */
package com.sytavel.ums.bean;

import com.elvivia.lib_comview.utils.StringUtils;

import java.io.Serializable;

public class MatterModel implements Serializable{
    /**
     * select_data2 and select_data are separate fields with separate accessors; nothing here
     * copies one into the other.
     */
    private String select_data2;//日期日期
    private String select_data;//日期日期
    private String select_time;//上午下午全天


    /**
     * addressId has a plain getter, unlike the stage, floor and house ids below, so it can come
     * back null.
     */
    private String addressId;
    private String stageId;//期数id
    private String floorId;//楼栋id
    private String houseId;//房间id
    private String place;//位置

    /**
     * work_type_id holds the id and work_type the display text; they are set independently and
     * nothing keeps them in step.
     */
    private String work_type_id;//事务类型
    private String work_type;//事务类型
    private String detail_place;//详细地址
    private String save_pic;//图片


    private String matter_type="0";//事务蚕类型为维修报事
    private String matter_desc;//事务描述
    /**
     * The default "2" applies only until a setter replaces it; getGuest_type does not restore it,
     * so after setGuest_type(null) it returns null.
     */
    private String guest_type="2";//客户类型
    private String guest_name;//客户姓名
    private String guest_phone;//联系方式
    private String guest_time;//维修时间
    private String urgent_type;//紧急程度
    private String is_device_task;//是否设施巡查任务


    /**
     * The device fields below are plain pass-through values; only device_code_id gets an
     * empty-to-"" fallback in its getter.
     */
    private String matter_place;
    private String device_code;
    private String device_name;
    private String device_type;
    private String device_model;
    private String device_code_id;

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getSelect_data2() {
        return select_data2;
    }

    public void setSelect_data2(String select_data2) {
        this.select_data2 = select_data2;
    }

    public String getDevice_code_id() {
        // Reading has a side effect: the empty value is replaced in the field itself, e.g.
        // setDevice_code_id(null) then getDevice_code_id() returns "" and the field now stores "".
        if(StringUtils.isEmpty(device_code_id)){
            device_code_id="";
        }
        return device_code_id;
    }

    public void setDevice_code_id(String device_code_id) {
        this.device_code_id = device_code_id;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getStageId() {
        // stageId, floorId and houseId each fall back to "" the same way, so a location level that
        // was never set reads as "" instead of null.
        if(StringUtils.isEmpty(stageId)){
            stageId="";
        }
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getFloorId() {
        if(StringUtils.isEmpty(floorId)){
            floorId="";
        }
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getHouseId() {
        if(StringUtils.isEmpty(houseId)){
            houseId="";
        }
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getWork_type_id() {
        if(StringUtils.isEmpty(work_type_id)){
            work_type_id="";
        }
        return work_type_id;
    }

    public void setWork_type_id(String work_type_id) {
        this.work_type_id = work_type_id;
    }

    public String getSelect_data() {
        return select_data;
    }

    public void setSelect_data(String select_data) {
        this.select_data = select_data;
    }

    public String getSelect_time() {
        return select_time;
    }

    public void setSelect_time(String select_time) {
        this.select_time = select_time;
    }

    public String getMatter_type() {
        // Unlike the other fallbacks this one restores "0", the same value the field starts with,
        // so an empty matter type reads back as the initial default.
        if(StringUtils.isEmpty(matter_type)){
            matter_type="0";
        }
        return matter_type;
    }

    public void setMatter_type(String matter_type) {
        this.matter_type = matter_type;
    }

    public String getGuest_type() {
        return guest_type;
    }

    public void setGuest_type(String guest_type) {
        this.guest_type = guest_type;
    }

    public String getGuest_name() {
        if(StringUtils.isEmpty(guest_name)){
            guest_name="";
        }
        return guest_name;
    }

    public void setGuest_name(String guest_name) {
        this.guest_name = guest_name;
    }

    public String getGuest_phone() {
        if(StringUtils.isEmpty(guest_phone)){
            guest_phone="";
        }
        return guest_phone;
    }

    public void setGuest_phone(String guest_phone) {
        this.guest_phone = guest_phone;
    }

    public String getGuest_time() {
        return guest_time;
    }

    public void setGuest_time(String guest_time) {
        this.guest_time = guest_time;
    }

    public String getWork_type() {
        return work_type;
    }

    public void setWork_type(String work_type) {
        this.work_type = work_type;
    }

    public String getUrgent_type() {
        return urgent_type;
    }

    public void setUrgent_type(String urgent_type) {
        this.urgent_type = urgent_type;
    }

    public String getIs_device_task() {
        return is_device_task;
    }

    public void setIs_device_task(String is_device_task) {
        this.is_device_task = is_device_task;
    }

    public String getMatter_place() {
        return matter_place;
    }

    public void setMatter_place(String matter_place) {
        this.matter_place = matter_place;
    }

    public String getDevice_code() {
        return device_code;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDetail_place() {
        if(StringUtils.isEmpty(detail_place)){
            detail_place="";
        }
        return detail_place;
    }

    public void setDetail_place(String detail_place) {
        this.detail_place = detail_place;
    }

    public String getSave_pic() {
        return save_pic;
    }

    public void setSave_pic(String save_pic) {
        this.save_pic = save_pic;
    }

    public String getMatter_desc() {
        // An empty description is read back as "" and stored, so string operations on the result
        // need no null check.
        if(StringUtils.isEmpty(matter_desc)){
            matter_desc="";
        }
        return matter_desc;
    }

    public void setMatter_desc(String matter_desc) {
        this.matter_desc = matter_desc;
    }
}
