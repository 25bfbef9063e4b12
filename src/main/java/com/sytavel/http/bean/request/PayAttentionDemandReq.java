/*
 * Holds a demand id, its creator id and a follow or unfollow status, all as strings that are null
 * until set.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：为需求创建者-关注需求<p>
 */
public class PayAttentionDemandReq {
    // 是否关注字段
    public static final String ATTENTION_YES = "1";
    /**
     * ATTENTION_YES and ATTENTION_NO are the "1" and "0" used for dataStatus; setDataStatus
     * accepts any string, so using these constants keeps the value within that pair.
     */
    public static final String ATTENTION_NO = "0";

    private String creatorId; // 需求创建者用户Id	String	是	null
    private String dataStatus; // 关注/不关注，0不关注，1关注	String	是	null
    private String demandId; // 需求ID	String	是	null

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }
}
