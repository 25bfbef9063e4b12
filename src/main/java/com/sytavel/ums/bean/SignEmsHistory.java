/*
 * Holds a timeRule string and a list of ListBean entries, each carrying SIGN_* values with place,
 * picture, device and equipment fields. Both levels implement Serializable, so the outer object
 * and its entries serialize together.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.List;

public class SignEmsHistory implements Serializable {

    /**
     * The rule is kept as raw text and is neither parsed nor checked here.
     */
    private String timeRule;

    public String getTimeRule() {
        return timeRule;
    }

    public void setTimeRule(String timeRule) {
        this.timeRule = timeRule;
    }

    /**
     * Null until setList is called, so callers that iterate it must check for null; the setter
     * keeps the given list itself, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an entry holds no hidden reference to an enclosing SignEmsHistory and can
     * be created and serialized alone. Field names are upper-snake, except domain_id.
     */
    public static class ListBean implements Serializable {

        /**
         * The only primitive field in an entry, so a type that was never set reads as 0, not null.
         */
        private int SIGN_TYPE;
        private String MAP_LAT;
        private String PICTURE;
        private String DEVICE_CODE;
        private String domain_id;
        private String SIGN_USER_ID;
        private String SIGN_TIME;
        private String DESCRIPTION;
        private String ADDRESS;
        private String ID;
        private String MAP_LNG;
        private String SIGN_STATU;
        private String DEVICE_MODEL;
        /**
         * Declared as Object, so it can hold a value of any type; callers must check with
         * instanceof before casting, and the value must itself be Serializable or serializing the
         * entry fails with NotSerializableException.
         */
        private Object EQUIPMENT_ID;

        public int getSIGN_TYPE() {
            return SIGN_TYPE;
        }

        public void setSIGN_TYPE(int SIGN_TYPE) {
            this.SIGN_TYPE = SIGN_TYPE;
        }

        public String getMAP_LAT() {
            return MAP_LAT;
        }

        public void setMAP_LAT(String MAP_LAT) {
            this.MAP_LAT = MAP_LAT;
        }

        public String getPICTURE() {
            return PICTURE;
        }

        public void setPICTURE(String PICTURE) {
            this.PICTURE = PICTURE;
        }

        public String getDEVICE_CODE() {
            return DEVICE_CODE;
        }

        public void setDEVICE_CODE(String DEVICE_CODE) {
            this.DEVICE_CODE = DEVICE_CODE;
        }

        /**
         * The accessor keeps the field's mixed case, so its bean property name is domain_id while
         * the others are upper-snake.
         */
        public String getDomain_id() {
            return domain_id;
        }

        public void setDomain_id(String domain_id) {
            this.domain_id = domain_id;
        }

        public String getSIGN_USER_ID() {
            return SIGN_USER_ID;
        }

        public void setSIGN_USER_ID(String SIGN_USER_ID) {
            this.SIGN_USER_ID = SIGN_USER_ID;
        }

        public String getSIGN_TIME() {
            return SIGN_TIME;
        }

        public void setSIGN_TIME(String SIGN_TIME) {
            this.SIGN_TIME = SIGN_TIME;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getMAP_LNG() {
            return MAP_LNG;
        }

        public void setMAP_LNG(String MAP_LNG) {
            this.MAP_LNG = MAP_LNG;
        }

        public String getSIGN_STATU() {
            return SIGN_STATU;
        }

        public void setSIGN_STATU(String SIGN_STATU) {
            this.SIGN_STATU = SIGN_STATU;
        }

        public String getDEVICE_MODEL() {
            return DEVICE_MODEL;
        }

        public void setDEVICE_MODEL(String DEVICE_MODEL) {
            this.DEVICE_MODEL = DEVICE_MODEL;
        }

        public Object getEQUIPMENT_ID() {
            return EQUIPMENT_ID;
        }

        public void setEQUIPMENT_ID(Object EQUIPMENT_ID) {
            this.EQUIPMENT_ID = EQUIPMENT_ID;
        }
    }
}
