package com.example.cmedia.raw.other;

/**
 * A tracking address of a video ad: the player event it is called at (start, firstQuartile,
 * complete...) and the URL.
 */
public class Tracking {
    private String event;
    private String url;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
