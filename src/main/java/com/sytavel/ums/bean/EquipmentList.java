/*
 * Wraps a list of equipment rows. Each DataBean carries an id, code, names, type, status, model,
 * location text, coordinates and a select flag. The list is null until setData is called.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备列表（listEquipment.do）
 */
public class EquipmentList implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested row type, serializable on its own and creatable without an EquipmentList.
     */
    public static class DataBean implements Serializable {

        /**
         * A primitive long, so a row whose id was never set reports 0 rather than null.
         */
        private long id;
        private String equip_code;
        private String name;
        private String equip_simple_name;
        private String type_name;
        /** 设备状态名称（房屋设备清单显示） */
        private String equip_status_name;
        private String model_name;
        private String loc_simple_name;
        /**
         * address and loc_simple_name are separate text fields; either may be null independently
         * of the other.
         */
        private String address;
        /**
         * The coordinates are strings; parse them to numbers before placing a row on a map and
         * treat null as no position.
         */
        private String latitude_;
        private String longitude_;
        /**
         * A primitive boolean, so every new row starts unselected; being an ordinary field, it is
         * serialized along with the rest of the row.
         */
        private boolean select;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getEquip_status_name() {
            return equip_status_name;
        }

        public void setEquip_status_name(String equip_status_name) {
            this.equip_status_name = equip_status_name;
        }

        public String getEquip_code() {
            return equip_code;
        }

        public void setEquip_code(String equip_code) {
            this.equip_code = equip_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEquip_simple_name() {
            return equip_simple_name;
        }

        public void setEquip_simple_name(String equip_simple_name) {
            this.equip_simple_name = equip_simple_name;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getLoc_simple_name() {
            return loc_simple_name;
        }

        public void setLoc_simple_name(String loc_simple_name) {
            this.loc_simple_name = loc_simple_name;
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

        /**
         * The getter uses the is prefix, so bean-style property tools see the property as select.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
