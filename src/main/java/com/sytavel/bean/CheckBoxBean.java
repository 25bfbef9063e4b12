package com.sytavel.bean;

/**
 * Position of a checked row in the ad detail list.
 */
public class CheckBoxBean {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
