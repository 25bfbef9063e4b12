/*
 * Holds two optional strings, an owner id and a parent code, both null by default; leaving either
 * unset keeps it null.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：招聘求职-按照行业查找企业 或 招聘求职网 行业类型列表 请求参数实体类<p>
 */
public class MarketIndustryReq {
    private String ownerId;//    行业所属园区ID（默认传值不传）
    private String parentCode; //  行业父编码（默认传值不传）

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
