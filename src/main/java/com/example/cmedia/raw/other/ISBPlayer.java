package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;
import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * @param <T> {@link #setOnInfoListener(ISBPlayerListener)} ...等方法传递的监听器类型,不可以为基本类型
 * @param <TimeUnitType> {@link #getDurationX()}、{@link #getCurrentPositionX() } 获取的时间类型
 */
public interface ISBPlayer<T extends ISBPlayerListener, TimeUnitType extends Number>
        extends ISBSeekPlayer<TimeUnitType> {

    int getAudioSessionId();

    /**
     * 获取正在播放的Url
     *
     * @return
     */
    String getDataSource();


    // ----------------------------------------
    // Extended: Info
    // ----------------------------------------

    MediaInfo getMediaInfo();

    /**
     * Returns an array; nothing here rules out null or empty, so check before indexing.
     */
    ITrackInfo[] getTrackInfo();

    /**
     * Gets the current video height.
     */
    int getVideoHeight();

    /**
     * Numerator and denominator come from separate calls; check the denominator for zero before
     * dividing, since int division by zero throws.
     */
    int getVideoSarDen();

    int getVideoSarNum();

    /**
     * Gets the current video width.
     */
    int getVideoWidth();

    /**
     * see {@link android.media.MediaPlayer#isLooping()}
     */
    boolean isLooping();

    /**
     * Deprecated; isPlaying is the non-deprecated state query in this interface.
     */
    @Deprecated
    boolean isPlayable();

    /**
     * Checks whether the MediaPlayer is playing.
     *
     * @return true if currently playing, false otherwise
     */
    boolean isPlaying();


    // ----------------------------------------
    // Common: Operation
    // ----------------------------------------

    /**
     * 暂停
     *
     * @throws IllegalStateException if the internal player engine has not been
     *                               initialized or has been released.
     */
    void pause() throws IllegalStateException;

    /**
     * Returns before preparation finishes; wait for OnPreparedListener.onPrepared before calling
     * start. It must follow setDataSource, as the setDataSource doc requires.
     */
    void prepareAsync() throws IllegalStateException;

    /**
     * Releases resources associated with this MediaPlayer object. It is
     * considered good practice to call this method when you're done using the
     * MediaPlayer. In particular, whenever an Activity of an application is
     * paused (its onPause() method is called), or stopped (its onStop() method
     * is called), this method should be invoked to release the MediaPlayer
     * object, unless the application has a special need to keep the object
     * around. In addition to unnecessary resources (such as memory and
     * instances of codecs) being held, failure to call this method immediately
     * if a MediaPlayer object is no longer needed may also lead to continuous
     * battery consumption for mobile devices, and playback failure for other
     * applications if no multiple instances of the same codec are supported on
     * a device. Even if multiple instances of the same codec are supported,
     * some performance degradation may be expected when unnecessary multiple
     * instances are used at the same time.
     */
    void release();

    /**
     * Resets the MediaPlayer to its uninitialized state. After calling this
     * method, you will have to initialize it again by setting the data source
     * and calling prepare().
     */
    void reset();


    // ----------------------------------------
    // Common: Configuration
    // ----------------------------------------


    /**
     * 设置音频流的类型（播放音频之前调用）
     */
    void setAudioStreamType(int streamtype);


    /**
     * 设置播放数据源
     *
     * @param path the path of the file, or the http/rtsp URL of the stream you
     *             want to play
     * @throws IllegalStateException                       if it is called in an invalid state
     */
    void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException,
            IllegalStateException;

    /**
     * 配置播放的数据源和请求头
     * 设置播放数据源。必须在{@link #prepareAsync()}前调用
     *
     * @param path
     * @param headers 自定义请求头
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws SecurityException
     * @throws IllegalStateException
     */
    void setDataSource(String path, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException,
            IllegalStateException;

    /**
     * Takes a SurfaceHolder; setSurface below takes a Surface directly.
     */
    void setDisplay(SurfaceHolder sh);

    /**
     * IsKeepInBackground
     * <p/>
     * Deprecated: Call {@link #setScreenOnWhilePlaying(boolean)}
     */
    @Deprecated
    void setKeepInBackground(boolean keepInBackground);

    /**
     * Deprecated, with no replacement declared in this interface.
     */
    @Deprecated
    void setLogEnabled(boolean enable);

    /**
     * see {@link android.media.MediaPlayer#setLooping(boolean)}
     */
    void setLooping(boolean looping);

    /**
     * Every listener setter takes the same T. Because T extends ISBPlayerListener, one object
     * implementing all callbacks can be passed to each setter.
     */
    void setOnBufferingUpdateListener(
            T listener);

    void setOnCompletionListener(
            T listener);

    void setOnErrorListener(
            T listener);

    void setOnInfoListener(
            T listener);

    void setOnPreparedListener(
            T listener);

    void setOnSeekCompleteListener(
            T listener);

    void setOnVideoSizeChangedListener(
            T listener);

    /**
     * This is the non-deprecated call that setKeepInBackground points to.
     */
    void setScreenOnWhilePlaying(boolean screenOn);

    /**
     * see {@link android.media.MediaPlayer#setSurface(Surface)}
     */
    void setSurface(Surface surface);

    /**
     * Sets the volume.
     *
     * @param leftVolume  left volume in the range: [0.0, 1.0]
     * @param rightVolume right volume in the range: [0.0, 1.0]
     */
    void setVolume(float leftVolume, float rightVolume);

    /**
     * Deprecated; mode is a plain int, and no constants for it are declared here.
     */
    @Deprecated
    void setWakeMode(Context context, int mode);

    // ----------------------------------------
    // Common
    // ----------------------------------------

    void start() throws IllegalStateException;

    /**
     * Stops playback after playback has been started or paused.
     */
    void stop() throws IllegalStateException;


    /**
     * T is the player type handed back to each callback, matching ISBPlayerListener's type
     * argument.
     */
    public interface OnBufferingUpdateListener<T> {
        /**
         * Called to update status in buffering a media stream received through
         * progressive HTTP download. The received buffering percentage
         * indicates how much of the content has been buffered or played. For
         * example a buffering update of 80 percent when half the content has
         * already been played indicates that the next 30 percent of the
         * content to play has been buffered.
         *
         * @param mp      the MediaPlayer the update pertains to
         * @param percent the percentage (0-100) of the content that has been
         *                buffered or played thus far
         */
        void onBufferingUpdate(T mp, int percent);
    }


    /**
     * onCompletion also fires after an error that OnErrorListener did not handle, either because
     * it returned false or because none was set.
     */
    public interface OnCompletionListener<T> {
        /**
         * Called when the end of a media source has been reached during
         * playback.
         *
         * @param mp the MediaPlayer that reached the end of the file
         */
        void onCompletion(T mp);
    }

    /**
     * Interface definition of a callback to be invoked when there has been an
     * error during an asynchronous operation (other errors will throw
     * exceptions at method call time).
     */
    public interface OnErrorListener<T> {
        /**
         * Called to indicate an error.
         *
         * @param mp    the MediaPlayer the error pertains to
         * @param what  the type of error that has occurred
         * @param extra an extra code, specific to the error. Typically implementation dependant.
         * @return True if the method handled the error, false if it didn't. Returning false, or not having an
         * OnErrorListener at all, will cause the OnCompletionListener to be called.
         */
        boolean onError(T mp, int what, int extra);
    }

    /**
     * 播放端相关信息事件的回调
     * <p/>
     * Interface definition of a callback to be invoked to communicate some
     * info and/or warning about the media or its playback.
     */
    public interface OnInfoListener<T> {
        /**
         * Called to indicate an info or a warning.
         *
         * @param mp    the MediaPlayer the info pertains to.
         * @param what  the type of info or warning.
         * @param extra an extra code, specific to the info. Typically
         *              implementation dependant.
         * @return True if the method handled the info, false if it didn't.
         * Returning false, or not having an OnErrorListener at all, will
         * cause the info to be discarded.
         */
        boolean onInfo(T mp, int what, int extra);
    }

    /**
     * Fires once the work started by prepareAsync is done; start playback from here.
     */
    public interface OnPreparedListener<T> {
        /**
         * Called when the media file is ready for playback.
         *
         * @param mp the MediaPlayer that is ready for playback
         */
        void onPrepared(T mp);
    }

    /**
     * Pairs with seekToX from ISBSeekPlayer.
     */
    public interface OnSeekCompleteListener<T> {
        /**
         * Called to indicate the completion of a seek operation.
         *
         * @param mp the MediaPlayer that issued the seek operation
         */
        void onSeekComplete(T mp);
    }

    /**
     * Besides width and height, the callback passes sar_num and sar_den, the same values as
     * getVideoSarNum and getVideoSarDen.
     */
    public interface OnVideoSizeChangedListener<T> {
        /**
         * Called to indicate the video size
         * <p/>
         * The video size (width and height) could be 0 if there was no video,
         * no display surface was set, or the value was not determined yet.
         *
         * @param mp     the MediaPlayer associated with this callback
         * @param width  the width of the video
         * @param height the height of the video
         */
        void onVideoSizeChanged(T mp, int width, int height, int sar_num, int sar_den);
    }
}
