package com.sytavel.http.bean.response;

/**
 * 申请装修
 */
public class ApplyDecorateResp {
}
