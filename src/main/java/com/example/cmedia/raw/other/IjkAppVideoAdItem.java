/*
 * Mutable ad description handed to the player SDK through its AdItem interface. The setters or the
 * public fields fill it, and the overridden getters read those same fields back, some under
 * different names.
 */
package com.example.cmedia.raw.other;

import java.util.List;

public class IjkAppVideoAdItem implements com.fenralia.app.cloud.ijkplayersdk.obj.AdItem {
    public String resource;
    public String linkUrl;
    public int duration;
    public boolean isVideo;
    public boolean canClose;
    public String clickTracking;
    public List<Tracking> trackingList;

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public void setTrackingList(List<Tracking> trackingList) {
        this.trackingList = trackingList;
    }

    public void setClickTracking(String clickTracking) {
        this.clickTracking = clickTracking;
    }

    /**
     * Exposes resource as the URL, so setResource decides what the player loads.
     */
    @Override
    public String getUrl() {
        return resource;
    }

    @Override
    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public boolean getIsVideo() {
        return isVideo;
    }

    /**
     * The countdown is read straight from duration, with no unit conversion here.
     */
    @Override
    public int getCountDown() {
        return duration;
    }

    @Override
    public boolean getCanClose() {
        return canClose;
    }
}
