package com.sytavel.http.bean.request;

public class DemandApplyInfoReq {
    private String demandId;

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }
}
