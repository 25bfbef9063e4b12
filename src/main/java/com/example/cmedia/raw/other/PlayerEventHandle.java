/*
 * Combines six ijkplayer IMediaPlayer listener interfaces, so one object can be registered for
 * prepare, buffering, completion, seek-complete, error and info events.
 */
package com.example.cmedia.raw.other;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface PlayerEventHandle extends IMediaPlayer.OnPreparedListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener {
}
