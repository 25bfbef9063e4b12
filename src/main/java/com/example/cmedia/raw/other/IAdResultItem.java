/*
 * Read-only view of one ad: kind, title, source and click or show URLs, display time and images.
 * Constants cover media kind and layout size.
 */
package com.example.cmedia.raw.other;

public interface IAdResultItem {
    public final static int IMAGE = 1;
    public final static int VIDEO = 2;

    public int getAdType();
    public String getAdTitle();
    public String getSrcUrl();
    public String getClickJumpUrl();
    public String getClickInvokeUrl();
    public String getShowInvokeUrl();
    public int getShowTime();

    public String[] getImages();

    public final static int SMALL = 10000;
    public final static int BIG = 10001;
    public final static int THREE = 10002;
}
