package com.sytavel.http.bean.request;

/**
 * <p>描述：获取平台开放配置分布列表的请求参数</p>
 */

public class ProvinceAndCityReq {
}
