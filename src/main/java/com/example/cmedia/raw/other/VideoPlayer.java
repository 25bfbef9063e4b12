/*
 * Drives one IjkMediaPlayer at a time through mediaObjs and the lines of each item. playVideobj
 * either waits for the play button, shows the non-WiFi warning, runs the start advertisements, or
 * goes straight to startCurrentLine, which opens the current line through openPlayer. openPlayer
 * releases the previous engine and prepares a new one asynchronously. onPrepared starts it unless
 * it is paused or covered by the pay panel, onError falls through to the next line, and
 * onCompletion runs end advertisements before the next item. A main-thread handler and
 * CountDownTimers drive the time updates and advertisement countdowns.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cmedia.R;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The sub-app's video player view. It plays a list of MediaVideoObj (each with one or more lines,
 * i.e. addresses of different quality) through an IjkMediaPlayer on a SurfaceView, with a loading
 * overlay (LoadingViewControl), an error view, a non-WiFi warning, player advertisements before,
 * while paused and after the video, a pay panel for paid videos, and the control bars
 * (ControlBarViewControl). Times in its public methods are seconds; listener indexes are the
 * index of the media item.
 */
public class VideoPlayer extends FrameLayout implements VideoPlayerInterface, VideoPlayerEventHandle,
        SurfaceHolder.Callback {
    /**
     * Period of the timeUpdate loop: one position report per second.
     */
    private static final int TIME_UPDATE_MS = 1000;

    /** The user paused with the play button, so returning to the page does not resume. */
    public boolean isHandModePause = false;
    /** The page went to the background and paused the player. */
    public boolean pagePause = false;
    /** Full screen moves the player onto the window's content view instead of resizing in place. */
    public boolean fullScreenAdd2WindowContentLayer = false;
    /**
     * A live stream does not move on to the next item when it completes.
     */
    public boolean isLive = false;
    public boolean isLiveReplay = false;
    public OnLookBackTimeStampChangedListener iPlayerProgramLookBack;
    public ControlBarViewControl controlBarViewControl;

    /**
     * Main-thread handler that runs timeUpdate; release clears everything posted on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * getMediaObjs hands out this list itself, so callers change it directly, as
     * VideoListPlayerUtil does before adding its item.
     */
    private final List<MediaVideoObj> mediaObjs = new ArrayList<>();
    /**
     * Index into mediaObjs. It is not range-checked when set, and currentObj yields null when it
     * is out of range.
     */
    private int currentMediaIndex = 0;
    /**
     * Index of the line (address) of the current item. playVideobj resets it to 0; onError and
     * switchNextLine advance it.
     */
    private int currentLineIndex = 0;
    private VideoPlayerListener playerListener;

    /**
     * Replaced on every openPlayer and set to null on release; onPrepared and onCompletion compare
     * the reporting engine with it.
     */
    private IjkMediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * True only between onPrepared and the next release. Position, duration, seek and start act
     * only while it is set.
     */
    private boolean prepared = false;
    /**
     * Whether onPrepared should start playback. openPlayer and play set it; a pause before
     * preparation clears it.
     */
    private boolean startWhenPrepared = true;
    /** Position (seconds) to move to once the stream being opened is prepared. */
    private long pendingSeekSeconds = 0;

    private LoadingViewControl loadingViewControl;
    private View loadingView;
    private View errorView;
    private View nonWifiView;
    private TextView nonWifiPlay;
    private ImageView livePoster;
    private View payLayout;
    private TextView payTips;
    private TextView payAmount;
    private TextView vipPayAmount;
    private View adLayout;
    private ImageView adImage;
    private TextView adCountdown;
    private ImageView adClose;

    /**
     * With autoPlay off, playVideobj only shows the stopped state unless begin was set.
     */
    private boolean autoPlay = true;
    /**
     * One-shot request to start now; playVideobj clears it as soon as it passes the autoPlay
     * check.
     */
    private boolean begin = false;
    private boolean fullScreen = false;
    private boolean toggleFullScreenEnable = true;
    /**
     * Set once the user accepts mobile data, and never reset by this class.
     */
    private boolean allowNonWifi = false;
    private boolean damuEnable = true;
    private boolean damuSendVisible = true;
    private boolean fitMode = true;
    /**
     * Ranges from 0 to 100 and is applied to the engine as a factor from 0.0 to 1.0.
     */
    private int volume = 100;
    /** Duration given by the page (seconds), used when the stream reports none. */
    private int configDuration = 0;
    private int smallViewType = 0;

    /**
     * Where the view sat before full screen in window mode, restored when full screen ends.
     */
    private ViewGroup normalParent;
    private ViewGroup.LayoutParams normalParams;
    private int normalIndex;
    /**
     * Orientation requested before full screen, given back when full screen ends.
     */
    private int normalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    private final List<AdItem> startAds = new ArrayList<>();
    private final List<AdItem> endAds = new ArrayList<>();
    /**
     * Totals in seconds from setAdStartTotalTime and setAdEndTotalTime. playAds uses the larger of
     * each total and the sum of its queue.
     */
    private int startAdTotalTime = 0;
    private int endAdTotalTime = 0;
    private AdCliclkListenter adCliclkListenter;
    private CountDownTimer adTimer;
    /**
     * Milliseconds left for the whole running advertisement sequence, shown as the countdown.
     */
    private long adRemainMs = 0;
    /**
     * Non-null only while a start or end sequence runs. The pause advertisement and the hiding of
     * adLayout both check it.
     */
    private List<AdItem> adQueue;
    /**
     * Runs once the running sequence ends; finishAds reads it before cancelAds clears it.
     */
    private Runnable afterAds;
    private AdItem pauseAd;

    private BroadcastReceiver networkReceiver;

    /**
     * Reposts itself every second, even before preparation; removing it from handler is what stops
     * the loop.
     */
    private final Runnable timeUpdate = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared) {
                long position = mediaPlayer.getCurrentPosition();
                long duration = durationMs();
                // The controller gets milliseconds and the listener whole seconds: 83,500 ms
                // reports 83.
                controlBarViewControl.controllerWarp.onUpdateVideoTimes((int) position, (int) duration);
                if (playerListener != null) {
                    playerListener.onVideoTimeUpdate(currentMediaIndex, (int) (position / 1000));
                }
            }
            handler.postDelayed(this, TIME_UPDATE_MS);
        }
    };

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        LayoutInflater.from(context).inflate(R.layout.video_player_layout, this, true);
        surfaceView = findViewById(R.id.player_surface);
        // surfaceCreated and surfaceDestroyed keep surfaceHolder in step with the surface.
        surfaceView.getHolder().addCallback(this);
        livePoster = findViewById(R.id.player_live_poster);
        loadingView = findViewById(R.id.player_loading);
        loadingViewControl = new LoadingViewControl(context, loadingView);
        loadingViewControl.showBackBtn(context, true, this);
        errorView = findViewById(R.id.player_error);
        // Tapping the error view retries the current item from its first line.
        errorView.setOnClickListener(v -> {
            errorView.setVisibility(View.GONE);
            playVideobj(currentMediaIndex);
        });
        nonWifiView = findViewById(R.id.player_nonwifi);
        nonWifiPlay = findViewById(R.id.player_nonwifi_play);
        nonWifiPlay.setOnClickListener(v -> {
            // Accepting mobile data once holds for the life of this view.
            allowNonWifi = true;
            nonWifiView.setVisibility(View.GONE);
            playVideobj(currentMediaIndex);
        });
        payLayout = findViewById(R.id.player_pay_layout);
        payTips = findViewById(R.id.player_pay_tips);
        payAmount = findViewById(R.id.player_pay_amount);
        vipPayAmount = findViewById(R.id.player_vip_pay_amount);
        adLayout = findViewById(R.id.player_ad_layout);
        adImage = findViewById(R.id.player_ad_image);
        adCountdown = findViewById(R.id.player_ad_countdown);
        adClose = findViewById(R.id.player_ad_close);
        adImage.setOnClickListener(v -> {
            // Picks the pause advertisement when one is set, else the first item of the running
            // queue.
            AdItem ad = pauseAd != null ? pauseAd : (adQueue != null && !adQueue.isEmpty() ? adQueue.get(0) : null);
            if (ad != null && adCliclkListenter != null && !TextUtils.isEmpty(ad.getLinkUrl())) {
                // linkNews is read only from AdvItemX; other items pass false.
                boolean linkNews = ad instanceof AdDataInvoker.AdDataReciver.AdvItemX
                        && ((AdDataInvoker.AdDataReciver.AdvItemX) ad).linkNews;
                adCliclkListenter.OnAdCliclkListenter(ad.getLinkUrl(), linkNews, ad);
            }
        });
        adClose.setOnClickListener(v -> hidePauseAd());
        controlBarViewControl = new ControlBarViewControl(context, findViewById(R.id.player_control_bar), this);
    }

    // ------------------------------------------------------------------ list of media

    @Override
    public void addMediaObjs(MediaVideoObj obj) {
        if (obj != null) {
            mediaObjs.add(obj);
        }
    }

    @Override
    public void addMediaObjs(int currentindex, List<MediaVideoObj> currentmediaObjs) {
        // Replaces the whole list and sets the index without playing; playback waits for
        // playVideobj or play.
        mediaObjs.clear();
        if (currentmediaObjs != null) {
            mediaObjs.addAll(currentmediaObjs);
        }
        currentMediaIndex = currentindex;
    }

    @Override
    public void addMediaObjs(List<MediaVideoObj> currentmediaObjs) {
        if (currentmediaObjs != null) {
            mediaObjs.addAll(currentmediaObjs);
        }
    }

    @Override
    public List<MediaVideoObj> getMediaObjs() {
        return mediaObjs;
    }

    @Override
    public void clearData() {
        stop();
        mediaObjs.clear();
        currentMediaIndex = 0;
        currentLineIndex = 0;
    }

    @Override
    public void deletedItemMediaVideo(int index) {
        // Out-of-range indexes are ignored. If the current index falls off the end it moves to the
        // last item: with 3 items at index 2, removing 2 gives index 1; an empty list gives 0.
        if (index >= 0 && index < mediaObjs.size()) {
            mediaObjs.remove(index);
            if (currentMediaIndex >= mediaObjs.size()) {
                currentMediaIndex = Math.max(0, mediaObjs.size() - 1);
            }
        }
    }

    @Override
    public void deletedMediaMusicItemList() {
        mediaObjs.clear();
    }

    @Override
    public void deleteMediaItem() {
        deletedItemMediaVideo(currentMediaIndex);
    }

    @Override
    public void deleteMediaString() {
        MediaVideoObj obj = currentObj();
        if (obj != null) {
            // Clears the lines of the current item, so getMediaItem returns null and a later start
            // shows the error view.
            obj.getMediaItem().clear();
        }
    }

    @Override
    public void setCurrentMediaIndex(int index) {
        currentMediaIndex = index;
    }

    @Override
    public int getCurrentMediaIndex() {
        return currentMediaIndex;
    }

    @Override
    public MediaVideoItem getMediaItem() {
        MediaVideoObj obj = currentObj();
        if (obj == null) {
            return null;
        }
        List<MediaVideoItem> lines = obj.getMediaItem();
        // A line index past the end gives null rather than throwing.
        return currentLineIndex < lines.size() ? lines.get(currentLineIndex) : null;
    }

    private MediaVideoObj currentObj() {
        return currentMediaIndex >= 0 && currentMediaIndex < mediaObjs.size() ? mediaObjs.get(currentMediaIndex) : null;
    }

    // ------------------------------------------------------------------ playing

    /**
     * Plays item index from its first line, after the start advertisements if any. Without auto
     * play (and without setBegin(true)) it only shows the poster and waits for the play button.
     */
    @Override
    public void playVideobj(int index) {
        // Every play request ends up here. The index is taken as given and the line goes back to
        // 0.
        currentMediaIndex = index;
        currentLineIndex = 0;
        errorView.setVisibility(View.GONE);
        MediaVideoObj obj = currentObj();
        if (obj != null) {
            showVideoTitleInfo(obj.getTitle());
        }
        // Without autoPlay or a begin request, shows the stopped controls and waits; play() later
        // sets begin and comes back here.
        if (!autoPlay && !begin) {
            hideLoadingView();
            controlBarViewControl.controllerWarp.onPlayerStateChange(false);
            controlBarViewControl.show();
            return;
        }
        begin = false;
        // On mobile data without consent the warning shows instead; its button sets allowNonWifi
        // and comes back here.
        if (!allowNonWifi && isMobileNetwork()) {
            hideLoadingView();
            nonWifiView.setVisibility(View.VISIBLE);
            return;
        }
        if (!startAds.isEmpty()) {
            // The start advertisements are copied and cleared, so they run once and not again when
            // the item replays.
            List<AdItem> ads = new ArrayList<>(startAds);
            startAds.clear();
            playAds(ads, startAdTotalTime, this::startCurrentLine);
        } else {
            startCurrentLine();
        }
    }

    private void startCurrentLine() {
        MediaVideoItem item = getMediaItem();
        // A missing line or an empty address shows the error view without opening an engine.
        if (item == null || TextUtils.isEmpty(item.getAddress())) {
            setErrorViewVisible(View.VISIBLE);
            return;
        }
        controlBarViewControl.controllerWarp.setQualityTitle(item.getQuality() == null ? "" : item.getQuality());
        openPlayer(item.getAddress());
    }

    @Override
    public void play(String url) {
        // Replaces the whole list with a one-line item for url and sets begin, so it plays even
        // with autoPlay off.
        VideoPlayObj obj = new VideoPlayObj();
        VideoPlayObj.VideoLineItem line = new VideoPlayObj.VideoLineItem();
        line.setAddress(url);
        obj.getMediaItem().add(line);
        mediaObjs.clear();
        mediaObjs.add(obj);
        begin = true;
        playVideobj(0);
    }

    /**
     * Starts (or resumes) playing; a paused prepared video goes on where it stopped.
     */
    @Override
    public void play() {
        pagePause = false;
        // Three cases. A prepared engine is started or resumed. With no engine, the current item
        // is opened. An engine still preparing is told to start once it is ready.
        if (mediaPlayer != null && prepared) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                onPlayStateChanged(true);
                if (playerListener != null) {
                    playerListener.onResume(currentMediaIndex);
                }
            }
            hidePauseAd();
        } else if (mediaPlayer == null && currentObj() != null) {
            begin = true;
            playVideobj(currentMediaIndex);
        } else {
            startWhenPrepared = true;
        }
    }

    /**
     * Plays from playtime seconds.
     */
    @Override
    public void play(int playtime) {
        // seek acts only on a prepared engine, so when play() had to open a stream this call does
        // not apply the position.
        play();
        seek(playtime);
    }

    @Override
    public void playnext() {
        // Does nothing at the end of the list; begin makes the move play regardless of autoPlay.
        if (currentMediaIndex + 1 < mediaObjs.size()) {
            begin = true;
            playVideobj(currentMediaIndex + 1);
        }
    }

    @Override
    public void playpre() {
        if (currentMediaIndex > 0) {
            begin = true;
            playVideobj(currentMediaIndex - 1);
        }
    }

    private void openPlayer(String url) {
        // The old engine goes first, so only one engine exists at a time.
        releasePlayer();
        prepared = false;
        startWhenPrepared = true;
        // Cleared here, which is why switchNextLine sets pendingSeekSeconds only after calling
        // startCurrentLine.
        pendingSeekSeconds = 0;
        mediaPlayer = MediaPlayerFactory.createPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setScreenOnWhilePlaying(true);
        try {
            mediaPlayer.setDataSource(url);
            // The surface may not exist yet; surfaceCreated attaches it later.
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            showLoadingView();
            if (playerListener != null) {
                playerListener.onstartBuffer(currentMediaIndex);
            }
            // Returns at once; the outcome arrives in onPrepared or onError.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure to set the source is handled like a playback error, so the next line is
            // tried.
            onError(mediaPlayer, -1, 0);
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(timeUpdate);
        if (mediaPlayer != null) {
            // The field is cleared before reset and release, so callbacks from the old engine no
            // longer match mediaPlayer.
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
    public void pause() {
        // Before preparation there is nothing to pause, so the engine is only told not to start
        // when ready.
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            onPlayStateChanged(false);
            if (playerListener != null) {
                playerListener.onpause(currentMediaIndex);
            }
            showPauseAd();
        } else {
            startWhenPrepared = false;
        }
    }

    /**
     * Goes on after a pause (the page came back or the user pressed play).
     */
    public void resume() {
        pagePause = false;
        // While the pay panel shows, resuming is refused, so a paid video stays stopped.
        if (payLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (mediaPlayer != null) {
            play();
        }
    }

    @Override
    public void stop() {
        // Also cancels start or end advertisements. onstop is reported only when an engine
        // existed.
        cancelAds();
        boolean had = mediaPlayer != null;
        releasePlayer();
        onPlayStateChanged(false);
        hideLoadingView();
        if (had && playerListener != null) {
            playerListener.onstop(currentMediaIndex);
        }
    }

    @Override
    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Moves to time seconds of the video being played.
     */
    @Override
    public void seek(long time) {
        if (mediaPlayer != null && prepared) {
            // before is the old position in seconds. The target is clamped at 0 and turned into
            // milliseconds, while the listener gets the requested time as passed.
            long before = mediaPlayer.getCurrentPosition() / 1000;
            long target = Math.max(0, time) * 1000;
            mediaPlayer.seekTo(target);
            if (playerListener != null) {
                playerListener.onSeek((int) before, time, getDuration());
            }
        }
    }

    @Override
    public void setVolume(int volume) {
        // Clamped to 0..100: 150 becomes 100 (factor 1.0) and 40 gives 0.4. A value of 0 also
        // switches the controller to its mute look.
        this.volume = Math.max(0, Math.min(100, volume));
        if (mediaPlayer != null) {
            float v = this.volume / 100f;
            mediaPlayer.setVolume(v, v);
        }
        controlBarViewControl.controllerWarp.onMuteUIChange(this.volume == 0);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /**
     * Position of the video being played, in seconds.
     */
    @Override
    public long getcurrentPlayPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() / 1000 : 0;
    }

    public long getCurrentPlayPosition() {
        return getcurrentPlayPosition();
    }

    /**
     * Duration in seconds: the stream's, or the one the page set when the stream has none.
     */
    @Override
    public long getDuration() {
        return durationMs() / 1000;
    }

    /**
     * Falls back to configDuration when the engine is missing, unprepared or reports 0 or less. A
     * stream reporting 0 with configDuration 120 gives 120,000 ms.
     */
    private long durationMs() {
        long d = mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
        if (d <= 0 && configDuration > 0) {
            d = configDuration * 1000L;
        }
        return Math.max(0, d);
    }

    @Override
    public void setConfigDuration(int duration) {
        this.configDuration = duration;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * The page asks to start now even when auto play is off.
     */
    public void setBegin(boolean begin) {
        this.begin = begin;
    }

    @Override
    public void setOnPlayerListener(VideoPlayerListener videoPlayerlistener) {
        this.playerListener = videoPlayerlistener;
    }

    /**
     * Plays the next line (quality) of the current video from the same position.
     */
    public void switchNextLine() {
        MediaVideoObj obj = currentObj();
        // Needs at least two lines to switch.
        if (obj == null || obj.getMediaItem().size() < 2) {
            return;
        }
        long position = getcurrentPlayPosition();
        currentLineIndex = (currentLineIndex + 1) % obj.getMediaItem().size();
        startCurrentLine();
        if (position > 0) {
            pendingSeekSeconds = position;
        }
    }

    private void onPlayStateChanged(boolean playing) {
        controlBarViewControl.controllerWarp.onPlayerStateChange(playing);
        if (playing) {
            // Removing before posting keeps a single timeUpdate loop running.
            handler.removeCallbacks(timeUpdate);
            handler.post(timeUpdate);
            controlBarViewControl.hideControlerDelay();
        } else {
            handler.removeCallbacks(timeUpdate);
        }
    }

    // ------------------------------------------------------------------ engine events

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Ignores a prepared event from an engine that has since been replaced.
        if (mp != mediaPlayer) {
            return;
        }
        prepared = true;
        float v = volume / 100f;
        // The stored volume is applied to each new engine.
        mediaPlayer.setVolume(v, v);
        hideLoadingView();
        loadingViewControl.hidePoster();
        livePoster.setVisibility(View.GONE);
        if (playerListener != null) {
            playerListener.onEndBuffer(currentMediaIndex);
            playerListener.onPrepared((int) getDuration());
        }
        // Starts only if nobody paused before preparation, the page is in front and no pay panel
        // covers the picture.
        if (startWhenPrepared && !pagePause && payLayout.getVisibility() != View.VISIBLE) {
            mediaPlayer.start();
            onPlayStateChanged(true);
        }
        // A pending position from switchNextLine is applied once and then cleared.
        if (pendingSeekSeconds > 0) {
            long at = pendingSeekSeconds;
            pendingSeekSeconds = 0;
            seek(at);
        }
        controlBarViewControl.show();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        onPlayStateChanged(false);
        // The finished index is captured, so the listener and the next-item step refer to the item
        // that ended, even after end advertisements run.
        final int index = currentMediaIndex;
        Runnable done = () -> {
            if (playerListener != null) {
                playerListener.oncomplete(index);
            }
            if (index + 1 < mediaObjs.size() && !isLive) {
                begin = true;
                playVideobj(index + 1);
            }
        };
        if (!endAds.isEmpty()) {
            List<AdItem> ads = new ArrayList<>(endAds);
            endAds.clear();
            // End advertisements run first, then onVideoComletionAd, then the same completion
            // steps as without advertisements.
            playAds(ads, endAdTotalTime, () -> {
                if (playerListener != null) {
                    playerListener.onVideoComletionAd();
                }
                done.run();
            });
        } else {
            done.run();
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (playerListener != null) {
            playerListener.onPlayingBufferCache(currentMediaIndex, percent);
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        if (playerListener != null) {
            playerListener.onSeekComplete(currentMediaIndex);
        }
    }

    /**
     * A line that fails hands over to the next line of the same video; when none is left the error
     * view shows.
     */
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        releasePlayer();
        onPlayStateChanged(false);
        MediaVideoObj obj = currentObj();
        if (obj != null && currentLineIndex + 1 < obj.getMediaItem().size()) {
            currentLineIndex++;
            startCurrentLine();
            return true;
        }
        hideLoadingView();
        errorView.setVisibility(View.VISIBLE);
        if (playerListener != null) {
            // The listener receives extra before what.
            playerListener.onError(extra, what, currentMediaIndex);
        }
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Engine buffering start and end drive the loading overlay and the listener's buffer
        // callbacks.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            loadingViewControl.showLoadingView();
            if (playerListener != null) {
                playerListener.onstartBuffer(currentMediaIndex);
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            hideLoadingView();
            if (playerListener != null) {
                playerListener.onEndBuffer(currentMediaIndex);
            }
        }
        return true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        applySurfaceSize();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the engine from a surface that is going away; surfaceCreated reattaches it.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    // ------------------------------------------------------------------ picture size

    /**
     * Stretches the picture over the whole player.
     */
    public void fullSize() {
        fitMode = false;
        applySurfaceSize();
    }

    /**
     * Shows the whole picture at its own aspect ratio (the default).
     */
    public void fitSize() {
        fitMode = true;
        applySurfaceSize();
    }

    private void applySurfaceSize() {
        LayoutParams lp = (LayoutParams) surfaceView.getLayoutParams();
        int vw = mediaPlayer != null ? mediaPlayer.getVideoWidth() : 0;
        int vh = mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
        int w = getWidth();
        int h = getHeight();
        // Fill mode, or an unknown video or view size, uses the whole player.
        if (!fitMode || vw <= 0 || vh <= 0 || w <= 0 || h <= 0) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if ((float) vw / vh > (float) w / h) {
            lp.width = w;
            lp.height = (int) ((float) w * vh / vw);
        } else {
            lp.height = h;
            lp.width = (int) ((float) h * vw / vh);
        }
        // Centred, so the leftover space falls equally on both sides.
        lp.gravity = Gravity.CENTER;
        surfaceView.setLayoutParams(lp);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the surface is resized after the current layout pass, once getWidth and
        // getHeight hold the new size.
        post(this::applySurfaceSize);
    }

    // ------------------------------------------------------------------ full screen

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public void toggleFullScreenEnable(boolean b) {
        toggleFullScreenEnable = b;
        controlBarViewControl.controllerWarp.changFullScreenButtonVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isToggleFullScreenEnable() {
        return toggleFullScreenEnable;
    }

    /**
     * Enters or leaves full screen: landscape, and the player fills the window.
     */
    public void toggleFullScreen() {
        Activity activity = hostActivity();
        // Entering needs the toggle enabled and an Activity; leaving is always allowed.
        if (!fullScreen && (!toggleFullScreenEnable || activity == null)) {
            return;
        }
        fullScreen = !fullScreen;
        if (fullScreen) {
            normalOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            normalParams = getLayoutParams();
            // Window mode: the view leaves its parent and is added full size to the activity's
            // content view, remembering parent and index.
            if (fullScreenAdd2WindowContentLayer && getParent() instanceof ViewGroup) {
                normalParent = (ViewGroup) getParent();
                normalIndex = normalParent.indexOfChild(this);
                normalParent.removeView(this);
                ViewGroup content = activity.findViewById(android.R.id.content);
                content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else if (normalParams != null) {
                ViewGroup.LayoutParams lp = getLayoutParams();
                // The live params are changed in place, so a copy of their width and height is
                // kept for the way back.
                normalParams = copyParams(lp);
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                setLayoutParams(lp);
            }
            // Hides the status and navigation bars; immersive sticky lets them show briefly on a
            // swipe.
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            if (activity != null) {
                activity.setRequestedOrientation(normalOrientation);
            }
            if (normalParent != null) {
                ((ViewGroup) getParent()).removeView(this);
                // Goes back at the saved index, capped at the parent's child count in case the
                // parent now has fewer children.
                normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
                normalParent = null;
            } else if (normalParams != null) {
                ViewGroup.LayoutParams lp = getLayoutParams();
                lp.width = normalParams.width;
                lp.height = normalParams.height;
                setLayoutParams(lp);
            }
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        controlBarViewControl.onScreenModChange(fullScreen);
        controlBarViewControl.show();
        if (playerListener != null) {
            playerListener.ontoggleFullScreen(currentMediaIndex, fullScreen);
        }
    }

    private static ViewGroup.LayoutParams copyParams(ViewGroup.LayoutParams lp) {
        return new ViewGroup.LayoutParams(lp.width, lp.height);
    }

    private Activity hostActivity() {
        Context c = getContext();
        // Unwraps ContextWrapper layers, such as a theme wrapper, until an Activity is found. If
        // none is found it returns null, and full screen cannot be entered.
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    // ------------------------------------------------------------------ overlays and bars

    public LoadingViewControl getLoadingViewControl() {
        return loadingViewControl;
    }

    public void showLoadingView() {
        loadingViewControl.showLoadingView();
    }

    public void hideLoadingView() {
        loadingViewControl.hideLoadingView();
    }

    public void setLoadingViewBgTransparent() {
        loadingView.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setPoster(String url, Drawable defaultDrawable, int imgCut) {
        loadingViewControl.setPoster(url, defaultDrawable, imgCut);
    }

    /**
     * The still picture of a live channel (shown while its program is not playing).
     */
    public void setLiveIvPoser(String url, int visibility) {
        livePoster.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            FunKt.load(livePoster, url);
        }
    }

    public void setErrorViewVisible(int visibility) {
        if (visibility == View.VISIBLE) {
            // Showing the error hides the loading overlay, so the two are never visible together.
            hideLoadingView();
        }
        errorView.setVisibility(visibility);
    }

    /**
     * Colour of the "continue playing" button of the non-WiFi warning.
     */
    public void setNonWifiTipsMainColor(int color) {
        nonWifiPlay.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void hideButtonBack() {
        controlBarViewControl.setBackVisible(false);
    }

    /**
     * 0 shows the controls on the inline player; any other value shows none until full screen.
     */
    public void setSmallView(int type) {
        smallViewType = type;
        // Uses fullScreen as it is at this call.
        controlBarViewControl.setEnabled(type == 0 || fullScreen);
    }

    public void setSmallBacBtnActivity(Activity activity) {
        controlBarViewControl.setSmallBackActivity(activity);
        controlBarViewControl.setBackVisible(true);
    }

    public void hideVideoTitle() {
        controlBarViewControl.setTitleVisible(false);
    }

    public void showVideoTitleInfo(String title) {
        controlBarViewControl.setTitle(title == null ? "" : title);
        controlBarViewControl.setTitleVisible(true);
    }

    public void setOnShareClickListener(ShareListener shareListener) {
        controlBarViewControl.setShareVisible(shareListener != null);
        controlBarViewControl.shareIco.setOnClickListener(shareListener == null ? null : v -> shareListener.share(false));
    }

    public void setQualityVisible(boolean visible) {
        controlBarViewControl.controllerWarp.setQualityVisible(!visible);
    }

    /**
     * 0 video on demand, 1 micro live, 2 live channel (see ControllerWarp).
     */
    public void setPlayControllerType(int type) {
        controlBarViewControl.controllerWarp.setControllerType(type);
        controlBarViewControl.controllerWarp.changFullScreenButtonVisibility(toggleFullScreenEnable ? View.VISIBLE : View.GONE);
    }

    public void setLiveProgressBarTimeLimit(int hour) {
        controlBarViewControl.controllerWarp.setLiveProgressBarTimeLimit(hour);
    }

    public void setProgramList(List<IProgram> programs) {
        controlBarViewControl.controllerWarp.setProgramList(programs);
    }

    @Override
    public void ClearProgramListItem() {
        controlBarViewControl.controllerWarp.setProgramList(new ArrayList<>());
    }

    public void setProgramComponentLookBack(String startFormat) {
        controlBarViewControl.controllerWarp.setProgramComponentLookBack(startFormat);
    }

    public void onLookBackResult(boolean success) {
        controlBarViewControl.controllerWarp.onLookBackResult(success);
    }

    /**
     * Bullet comments: with them off the controller offers no switch for them.
     */
    public void setDamuEnable(boolean enable) {
        damuEnable = enable;
        // The danmu entry shows only when enabled and sending was not hidden; after
        // hideDamuViewSend, no later call here shows it.
        controlBarViewControl.controllerWarp.setFirstDanmuVisiable(enable && damuSendVisible);
    }

    public void hideDamuViewSend() {
        damuSendVisible = false;
        controlBarViewControl.controllerWarp.setFirstDanmuVisiable(false);
    }

    // ------------------------------------------------------------------ paid videos

    public void showPayAmountLayout(boolean show, String price, String payTipsText) {
        showPayAmountLayout(show, price, null, payTipsText);
    }

    /**
     * Covers the picture with the price (and the member price when there is one) of a paid video
     * and stops it; hiding the panel lets it play again.
     */
    public void showPayAmountLayout(boolean show, String price, String vipPrice, String payTipsText) {
        // Hiding only removes the panel. It starts nothing itself, but lets resume() and
        // onPrepared start playback again.
        if (!show) {
            payLayout.setVisibility(View.GONE);
            return;
        }
        // Pauses a playing video or, before preparation, keeps it from starting.
        pause();
        payLayout.setVisibility(View.VISIBLE);
        payTips.setText(payTipsText == null ? "" : payTipsText);
        payAmount.setVisibility(TextUtils.isEmpty(price) ? View.GONE : View.VISIBLE);
        // The texts are set even when their views are hidden.
        payAmount.setText(getContext().getString(R.string.player_pay_amount, price));
        vipPayAmount.setVisibility(TextUtils.isEmpty(vipPrice) ? View.GONE : View.VISIBLE);
        vipPayAmount.setText(getContext().getString(R.string.player_vip_pay_amount, vipPrice));
    }

    public void setPayAmountClickListener(View.OnClickListener listener) {
        payAmount.setOnClickListener(listener);
    }

    public void setVipPayAmountClickListener(View.OnClickListener listener) {
        vipPayAmount.setOnClickListener(listener);
    }

    // ------------------------------------------------------------------ advertisements

    public void setAdCliclkListenter(AdCliclkListenter adCliclkListenter) {
        this.adCliclkListenter = adCliclkListenter;
    }

    public void addAdstartItem(List<? extends AdItem> ads) {
        if (ads != null) {
            startAds.addAll(ads);
        }
    }

    public void addAdEndItem(List<? extends AdItem> ads) {
        if (ads != null) {
            endAds.addAll(ads);
        }
    }

    public void setAdStartTotalTime() {
        startAdTotalTime = totalTime(startAds);
    }

    public void setAdEndTotalTime() {
        endAdTotalTime = totalTime(endAds);
    }

    private static int totalTime(List<AdItem> ads) {
        int total = 0;
        for (AdItem ad : ads) {
            // Negative countdowns count as 0: 5, -1 and 10 give 15.
            total += Math.max(0, ad.getCountDown());
        }
        return total;
    }

    /**
     * Shows the advertisements one after another, counting down the seconds left of all of them,
     * then runs next.
     */
    private void playAds(List<AdItem> ads, int totalSeconds, Runnable next) {
        // Any running sequence is cancelled first.
        cancelAds();
        adQueue = ads;
        afterAds = next;
        // The larger total wins, so ads added after the total was stored are still covered. A
        // stored 0 with ads of 5 and 10 seconds gives 15,000 ms.
        adRemainMs = Math.max(totalSeconds, totalTime(ads)) * 1000L;
        hideLoadingView();
        adLayout.setVisibility(View.VISIBLE);
        // The close button belongs to the pause advertisement only.
        adClose.setVisibility(View.GONE);
        showAd(0);
    }

    private void showAd(int index) {
        if (adQueue == null || index >= adQueue.size()) {
            finishAds();
            return;
        }
        AdItem ad = adQueue.get(index);
        FunKt.load(adImage, ad.getUrl());
        // Each advertisement shows for at least one second. When its timer ends the next one
        // starts, and after the last one finishAds runs.
        startAdTimer(Math.max(1, ad.getCountDown()) * 1000L, () -> showAd(index + 1));
    }

    private void startAdTimer(long ms, Runnable onEnd) {
        if (adTimer != null) {
            adTimer.cancel();
        }
        adTimer = new CountDownTimer(ms, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining whole seconds rounded up, at least 1: 14,500 ms shows 15.
                // Then a second is taken off.
                adCountdown.setText(String.valueOf(Math.max(1, (adRemainMs + 999) / 1000)));
                adRemainMs = Math.max(0, adRemainMs - 1000);
            }

            @Override
            public void onFinish() {
                onEnd.run();
            }
        };
        adTimer.start();
    }

    private void finishAds() {
        // afterAds is read before cancelAds clears it.
        Runnable next = afterAds;
        cancelAds();
        if (next != null) {
            next.run();
        }
    }

    private void cancelAds() {
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        // The layout stays up only when it may be showing the pause advertisement, that is, when a
        // pause advertisement is set and no sequence is running.
        if (pauseAd == null || adQueue != null) {
            adLayout.setVisibility(View.GONE);
        }
        adQueue = null;
        afterAds = null;
    }

    /**
     * Goes on with the advertisements after the page came back.
     */
    public void adResume() {
        // The remaining time then runs as one timer whose end finishes the whole sequence, without
        // stepping through showAd.
        if (adQueue != null && adRemainMs > 0 && adTimer == null) {
            startAdTimer(adRemainMs, this::finishAds);
        }
    }

    /**
     * The advertisement shown over the picture while the video is paused.
     */
    public void showAdPausevertiseView(AdItem ad) {
        pauseAd = ad;
    }

    private void showPauseAd() {
        // Not shown while a start or end sequence is using the layout.
        if (pauseAd == null || adQueue != null) {
            return;
        }
        adLayout.setVisibility(View.VISIBLE);
        adCountdown.setText("");
        // The close button follows the item's own setting.
        adClose.setVisibility(pauseAd.getCanClose() ? View.VISIBLE : View.GONE);
        FunKt.load(adImage, pauseAd.getUrl());
    }

    private void hidePauseAd() {
        // Leaves the layout alone while a sequence is using it.
        if (adQueue == null) {
            adLayout.setVisibility(View.GONE);
        }
    }

    // ------------------------------------------------------------------ network

    private boolean isMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // Only a connected mobile network counts; no network, or WiFi, lets playback go ahead.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered once; the null check keeps a second attach from registering again until
        // onUnregisterReceiver clears the field.
        if (networkReceiver == null) {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Moving onto a mobile network while playing asks again before using it.
                    if (isPlaying() && !allowNonWifi && isMobileNetwork()) {
                        pause();
                        nonWifiView.setVisibility(View.VISIBLE);
                    }
                }
            };
            getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Stops listening for network changes; the page calls it when it closes.
     */
    public void onUnregisterReceiver() {
        if (networkReceiver != null) {
            try {
                // An exception from unregistering is logged and ignored, and the field is cleared
                // either way.
                getContext().unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            networkReceiver = null;
        }
    }
}
