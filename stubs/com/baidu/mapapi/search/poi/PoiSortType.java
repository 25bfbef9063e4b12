// Stand-in for Baidu search's PoiSortType (com.baidu.mapapi.search.poi), not the vendor SDK.
package com.baidu.mapapi.search.poi;

public enum PoiSortType { comprehensive, distance_from_near_to_far }
