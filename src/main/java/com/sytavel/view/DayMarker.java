/*
 * Holds the data for one calendar day cell. The calendar code fills it through the setters and
 * reads it back through the getters. toString gives a one-line text of the main fields.
 */
package com.sytavel.view;

import com.sytavel.bean.SignRecordModel;

import java.util.List;

/**
 * One day cell of the sign-in calendar: its date ("yyyy-MM-dd"), the text shown, the sign state
 * (status) with its sign records, and whether it is selected or selectable.
 */
public class DayMarker {
    private String date;
    private String text;
    private int status;
    private String color;
    private boolean selected;
    /**
     * Days start selectable, and only setEnable(false) turns that off.
     */
    private boolean enable = true;
    /**
     * Holds the list reference the caller passed in, or null until setSigns is called.
     */
    private List<SignRecordModel.DataBean.SignsBean> signs;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public List<SignRecordModel.DataBean.SignsBean> getSigns() {
        return signs;
    }

    public void setSigns(List<SignRecordModel.DataBean.SignsBean> signs) {
        this.signs = signs;
    }

    @Override
    public String toString() {
        // The colour and the sign records are left out of this text.
        return "DayMarker{date='" + date + "', text='" + text + "', status=" + status + ", selected=" + selected
                + ", enable=" + enable + "}";
    }
}
