// Stand-in for AMap's map controller (com.amap.api.maps.AMap), not the vendor SDK.
// Nothing is drawn: the map keeps its camera, markers, circles and lines, calls its listeners,
// and shows "my location" from the position set on AMapLocationClient, again each time it is set
// anew and, for a continuous style, at its interval (or from the app's own LocationSource when it has one).
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final float MIN_ZOOM = 3f;
    public static final float MAX_ZOOM = 20f;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.908823, 116.397470), 10f, 0, 0);
    private int markerIds;
    private boolean loaded;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Location myLocation;
    private LocationSource locationSource;
    private AMapLocationClient myLocationClient;
    private int mapType = MAP_TYPE_NORMAL;
    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    AMap(View view) {
        this.view = view;
    }

    /**
     * While the view has no size yet, a 1080 by 1920 view is assumed so projections and bounds
     * fits still give numbers before layout, where AMap works from the laid-out view.
     */
    int getViewWidth() {
        return view.getWidth() > 0 ? view.getWidth() : 1080;
    }

    int getViewHeight() {
        return view.getHeight() > 0 ? view.getHeight() : 1920;
    }

    /** Called by the map view once it is created: the map counts as loaded on the next loop. */
    void onViewCreated() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    loaded = true;
                    if (mapLoadedListener != null) {
                        mapLoadedListener.onMapLoaded();
                    }
                }
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        mapLoadedListener = listener;
        if (loaded && listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMapLoaded();
                }
            });
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Hands a tap on the marker to the click listener (the default shows its info window). */
    public boolean clickMarker(Marker marker) {
        // clickMarker and clickInfoWindow have no counterpart in AMap's own API; with nothing
        // drawn, callers use them in place of real taps.
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return true;
        }
        marker.showInfoWindow();
        return false;
    }

    /** Hands a tap on the marker's info window to its listener. */
    public void clickInfoWindow(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        if (style != null) {
            myLocationStyle = style;
        }
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        boolean was = myLocationEnabled;
        myLocationEnabled = enabled;
        if (enabled && !was) {
            if (locationSource != null) {
                locationSource.activate(new LocationSource.OnLocationChangedListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        deliverMyLocation(location);
                    }
                });
            } else {
                // The built-in locating layer: continuous, it reports now and whenever the position is set anew.
                try {
                    myLocationClient = new AMapLocationClient(view.getContext());
                } catch (Exception e) {
                    return;
                }
                myLocationClient.setLocationListener(new com.amap.api.location.AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation position) {
                        if (position != null && position.getErrorCode() == 0) {
                            deliverMyLocation(position);
                        }
                    }
                });
                myLocationClient.startLocation();
                // a continuous layer (any type but SHOW and LOCATE) locates again at its style's interval, as on a phone
                handler.postDelayed(relocate, myLocationStyle.getInterval());
            }
        } else if (!enabled && was && locationSource != null) {
            locationSource.deactivate();
        } else if (!enabled && was && myLocationClient != null) {
            myLocationClient.onDestroy();
            myLocationClient = null;
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The built-in layer's next fix: the position set now, while the layer locates continuously. */
    private final Runnable relocate = new Runnable() {
        @Override
        public void run() {
            if (myLocationClient == null || myLocationStyle.getMyLocationType() <= MyLocationStyle.LOCATION_TYPE_LOCATE) {
                return;
            }
            AMapLocation position = AMapLocationClient.getPosition();
            if (position != null) {
                deliverMyLocation(position);
            }
            handler.postDelayed(this, Math.max(100, myLocationStyle.getInterval()));
        }
    };

    private void deliverMyLocation(Location location) {
        if (!myLocationEnabled || location == null) {
            return;
        }
        myLocation = location;
        if (myLocationStyle.movesCamera()) {
            setCamera(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom,
                    camera.tilt, camera.bearing));
        }
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(this, "Marker" + (++markerIds), options);
        markers.add(m);
        return m;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    /**
     * Lists every added marker, in view or not, whereas AMap returns only the markers on the
     * current screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public Circle addCircle(CircleOptions options) {
        Circle c = new Circle(options);
        circles.add(c);
        return c;
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(options);
        polylines.add(p);
        return p;
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Removes every marker, circle and line. */
    public void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
    }

    public void reloadMap() {
        loaded = false;
        onViewCreated();
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.change.apply(this, camera));
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 250, callback);
    }

    public void animateCamera(final CameraUpdate update, long durationMs, final CancelableCallback callback) {
        // durationMs is ignored: the whole move happens in one step on the next loop and onCancel
        // is never called, unlike AMap, which animates over the duration.
        handler.post(new Runnable() {
            @Override
            public void run() {
                moveCamera(update);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    private void setCamera(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        // Both callbacks fire once per change, back to back, where AMap sends onCameraChange
        // repeatedly while the camera is moving.
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }
}
