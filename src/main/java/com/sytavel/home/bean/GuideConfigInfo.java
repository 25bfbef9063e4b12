/*
 * Carries a guide configuration: an id, an Android version string, a target module id and path,
 * and a list of image URLs. All of them have plain accessors.
 */
package com.sytavel.home.bean;

import java.util.List;

public class GuideConfigInfo {

    private String id;
    /**
     * The version is kept as a String, so any comparison against the app version must be done by
     * the caller.
     */
    private String androidVersion;
    private String locationModuleId;
    private String locationModulePath;
    /**
     * Returned as the same list reference and null when unset, so callers must check before
     * iterating.
     */
    private List<String> imgUrlArrays;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getLocationModuleId() {
        return locationModuleId;
    }

    public void setLocationModuleId(String locationModuleId) {
        this.locationModuleId = locationModuleId;
    }

    public String getLocationModulePath() {
        return locationModulePath;
    }

    public void setLocationModulePath(String locationModulePath) {
        this.locationModulePath = locationModulePath;
    }

    public List<String> getImgUrlArrays() {
        return imgUrlArrays;
    }

    public void setImgUrlArrays(List<String> imgUrlArrays) {
        this.imgUrlArrays = imgUrlArrays;
    }
}
