/*
 * Serializable record of one inspection track: its id, its start and end times as strings, and its
 * duration, speed and distance as doubles.
 */
package com.sytavel.ems.bean;

import java.io.Serializable;

public class OrbitModel implements Serializable {
    /**
     * orbitId : 10000011185
     * startTime : 2019-10-16 09:18:59
     * endTime : 2019-10-16 13:28:00
     * insOrbSpending : 249.0
     * insOrbSpeed : 18.8
     * insOrbDistance : 4678.2
     *
     */
    private String orbitId;
    /**
     * Start and end times are text such as the sample's year-month-day hour:minute:second form.
     * They are never parsed here, so no ordering between them is checked.
     */
    private String startTime;
    private String endTime;
    /**
     * These three doubles default to 0.0 when absent. Each is stored as received; the class never
     * derives one from the others.
     */
    private double insOrbSpending;//巡点耗时
    private double insOrbSpeed;//巡点速度
    private double insOrbDistance;//总共距离

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public double getInsOrbSpending() {
        return insOrbSpending;
    }

    public void setInsOrbSpending(double insOrbSpending) {
        this.insOrbSpending = insOrbSpending;
    }

    public double getInsOrbSpeed() {
        return insOrbSpeed;
    }

    public void setInsOrbSpeed(double insOrbSpeed) {
        this.insOrbSpeed = insOrbSpeed;
    }

    public String getOrbitId() {
        return orbitId;
    }

    public void setOrbitId(String orbitId) {
        this.orbitId = orbitId;
    }

    public double getInsOrbDistance() {
        return insOrbDistance;
    }

    public void setInsOrbDistance(double insOrbDistance) {
        this.insOrbDistance = insOrbDistance;
    }
}
