/*
 * Empty outer type holding an empty static nested DataBean; neither carries data.
 */
package com.sytavel.http.bean.response;

public class WeiXinBingResp {
    public static class DataBean {
    }
}
