/*
 * One listener type that receives every IMediaPlayer callback and the generic player callbacks
 * typed to IMediaPlayer. A single object can therefore be registered for all events.
 */
package com.example.cmedia.raw.other;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface ISBIjkPlayerListener extends
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        ISBPlayerListener<IMediaPlayer> {

}
