/*
 * Has the same shape as XCardOperaInfo: a type string and a list of ListData rows. Each row holds
 * a selection flag, an organization name and id, previous, current and received title-amount-unit
 * groups, and a rental percent with title and unit. The only difference is that the current amount
 * is stored as an int, so it defaults to 0 and needs no parsing. ListData is an inner class,
 * created through an enclosing XCardOperaInfoV2.
 */
package com.solmedex.ovucomponents.bean;

import java.util.List;

public class XCardOperaInfoV2 {

    /**
     * type : 1
     * list : [{"organName":"yh","organId":"1","previousTitle":"C1","previousAmount":"1","previousAmountUnit":"万","currentTitle":"C2","currentAmount":"2","currentAmountUnit":"万","receivedTitle":"C3","receivedAmount":"3","receivedAmountUnit":"元","rentalPercentTitle":"C4","rentalPercent":"4","rentalPercentUnit":"%"},{"organName":"depHr","organId":"2","previousTitle":"C1","previousAmount":"1","previousAmountUnit":"万","currentTitle":"C2","currentAmount":"2","currentAmountUnit":"万","receivedTitle":"C3","receivedAmount":"3","receivedAmountUnit":"元","rentalPercentTitle":"C4","rentalPercent":"4","rentalPercentUnit":"%"}]
     */

    private String type;
    /**
     * Null until setList is called; stored and returned as the same object.
     */
    private List<ListData> list;

    /**
     * A String, so compare it with equals, as in "1".equals(getType()).
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ListData> getList() {
        return list;
    }

    public void setList(List<ListData> list) {
        this.list = list;
    }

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
         * Organization name and id sit on each row alongside its selection flag.
         */
        private String organName;
        private String organId;
        private String previousTitle;
        private String previousAmount;
        private String previousAmountUnit;
        private String currentTitle;
        /**
         * An int, unlike the other amounts; a row with no value set reads 0, so 0 alone cannot
         * tell a missing value from a real zero.
         */
        private int currentAmount;
        private String currentAmountUnit;
        private String receivedTitle;
        /**
         * The received amount stays a String, so combining it with currentAmount needs parsing.
         */
        private String receivedAmount;
        private String receivedAmountUnit;
        private String rentalPercentTitle;
        /**
         * Percent and unit come back from separate getters, as "4" and "%" in the sample.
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
         * Returns a primitive, so string concatenation shows "0" for an unset value rather than
         * "null".
         */
        public int getCurrentAmount() {
            return currentAmount;
        }

        /**
         * Takes an int; a caller holding the text form must parse it first.
         */
        public void setCurrentAmount(int currentAmount) {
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

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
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

        public String getOrganId() {
            return organId;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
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
