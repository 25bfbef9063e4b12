package com.sytavel.http.bean.request;

/**
 * <p>描述：个人中心 我的投递 我的求职 我的专业 我的简历 网络请求参数实体类<p>
 */
public class MyCollectJobReq {
}
