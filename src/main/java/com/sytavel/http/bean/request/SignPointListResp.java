/*
 * Models the data returned for a check-in point list: a DataBean holding a list of check-in
 * points, work start and end times and an OrganUserInfoBean. Each check-in point is a
 * CheckInPointListBean with its own coordinates, offset, id, address, an isNeedProve value, a
 * distance and its own work times. The outer class declares no fields; only the nested static
 * classes carry data, and all of them are plain accessor beans with no logic.
 */
package com.sytavel.http.bean.request;

import java.util.List;

public class SignPointListResp {
    /**
     * Static nested, so it can be created without an outer SignPointListResp instance.
     */
    public static class DataBean {
        /**
         * The list is stored and returned as the same reference with no copying, so changes made
         * through the getter's result show in this bean; it is null until set.
         */
        private List<CheckInPointListBean> checkInPointList;
        /**
         * These work times sit at the data level, while each check-in point also carries its own
         * pair, and nothing in this class decides which one applies.
         */
        private String workStartTime;
        private String workEndTime;
        private OrganUserInfoBean organUserInfo;

        public List<CheckInPointListBean> getCheckInPointList() {
            return checkInPointList;
        }

        public void setCheckInPointList(List<CheckInPointListBean> checkInPointList) {
            this.checkInPointList = checkInPointList;
        }

        public String getWorkStartTime() {
            return workStartTime;
        }

        public void setWorkStartTime(String workStartTime) {
            this.workStartTime = workStartTime;
        }

        public String getWorkEndTime() {
            return workEndTime;
        }

        public void setWorkEndTime(String workEndTime) {
            this.workEndTime = workEndTime;
        }

        public OrganUserInfoBean getOrganUserInfo() {
            return organUserInfo;
        }

        public void setOrganUserInfo(OrganUserInfoBean organUserInfo) {
            this.organUserInfo = organUserInfo;
        }

        /**
         * One entry of checkInPointList, with no link back to its DataBean.
         */
        public static class CheckInPointListBean {
            /**
             * Coordinates are Strings here, unlike distance, which is a float.
             */
            private String latitude;
            private String longitude;
            /**
             * offset and checkInPointId are ints that read 0 until set, and nothing here relates
             * offset to distance.
             */
            private int offset;
            private int checkInPointId;
            private String checkInAddress;
            /**
             * isNeedProve is a String, not a boolean, so its values pass through as set.
             */
            private String isNeedProve;
            /**
             * A float, so it defaults to 0.0 and holds only single precision.
             */
            private float distance;
            private String workStartTime;
            private String workEndTime;
            private String checkInPointName;

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public int getOffset() {
                return offset;
            }

            public void setOffset(int offset) {
                this.offset = offset;
            }

            public int getCheckInPointId() {
                return checkInPointId;
            }

            public void setCheckInPointId(int checkInPointId) {
                this.checkInPointId = checkInPointId;
            }

            public String getCheckInAddress() {
                return checkInAddress;
            }

            public void setCheckInAddress(String checkInAddress) {
                this.checkInAddress = checkInAddress;
            }

            public String getIsNeedProve() {
                return isNeedProve;
            }

            public void setIsNeedProve(String isNeedProve) {
                this.isNeedProve = isNeedProve;
            }

            public float getDistance() {
                return distance;
            }

            public void setDistance(float distance) {
                this.distance = distance;
            }

            public String getWorkStartTime() {
                return workStartTime;
            }

            public void setWorkStartTime(String workStartTime) {
                this.workStartTime = workStartTime;
            }

            public String getWorkEndTime() {
                return workEndTime;
            }

            public void setWorkEndTime(String workEndTime) {
                this.workEndTime = workEndTime;
            }

            public String getCheckInPointName() {
                return checkInPointName;
            }

            public void setCheckInPointName(String checkInPointName) {
                this.checkInPointName = checkInPointName;
            }
        }

        /**
         * Carries only the organisation company name.
         */
        public static class OrganUserInfoBean {
            private String orgCompanyName;

            public String getOrgCompanyName() {
                return orgCompanyName;
            }

            public void setOrgCompanyName(String orgCompanyName) {
                this.orgCompanyName = orgCompanyName;
            }
        }
    }
}
