/*
 * The outer class holds no state; its static nested DataBean pairs a list of CheckInListBean
 * entries, each a day string and an int status, with an int checkInDays.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class SignMonthResp {
    public static class DataBean {
        private List<CheckInListBean> checkInList;
        /**
         * Kept separately from checkInList; nothing here recounts it from the list, so the two can
         * disagree if they are set apart.
         */
        private int checkInDays;

        public List<CheckInListBean> getCheckInList() {
            return checkInList;
        }

        public void setCheckInList(List<CheckInListBean> checkInList) {
            this.checkInList = checkInList;
        }

        public int getCheckInDays() {
            return checkInDays;
        }

        public void setCheckInDays(int checkInDays) {
            this.checkInDays = checkInDays;
        }

        public static class CheckInListBean {
            private String day;
            private int status;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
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
