/*
 * Carries one organization's data: a selection flag, its name and id, and a list of ListData rows.
 * Each row holds received and signed figures as separate title, amount and unit strings plus
 * percent values. Every row value is stored and returned as given, with no parsing or checks.
 * ListData is an inner (non-static) class, so each row belongs to an enclosing XCardDevInfo and
 * must be created through one, as outer.new ListData().
 */
package com.solmedex.ovucomponents.bean;

import java.util.List;

public class XCardDevInfo {

    /**
     * The accessors are named isSelected/setSelected, so JavaBeans-style tools see this as a
     * property called selected; it defaults to false.
     */
    private boolean isSelected;//是否选中
    private String organName;
    private String organId;
    /**
     * Null until setList is called; getList returns the stored list itself, so changes made
     * through it show up for every holder of this object.
     */
    private List<ListData> list;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganId() {
        return organId;
    }

    public void setList(List<ListData> list) {
        this.list = list;
    }

    public List<ListData> getList() {
        return list;
    }

    public class ListData {

        /**
         * Every field in a row starts as null and changes only through its own setter.
         */
        private String receivedTitle;
        private String receivedAmount;
        private String receivedUnit;
        private String signTitle;
        //签约量
        private String signAmount;
        private String signUnit;
        /**
         * receivedPercent and receivedPercentStr are independent fields; nothing here derives one
         * from the other.
         */
        private String receivedPercent;
        private String receivedPercentStr;
        private String signPercentTitle;
        /**
         * The sign percent likewise has three separate fields (title, text and value) with no link
         * between them.
         */
        private String signPercentStr;
        private String signPercent;

        public String getSignPercentTitle() {
            return signPercentTitle;
        }

        public void setSignPercentTitle(String signPercentTitle) {
            this.signPercentTitle = signPercentTitle;
        }

        public void setSignAmount(String signAmount) {
            this.signAmount = signAmount;
        }

        public String getSignAmount() {
            return signAmount;
        }

        public void setReceivedPercentStr(String receivedPercentStr) {
            this.receivedPercentStr = receivedPercentStr;
        }

        public String getReceivedPercentStr() {
            return receivedPercentStr;
        }

        /**
         * Returns the value as a String; any numeric use needs parsing by the caller.
         */
        public String getReceivedPercent() {
            return receivedPercent;
        }

        public void setReceivedPercent(String receivedPercent) {
            this.receivedPercent = receivedPercent;
        }

        public void setSignPercentStr(String signPercentStr) {
            this.signPercentStr = signPercentStr;
        }

        public String getSignPercentStr() {
            return signPercentStr;
        }

        /**
         * Like getReceivedPercent: a String, null until set.
         */
        public String getSignPercent() {
            return signPercent;
        }

        public void setSignPercent(String signPercent) {
            this.signPercent = signPercent;
        }

        public void setReceivedTitle(String receivedTitle) {
            this.receivedTitle = receivedTitle;
        }

        public String getReceivedTitle() {
            return receivedTitle;
        }

        public void setSignTitle(String signTitle) {
            this.signTitle = signTitle;
        }

        public String getSignTitle() {
            return signTitle;
        }

        public void setReceivedAmount(String receivedAmount) {
            this.receivedAmount = receivedAmount;
        }

        public String getReceivedAmount() {
            return receivedAmount;
        }

        public void setSignUnit(String signUnit) {
            this.signUnit = signUnit;
        }

        public String getSignUnit() {
            return signUnit;
        }

        public void setReceivedUnit(String receivedUnit) {
            this.receivedUnit = receivedUnit;
        }

        public String getReceivedUnit() {
            return receivedUnit;
        }
    }

}
