/*
 * Represents one row in a layered pick list: its level, display text, id and a selection flag. The
 * constructor sets the first three values, and the flag starts false.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 报事位置选择中的一行：level 0 分期、1 楼栋、2 房屋
 */
public class SelectHouse implements Serializable {

    private int level;
    private String text;
    private String id;
    /**
     * Spelled selcet, with isSelcet and setSelcet to match; it is the only field the constructor
     * leaves at its default.
     */
    private boolean selcet;

    public SelectHouse(int level, String text, String id) {
        this.level = level;
        this.text = text;
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelcet() {
        return selcet;
    }

    public void setSelcet(boolean selcet) {
        this.selcet = selcet;
    }
}
