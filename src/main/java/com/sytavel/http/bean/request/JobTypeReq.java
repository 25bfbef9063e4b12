package com.sytavel.http.bean.request;

/**
 * <p>描述：求职 顶部个人开放设置 网络请求参数实体类<p>
 */
public class JobTypeReq {
//  无需请求参数
}
