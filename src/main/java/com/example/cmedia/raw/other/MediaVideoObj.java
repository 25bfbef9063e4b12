/*
 * Groups a video's playable items with its ids, title, link, duration, ad flag and CDN key and IV
 * strings. getMediaItem lets each caller pick the concrete MediaVideoItem type.
 */
package com.example.cmedia.raw.other;

import java.util.List;

public interface MediaVideoObj {

    public <T extends MediaVideoItem> List<T> getMediaItem();

    public String getSId();

    public String getVId();

    public String getTitle();

    public String getLinkUrl();

    public int getDuration();

    public String getJsonfile();

    public boolean getisAd();

    public String getCDN_KEY();

    public String getCDN_IV();


}
