/*
 * Carries operating figures for several organizations as a type string and a list of ListData
 * rows. Each row has its own selection flag, organization name and id. It also has three
 * title-amount-unit groups (previous, current, received) and a rental percent with title and unit.
 * All values are Strings stored and returned as given. ListData is an inner class, so rows are
 * created through an enclosing XCardOperaInfo; the sample in the class's doc comment shows the
 * list layout.
 */
package com.solmedex.ovucomponents.bean;

import java.util.List;

public class XCardOperaInfo{


    /**
     * type : 1
     * list : [{"organName":"yh","organId":"1","previousTitle":"C1","previousAmount":"1","previousAmountUnit":"万","currentTitle":"C2","currentAmount":"2","currentAmountUnit":"万","receivedTitle":"C3","receivedAmount":"3","receivedAmountUnit":"元","rentalPercentTitle":"C4","rentalPercent":"4","rentalPercentUnit":"%"},{"organName":"depHr","organId":"2","previousTitle":"C1","previousAmount":"1","previousAmountUnit":"万","currentTitle":"C2","currentAmount":"2","currentAmountUnit":"万","receivedTitle":"C3","receivedAmount":"3","receivedAmountUnit":"元","rentalPercentTitle":"C4","rentalPercent":"4","rentalPercentUnit":"%"}]
     */
    private String type;
    /**
     * Null until setList is called; the same list object is stored and returned.
     */
    private List<ListData> list;

    /**
     * Type is a String here, so comparing it needs equals, as in "1".equals(getType()), not ==.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setList(List<ListData> list) {
        this.list = list;
    }

    public List<ListData> getList() {
        return list;
    }

    /**
     * 经营情况
     */
    public class ListData {
        /**
         * organName : yh
         * organId : 1
         * previousTitle : C1
         * previousAmount : 1
         * previousAmountUnit : 万
         * currentTitle : C2
         * currentAmount : 2
         * currentAmountUnit : 万
         * receivedTitle : C3
         * receivedAmount : 3
         * receivedAmountUnit : 元
         * rentalPercentTitle : C4
         * rentalPercent : 4
         * rentalPercentUnit : %
         */

        private boolean isSelected;//是否选中
        /**
         * Unlike XCardDevInfo, the selection flag and organization fields sit on each row rather
         * than once per object.
         */
        private String organName;
        private String organId;
        private String previousTitle;
        /**
         * Each figure group keeps amount and unit apart; nothing here joins them or parses the
         * amount.
         */
        private String previousAmount;
        private String previousAmountUnit;
        private String currentTitle;
        /**
         * The current amount is a String in this class, while XCardOperaInfoV2 stores it as an
         * int.
         */
        private String currentAmount;
        private String currentAmountUnit;
        private String receivedTitle;
        private String receivedAmount;
        private String receivedAmountUnit;
        private String rentalPercentTitle;
        /**
         * Percent value and unit are stored separately, so "4" and "%" in the sample come back
         * from different getters.
         */
        private String rentalPercent;
        private String rentalPercentUnit;


        /**
         * False until setSelected is called.
         */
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

        public String getRentalPercentUnit() {
            return rentalPercentUnit;
        }

        public void setRentalPercentUnit(String rentalPercentUnit) {
            this.rentalPercentUnit = rentalPercentUnit;
        }

        public String getRentalPercentTitle() {
            return rentalPercentTitle;
        }

        public void setRentalPercentTitle(String rentalPercentTitle) {
            this.rentalPercentTitle = rentalPercentTitle;
        }

        public String getRentalPercent() {
            return rentalPercent;
        }

        public void setRentalPercent(String rentalPercent) {
            this.rentalPercent = rentalPercent;
        }

        /**
         * Returns the text as set, or null if never set.
         */
        public String getCurrentAmount() {
            return currentAmount;
        }

        public void setCurrentAmount(String currentAmount) {
            this.currentAmount = currentAmount;
        }

        public String getReceivedAmount() {
            return receivedAmount;
        }

        public void setReceivedAmount(String receivedAmount) {
            this.receivedAmount = receivedAmount;
        }

        public String getPreviousAmount() {
            return previousAmount;
        }

        public void setPreviousAmount(String previousAmount) {
            this.previousAmount = previousAmount;
        }

        public String getCurrentTitle() {
            return currentTitle;
        }

        public void setCurrentTitle(String currentTitle) {
            this.currentTitle = currentTitle;
        }

        public String getPreviousAmountUnit() {
            return previousAmountUnit;
        }

        public void setPreviousAmountUnit(String previousAmountUnit) {
            this.previousAmountUnit = previousAmountUnit;
        }

        public String getCurrentAmountUnit() {
            return currentAmountUnit;
        }

        public void setCurrentAmountUnit(String currentAmountUnit) {
            this.currentAmountUnit = currentAmountUnit;
        }

        public String getReceivedTitle() {
            return receivedTitle;
        }

        public void setReceivedTitle(String receivedTitle) {
            this.receivedTitle = receivedTitle;
        }

        public String getReceivedAmountUnit() {
            return receivedAmountUnit;
        }

        public void setReceivedAmountUnit(String receivedAmountUnit) {
            this.receivedAmountUnit = receivedAmountUnit;
        }

        public String getPreviousTitle() {
            return previousTitle;
        }

        public void setPreviousTitle(String previousTitle) {
            this.previousTitle = previousTitle;
        }
    }

}
