/*
 * Adapts IjkMediaPlayer to ISBPlayer. Each listener setter passes its ISBIjkPlayerListener
 * unchanged to the IjkMediaPlayer setter of the same name. The X-suffixed methods expose seek,
 * position and duration as Long millisecond values over the player's primitive long calls.
 */
package com.example.cmedia.raw.other;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class SBIjkPlayer extends IjkMediaPlayer implements ISBPlayer<ISBIjkPlayerListener, Long>{
    @Override
    public void setOnPreparedListener(ISBIjkPlayerListener listener) {
        super.setOnPreparedListener(listener);
    }

    @Override
    public void setOnCompletionListener(ISBIjkPlayerListener listener) {
        super.setOnCompletionListener(listener);
    }

    @Override
    public void setOnBufferingUpdateListener(ISBIjkPlayerListener listener) {
        super.setOnBufferingUpdateListener(listener);
    }

    @Override
    public void setOnSeekCompleteListener(ISBIjkPlayerListener listener) {
        super.setOnSeekCompleteListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(ISBIjkPlayerListener listener) {
        super.setOnVideoSizeChangedListener(listener);
    }

    @Override
    public void setOnErrorListener(ISBIjkPlayerListener listener) {
        super.setOnErrorListener(listener);
    }

    @Override
    public void setOnInfoListener(ISBIjkPlayerListener listener) {
        super.setOnInfoListener(listener);
    }

    @Override
    public void seekToX(Long msec) throws IllegalStateException {
        // The Long is unboxed here, so a null argument throws NullPointerException before the
        // player is reached.
        super.seekTo(msec);
    }

    @Override
    public Long getCurrentPositionX() {
        // The player's long result is boxed into a Long; getDurationX does the same.
        return super.getCurrentPosition();
    }

    @Override
    public Long getDurationX() {
        return super.getDuration();
    }
}
