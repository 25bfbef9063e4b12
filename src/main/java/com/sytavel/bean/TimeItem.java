package com.sytavel.bean;

/**
 * One half-hour slot of the field/ad time bar. A slot is bookable (enable) until a booking or
 * the clock rules it out; nowEnable marks whether it may still be chosen today.
 */
public class TimeItem {
    private String content;
    private int index;
    private boolean enable = true;
    private boolean nowEnable;
    private boolean selected;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isNowEnable() {
        return nowEnable;
    }

    public void setNowEnable(boolean nowEnable) {
        this.nowEnable = nowEnable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
