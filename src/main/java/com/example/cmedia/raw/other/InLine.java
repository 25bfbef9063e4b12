/*
 * Plain data holder for an inline ad entry: ad system and impression strings, an int title and a
 * Creatives object, each with a getter and setter.
 */
package com.example.cmedia.raw.other;

public class InLine {

    private String AdSystem;

    /**
     * Kept as an int, unlike the other scalar fields, which are strings.
     */
    private int AdTitle;

    private Creatives Creatives;

    private String Impression;

    public String getAdSystem() {
        return AdSystem;
    }

    public void setAdSystem(String AdSystem) {
        this.AdSystem = AdSystem;
    }

    public String getImpression() {
        return Impression;
    }

    public void setImpression(String Impression) {
        this.Impression = Impression;
    }

    public int getAdTitle() {
        return AdTitle;
    }

    public void setAdTitle(int AdTitle) {
        this.AdTitle = AdTitle;
    }

    public Creatives getCreatives() {
        return Creatives;
    }

    public void setCreatives(Creatives Creatives) {
        this.Creatives = Creatives;
    }


}
