/*
 * Serializable description of a park: its name, a distance, a need-proof flag and map coordinates,
 * all kept as strings.
 */
package com.sytavel.ems.bean;

import java.io.Serializable;

public class ParkDescription implements Serializable{
    private String parkName,distance,isNeedProve;
    private String mapLng,mapLat;

    public String getIsNeedProve() {
        return isNeedProve;
    }

    public void setIsNeedProve(String isNeedProve) {
        this.isNeedProve = isNeedProve;
    }

    /**
     * The MAP_LAT, PARK_NAME and MAP_LNG accessors read and write the camelCase fields mapLat,
     * parkName and mapLng. Any mapping by property name must use these accessor names, not the
     * field names.
     */
    public String getMAP_LAT() {
        return mapLat;
    }

    public void setMAP_LAT(String MAP_LAT) {
        this.mapLat = MAP_LAT;
    }

    public String getPARK_NAME() {
        return parkName;
    }

    public void setPARK_NAME(String PARK_NAME) {
        this.parkName = PARK_NAME;
    }

    public String getMAP_LNG() {
        return mapLng;
    }

    public void setMAP_LNG(String MAP_LNG) {
        this.mapLng = MAP_LNG;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
