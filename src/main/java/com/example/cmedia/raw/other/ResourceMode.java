/*
 * Holds one tip-off attachment with plain getters and setters; being Serializable, it can travel
 * in an Intent or a Bundle.
 */
package com.example.cmedia.raw.other;

/**
 * A file attached to a tip-off: address, name, type (1 image, 2 video, 3 audio) and a cover.
 */
public class ResourceMode implements java.io.Serializable {
    public String url;
    public String filename;
    /**
     * One of the codes listed above; the setter and constructor keep any other value as it comes.
     */
    public int type;
    public String cover;

    public ResourceMode() {
    }

    public ResourceMode(String url, String filename, int type, String cover) {
        this.url = url;
        this.filename = filename;
        this.type = type;
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
