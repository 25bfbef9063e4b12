package com.example.cmedia.raw.other;

/**
 * One audio to play: its address (possibly CDN-encrypted with the key and iv) and its duration in
 * seconds (0 when unknown).
 */
public interface MediaMusicItem {
    String getAddress();

    String getCdnEncrypt();

    String getCDN_KEY();

    String getCDN_IV();

    int getDuration();
}
