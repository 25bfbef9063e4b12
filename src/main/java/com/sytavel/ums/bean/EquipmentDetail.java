/*
 * Extends the descriptive equipment fields with an id, app name, short name, model name and
 * coordinates, so one object carries both sets. It is Serializable through its parent.
 */
package com.sytavel.ums.bean;

/**
 * 设备详情（equipmentDetail.do）；在工单进度页与离线保存的 EquipmentDetailModel 同样展示
 */
public class EquipmentDetail extends EquipmentDetailModel {

    /**
     * A primitive long, unlike the String ids in the other beans, so an unset id reads as 0.
     */
    private long id;
    private String app_name;
    private String equip_simple_name;
    private String model_name;
    /**
     * The coordinates are declared here and not in the parent, so a plain EquipmentDetailModel
     * carries no position.
     */
    private String latitude_;
    private String longitude_;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getEquip_simple_name() {
        return equip_simple_name;
    }

    public void setEquip_simple_name(String equip_simple_name) {
        this.equip_simple_name = equip_simple_name;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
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
