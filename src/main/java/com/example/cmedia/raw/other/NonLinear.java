/*
 * A plain mutable holder with no logic of its own. Fields stay null or 0 until their setters run,
 * and nothing here checks that a size is positive or that a text is present.
 */
package com.example.cmedia.raw.other;

/**
 * A non-linear (overlay) video ad: its picture (StaticResource), its size, how long it shows,
 * and where a click goes and is reported.
 */
public class NonLinear {
    /**
     * The field shares its type's name; in expressions Java resolves the name to the field, so
     * getStaticResource returns the stored value.
     */
    private StaticResource StaticResource;
    private int width;
    private int height;
    /**
     * Kept as text; this class never parses it into a number.
     */
    private String minSuggestedDuration;
    /**
     * The click target and the tracking address are stored exactly as given.
     */
    private String NonLinearClickThrough;
    private String NonLinearClickTracking;

    public StaticResource getStaticResource() {
        return StaticResource;
    }

    public void setStaticResource(StaticResource StaticResource) {
        this.StaticResource = StaticResource;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getMinSuggestedDuration() {
        return minSuggestedDuration;
    }

    public void setMinSuggestedDuration(String minSuggestedDuration) {
        this.minSuggestedDuration = minSuggestedDuration;
    }

    public String getNonLinearClickThrough() {
        return NonLinearClickThrough;
    }

    public void setNonLinearClickThrough(String NonLinearClickThrough) {
        this.NonLinearClickThrough = NonLinearClickThrough;
    }

    public String getNonLinearClickTracking() {
        return NonLinearClickTracking;
    }

    public void setNonLinearClickTracking(String NonLinearClickTracking) {
        this.NonLinearClickTracking = NonLinearClickTracking;
    }
}
