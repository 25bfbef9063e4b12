package com.sytavel.http.bean.request;

public class EvaluateStewardReq {
    private String cusId;
    /**
     * dataStatus is a String, so any status text is accepted, and no set of allowed values is
     * enforced here.
     */
    private String dataStatus;
    private String labelId;
    private String psId;

    public String getCusId() {
        return cusId;
    }

    public void setCusId(String cusId) {
        this.cusId = cusId;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getPsId() {
        return psId;
    }

    public void setPsId(String psId) {
        this.psId = psId;
    }
}
