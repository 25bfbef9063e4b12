/*
 * One list row pairing an id and display text with a selected flag. The flag starts false and
 * changes only through setSelected, and nothing here keeps other rows in step.
 */
package com.sytavel.bean;

/**
 * One row of a multi-select list.
 */
public class MultiSelectItem {
    private String id;
    private String text;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
