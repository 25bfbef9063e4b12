package com.sytavel.http.bean.request;

/**
 * @clasename ScoreConvertReq
 */
public class ScoreConvertReq {
}
