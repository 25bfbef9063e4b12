/*
 * Field-for-field the same data holder as VideoPlayObj, but it implements the MediaVideoObj
 * interface from the ijk player SDK package. That lets the same video data be passed to that
 * player. Its nested VideoLineItem is separate from VideoPlayObj's, so line items are not shared
 * between the two classes.
 */
package com.example.cmedia.raw.other;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayObjIJK implements com.fenralia.app.cloud.ijkplayersdk.obj.MediaVideoObj {
    public String linkUrl;
    public String title;
    public String jsonfile;
    public String VID;
    public String SID;
    public String cdn_iv;
    public String cdn_key;

    /**
     * Empty by default; getMediaItem returns null only after setMediaItem(null).
     */
    ArrayList<VideoLineItem> mediaItem = new ArrayList<>();
    /**
     * Stays 0 and false until setDuration and setIsAd are called.
     */
    int duration = 0;
    boolean isAd = false;

    /**
     * Keeps the given list reference rather than copying its entries.
     */
    public void setMediaItem(ArrayList<VideoLineItem> mediaItem) {
        this.mediaItem = mediaItem;
    }

    /**
     * A playable line holding the address, quality and cdnEncypt values, each null until set.
     */
    public static class VideoLineItem implements MediaVideoItem {
        String address;
        String quality;
        String cdnEncypt;


        public void setAddress(String address) {
            this.address = address;
        }


        public void setQuality(String quality) {
            this.quality = quality;
        }


        public void setCdnEncypt(String cdnEncypt) {
            this.cdnEncypt = cdnEncypt;
        }


        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public String getQuality() {
            return quality;
        }

        @Override
        public String cdnEncypt() {
            return cdnEncypt;
        }
    }


    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public boolean getisAd() {
        return isAd;
    }

    @Override
    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getJsonfile() {
        return jsonfile;
    }

    @Override
    public String getSId() {
        return SID;
    }

    @Override
    public String getVId() {
        return VID;
    }

    @Override
    public String getCDN_IV() {
        return cdn_iv;
    }

    @Override
    public String getCDN_KEY() {
        return cdn_key;
    }

    @Override
    public List<VideoLineItem> getMediaItem() {
        // Hands out the held list itself, so edits by callers change this object's lines.
        return mediaItem;
    }


    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIsAd(boolean isAd) {
        this.isAd = isAd;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setJsonfile(String jsonfile) {
        this.jsonfile = jsonfile;
    }

    public void setVID(String VID) {
        this.VID = VID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public void setCdn_iv(String cdn_iv) {
        this.cdn_iv = cdn_iv;
    }

    public void setCdn_key(String cdn_key) {
        this.cdn_key = cdn_key;
    }

}
