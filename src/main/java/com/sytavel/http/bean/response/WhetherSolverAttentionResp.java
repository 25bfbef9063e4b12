/*
 * Carries one string flag from the server saying whether a solution provider is already followed.
 */
package com.sytavel.http.bean.response;

/**
 * 查询是否已关注方案商
 */
public class WhetherSolverAttentionResp {

    /**
     * 是否已关注
     */
    private String isAttention;

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }
}
