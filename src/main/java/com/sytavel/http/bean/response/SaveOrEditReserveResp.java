package com.sytavel.http.bean.response;

/**
 * 预订接口返回
 */

public class SaveOrEditReserveResp {

}
