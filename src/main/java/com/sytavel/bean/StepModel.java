/*
 * Pairs an int step count with the date string it belongs to; the values come from a constructor
 * or the setters and are printed by toString.
 */
package com.sytavel.bean;

public class StepModel {

    /**
     * Leaves the count at 0 and the date null.
     */
    public StepModel() {
    }

    /**
     * Starts a fresh date: only the date is given and the count begins at 0.
     */
    public StepModel(String step_date) {
        this.step_num = 0;
        this.step_date = step_date;
    }

    public StepModel(int step_num, String step_date) {
        this.step_num = step_num;
        this.step_date = step_date;
    }

    private int step_num; // 总步数
    private String step_date; // 每次保存步数的日期

    public int getStep_num() {
        return step_num;
    }

    public void setStep_num(int step_num) {
        this.step_num = step_num;
    }

    public String getStep_date() {
        return step_date;
    }

    public void setStep_date(String step_date) {
        this.step_date = step_date;
    }

    @Override
    public String toString() {
        return "StepModel{" +
                "step_num=" + step_num +
                ", step_date='" + step_date + '\'' +
                '}';
    }
}
