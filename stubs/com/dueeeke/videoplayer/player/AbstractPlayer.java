// Stand-in for dkplayer (com.dueeeke.videoplayer), not the library: the engine under a VideoView.
// This one plays through android.media.MediaPlayer and reports back to its VideoView.
package com.dueeeke.videoplayer.player;

import android.media.MediaPlayer;
import android.view.Surface;

/**
 * Wraps one android.media.MediaPlayer, made anew by each open, and forwards its events to the
 * owning VideoView. Unlike the library's abstract AbstractPlayer, which each engine subclasses,
 * this class is concrete.
 */
public class AbstractPlayer {
    private MediaPlayer mMediaPlayer;
    private final VideoView<?> mVideoView;

    AbstractPlayer(VideoView<?> videoView) {
        mVideoView = videoView;
    }

    /** Opens the url and prepares it; the VideoView hears when it is ready or failed. */
    void open(String url, boolean looping) {
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setLooping(looping);
        mMediaPlayer.setOnPreparedListener(mp -> mVideoView.onPrepared());
        mMediaPlayer.setOnCompletionListener(mp -> mVideoView.onCompletion());
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            mVideoView.onError();
            return true;
        });
        mMediaPlayer.setOnInfoListener((mp, what, extra) -> {
            mVideoView.onInfo(what);
            return true;
        });
        mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> mVideoView.onVideoSizeChanged(width, height));
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            mVideoView.onError();
        }
    }

    void setSurface(Surface surface) {
        if (mMediaPlayer != null) mMediaPlayer.setSurface(surface);
    }

    void start() {
        if (mMediaPlayer != null) mMediaPlayer.start();
    }

    void pause() {
        if (mMediaPlayer != null) mMediaPlayer.pause();
    }

    void seekTo(long time) {
        if (mMediaPlayer != null) mMediaPlayer.seekTo((int) time);
    }

    void setLooping(boolean looping) {
        if (mMediaPlayer != null) mMediaPlayer.setLooping(looping);
    }

    long getCurrentPosition() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
    }

    long getDuration() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
    }

    void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
