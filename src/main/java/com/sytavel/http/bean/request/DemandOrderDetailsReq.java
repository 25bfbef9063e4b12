package com.sytavel.http.bean.request;

public class DemandOrderDetailsReq {
    /**
     * Nothing here checks that the demander and solver ids differ or that they belong to the
     * demand.
     */
    private String demandId;
    private String demanderId;
    private String solverId;

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public String getDemanderId() {
        return demanderId;
    }

    public void setDemanderId(String demanderId) {
        this.demanderId = demanderId;
    }

    public String getSolverId() {
        return solverId;
    }

    public void setSolverId(String solverId) {
        this.solverId = solverId;
    }
}
