package com.sytavel.http.bean.request;

/**
 * <p>描述：提供关于产业内产品信息的)请求参数实体类</p>
 */

public class IndustryInfoReq {
}
