package com.example.cmedia.raw.other;

/**
 * Plain holder of an inline ad's creative: its non-linear ads; null until set.
 */
public class Creatives {
    private NonLinearAds NonLinearAds;

    public NonLinearAds getNonLinearAds() {
        return NonLinearAds;
    }

    public void setNonLinearAds(NonLinearAds NonLinearAds) {
        this.NonLinearAds = NonLinearAds;
    }
}
