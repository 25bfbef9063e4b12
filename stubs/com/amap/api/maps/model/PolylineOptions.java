// Stand-in for AMap's PolylineOptions (com.amap.api.maps.model), not the vendor SDK.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    /**
     * Width, colour and dotted are stored with no getter, whereas AMap's options offer getWidth,
     * getColor and isDottedLine.
     */
    float width = 10f;
    int color = 0xff000000;
    boolean dottedLine;

    public PolylineOptions add(LatLng... pts) {
        for (LatLng p : pts) {
            points.add(p);
        }
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> pts) {
        for (LatLng p : pts) {
            points.add(p);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions setDottedLine(boolean dotted) {
        dottedLine = dotted;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
