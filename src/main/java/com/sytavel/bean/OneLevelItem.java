/*
 * Row data for a one-level list: an id and text plus a checked flag that defaults to false.
 * Nothing here unchecks other rows when one row is checked.
 */
package com.sytavel.bean;

/**
 * One selectable row of a one-level list dialog.
 */
public class OneLevelItem {
    private String id;
    private String text;
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
