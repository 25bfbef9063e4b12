// Stand-in for AMap's Polyline (com.amap.api.maps.model), not the vendor SDK.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private boolean visible = true;

    public Polyline(PolylineOptions o) {
        points = new ArrayList<>(o.points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * This only hides the line. AMap's remove takes the line off the map.
     */
    public void remove() {
        visible = false;
    }
}
