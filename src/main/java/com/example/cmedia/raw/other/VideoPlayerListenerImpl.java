package com.example.cmedia.raw.other;

/**
 * Every one of the fourteen VideoPlayerListener callbacks has an empty body. A caller can subclass
 * this and override only the events it needs, and an instance used as is ignores all player
 * events.
 */
public class VideoPlayerListenerImpl implements VideoPlayerListener {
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
     * Errors are dropped here as well; a subclass must override this to react to playback
     * failures.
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
