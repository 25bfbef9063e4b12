/*
 * Maps one page of a person list: a total-page count plus the entries on that page. Each entry has
 * an id, a name, a picture, department names and two flags. No paging logic runs here.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 人员分页列表（personList.do）
 */
public class PersonList implements Serializable {

    /**
     * Defaults to 0 when never set, which a caller cannot tell apart from a reported zero.
     */
    private int pageTotal;
    private List<ListBean> data;

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public List<ListBean> getData() {
        return data;
    }

    public void setData(List<ListBean> data) {
        this.data = data;
    }

    /**
     * Serializable so the whole data list can go through Java serialization with the outer object.
     */
    public static class ListBean implements Serializable {

        /**
         * The upper-case field names are matched by getID, getNAME and getPICTURE; renaming a
         * field changes the bean property name its accessor exposes.
         */
        private String ID;
        private String NAME;
        private String PICTURE;
        private String deptNames;
        private boolean hasArrange;
        /**
         * Spelled seclect, with isSeclect and setSeclect to match; the field and both accessors
         * must change together.
         */
        private boolean seclect;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getPICTURE() {
            return PICTURE;
        }

        public void setPICTURE(String PICTURE) {
            this.PICTURE = PICTURE;
        }

        public String getDeptNames() {
            return deptNames;
        }

        public void setDeptNames(String deptNames) {
            this.deptNames = deptNames;
        }

        public boolean isHasArrange() {
            return hasArrange;
        }

        public void setHasArrange(boolean hasArrange) {
            this.hasArrange = hasArrange;
        }

        public boolean isSeclect() {
            return seclect;
        }

        public void setSeclect(boolean seclect) {
            this.seclect = seclect;
        }
    }
}
