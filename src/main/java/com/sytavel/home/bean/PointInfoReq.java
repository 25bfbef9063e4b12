/*
 * Once built, an instance cannot change: all five values come from the constructor and only
 * getters are exposed.
 */
package com.sytavel.home.bean;

/**
 * 埋点上报：谁（工号、姓名）在何时点了哪个功能
 */
public class PointInfoReq {
    private String pointName;
    private String userId;
    private String userName;
    /**
     * time is a long passed in by the caller. This class does not set it itself, so its unit is
     * whatever the caller supplies.
     */
    private long time;
    private String platform;

    public PointInfoReq(String pointName, String userId, String userName, long time, String platform) {
        this.pointName = pointName;
        this.userId = userId;
        this.userName = userName;
        this.time = time;
        this.platform = platform;
    }

    public String getPointName() {
        return pointName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getTime() {
        return time;
    }

    public String getPlatform() {
        return platform;
    }
}
