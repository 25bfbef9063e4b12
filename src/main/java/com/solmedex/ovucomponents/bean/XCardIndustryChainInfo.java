/*
 * Carries one organization's industry-chain data: a selection flag, name, id and a list of
 * ListData rows. Each row pairs a title, an amount and a unit for a previous and a received
 * figure. It also holds a rate with a numeric type code, and a finish percent with its unit. Every
 * value except amountRateType is a String stored as given. ListData is an inner class, so rows are
 * created through an enclosing instance.
 */
package com.solmedex.ovucomponents.bean;

import java.util.List;

public class XCardIndustryChainInfo {

    /**
     * Defaults to false; bean tools see the property as selected because of the
     * isSelected/setSelected accessor names.
     */
    private boolean isSelected;//是否选中
    private String organName;
    private String organId;
    /**
     * Null until setList is called; the same list object is stored and returned.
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

    /**
     * 产业链数据
     */
    public class ListData {
        /**
         * previousTitle : 上月订单收入
         * previousAmount : 1200
         * previousAmountUnit : 万元
         * receivedTitle : 本阶段累计收入
         * receivedAmount : 48917
         * receivedAmountUnit : 万元
         * amountRateTitle : 目标完成率
         * amountRateType : 1
         * amountRate : 68
         * finishPercentTitle : 本年累计完成率
         * finishPercent : 80
         * finishPercentUnit : %
         */

        private String previousTitle;
        /**
         * Amount and unit are separate strings; nothing here joins them or parses the amount.
         */
        private String previousAmount;
        private String previousAmountUnit;
        private String receivedTitle;
        /**
         * The received figure is split the same way, with title, amount and unit each kept on its
         * own.
         */
        private String receivedAmount;
        private String receivedAmountUnit;
        private String amountRateTitle;
        /**
         * The only non-String field in a row; it defaults to 0 when never set, while every other
         * field defaults to null.
         */
        private int amountRateType;
        /**
         * A rate kept as text, so arithmetic on it needs parsing by the caller.
         */
        private String amountRate;
        private String finishPercentTitle;
        /**
         * getFinishPercent returns the number text alone, without finishPercentUnit.
         */
        private String finishPercent;
        private String finishPercentUnit;

        public String getFinishPercentTitle() {
            return finishPercentTitle;
        }

        public void setFinishPercentTitle(String finishPercentTitle) {
            this.finishPercentTitle = finishPercentTitle;
        }

        public String getPreviousAmountUnit() {
            return previousAmountUnit;
        }

        public void setPreviousAmountUnit(String previousAmountUnit) {
            this.previousAmountUnit = previousAmountUnit;
        }

        /**
         * Returns 0 for a row whose type was never set; this class gives no meaning to any code
         * value.
         */
        public int getAmountRateType() {
            return amountRateType;
        }

        public void setAmountRateType(int amountRateType) {
            this.amountRateType = amountRateType;
        }

        public String getReceivedTitle() {
            return receivedTitle;
        }

        public void setReceivedTitle(String receivedTitle) {
            this.receivedTitle = receivedTitle;
        }

        public String getAmountRateTitle() {
            return amountRateTitle;
        }

        public void setAmountRateTitle(String amountRateTitle) {
            this.amountRateTitle = amountRateTitle;
        }

        /**
         * Returns the text as set, or null if never set, so callers must check before parsing.
         */
        public String getAmountRate() {
            return amountRate;
        }

        public void setAmountRate(String amountRate) {
            this.amountRate = amountRate;
        }

        public String getReceivedAmount() {
            return receivedAmount;
        }

        public void setReceivedAmount(String receivedAmount) {
            this.receivedAmount = receivedAmount;
        }

        public String getFinishPercentUnit() {
            return finishPercentUnit;
        }

        public void setFinishPercentUnit(String finishPercentUnit) {
            this.finishPercentUnit = finishPercentUnit;
        }

        public String getFinishPercent() {
            return finishPercent;
        }

        public void setFinishPercent(String finishPercent) {
            this.finishPercent = finishPercent;
        }

        public String getPreviousAmount() {
            return previousAmount;
        }

        public void setPreviousAmount(String previousAmount) {
            this.previousAmount = previousAmount;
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
