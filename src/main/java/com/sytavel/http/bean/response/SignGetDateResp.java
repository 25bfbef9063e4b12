/*
 * The outer class has no fields; its static nested DataBean holds two Strings, today and
 * chineseWeek, each with a getter and setter and null until set.
 */
package com.sytavel.http.bean.response;

public class SignGetDateResp {
    public static class DataBean {
        private String chineseWeek;
        private String today;

        public String getChineseWeek() {
            return chineseWeek;
        }

        public void setChineseWeek(String chineseWeek) {
            this.chineseWeek = chineseWeek;
        }

        public String getToday() {
            return today;
        }

        public void setToday(String today) {
            this.today = today;
        }
    }
}
