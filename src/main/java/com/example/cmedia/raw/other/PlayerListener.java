/*
 * Player event callbacks, each receiving the reporting player's playerCode first. onSeek also gets
 * a total time and a time, onError an error code and state, and onPlayingBufferCache a percentage.
 */
package com.example.cmedia.raw.other;

public interface PlayerListener {
    public void onPrepared(int playerCode);

    public void onSeek(int playerCode, long totalTime, long time);

    public void onpause(int playerCode);

    public void onstop(int playerCode);

    public void onError(int playerCode, int errorCode, int state);

    public void onstartBuffer(int playerCode);

    public void onEndBuffer(int playerCode);

    public void oncomplete(int playerCode);

    public void onSeekComplete(int playerCode);

    public void onPlayingBufferCache(int playerCode, int percent);
}
