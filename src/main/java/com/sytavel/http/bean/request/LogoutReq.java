package com.sytavel.http.bean.request;

/**
 * <p>描述：登出请求实体类<p>
 */

public class LogoutReq {
}
