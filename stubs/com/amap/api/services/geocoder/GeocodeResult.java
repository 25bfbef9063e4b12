// Stand-in for AMap search's GeocodeResult (com.amap.api.services.geocoder), not the vendor SDK.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
