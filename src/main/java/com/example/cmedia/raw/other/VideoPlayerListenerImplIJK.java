/*
 * An empty-bodied adapter for the VideoPlayerListener interface in the ijk players listener
 * package. It overrides fourteen callbacks that do nothing, so a caller can subclass it and
 * override only the events it needs. An instance used as is ignores every one of those events.
 */
package com.example.cmedia.raw.other;

public class VideoPlayerListenerImplIJK implements com.fenralia.app.cloud.ijkplayers.listener.VideoPlayerListener {
    @Override
    public void onstartBuffer(int index) {

    }

    @Override
    public void onEndBuffer(int index) {

    }

    @Override
    public void onPlayingBufferCache(int index, int percent) {

    }

    @Override
    public void onPrepared(int duration) {

    }

    @Override
    public void onSeekComplete(int index) {

    }

    @Override
    public void oncomplete(int index) {

    }

    @Override
    public void onstop(int index) {

    }

    @Override
    public void onpause(int index) {

    }

    @Override
    public void onSeek(int pre, long pos, long total) {

    }

    @Override
    public void onVideoTimeUpdate(int index, int position) {

    }

    @Override
    public void onResume(int index) {

    }

    /**
     * Errors are ignored unless a subclass overrides this callback.
     */
    @Override
    public void onError(int extra, int what, int index) {

    }

    @Override
    public void ontoggleFullScreen(int index, boolean isFullScreen) {

    }

    @Override
    public void onVideoComletionAd() {

    }
}
