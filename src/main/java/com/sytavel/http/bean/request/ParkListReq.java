package com.sytavel.http.bean.request;

/**
 * <p>描述：获取配置某城市的所有园区列表<p>
 */

public class ParkListReq {
}
