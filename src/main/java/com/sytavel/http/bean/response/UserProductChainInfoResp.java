package com.sytavel.http.bean.response;

/**
 * 获取用户产业链和产品链
 */
public class UserProductChainInfoResp extends UserIndustryItemResp.ProdChain {

}
