package com.sytavel.http.bean.request;

/**
 * <p>描述：获取配置的所有城市列表<p>
 */

public class ParkCityListReq {
}
