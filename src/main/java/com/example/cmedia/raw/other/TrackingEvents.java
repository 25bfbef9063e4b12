package com.example.cmedia.raw.other;

import java.util.List;

/**
 * A non-linear ad's tracking addresses, one Tracking per player event.
 */
public class TrackingEvents {
    private List<Tracking> Tracking;

    public List<Tracking> getTracking() {
        return Tracking;
    }

    public void setTracking(List<Tracking> Tracking) {
        this.Tracking = Tracking;
    }
}
