/*
 * Holds one parsed creative and hands each field out through its IAdResultItem getter, one field
 * per getter and with no conversion. Images and URLs are returned as stored, so a field the answer
 * lacked comes back null.
 */
package com.example.cmedia.raw.other;

/** One creative of an SSP ad answer: what it shows and where a tap and a view are reported. */
public class Direct_creatives_info implements IAdResultItem {
    /**
     * Returned unchanged by getAdType; no value is checked here.
     */
    public int type;
    public String title;
    public String src_url;
    public String click_url;
    public String click_monitor_url;
    public String show_monitor_url;
    public int show_time;
    public String[] images;

    @Override
    public int getAdType() {
        return type;
    }

    @Override
    public String getAdTitle() {
        return title;
    }

    @Override
    public String getSrcUrl() {
        return src_url;
    }

    @Override
    public String getClickJumpUrl() {
        return click_url;
    }

    @Override
    public String getClickInvokeUrl() {
        return click_monitor_url;
    }

    @Override
    public String getShowInvokeUrl() {
        return show_monitor_url;
    }

    @Override
    public int getShowTime() {
        return show_time;
    }

    @Override
    public String[] getImages() {
        return images;
    }
}
