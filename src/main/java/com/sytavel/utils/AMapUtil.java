/*
 * Converts an AMap search-service LatLonPoint into the map's LatLng, copying latitude and
 * longitude unchanged.
 */
package com.sytavel.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 高德地图坐标转换
 */
public class AMapUtil {

    /**
     * 搜索服务的LatLonPoint转成地图用的LatLng
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }
}
