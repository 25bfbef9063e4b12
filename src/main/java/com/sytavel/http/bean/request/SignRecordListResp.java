/*
 * Models a check-in record list: DataBean wraps a list of CheckInListBean entries, each holding a
 * source type, check-in type, time, address, two photo URLs, a remark and a status. The outer
 * class has no fields, and every nested class is a plain accessor bean.
 */
package com.sytavel.http.bean.request;

import java.util.List;

public class SignRecordListResp {
    public static class DataBean {
        /**
         * Stored and returned by reference with no copy, and null until set.
         */
        private List<CheckInListBean> checkInList;

        public List<CheckInListBean> getCheckInList() {
            return checkInList;
        }

        public void setCheckInList(List<CheckInListBean> checkInList) {
            this.checkInList = checkInList;
        }

        public static class CheckInListBean {
            private String sourceType;
            /**
             * checkInType and status are ints, so each reads 0 until set, while the String fields
             * read null.
             */
            private int checkInType;
            /**
             * checkInTime is a String, so no date parsing or format check happens here.
             */
            private String checkInTime;
            private String checkInAddress;
            private String photoUrl;
            /**
             * A second photo URL field kept apart from photoUrl; the two are independent Strings,
             * and neither falls back to the other.
             */
            private String umsPhotoUrl;
            private String remark;
            private int status;

            public String getSourceType() {
                return sourceType;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public int getCheckInType() {
                return checkInType;
            }

            public void setCheckInType(int checkInType) {
                this.checkInType = checkInType;
            }

            public String getCheckInTime() {
                return checkInTime;
            }

            public void setCheckInTime(String checkInTime) {
                this.checkInTime = checkInTime;
            }

            public String getCheckInAddress() {
                return checkInAddress;
            }

            public void setCheckInAddress(String checkInAddress) {
                this.checkInAddress = checkInAddress;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getUmsPhotoUrl() {
                return umsPhotoUrl;
            }

            public void setUmsPhotoUrl(String umsPhotoUrl) {
                this.umsPhotoUrl = umsPhotoUrl;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
