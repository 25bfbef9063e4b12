/*
 * Holds a list of HouseItem records, each a flat set of fields for one checked house: status,
 * start and end times, issue counts, and the ids and names of its park, stage, building, unit and
 * floor. The outer getter returns the stored list reference, not a copy, so edits through it
 * change this object. No method checks or converts a value, and each setter stores exactly what it
 * gets.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class CheckHouseListResp {
    /**
     * Null until setData is called, so a caller iterating it must handle null as well as an empty
     * list.
     */
    private List<HouseItem> data;

    public List<HouseItem> getData() {
        return data;
    }

    public void setData(List<HouseItem> data) {
        this.data = data;
    }

    /**
     * Static nested, so an instance needs no enclosing CheckHouseListResp and can be built on its
     * own.
     */
    public static class HouseItem {
        private String checkStatus;
        /**
         * A primitive long, so an unset start time reads as 0 rather than null; this class does
         * not fix the unit of the number.
         */
        private long checkStartTime;
        /**
         * Issue counts are held as text, so any arithmetic or comparison, such as handled against
         * total, needs the caller to parse them first and to cope with null or non-numeric values.
         */
        private String handledIssue;
        private String totalIssue;
        /**
         * Same rule as the start time: it reads 0 when never set.
         */
        private long checkEndTime;
        private String houseName;
        private String area;
        private String groundNo;
        private String houseImg;
        /**
         * The id and houseId fields are kept separately; nothing here ties them together or checks
         * that either is set.
         */
        private String id;
        private String houseId;
        private String parkId;
        /**
         * Each id field sits next to its display name or number (stage, building, unit), but
         * nothing keeps the two in step, so setting one leaves the other as it was.
         */
        private String stageId;
        private String stageName;
        private String buildId;
        private String buildName;
        private String unitId;
        private String unitNo;
        private String floorId;
        private String houseCode;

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

        public String getHandledIssue() {
            return handledIssue;
        }

        public void setHandledIssue(String handledIssue) {
            this.handledIssue = handledIssue;
        }

        public String getTotalIssue() {
            return totalIssue;
        }

        public void setTotalIssue(String totalIssue) {
            this.totalIssue = totalIssue;
        }

        public long getCheckEndTime() {
            return checkEndTime;
        }

        public void setCheckEndTime(long checkEndTime) {
            this.checkEndTime = checkEndTime;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getParkId() {
            return parkId;
        }

        public void setParkId(String parkId) {
            this.parkId = parkId;
        }

        public String getStageId() {
            return stageId;
        }

        public void setStageId(String stageId) {
            this.stageId = stageId;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public String getBuildId() {
            return buildId;
        }

        public void setBuildId(String buildId) {
            this.buildId = buildId;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnitNo() {
            return unitNo;
        }

        public void setUnitNo(String unitNo) {
            this.unitNo = unitNo;
        }

        public String getFloorId() {
            return floorId;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public String getHouseCode() {
            return houseCode;
        }

        public void setHouseCode(String houseCode) {
            this.houseCode = houseCode;
        }
    }
}
