/*
 * Holds sign-in details: the outer class has no fields of its own, and its static nested DataBean
 * carries a workLong string, an int status and a list of CheckInListBean records. Each record
 * holds one check-in's type, time, address, source, two photo URLs and a remark. The nested
 * classes are static, so they can be created without an outer instance.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class SignDetailsResp {
    public static class DataBean {
        /**
         * workLong is text; nothing here computes it from the check-in times.
         */
        private String workLong;
        private List<CheckInListBean> checkInList;
        /**
         * This status belongs to the DataBean as a whole and is separate from each record's own
         * status; both ints start at 0 when unset.
         */
        private int status;

        public String getWorkLong() {
            return workLong;
        }

        public void setWorkLong(String workLong) {
            this.workLong = workLong;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<CheckInListBean> getCheckInList() {
            return checkInList;
        }

        public void setCheckInList(List<CheckInListBean> checkInList) {
            this.checkInList = checkInList;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public static class CheckInListBean {
            private int status;
            private String sourceType;
            /**
             * checkInType is an int, so an unset value reads as 0 rather than null.
             */
            private int checkInType;
            private String checkInTime;
            private String checkInAddress;
            /**
             * umsPhotoUrl and photoUrl are independent fields; neither setter touches the other.
             */
            private String umsPhotoUrl;
            private String photoUrl;
            private String remark;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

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

            public String getUmsPhotoUrl() {
                return umsPhotoUrl;
            }

            public void setUmsPhotoUrl(String umsPhotoUrl) {
                this.umsPhotoUrl = umsPhotoUrl;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
