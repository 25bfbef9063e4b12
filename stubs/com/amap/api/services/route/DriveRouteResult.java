// Stand-in for AMap search's DriveRouteResult (com.amap.api.services.route), not the vendor SDK.
// Only walking routes are planned in this build, so no DriveRouteResult is ever made.
package com.amap.api.services.route;

public class DriveRouteResult {
}
