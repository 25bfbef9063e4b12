// Stand-in for AMap's Projection (com.amap.api.maps), not the vendor SDK.
// Converts between screen pixels of the map view and coordinates around the camera centre
// (Web Mercator scale at the camera's zoom).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private static final double EARTH_RADIUS = 6378137.0;
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double metersPerPixel(double latitude, float zoom) {
        return 156543.03392 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, zoom);
    }

    static double metersX(LatLng a, LatLng b) {
        return Math.toRadians(b.longitude - a.longitude) * EARTH_RADIUS * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
    }

    static double metersY(LatLng a, LatLng b) {
        return Math.toRadians(b.latitude - a.latitude) * EARTH_RADIUS;
    }

    /**
     * Tilt and bearing are ignored, so the map is treated as flat and north-up, unlike AMap, whose
     * projection follows rotation and tilt.
     */
    public Point toScreenLocation(LatLng p) {
        CameraPosition c = map.getCameraPosition();
        double mpp = metersPerPixel(c.target.latitude, c.zoom);
        int x = (int) Math.round(map.getViewWidth() / 2.0 + metersX(c.target, p) / mpp);
        int y = (int) Math.round(map.getViewHeight() / 2.0 - metersY(c.target, p) / mpp);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition c = map.getCameraPosition();
        double mpp = metersPerPixel(c.target.latitude, c.zoom);
        double dx = (point.x - map.getViewWidth() / 2.0) * mpp;
        double dy = (map.getViewHeight() / 2.0 - point.y) * mpp;
        double lat = c.target.latitude + Math.toDegrees(dy / EARTH_RADIUS);
        double lng = c.target.longitude + Math.toDegrees(dx / (EARTH_RADIUS * Math.cos(Math.toRadians(c.target.latitude))));
        return new LatLng(lat, lng);
    }
}
