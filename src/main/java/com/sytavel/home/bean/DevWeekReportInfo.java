/*
 * Holds a weekly report made of the week's start and end dates, total, done and notDone counts
 * kept as strings, and three lists of indicator data. The lists are JingyingData and ZhixingData
 * name/value entries and TopData rankings. Each field is stored and read as given and none is
 * computed from another, so done plus notDone is not checked against total.
 */
package com.sytavel.home.bean;

import java.util.List;

public class DevWeekReportInfo {
    /**
     * The dates are kept as strings in whatever form they were set, and nothing here parses them.
     */
    private String weekStartDate;
    private String weekEndDate;
    /**
     * total, done and notDone are strings, so any arithmetic on them needs parsing by the caller.
     * A null or non-numeric value passes through unchanged.
     */
    private String total;
    private String done;
    private String notDone;
    /**
     * Each of the three lists stays null until it is set.
     */
    private List<JingyingData> jingyingList;
    private List<ZhixingData> zhixingList;
    private List<TopData> topList;

    public String getWeekStartDate() {
        return weekStartDate;
    }

    public void setWeekStartDate(String weekStartDate) {
        this.weekStartDate = weekStartDate;
    }

    public String getWeekEndDate() {
        return weekEndDate;
    }

    public void setWeekEndDate(String weekEndDate) {
        this.weekEndDate = weekEndDate;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDone() {
        return done;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public String getNotDone() {
        return notDone;
    }

    public void setNotDone(String notDone) {
        this.notDone = notDone;
    }

    public List<JingyingData> getJingyingList() {
        return jingyingList;
    }

    public void setJingyingList(List<JingyingData> jingyingList) {
        this.jingyingList = jingyingList;
    }

    public List<ZhixingData> getZhixingList() {
        return zhixingList;
    }

    public void setZhixingList(List<ZhixingData> zhixingList) {
        this.zhixingList = zhixingList;
    }

    public List<TopData> getTopList() {
        return topList;
    }

    public void setTopList(List<TopData> topList) {
        this.topList = topList;
    }

    /**
     * An indicator name with its value as a string.
     */
    public static class JingyingData {
        private String indicatorsName;
        private String value;

        public String getIndicatorsName() {
            return indicatorsName;
        }

        public void setIndicatorsName(String indicatorsName) {
            this.indicatorsName = indicatorsName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Like JingyingData, but with an extra int rate. rate reads 0 when never set, which looks the
     * same as a real rate of zero.
     */
    public static class ZhixingData {
        private String indicatorsName;
        private String value;
        private int rate;

        public String getIndicatorsName() {
            return indicatorsName;
        }

        public void setIndicatorsName(String indicatorsName) {
            this.indicatorsName = indicatorsName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }
    }

    /**
     * One ranking indicator: indicatorsCode and indicatorsName identify it, and list holds the
     * companies ranked under it.
     */
    public static class TopData {
        /**
         * The list keeps the order it was set in. Nothing here sorts it, and each entry's value is
         * a string.
         */
        private List<ListData> list;
        private String indicatorsCode;
        private String indicatorsName;

        public List<ListData> getList() {
            return list;
        }

        public void setList(List<ListData> list) {
            this.list = list;
        }

        public String getIndicatorsCode() {
            return indicatorsCode;
        }

        public void setIndicatorsCode(String indicatorsCode) {
            this.indicatorsCode = indicatorsCode;
        }

        public String getIndicatorsName() {
            return indicatorsName;
        }

        public void setIndicatorsName(String indicatorsName) {
            this.indicatorsName = indicatorsName;
        }

        /**
         * A company name with its string value inside one TopData list.
         */
        public static class ListData {
            private String companyName;
            private String value;

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
