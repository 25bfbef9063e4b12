package com.sytavel.http.bean.request;

/**
 * <p>描述：求职 职位搜索条件列表 网络请求参数实体类<p>
 */
public class JobConditionReq {
    // 无需请求参数
}
