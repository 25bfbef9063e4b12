/*
 * Holds one TrackingEvents and one NonLinear value behind plain getters and setters with no
 * checks; each field is named after its own type.
 */
package com.example.cmedia.raw.other;

public class NonLinearAds {
    private TrackingEvents TrackingEvents;
    private NonLinear NonLinear;

    public TrackingEvents getTrackingEvents() {
        return TrackingEvents;
    }

    public void setTrackingEvents(TrackingEvents TrackingEvents) {
        this.TrackingEvents = TrackingEvents;
    }

    public NonLinear getNonLinear() {
        return NonLinear;
    }

    public void setNonLinear(NonLinear NonLinear) {
        this.NonLinear = NonLinear;
    }
}
