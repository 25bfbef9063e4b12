package com.fenralia.app.cloud.ijkplayersdk.obj;

import java.util.List;

/**
 * A video the ijk player plays: its lines (addresses by quality), ids, title and link, length,
 * the encryption key and vector of its CDN, and whether it is an ad.
 */
public interface MediaVideoObj {

    List<?> getMediaItem();

    String getSId();

    String getVId();

    String getTitle();

    String getLinkUrl();

    int getDuration();

    String getJsonfile();

    boolean getisAd();

    String getCDN_KEY();

    String getCDN_IV();
}
