/*
 * Describes one house inspection: the house's identity and details, a check status, start and end
 * times as longs, and total and handled issue counts as ints. It also holds park and house ids and
 * a list of CheckHouseListQuestionResp entries. Until their setters run, the primitive fields read
 * as 0 and the String and list fields as null.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class CheckHouseDetailResp {
    /**
     * getCheckMaps returns this list itself, not a copy, so adding entries through it changes this
     * object.
     */
    private List<CheckHouseListQuestionResp> checkMaps;
    private String houseName;
    private String area;
    private String groundNo;
    private String houseImg;
    private String checkStatus;
    /**
     * The start and end times are longs, so a time that was never set reads as 0.
     */
    private long checkStartTime;
    private long checkEndTime;
    /**
     * totalIssue and handledIssue are separate ints with no link enforced. Nothing here keeps
     * handledIssue at or below totalIssue, or derives either count from checkMaps. A share such as
     * 3 of 8 needs a guard for a totalIssue of 0, its default, because integer division by 0
     * throws.
     */
    private int totalIssue;
    private int handledIssue;
    private String parkId;
    private String houseId;
    private String id;

    public List<CheckHouseListQuestionResp> getCheckMaps() {
        return checkMaps;
    }

    public void setCheckMaps(List<CheckHouseListQuestionResp> checkMaps) {
        this.checkMaps = checkMaps;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getGroundNo() {
        return groundNo;
    }

    public void setGroundNo(String groundNo) {
        this.groundNo = groundNo;
    }

    public String getHouseImg() {
        return houseImg;
    }

    public void setHouseImg(String houseImg) {
        this.houseImg = houseImg;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public long getCheckStartTime() {
        return checkStartTime;
    }

    public void setCheckStartTime(long checkStartTime) {
        this.checkStartTime = checkStartTime;
    }

    public long getCheckEndTime() {
        return checkEndTime;
    }

    public void setCheckEndTime(long checkEndTime) {
        this.checkEndTime = checkEndTime;
    }

    public int getTotalIssue() {
        return totalIssue;
    }

    public void setTotalIssue(int totalIssue) {
        this.totalIssue = totalIssue;
    }

    public int getHandledIssue() {
        return handledIssue;
    }

    public void setHandledIssue(int handledIssue) {
        this.handledIssue = handledIssue;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
