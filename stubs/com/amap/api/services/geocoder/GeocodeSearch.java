// Stand-in for AMap search's GeocodeSearch (com.amap.api.services.geocoder), not the vendor SDK.
// The reverse geocoder answers with what it was given: when the queried point lies within the
// query radius of the position set on AMapLocationClient, it answers with that position's
// address; otherwise the address is the queried coordinates written out.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        LatLonPoint p = query == null ? null : query.getPoint();
        if (p == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        AMapLocation set = AMapLocationClient.getPosition();
        if (set != null && AMapUtils.calculateLineDistance(new LatLng(p.getLatitude(), p.getLongitude()),
                new LatLng(set.getLatitude(), set.getLongitude())) <= Math.max(query.getRadius(), 1f)) {
            return new RegeocodeAddress(set.getAddress(), set.getProvince(), set.getCity(), set.getDistrict());
        }
        // Any other point gets its own coordinates as its address, with an empty province, city
        // and district, not an address looked up by AMap.
        return new RegeocodeAddress(p.getLatitude() + "," + p.getLongitude(), "", "", "");
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                try {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, getFromLocation(query)), AMapException.CODE_AMAP_SUCCESS);
                } catch (AMapException e) {
                    listener.onRegeocodeSearched(null, e.getErrorCode());
                }
            }
        });
    }
}
