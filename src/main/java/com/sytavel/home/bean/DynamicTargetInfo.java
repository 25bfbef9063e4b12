/*
 * Pairs an indexType string with a JsonData object that holds many String figures. JsonData has
 * target and actual values for amount and for area, each under three prefixes: city, operations
 * and industry. It also holds account figures, a company count, profit, asset-liability, return on
 * equity, and a cash flow value with its unit. The fields are public and also have getters and
 * setters, so they can be read either way. The class does not tie any field to indexType; both are
 * set on their own.
 */
package com.sytavel.home.bean;

public class DynamicTargetInfo {


    /**
     * Set separately from jsonData; nothing here checks that the two match.
     */
    private String indexType;
    /**
     * Null until set, so callers must check it before reading any figure.
     */
    private JsonData jsonData;

    public String getIndexType() {
        return indexType;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static nested class, so it can be created without a DynamicTargetInfo instance.
     */
    public static class JsonData {

        /**
         * Target and actual amounts come in pairs for each prefix, such as city_targetAmount and
         * city_actualAmount, so a progress value needs both of them parsed from String.
         */
        public String city_targetAmount;
        public String city_actualAmount;
        public String operations_targetAmount;
        public String operations_actualAmount;
        public String industry_targetAmount;
        public String industry_actualAmount;
        /**
         * The area fields follow the same target and actual pattern as the amounts for the same
         * three prefixes.
         */
        public String city_targetArea;
        public String city_actualArea;
        public String operations_targetArea;
        public String operations_actualArea;
        public String industry_targetArea;
        public String industry_actualArea;

        /**
         * 流动账户
         */
        public String currentAccount;
        /**
         * 固定账户
         */
        public String fixedAccount;
        /**
         * 贷款账户
         */
        public String loanAccount;
        /**
         * 公司户数
         */
        public String companyCount;
        public String actualProfit;  //实际利润
        /**
         * Kept as Strings like every other field here; nothing converts or validates them.
         */
        public String assetLiability;
        public String returnEquity;
        public String cashFlow;
        /**
         * Holds the unit for cashFlow; the two are stored apart, so showing the value needs both.
         */
        public String cashFlowUnit;

        /**
         * The accessors of the later-declared fields come first and do no conversion.
         */
        public String getCashFlowUnit() {
            return cashFlowUnit;
        }

        public void setCashFlowUnit(String cashFlowUnit) {
            this.cashFlowUnit = cashFlowUnit;
        }

        public String getCashFlow() {
            return cashFlow;
        }

        public void setCashFlow(String cashFlow) {
            this.cashFlow = cashFlow;
        }

        public String getReturnEquity() {
            return returnEquity;
        }

        public void setReturnEquity(String returnEquity) {
            this.returnEquity = returnEquity;
        }

        public String getAssetLiability() {
            return assetLiability;
        }

        public void setAssetLiability(String assetLiability) {
            this.assetLiability = assetLiability;
        }

        public String getActualProfit() {
            return actualProfit;
        }

        public void setActualProfit(String actualProfit) {
            this.actualProfit = actualProfit;
        }

        /**
         * Each getter returns the same reference as the public field, so writing either one
         * changes what the other sees.
         */
        public String getCity_targetAmount() {
            return city_targetAmount;
        }

        public void setCity_targetAmount(String city_targetAmount) {
            this.city_targetAmount = city_targetAmount;
        }

        public String getCity_actualAmount() {
            return city_actualAmount;
        }

        public void setCity_actualAmount(String city_actualAmount) {
            this.city_actualAmount = city_actualAmount;
        }

        public String getOperations_targetAmount() {
            return operations_targetAmount;
        }

        public void setOperations_targetAmount(String operations_targetAmount) {
            this.operations_targetAmount = operations_targetAmount;
        }

        public String getOperations_actualAmount() {
            return operations_actualAmount;
        }

        public void setOperations_actualAmount(String operations_actualAmount) {
            this.operations_actualAmount = operations_actualAmount;
        }

        public String getIndustry_targetAmount() {
            return industry_targetAmount;
        }

        public void setIndustry_targetAmount(String industry_targetAmount) {
            this.industry_targetAmount = industry_targetAmount;
        }

        public String getIndustry_actualAmount() {
            return industry_actualAmount;
        }

        public void setIndustry_actualAmount(String industry_actualAmount) {
            this.industry_actualAmount = industry_actualAmount;
        }

        public String getCity_targetArea() {
            return city_targetArea;
        }

        public void setCity_targetArea(String city_targetArea) {
            this.city_targetArea = city_targetArea;
        }

        public String getCity_actualArea() {
            return city_actualArea;
        }

        public void setCity_actualArea(String city_actualArea) {
            this.city_actualArea = city_actualArea;
        }

        public String getOperations_targetArea() {
            return operations_targetArea;
        }

        public void setOperations_targetArea(String operations_targetArea) {
            this.operations_targetArea = operations_targetArea;
        }

        public String getOperations_actualArea() {
            return operations_actualArea;
        }

        public void setOperations_actualArea(String operations_actualArea) {
            this.operations_actualArea = operations_actualArea;
        }

        public String getIndustry_targetArea() {
            return industry_targetArea;
        }

        public void setIndustry_targetArea(String industry_targetArea) {
            this.industry_targetArea = industry_targetArea;
        }

        public String getIndustry_actualArea() {
            return industry_actualArea;
        }

        public void setIndustry_actualArea(String industry_actualArea) {
            this.industry_actualArea = industry_actualArea;
        }


        /**
         * The account and company count accessors come last, after the area pairs.
         */
        public String getCurrentAccount() {
            return currentAccount;
        }

        public void setCurrentAccount(String currentAccount) {
            this.currentAccount = currentAccount;
        }

        public String getFixedAccount() {
            return fixedAccount;
        }

        public void setFixedAccount(String fixedAccount) {
            this.fixedAccount = fixedAccount;
        }

        public String getLoanAccount() {
            return loanAccount;
        }

        public void setLoanAccount(String loanAccount) {
            this.loanAccount = loanAccount;
        }

        public String getCompanyCount() {
            return companyCount;
        }

        public void setCompanyCount(String companyCount) {
            this.companyCount = companyCount;
        }
    }
}
