/*
 * Keeps one engine at a time. open releases the previous IjkMediaPlayer, builds a new one from
 * MediaPlayerFactory for the chosen item's address and prepares it asynchronously, and the
 * engine's callbacks come back into this object. Because preparing is asynchronous, requests that
 * arrive early are parked in fields (startWhenPrepared, pendingSeek, volume, speed) and applied in
 * onPrepared. The item list and currentIndex are shared by the list, navigation and completion
 * methods, and none of them synchronizes access.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays audio (radio, live audio, audio on demand) from a list of MediaMusicItem through an
 * IjkMediaPlayer. After an item ends the next one plays (ORDER_PLAY) or the same one again
 * (SINGLE_LOOP_PLAY). Times are seconds. Each player has its own code, passed to every listener
 * callback.
 */
public class MusicPlayer implements PlayerInterface, VideoPlayerEventHandle {
    public enum PlayCode {
        ORDER_PLAY, SINGLE_LOOP_PLAY
    }

    /**
     * Shared by all players. Each constructor takes the next value under the class lock, so the
     * first player gets code 1, the second 2, and so on.
     */
    private static int sNextCode = 1;

    /**
     * Together with isLiveReplay, decides in onCompletion whether the list advances. It also makes
     * updateVideoLines skip resuming the old position.
     */
    public boolean isLive = false;
    public boolean isLiveReplay = false;

    private final Context context;
    private final int playerCode;
    private final List<MediaMusicItem> mediaObjs = new ArrayList<>();
    private int currentIndex = 0;
    private IjkMediaPlayer mediaPlayer;
    private PlayerListener listener;
    private PlayCode playCode = PlayCode.ORDER_PLAY;
    private boolean prepared = false;
    /**
     * Decides whether onPrepared starts playback. open sets it true, a pause before playback
     * clears it, and start or play before preparation sets it again.
     */
    private boolean startWhenPrepared = true;
    /**
     * Seconds to seek to once the engine is prepared. updateVideoLines fills it, open clears it
     * and onPrepared consumes it.
     */
    private long pendingSeek = 0;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    /**
     * Fallback length in seconds for getDuration when the engine reports none; 0 means no
     * fallback.
     */
    private int configDuration = 0;
    private float speed = 1f;

    public MusicPlayer(Context context) {
        this.context = context;
        synchronized (MusicPlayer.class) {
            playerCode = sNextCode++;
        }
        init();
    }

    public int getPlayerCode() {
        return playerCode;
    }

    @Override
    public void init() {
        prepared = false;
    }

    // ------------------------------------------------------------------ list

    @Override
    public List<MediaMusicItem> getaddMediaObjs() {
        return mediaObjs;
    }

    @Override
    public void addMediaObjs(List<MediaMusicItem> items) {
        if (items != null) {
            mediaObjs.addAll(items);
        }
    }

    @Override
    public void addMediaObjs(int currentPlayPosition, List<MediaMusicItem> items) {
        if (items != null) {
            // Clamps the insertion point: with 3 items, position 5 appends at 3 and -2 inserts at
            // 0. currentIndex is not shifted, so inserting at or before it makes it point at a
            // different item.
            int at = Math.max(0, Math.min(currentPlayPosition, mediaObjs.size()));
            mediaObjs.addAll(at, items);
        }
    }

    @Override
    public void addMediaObjs(MediaMusicItem item) {
        if (item != null) {
            mediaObjs.add(item);
        }
    }

    @Override
    public void deletedMediaMusicItem(MediaMusicItem mm) {
        // Removes the first equal item only. currentIndex is left as it is and may then point at
        // the following item or past the end.
        mediaObjs.remove(mm);
    }

    @Override
    public void deletedMediaMusicItem(int position) {
        if (position >= 0 && position < mediaObjs.size()) {
            mediaObjs.remove(position);
        }
    }

    @Override
    public void deletedMediaMusicItemList() {
        mediaObjs.clear();
    }

    @Override
    public void deleteMediaItem() {
        deletedMediaMusicItem(currentIndex);
    }

    @Override
    public void deleteMediaString() {
        mediaObjs.clear();
        currentIndex = 0;
    }

    @Override
    public void clearData() {
        // Stopping first lets the listener receive onstop before the list is emptied.
        stop();
        mediaObjs.clear();
        currentIndex = 0;
    }

    @Override
    public int getCurrentMediaIndex() {
        return currentIndex;
    }

    @Override
    public void setCurrentMediaIndex(int index) {
        currentIndex = index;
    }

    @Override
    public MediaMusicItem getMediaMusicItem() {
        // setCurrentMediaIndex accepts any value, so an index outside the list yields null here
        // instead of an exception.
        return currentIndex >= 0 && currentIndex < mediaObjs.size() ? mediaObjs.get(currentIndex) : null;
    }

    @Override
    public void setPlayCode(PlayCode pc) {
        playCode = pc == null ? PlayCode.ORDER_PLAY : pc;
    }

    /**
     * Selects line lineCode of the current item when it carries several addresses.
     */
    @Override
    public void updateVideoLines(int lineCode) {
        MediaMusicItem item = getMediaMusicItem();
        if (item instanceof AudioItem && ((AudioItem) item).getUrls() != null) {
            List<String> urls = ((AudioItem) item).getUrls();
            if (lineCode >= 0 && lineCode < urls.size()) {
                // The position must be read before open, because open releases the engine and the
                // position would then read 0.
                long position = getcurrentPlayPosition();
                ((AudioItem) item).url = urls.get(lineCode);
                open(((AudioItem) item).url);
                // Set only after open, because open clears pendingSeek. Live streams are not
                // repositioned.
                if (position > 0 && !isLive) {
                    pendingSeek = position;
                }
            }
        }
    }

    // ------------------------------------------------------------------ playing

    /**
     * Goes on where it paused, or starts the current item.
     */
    public void play() {
        // Three cases: a prepared engine resumes, no engine opens the current item, and an engine
        // still preparing is only told to start once ready.
        if (mediaPlayer != null && prepared) {
            start();
        } else if (mediaPlayer == null) {
            play(currentIndex);
        } else {
            startWhenPrepared = true;
        }
    }

    @Override
    public void play(int position) {
        // An empty list or an out-of-range position is ignored without any listener call.
        if (position < 0 || position >= mediaObjs.size()) {
            return;
        }
        currentIndex = position;
        open(mediaObjs.get(position).getAddress());
    }

    @Override
    public void play(String url) {
        AudioItem item = new AudioItem();
        item.url = url;
        mediaObjs.clear();
        mediaObjs.add(item);
        play(0);
    }

    @Override
    public void playnext() {
        if (mediaObjs.isEmpty()) {
            return;
        }
        // Wraps around: with 3 items, index 2 moves to 0.
        play((currentIndex + 1) % mediaObjs.size());
    }

    @Override
    public void playpre() {
        if (mediaObjs.isEmpty()) {
            return;
        }
        // Adding the size keeps the value non-negative before the modulo: index 0 of 3 gives (0 -
        // 1 + 3) % 3 = 2.
        play((currentIndex - 1 + mediaObjs.size()) % mediaObjs.size());
    }

    private void open(String url) {
        // The previous engine is released even when the new address is empty, so an empty address
        // leaves no engine and reports error -1 to the listener.
        releasePlayer();
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onError(playerCode, -1, 0);
            }
            return;
        }
        prepared = false;
        startWhenPrepared = true;
        pendingSeek = 0;
        mediaPlayer = MediaPlayerFactory.createPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // This object handles every engine event. onPrepared and onCompletion compare the sender
        // with mediaPlayer to drop events from an engine that has already been replaced.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(url);
            if (listener != null) {
                listener.onstartBuffer(playerCode);
            }
            // Returns at once; onPrepared later marks the engine ready.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // onError releases the half-built engine and reports -1 to the listener.
            onError(mediaPlayer, -1, 0);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // mediaPlayer is cleared before reset and release, so an event arriving from the old
            // engine no longer matches it.
            IjkMediaPlayer old = mediaPlayer;
            mediaPlayer = null;
            try {
                old.reset();
                old.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        prepared = false;
    }

    @Override
    public void start() {
        if (mediaPlayer != null && prepared) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } else {
            startWhenPrepared = true;
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (listener != null) {
                listener.onpause(playerCode);
            }
        } else {
            // Pausing before playback has begun cancels the automatic start in onPrepared.
            startWhenPrepared = false;
        }
    }

    @Override
    public void stop() {
        // Captured before release, so onstop fires only when an engine existed.
        boolean had = mediaPlayer != null;
        if (mediaPlayer != null && prepared) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        releasePlayer();
        if (had && listener != null) {
            listener.onstop(playerCode);
        }
    }

    @Override
    public void release() {
        releasePlayer();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /**
     * Moves to time seconds.
     */
    @Override
    public void seek(long time) {
        if (mediaPlayer != null && prepared) {
            // Seconds become milliseconds, so 90 seeks to 90000. A negative time is clamped to 0,
            // although the listener receives the time as passed.
            mediaPlayer.seekTo(Math.max(0, time) * 1000);
            if (listener != null) {
                listener.onSeek(playerCode, getDuration(), time);
            }
        }
    }

    @Override
    public long getDuration() {
        // Engine milliseconds are divided down to whole seconds, so 125900 gives 125. When that
        // gives 0, as it does before preparation, configDuration is used, then the item's own
        // duration.
        long d = mediaPlayer != null && prepared ? mediaPlayer.getDuration() / 1000 : 0;
        if (d <= 0) {
            MediaMusicItem item = getMediaMusicItem();
            d = configDuration > 0 ? configDuration : (item != null ? item.getDuration() : 0);
        }
        return Math.max(0, d);
    }

    @Override
    public long getcurrentPlayPosition() {
        // Reads 0 while no engine is prepared, and truncates to whole seconds like getDuration.
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() / 1000 : 0;
    }

    @Override
    public void setConfigDuration(int duration) {
        configDuration = duration;
    }

    /** Playback speed (1 is normal); kept for the next stream too. */
    public void setSpeed(float speed) {
        // Stored so that onPrepared applies it to the next engine, where a value of exactly 1 is
        // not reapplied.
        this.speed = speed;
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setOnPlayerListener(PlayerListener lister) {
        this.listener = lister;
    }

    // ------------------------------------------------------------------ engine events

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        // Must be true before the pending seek, since seek does nothing on an unprepared engine.
        prepared = true;
        mediaPlayer.setVolume(leftVolume, rightVolume);
        if (speed != 1f) {
            mediaPlayer.setSpeed(speed);
        }
        if (listener != null) {
            listener.onEndBuffer(playerCode);
            listener.onPrepared(playerCode);
        }
        // Cleared before seeking so it applies only once. The seek comes before start so that
        // playback begins at the new position.
        if (pendingSeek > 0) {
            long p = pendingSeek;
            pendingSeek = 0;
            seek(p);
        }
        if (startWhenPrepared) {
            mediaPlayer.start();
        }
    }

    /**
     * A live stream ends for good; an item on demand is followed by the next one or repeated.
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        if (listener != null) {
            listener.oncomplete(playerCode);
        }
        if (isLive && !isLiveReplay) {
            return;
        }
        if (playCode == PlayCode.SINGLE_LOOP_PLAY) {
            play(currentIndex);
        } else if (currentIndex + 1 < mediaObjs.size()) {
            play(currentIndex + 1);
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (listener != null) {
            listener.onPlayingBufferCache(playerCode, percent);
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        if (listener != null) {
            listener.onSeekComplete(playerCode);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Releases the current engine whichever engine reported the error, then tells the listener
        // and returns true to mark the error handled.
        releasePlayer();
        if (listener != null) {
            listener.onError(playerCode, what, extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (listener != null) {
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                listener.onstartBuffer(playerCode);
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                listener.onEndBuffer(playerCode);
            }
        }
        return true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
    }
}
