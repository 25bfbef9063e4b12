/*
 * Groups seven ijk IMediaPlayer listener interfaces into one, so a single object can receive every
 * player event.
 */
package com.example.cmedia.raw.other;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface VideoPlayerEventHandle extends IMediaPlayer.OnPreparedListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener {

}
