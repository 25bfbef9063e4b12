/*
 * Holds one year label as text and whether that row is checked, with no checks on either field.
 */
package com.quaterix.xcalendar.bean;

/**
 * One row of the year picker.
 */
public class YearBean {

    private String year;
    private boolean check;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
