/*
 * Holds a customer id, a park id and the submitter id as plain strings; each is null until its
 * setter is called, and nothing here checks which of them are present.
 */
package com.sytavel.http.bean.request;

/**
 * 描述：标签列表请求实体类<p>
 */

public class LabelListReq {

    private String cusId; //客户C端用户ID	String	30	否

    private String parkId; //园区ID  String	64	是

    private String psId; //提单者ID 甲方是客户ID，乙方是企业ID 	 String	 64	 是

    public String getCusId() {
        return cusId;
    }

    public void setCusId(String cusId) {
        this.cusId = cusId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getPsId() {
        return psId;
    }

    public void setPsId(String psId) {
        this.psId = psId;
    }
}
