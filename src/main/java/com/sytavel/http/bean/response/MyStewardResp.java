/*
 * Holds one steward's profile (permission, phone, id, name, service range, sex) plus a list of
 * rating labels. MyStewardResp holds the flat fields and the label list, and LabelItem carries one
 * label's name, count, evaluation and id. All values are Strings, stored and returned unchanged.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyStewardResp {
    /**
     * Permission arrives as text, and no allowed values are checked here.
     */
    private String permission;
    private String phone;
    private String id;
    private String name;
    private String serviceRange;
    private String sex;
    /**
     * Null until setLabel is called. getLabel returns this same list, not a copy, so edits through
     * it change this object.
     */
    private List<LabelItem> label;

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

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

    public String getServiceRange() {
        return serviceRange;
    }

    public void setServiceRange(String serviceRange) {
        this.serviceRange = serviceRange;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public List<LabelItem> getLabel() {
        return label;
    }

    public void setLabel(List<LabelItem> label) {
        this.label = label;
    }

    public static class LabelItem {
        private String labelName;
        /**
         * The count is held as a String, so summing labels or sorting them by count needs parsing
         * first.
         */
        private String count;
        private String evaluate;
        private String labelId;

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }
    }
}
