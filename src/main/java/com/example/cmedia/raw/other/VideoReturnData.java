/*
 * Holds one uploaded video's url, file name and path as public fields with matching getters and
 * setters; being Serializable, it can be put in a Bundle or Intent extra.
 */
package com.example.cmedia.raw.other;

/**
 * An uploaded video: its address, file name and path.
 */
public class VideoReturnData implements java.io.Serializable {
    public String url;
    public String filename;
    public String path;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
