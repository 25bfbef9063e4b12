package com.sytavel.http.bean.request;

/**
 * 获取session用户信息
 */
public class SessionInfoReq {
}
