/*
 * Describes one playable video source by its address and quality, plus the cdnEncypt value.
 */
package com.example.cmedia.raw.other;

public interface MediaVideoItem {

    public String cdnEncypt();

    public String getAddress();

    // 清晰度
    public String getQuality();
}
