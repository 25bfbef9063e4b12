/*
 * Hands route planning off to installed map apps. Each route method builds a custom-scheme URI,
 * appends optional query parameters only when they are non-null and URL-encoded, then starts an
 * ACTION_VIEW intent pinned to that app's package. Install checks look for the package's data
 * directory, and getLocationStr delegates to MapUtil.
 */
package com.sytavel.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.location.AMapLocation;

import java.io.File;

/**
 * 定位结果整理，以及调起手机上的高德、百度、腾讯地图导航
 */
public class MapUtils {

    /**
     * These package names serve both the install checks and intent.setPackage, so each intent can
     * reach only that app.
     */
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * Delegates entirely; the output and the null result both come from MapUtil.
     */
    public static String getLocationStr(AMapLocation location) {
        return MapUtil.getLocationStr(location);
    }

    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    public static boolean isTencentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }

    private static boolean isInstallPackage(String packageName) {
        // Checks for the app's data directory under /data/data instead of querying the package
        // manager.
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * 高德地图路线规划（起点为空时用当前位置）
     */
    public static void toGaoDeRoute(Context context, String sourceApplication, String sid, String slat, String slon,
                                    String sname, String did, String dlat, String dlon, String dname,
                                    String dev, String t) {
        // sourceApplication is appended unencoded, so it must already be URI-safe. All later
        // parameters go through appendParam.
        StringBuilder builder = new StringBuilder("amapuri://route/plan/?sourceApplication=").append(sourceApplication);
        // Null arguments are left out entirely, while an empty string is still sent, for example
        // as "sid=".
        appendParam(builder, "sid", sid);
        appendParam(builder, "slat", slat);
        appendParam(builder, "slon", slon);
        appendParam(builder, "sname", sname);
        appendParam(builder, "did", did);
        appendParam(builder, "dlat", dlat);
        appendParam(builder, "dlon", dlon);
        appendParam(builder, "dname", dname);
        appendParam(builder, "dev", dev);
        appendParam(builder, "t", t);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()));
        intent.setPackage(PN_GAODE_MAP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Callers should confirm the app is installed first: startActivity throws
        // ActivityNotFoundException when nothing handles the intent.
        context.startActivity(intent);
    }

    /**
     * 百度地图路线规划（origin为空时用当前位置）
     */
    public static void toBaiDuDirection(Context context, String origin, String destination, String mode,
                                        String region, String originRegion, String destinationRegion,
                                        String sy, String index, String target, String coordType, String src) {
        // destination always comes first, encoded; the other parameters follow only when non-null.
        StringBuilder builder = new StringBuilder("baidumap://map/direction?destination=").append(Uri.encode(destination));
        appendParam(builder, "origin", origin);
        appendParam(builder, "mode", mode);
        appendParam(builder, "region", region);
        appendParam(builder, "origin_region", originRegion);
        appendParam(builder, "destination_region", destinationRegion);
        appendParam(builder, "sy", sy);
        appendParam(builder, "index", index);
        appendParam(builder, "target", target);
        appendParam(builder, "coord_type", coordType);
        appendParam(builder, "src", src);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()));
        intent.setPackage(PN_BAIDU_MAP);
        context.startActivity(intent);
    }

    /**
     * 腾讯地图驾车路线（起点坐标为0时用当前位置）
     */
    public static void openTencentMap(Context context, double slat, double slon, String sname,
                                      double dlat, double dlon, String dname, String referer) {
        StringBuilder builder = new StringBuilder("qqmap://map/routeplan?type=drive&policy=0");
        // The start is added only when at least one coordinate is non-zero. With (0, 0), the start
        // name is dropped too, even if given.
        if (slat != 0 || slon != 0) {
            appendParam(builder, "from", sname);
            // Doubles use Java's default text. For example, 39.9 and 116.4 give
            // "fromcoord=39.9,116.4".
            builder.append("&fromcoord=").append(slat).append(",").append(slon);
        }
        // Destination coordinates are always sent, even when they are 0.
        builder.append("&tocoord=").append(dlat).append(",").append(dlon);
        appendParam(builder, "to", dname);
        appendParam(builder, "referer", referer);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()));
        intent.setPackage(PN_TENCENT_MAP);
        context.startActivity(intent);
    }

    /**
     * Skips null values and encodes the rest with Uri.encode. For example, "A & B" becomes
     * "A%20%26%20B".
     */
    private static void appendParam(StringBuilder builder, String name, String value) {
        if (value != null) {
            builder.append("&").append(name).append("=").append(Uri.encode(value));
        }
    }
}
