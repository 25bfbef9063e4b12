package com.sytavel.http.bean.request;

/**
 * <p>描述：首页banner请求实体类<p>
 */

public class MainBannerListReq {
}
