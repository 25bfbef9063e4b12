// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), not the library: ijkplayer's engine is
// native and cannot load on the JVM (Robolectric), so this player plays through
// android.media.MediaPlayer and reports to the same listeners. Options (setOption) are kept but
// have no effect on that engine.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Wraps one android.media.MediaPlayer and forwards calls to it, rewrapping each listener so
 * callbacks receive this player. It keeps its own data source, looping flag and video size.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_DEBUG = 3;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static int sLogLevel;

    private final MediaPlayer mPlayer = new MediaPlayer();
    private final Map<String, Object> mOptions = new HashMap<>();
    private String mDataSource;
    private boolean mLooping;
    private int mVideoWidth;
    private int mVideoHeight;

    public IjkMediaPlayer() {
    }

    /** Sets the log level of all players. */
    public static void native_setLogLevel(int level) {
        // This only stores the level; ijkplayer passes it to its native log.
        sLogLevel = level;
    }

    public void setOption(int category, String name, long value) {
        mOptions.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        mOptions.put(category + ":" + name, value);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        mPlayer.setDisplay(sh);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mDataSource = path;
        mPlayer.setDataSource(path);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        mDataSource = path;
        if (headers == null || headers.isEmpty()) mPlayer.setDataSource(path);
        else mPlayer.setDataSource(null, Uri.parse(path), headers);
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void prepareAsync() {
        mPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mPlayer.start();
    }

    @Override
    public void stop() {
        mPlayer.stop();
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public void seekTo(long msec) {
        mPlayer.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public void release() {
        mPlayer.release();
    }

    @Override
    public void reset() {
        mPlayer.reset();
        mPlayer.setLooping(mLooping);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public int getAudioSessionId() {
        return mPlayer.getAudioSessionId();
    }

    @Override
    public MediaInfo getMediaInfo() {
        // Only the player name is filled in, and the decoder fields stay null, whereas ijkplayer
        // reports the decoders in use.
        MediaInfo info = new MediaInfo();
        info.mMediaPlayerName = "android.media.MediaPlayer";
        return info;
    }

    @Override
    public void setLogEnabled(boolean enable) {
        sLogLevel = enable ? IJK_LOG_DEBUG : 0;
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mPlayer.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mPlayer.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mPlayer.setOnBufferingUpdateListener(listener == null ? null : (mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mPlayer.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        // The wrapper is installed even for a null listener, so the width and height stay current.
        // The sample aspect ratio is always reported as 1:1, whereas ijkplayer passes the stream's
        // own ratio.
        mPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            mVideoWidth = width;
            mVideoHeight = height;
            if (listener != null) listener.onVideoSizeChanged(this, width, height, 1, 1);
        });
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mPlayer.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mPlayer.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        mPlayer.setAudioStreamType(streamtype == 0 ? AudioManager.STREAM_MUSIC : streamtype);
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        mPlayer.setWakeMode(context, mode);
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
        mPlayer.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return mLooping;
    }

    /** Playback speed (1 is normal), through the engine's playback parameters. */
    public void setSpeed(float speed) {
        try {
            mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(speed));
        } catch (IllegalStateException | IllegalArgumentException e) {
            // not prepared yet or speed not supported by the stream: ignored as ijkplayer does
        }
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        // This is always empty, whereas ijkplayer lists one entry per stream.
        return new ITrackInfo[0];
    }

    @Override
    public void setSurface(Surface surface) {
        mPlayer.setSurface(surface);
    }
}
