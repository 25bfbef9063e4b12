package com.fenralia.app.cloud.ijkplayers.listener;

/**
 * The ijk player's callbacks. Most carry the index of the media item they refer to.
 */
public interface VideoPlayerListener {
    void onstartBuffer(int index);

    void onEndBuffer(int index);

    void onPlayingBufferCache(int index, int percent);

    void onPrepared(int duration);

    void onSeekComplete(int index);

    void oncomplete(int index);

    void onstop(int index);

    void onpause(int index);

    void onSeek(int pre, long pos, long total);

    void onVideoTimeUpdate(int index, int position);

    void onResume(int index);

    /**
     * The arguments come in the order extra, what, then index.
     */
    void onError(int extra, int what, int index);

    void ontoggleFullScreen(int index, boolean isFullScreen);

    void onVideoComletionAd();
}
