/*
 * Draws an AMap walking route and remembers what it drew, so it can be removed or framed later.
 * The colour, dotting, node-marker and start/end icon setters only matter if called before
 * addToMap. addToMap converts each step's polyline, adds one map polyline per non-empty step and
 * records every point, plus start and end, in mAllPoints. removeFromMap deletes the recorded
 * markers and polylines. zoomToSpan fits the camera to mAllPoints, so it does nothing until
 * addToMap has run.
 */
package com.sytavel.ems.bean;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上画一条步行规划路线：起点、终点标记，沿途各步的折线（可为虚线），以及可选的各步节点标记
 */
public class WalkRouteOverlay {

    /**
     * Width passed to AMap for every step polyline.
     */
    private static final float ROUTE_WIDTH = 18f;

    private final AMap mAMap;
    private final WalkPath mWalkPath;
    private final LatLng mStart;
    private final LatLng mEnd;
    /**
     * Default route colour until setWalkColor replaces it.
     */
    private int mWalkColor = 0xFF0FA2FF;
    private boolean mNodeIconVisible = true;
    private boolean mDottedLine;
    private BitmapDescriptor mStartIcon;
    private BitmapDescriptor mEndIcon;
    /**
     * Everything addToMap adds, kept so removeFromMap can take it off again.
     */
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    /**
     * Start, every step point, then end, in drawing order; used only for zoomToSpan's bounds and
     * rebuilt on each addToMap.
     */
    private final List<LatLng> mAllPoints = new ArrayList<>();

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint target) {
        mAMap = amap;
        mWalkPath = path;
        mStart = toLatLng(start);
        mEnd = toLatLng(target);
    }

    private static LatLng toLatLng(LatLonPoint p) {
        // A null point stays null, and addToMap then skips that start or end marker.
        return p == null ? null : new LatLng(p.getLatitude(), p.getLongitude());
    }

    public void setWalkColor(int color) {
        mWalkColor = color;
    }

    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    public void setDottedLine(boolean dottedLine) {
        mDottedLine = dottedLine;
    }

    public void setStartBitmapDescriptor(int resId) {
        mStartIcon = BitmapDescriptorFactory.fromResource(resId);
    }

    public void setEndBitmapDescriptor(int resId) {
        mEndIcon = BitmapDescriptorFactory.fromResource(resId);
    }

    /**
     * 把路线画到地图上
     */
    public void addToMap() {
        // With no map or path nothing is drawn, and mAllPoints keeps what it held before.
        if (mAMap == null || mWalkPath == null) {
            return;
        }
        // Only mAllPoints is reset. mMarkers and mPolylines keep growing, so a second addToMap
        // without removeFromMap leaves both drawings tracked on the map.
        mAllPoints.clear();
        if (mStart != null) {
            mAllPoints.add(mStart);
        }
        for (WalkStep step : mWalkPath.getSteps()) {
            List<LatLng> points = new ArrayList<>();
            for (LatLonPoint p : step.getPolyline()) {
                points.add(toLatLng(p));
            }
            // A step with no points adds neither a polyline nor a node marker.
            if (points.isEmpty()) {
                continue;
            }
            mAllPoints.addAll(points);
            mPolylines.add(mAMap.addPolyline(new PolylineOptions().addAll(points)
                    .color(mWalkColor).width(ROUTE_WIDTH).setDottedLine(mDottedLine)));
            if (mNodeIconVisible) {
                // The node marker is centred on the step's first point and carries the step
                // instruction as its title.
                mMarkers.add(mAMap.addMarker(new MarkerOptions().position(points.get(0))
                        .title(step.getInstruction()).anchor(0.5f, 0.5f)));
            }
        }
        if (mEnd != null) {
            mAllPoints.add(mEnd);
        }
        if (mStart != null) {
            // Uses the default marker icon unless setStartBitmapDescriptor was called first.
            MarkerOptions start = new MarkerOptions().position(mStart).title("起点");
            if (mStartIcon != null) {
                start.icon(mStartIcon);
            }
            mMarkers.add(mAMap.addMarker(start));
        }
        if (mEnd != null) {
            MarkerOptions end = new MarkerOptions().position(mEnd).title("终点");
            if (mEndIcon != null) {
                end.icon(mEndIcon);
            }
            mMarkers.add(mAMap.addMarker(end));
        }
    }

    /**
     * 去掉本路线画过的标记与折线
     */
    public void removeFromMap() {
        // Before addToMap, or on a second call, these loops see empty lists and do nothing.
        for (Marker marker : mMarkers) {
            mAMap.removeMarker(marker);
        }
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        // mAllPoints is left intact, so zoomToSpan still frames the removed route.
        mMarkers.clear();
        mPolylines.clear();
    }

    /**
     * 把镜头移到能看到整条路线的范围
     */
    public void zoomToSpan() {
        if (mAMap == null || mAllPoints.isEmpty()) {
            return;
        }
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (LatLng p : mAllPoints) {
            b.include(p);
        }
        // The second argument is padding in pixels around the box that encloses every recorded
        // point.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 50));
    }
}
