/*
 * A plain media entry that carries a stream address plus CDN key, IV and encryption fields for the
 * player. getAddress returns only url, the separate urls list is just stored, and the duration is
 * always reported as 0.
 */
package com.example.cmedia.raw.other;

import java.util.List;

public class AudioItem implements MediaMusicItem{

    public String audioName;
    public String url;
    public String cdnKey;
    public String cdnIv;
    public String cdnEncrypt;
    private List<String> urls;

    @Override
    public String getAddress() {
        return url;
    }

    @Override
    public String getCdnEncrypt() {
        return cdnEncrypt;
    }

    @Override
    public String getCDN_KEY() {
        return cdnKey;
    }

    @Override
    public String getCDN_IV() {
        return cdnIv;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public int getDuration() {
        // A constant 0, whatever stream is loaded.
        return 0;
    }
}
