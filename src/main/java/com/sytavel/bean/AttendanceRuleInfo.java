package com.sytavel.bean;

/**
 * Attendance rule of the company; outWorkButtonOn 0 turns field sign-in off, 1 on.
 */
public class AttendanceRuleInfo {
    private int outWorkButtonOn;

    public int getOutWorkButtonOn() {
        return outWorkButtonOn;
    }

    public void setOutWorkButtonOn(int outWorkButtonOn) {
        this.outWorkButtonOn = outWorkButtonOn;
    }
}
