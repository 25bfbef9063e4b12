package com.sytavel.http.bean.request;

/**
 * <p>描述：我的 中 我的申请 查看单笔明细 请求参数实体类<p>
 */
public class MyApplyDetailsReq {
    /**
     * applyStatus takes applying, applied or not_apply as plain text; no enum guards it.
     */
    private String applyStatus; // 申请状态，已申请applying，已审核applied，未申请not_apply	String	否	applying，applied，not_apply
    private String demandId; // 需求id	String	否	null
    private String demanderId; // 需求方ID	String	否	null
    private String id; // 申请记录id	String	否
    /**
     * solverId is the only field marked required; the other IDs may stay null.
     */
    private String solverId; // 解决者ID	String	是	null

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSolverId() {
        return solverId;
    }

    public void setSolverId(String solverId) {
        this.solverId = solverId;
    }
}
