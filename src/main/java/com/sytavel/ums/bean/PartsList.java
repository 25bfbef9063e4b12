/*
 * Wraps a list of parts entries as a plain Serializable bean. Each nested entry carries an id, a
 * name, a count, a position and two independent boolean flags. Values pass through the getters and
 * setters unchanged.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 工单配件（选择配件页与执行页之间以 Serializable 传递）
 */
public class PartsList implements Serializable {

    /**
     * May be null until setList is called; the getter returns it as is, with no copy and no empty
     * default.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Must stay Serializable, because serializing the outer object walks this list and any
     * non-Serializable element makes the write fail with NotSerializableException.
     */
    public static class ListBean implements Serializable {

        private Long partsId;
        private String partsName;
        /**
         * Kept as a String, so any arithmetic on the count needs parsing by the caller.
         */
        private String partsCount;
        private String position;
        /**
         * checked and select are separate flags that nothing here links; setting one leaves the
         * other unchanged.
         */
        private boolean checked;
        private boolean select;

        public Long getPartsId() {
            return partsId;
        }

        public void setPartsId(Long partsId) {
            this.partsId = partsId;
        }

        public String getPartsName() {
            return partsName;
        }

        public void setPartsName(String partsName) {
            this.partsName = partsName;
        }

        public String getPartsCount() {
            return partsCount;
        }

        public void setPartsCount(String partsCount) {
            this.partsCount = partsCount;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
