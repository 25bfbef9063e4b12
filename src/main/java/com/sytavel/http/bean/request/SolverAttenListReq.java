/*
 * Carries a customer user id, a page index and a solver type for a list request.
 */
package com.sytavel.http.bean.request;

public class SolverAttenListReq {
    private String customerUserId;
    /**
     * Both ints read 0 until set, and there is no page size field here.
     */
    private int pageIndex;
    private int solverType;

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getSolverType() {
        return solverType;
    }

    public void setSolverType(int solverType) {
        this.solverType = solverType;
    }
}
