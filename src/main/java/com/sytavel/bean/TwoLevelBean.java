/*
 * Holds data for a two-level picker. Each first-level entry carries an id, an industry code, a
 * name, a selection flag and its list of second-level entries. Each nested Child carries the same
 * fields plus the id of its parent. Nothing here keeps the two levels in step, so callers must set
 * a child's parentId and each entry's selection flag themselves.
 */
package com.sytavel.bean;

import java.util.List;

/**
 * First-level group of the two-level picker (such as industries), with its children.
 */
public class TwoLevelBean {
    private String id;
    private String industryCode;
    private String name;
    private boolean selected;
    /**
     * This stays null until it is set. getChildren returns the stored list itself, so changes made
     * through that list show up in this object.
     */
    private List<Child> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Child> getChildren() {
        return children;
    }

    public void setChildren(List<Child> children) {
        this.children = children;
    }

    /**
     * Second-level item; parentId is the id of its first-level group.
     */
    public static class Child {
        private String id;
        private String industryCode;
        private String name;
        /**
         * Callers set this. Nothing checks that it matches the id of the group whose children list
         * holds this item.
         */
        private String parentId;
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIndustryCode() {
            return industryCode;
        }

        public void setIndustryCode(String industryCode) {
            this.industryCode = industryCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
