// Stand-in for AMap's CameraUpdateFactory (com.amap.api.maps), not the vendor SDK.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return changeLatLng(target);
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, Math.min(AMap.MAX_ZOOM, c.zoom + 1), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, Math.max(AMap.MIN_ZOOM, c.zoom - 1), c.tilt, c.bearing));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((map, c) -> position);
    }

    /** Moves the camera centre by the given screen pixels. */
    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate((map, c) -> {
            Projection p = map.getProjection();
            Point centre = p.toScreenLocation(c.target);
            LatLng t = p.fromScreenLocation(new Point(Math.round(centre.x + xPixel), Math.round(centre.y + yPixel)));
            return new CameraPosition(t, c.zoom, c.tilt, c.bearing);
        });
    }

    /** Centres the bounds and picks the largest zoom that shows them within the view, less padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((map, c) -> {
            int w = Math.max(1, map.getViewWidth() - 2 * padding);
            int h = Math.max(1, map.getViewHeight() - 2 * padding);
            LatLng centre = bounds.getCenter();
            double spanX = Projection.metersX(bounds.southwest, bounds.northeast);
            double spanY = Projection.metersY(bounds.southwest, bounds.northeast);
            float zoom = AMap.MAX_ZOOM;
            while (zoom > AMap.MIN_ZOOM && (spanX / Projection.metersPerPixel(centre.latitude, zoom) > w
                    || spanY / Projection.metersPerPixel(centre.latitude, zoom) > h)) {
                zoom -= 1;
            }
            return new CameraPosition(centre, zoom, c.tilt, c.bearing);
        });
    }
}
