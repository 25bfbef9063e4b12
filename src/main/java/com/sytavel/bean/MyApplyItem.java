/*
 * Menu entry data made of an id, a display name and drawableResId. drawableResId is an Android
 * drawable resource id that stays 0 until set, and 0 is not a valid resource id.
 */
package com.sytavel.bean;

/**
 * One entry of the My Applies menu.
 */
public class MyApplyItem {
    private String id;
    private String name;
    private int drawableResId;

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

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }
}
