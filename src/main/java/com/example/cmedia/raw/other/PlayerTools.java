package com.example.cmedia.raw.other;

import android.content.Context;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayerTools {

    public enum PlayerType {IJK, DangHong}

    /**
     * Always builds an IJK player. context and playerType do not change the result.
     */
    public static ISBPlayer createPlayer(Context context, PlayerType playerType, boolean isHardware) {

        return createIJKPlayer(isHardware);
    }

    public static SBIjkPlayer createIJKPlayer(boolean isHardware) {
        SBIjkPlayer sbMediaPlayer = new SBIjkPlayer();
        // Native log level for all ijkplayer instances, not only this one.
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
        // Turns off detection of HTTP range support.
        sbMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        sbMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);
        // Turns on SoundTouch, so playback speed can change without shifting pitch.
        sbMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);

        //auto: android 自动选择
        //aout：android audiotrack
        //opensles: android opensles
        sbMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);

        // Playback starts by itself as soon as preparation finishes, without a separate start()
        // call.
        sbMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        //硬解码
        sbMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", isHardware ? 1 : 0);
        sbMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", isHardware ? 1 : 0);
        //视频输出格式
        //SDL_FCC_YV12 = 0x32315659, // YV12
        //SDL_FCC_RV16 = 0x36315652, // RGB565
        //SDL_FCC_RV32 = 0x32335652, // RGB888
        //SDL_FCC_RV24 = 0x34325652, // RGBX
        //SDL_FCC_I420 = 0x30323449, // I420
        //SDL_FCC_NV12 = 0x3231564e, // NV12
        //SDL_FCC_YUYV = 0x56595559, // YUYV
        //SDL_FCC_VDPA = 0x41445056, // VDPA
        // new SDL_FCC_RGB565 = 0x36314752, // RGB565
        // new SDL_FCC_RGB888X = 0x38384752, // RGBX
        // new SDL_FCC_OES_TEXTURE = 0x0,    // MediaCodec OES_Texture
        sbMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", 0x32335652);
        //跳帧优化
        sbMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);

        //丢帧
        sbMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        //精准seek
        sbMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        sbMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
        return sbMediaPlayer;

    }


}
