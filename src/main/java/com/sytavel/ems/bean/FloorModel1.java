/*
 * Plain serializable holder pairing a floor number, kept as a string, with its display name;
 * Serializable lets it travel in Bundles and Intent extras.
 */
package com.sytavel.ems.bean;

import java.io.Serializable;

/**
 * 巡检点所在楼层（getIndoorFloor）
 */
public class FloorModel1 implements Serializable {

    private String floorNum;
    private String floorName;

    public String getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(String floorNum) {
        this.floorNum = floorNum;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }
}
