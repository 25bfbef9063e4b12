package com.sytavel.http.bean.request;

/**
 * <p>描述：口袋儿请求实体类</p>
 */

public class LifeBannerReq {
}
