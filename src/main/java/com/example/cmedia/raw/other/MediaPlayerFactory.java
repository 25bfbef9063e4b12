/*
 * Builds an IjkMediaPlayer with debug-level native logging and fixed player, format and codec
 * options. The returned player has no data source set yet, and with start-on-prepared at 0 it does
 * not begin playback by itself once prepared.
 */
package com.example.cmedia.raw.other;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MediaPlayerFactory {


    public static IjkMediaPlayer createPlayer(){

        IjkMediaPlayer player = new IjkMediaPlayer();

        // native_setLogLevel is static, so this log level is not tied to the player created above.
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L);

        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0L);



        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0L);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L);

        return player;
    }

    public static String mUserAgent;
}
