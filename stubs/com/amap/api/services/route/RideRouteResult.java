// Stand-in for AMap search's RideRouteResult (com.amap.api.services.route), not the vendor SDK.
// Only walking routes are planned in this build, so no RideRouteResult is ever made.
package com.amap.api.services.route;

public class RideRouteResult {
}
