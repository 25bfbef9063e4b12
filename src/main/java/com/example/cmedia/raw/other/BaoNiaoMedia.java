/*
 * Holds one serializable media entry of a list: a picture address, a video flag and a url, as
 * public fields with plain getters and setters.
 */
package com.example.cmedia.raw.other;

/**
 * A picture or video of a tip-off in a list.
 */
public class BaoNiaoMedia implements java.io.Serializable {
    public String img;
    public boolean isVideo;
    public String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
