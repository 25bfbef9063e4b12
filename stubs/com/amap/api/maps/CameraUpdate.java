// Stand-in for AMap's CameraUpdate (com.amap.api.maps), not the vendor SDK.
// A change of camera, applied to the current position by AMap.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(AMap map, CameraPosition current);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
