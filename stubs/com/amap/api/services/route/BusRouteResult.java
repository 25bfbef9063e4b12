// Stand-in for AMap search's BusRouteResult (com.amap.api.services.route), not the vendor SDK.
// Only walking routes are planned in this build, so no BusRouteResult is ever made.
package com.amap.api.services.route;

public class BusRouteResult {
}
