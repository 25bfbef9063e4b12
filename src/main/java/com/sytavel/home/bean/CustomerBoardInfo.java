/*
 * Carries ten customer board figures, all as Strings with plain getters and setters. The figures
 * cover completed users, newly added customers, and sale and rent amounts, areas and payments.
 * Most sale fields have a matching rent field, so the two sides can be shown alongside each other.
 */
package com.sytavel.home.bean;

public class CustomerBoardInfo {

    /**
     * Every field is a String with no parsing, so any arithmetic has to convert it first, and an
     * unset field is null.
     */
    private String completeUsers;
    private String customerAddNum;
    private String completeSaleUsers;
    private String addSaleAmount;
    private String addSaleArea;
    private String addSalePayment;
    private String addRentAmount;
    private String addRentArea;
    private String addRentPayment;
    private String completeRentUsers;

    public String getCompleteUsers() {
        return completeUsers;
    }

    public void setCompleteUsers(String completeUsers) {
        this.completeUsers = completeUsers;
    }

    public String getCustomerAddNum() {
        return customerAddNum;
    }

    public void setCustomerAddNum(String customerAddNum) {
        this.customerAddNum = customerAddNum;
    }

    public String getCompleteSaleUsers() {
        return completeSaleUsers;
    }

    public void setCompleteSaleUsers(String completeSaleUsers) {
        this.completeSaleUsers = completeSaleUsers;
    }

    /**
     * The accessors follow a different order from the field declarations; completeRentUsers is
     * declared last but read here.
     */
    public String getCompleteRentUsers() {
        return completeRentUsers;
    }

    public void setCompleteRentUsers(String completeRentUsers) {
        this.completeRentUsers = completeRentUsers;
    }


    /**
     * Sale and rent accessors alternate from here on: amount, area, then payment.
     */
    public String getAddSaleAmount() {
        return addSaleAmount;
    }

    public void setAddSaleAmount(String addSaleAmount) {
        this.addSaleAmount = addSaleAmount;
    }

    public String getAddRentAmount() {
        return addRentAmount;
    }

    public void setAddRentAmount(String addRentAmount) {
        this.addRentAmount = addRentAmount;
    }

    public String getAddSaleArea() {
        return addSaleArea;
    }

    public void setAddSaleArea(String addSaleArea) {
        this.addSaleArea = addSaleArea;
    }

    public String getAddRentArea() {
        return addRentArea;
    }

    public void setAddRentArea(String addRentArea) {
        this.addRentArea = addRentArea;
    }

    public String getAddSalePayment() {
        return addSalePayment;
    }

    public void setAddSalePayment(String addSalePayment) {
        this.addSalePayment = addSalePayment;
    }

    public String getAddRentPayment() {
        return addRentPayment;
    }

    public void setAddRentPayment(String addRentPayment) {
        this.addRentPayment = addRentPayment;
    }

}
