package com.sytavel.http.bean.request;

/**
 * <p>描述：招聘求职-按照产业小镇分布查找企业 或 招聘求职网 产业小镇分布列表 请求参数实体类<p>
 */
public class MarketIndustryTopReq {
}
