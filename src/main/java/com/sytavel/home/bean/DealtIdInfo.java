/*
 * Pairs an id with a selected flag that starts false and changes only through setSelected.
 */
package com.sytavel.home.bean;

public class DealtIdInfo {
    private String id;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
