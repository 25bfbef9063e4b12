/*
 * Callback to play a path, given a Component13Holder and a location string.
 */
package com.example.cmedia.raw.other;

public interface OnSmallVideoPlayListner {

    void onPlays(String path, Component13Holder holder, String location);
}
