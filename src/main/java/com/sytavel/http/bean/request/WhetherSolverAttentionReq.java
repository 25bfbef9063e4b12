/*
 * Holds a customer user id, a solver id and a data status, all as strings with plain getters and
 * setters; nothing is validated, so null or empty values pass through.
 */
package com.sytavel.http.bean.request;

public class WhetherSolverAttentionReq {
    private String customerUserId;
    /**
     * Status kept as text rather than a number or enum.
     */
    private String dataStatus;
    private String solverId;

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getSolverId() {
        return solverId;
    }

    public void setSolverId(String solverId) {
        this.solverId = solverId;
    }
}
