package com.sytavel.http.bean.request;

/**
 * <p>描述：人力资源服务 基本信息 网络请求参数实体类 <p>
 */
public class HrBaseInfoReq {
}
