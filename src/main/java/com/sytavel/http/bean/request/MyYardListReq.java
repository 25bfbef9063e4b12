package com.sytavel.http.bean.request;

/**
 * <p>描述：我的 场地 供方 服务列表 网络请求参数实体类<p>
 */
public class MyYardListReq extends MyOfficeListReq{
//    和 MyOfficeListReq 是一样的
}
