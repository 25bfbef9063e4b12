// Stand-in for AMap's Marker (com.amap.api.maps.model), not the vendor SDK.
// A marker the map keeps in its list (nothing is drawn).
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final transient AMap map; // transient: the map it belongs to is no marker data (beans holding markers go through Gson)
    private final String id;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private boolean visible;
    private boolean infoWindowShown;
    private boolean draggable;
    private float zIndex;
    private Object object;
    private int pixelX = -1;
    private int pixelY = -1;

    public Marker(AMap map, String id, MarkerOptions o) {
        this.map = map;
        this.id = id;
        position = o.position;
        title = o.title;
        snippet = o.snippet;
        icon = o.icon;
        visible = o.visible;
        draggable = o.draggable;
        zIndex = o.zIndex;
    }

    public String getId() {
        return id;
    }

    /** The position; for a marker pinned to screen pixels, the point under those pixels. */
    public LatLng getPosition() {
        if (pixelX >= 0 && map != null) {
            return map.getProjection().fromScreenLocation(new android.graphics.Point(pixelX, pixelY));
        }
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixelX = -1;
        pixelY = -1;
    }

    /** Pins the marker to a screen point: it then stays there while the camera moves. */
    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        if (map != null) {
            map.removeMarker(this);
        }
    }

    public void destroy() {
        remove();
    }
}
