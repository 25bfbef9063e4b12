package com.sytavel.http.bean.request;

/**
 * <p>描述：我的（获取我的服务）请求参数实体类<p>
 */
public class MyServiceListReq {
}
