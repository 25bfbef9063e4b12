package com.example.cmedia.raw.other;

/**
 * Told when the user taps a player advertisement: its link, whether the link is a news item, and
 * the advertisement.
 */
public interface AdCliclkListenter {
    void OnAdCliclkListenter(String url, boolean linknews, AdItem adItem);
}
