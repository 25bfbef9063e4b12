/*
 * Holds a list of order records tied to demands. Each Item carries a title, the demander's name,
 * id and type, the solver's id and type, a demand id, an industry name, an amount, an order status
 * and type, and a completion time, all as text with plain accessors. The outer class only stores
 * the list, which is null until set.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class DemandOrderListResp {
    /**
     * Kept by reference as passed to setData; no copy is made.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String title;
        private String demanderName;
        private String industryName;
        /**
         * The amount is text, so totals across items need parsing, which fails on null or
         * non-numeric values.
         */
        private String orderAmount;
        /**
         * Status and type are free text here; no enumeration or allowed set is checked.
         */
        private String orderStatus;
        private String orderType;
        private String completionTime;
        private String solverType;
        /**
         * The demander and the solver are each described by separate id and type fields; nothing
         * here keeps a type consistent with its id.
         */
        private String demanderId;
        /**
         * The demand id is a separate value from the demander id, and both are plain strings, so
         * the compiler will not catch one passed in place of the other.
         */
        private String demandId;
        private String solverId;
        private String demanderType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDemanderName() {
            return demanderName;
        }

        public void setDemanderName(String demanderName) {
            this.demanderName = demanderName;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getCompletionTime() {
            return completionTime;
        }

        public void setCompletionTime(String completionTime) {
            this.completionTime = completionTime;
        }

        public String getSolverType() {
            return solverType;
        }

        public void setSolverType(String solverType) {
            this.solverType = solverType;
        }

        public String getDemanderId() {
            return demanderId;
        }

        public void setDemanderId(String demanderId) {
            this.demanderId = demanderId;
        }

        public String getDemandId() {
            return demandId;
        }

        public void setDemandId(String demandId) {
            this.demandId = demandId;
        }

        public String getSolverId() {
            return solverId;
        }

        public void setSolverId(String solverId) {
            this.solverId = solverId;
        }

        public String getDemanderType() {
            return demanderType;
        }

        public void setDemanderType(String demanderType) {
            this.demanderType = demanderType;
        }
    }
}
