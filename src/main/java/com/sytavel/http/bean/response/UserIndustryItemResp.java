package com.sytavel.http.bean.response;

/**
 * 用户关注的产业项
 */
public class UserIndustryItemResp {

    /**
     * 产品链
     */
    public static class ProdChain {
    }
}
