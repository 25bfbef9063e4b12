/*
 * Location helpers. One checks whether the GPS or network provider is switched on. The other turns
 * an AMapLocation into labelled multi-line text, using a success or failure layout chosen by the
 * error code.
 */
package com.sytavel.utils;

import android.content.Context;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 定位相关
 */
public class MapUtil {

    /**
     * GPS或网络定位是否打开
     */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager is reported as location being off.
        if (lm == null) {
            return false;
        }
        // True if either provider is on; false only when both are off.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 把定位结果整理成多行文字（用于日志）
     */
    public static String getLocationStr(AMapLocation location) {
        if (location == null) {
            // Returns null rather than empty text, so callers that append the result must handle
            // null.
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Any code other than LOCATION_SUCCESS takes the failure layout, with error code, info and
        // detail.
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            sb.append("定位成功\n");
            sb.append("定位类型: ").append(location.getLocationType()).append("\n");
            sb.append("经    度: ").append(location.getLongitude()).append("\n");
            sb.append("纬    度: ").append(location.getLatitude()).append("\n");
            sb.append("精    度: ").append(location.getAccuracy()).append("米\n");
            sb.append("提供者  : ").append(location.getProvider()).append("\n");
            sb.append("国    家: ").append(location.getCountry()).append("\n");
            sb.append("省      : ").append(location.getProvince()).append("\n");
            sb.append("市      : ").append(location.getCity()).append("\n");
            sb.append("城市编码: ").append(location.getCityCode()).append("\n");
            sb.append("区      : ").append(location.getDistrict()).append("\n");
            sb.append("区域码  : ").append(location.getAdCode()).append("\n");
            sb.append("地    址: ").append(location.getAddress()).append("\n");
            sb.append("兴趣点  : ").append(location.getPoiName()).append("\n");
            // getTime is in milliseconds since the epoch and is formatted in the device's default
            // time zone. A new formatter per call avoids sharing a SimpleDateFormat, which is not
            // thread-safe.
            sb.append("定位时间: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(new Date(location.getTime()))).append("\n");
        } else {
            sb.append("定位失败\n");
            sb.append("错误码: ").append(location.getErrorCode()).append("\n");
            sb.append("错误信息: ").append(location.getErrorInfo()).append("\n");
            sb.append("错误描述: ").append(location.getLocationDetail()).append("\n");
        }
        return sb.toString();
    }
}
