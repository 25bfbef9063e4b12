/*
 * Plain holder for one meeting room's display name and number, both unchecked strings that are
 * null until set.
 */
package com.sytavel.bean;

/**
 * One XYLink meeting room (name and number).
 */
public class XyMeetingInfo {
    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
