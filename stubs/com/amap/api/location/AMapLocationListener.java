// Stand-in for AMap location's AMapLocationListener (com.amap.api.location), not the vendor SDK.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
