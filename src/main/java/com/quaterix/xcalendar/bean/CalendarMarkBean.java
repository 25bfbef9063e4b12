package com.quaterix.xcalendar.bean;

/**
 * One day cell of a month page, and one mark given to the calendar: a mark's date ("yyyy-MM-dd")
 * is matched against the cells' dates and lends them its status.
 */
public class CalendarMarkBean {

    private String date;
    private int year;
    private int month;
    private int day;
    private int status;
    private boolean enable;
    private boolean check;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
