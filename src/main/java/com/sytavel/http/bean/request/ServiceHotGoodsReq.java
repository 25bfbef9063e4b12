/*
 * Declares no fields or methods, so instances carry no request data.
 */
package com.sytavel.http.bean.request;

public class ServiceHotGoodsReq {
}
