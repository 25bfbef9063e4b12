package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cmedia.R;

/**
 * The player's controls over the picture: the top bar (back, title, settings, share) and the
 * bottom controller that ControllerWarp puts in (VOD, micro live or live). It relays the
 * controller's taps to the VideoPlayer and hides itself hideDelay ms after the last touch.
 */
public class ControlBarViewControl implements IControllerListener {
    private static final long HIDE_DELAY = 4000;

    private final Context context;
    private final View controlView;
    private final VideoPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = this::hide;

    public final View topBar;
    public final ImageView backIco;
    public final TextView titleText;
    public final ImageView moreIco;
    public final ImageView shareIco;
    public final ControllerWarp controllerWarp;
    public ScreenSLViewControl screenSLViewControl;

    /**
     * Whether the bars are on screen now.
     */
    public boolean isShowControlView = true;
    private boolean titleVisible = true;
    private boolean backVisible = true;
    private boolean shareVisible = false;
    /** false while the player shows no controls at all (setSmallView other than 0). */
    private boolean enabled = true;
    private Activity smallBackActivity;

    public ControlBarViewControl(Context context, View controlView, VideoPlayer player) {
        this.context = context;
        this.controlView = controlView;
        this.player = player;
        topBar = controlView.findViewById(R.id.player_top_bar);
        backIco = controlView.findViewById(R.id.player_back);
        titleText = controlView.findViewById(R.id.player_title);
        moreIco = controlView.findViewById(R.id.player_more);
        shareIco = controlView.findViewById(R.id.player_share);
        ViewGroup bottom = controlView.findViewById(R.id.player_bottom_container);
        controllerWarp = new ControllerWarp(context, bottom, this, ControllerWarp.TYPE_NORMAL);
        View dialog = controlView.findViewById(R.id.player_screen_dialog);
        if (context instanceof Activity) {
            screenSLViewControl = new ScreenSLViewControl(context, this, dialog, player);
        }
        backIco.setOnClickListener(v -> {
            // In full screen back leaves full screen; inline it closes the page it was given.
            if (player.isFullScreen()) {
                player.toggleFullScreen();
            } else if (smallBackActivity != null) {
                smallBackActivity.finish();
            }
        });
        moreIco.setOnClickListener(v -> {
            if (screenSLViewControl != null) {
                cancelHideControlerDelay();
                screenSLViewControl.show();
            }
        });
        controlView.setOnClickListener(v -> {
            if (isShowControlView) {
                hide();
            } else {
                show();
            }
        });
        applyTopBar();
    }

    public void setVisibility(int visibility) {
        controlView.setVisibility(visibility);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            hide();
        }
    }

    public void show() {
        if (!enabled) {
            return;
        }
        controlView.setVisibility(View.VISIBLE);
        topBar.setVisibility(View.VISIBLE);
        controllerWarp.getViewGroup().setVisibility(View.VISIBLE);
        isShowControlView = true;
        hideControlerDelay();
    }

    public void hide() {
        handler.removeCallbacks(hideRunnable);
        topBar.setVisibility(View.GONE);
        controllerWarp.getViewGroup().setVisibility(View.GONE);
        isShowControlView = false;
    }

    public void hideControlerDelay() {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HIDE_DELAY);
    }

    public void cancelHideControlerDelay() {
        handler.removeCallbacks(hideRunnable);
    }

    /**
     * Volume 0..max of the music stream (the settings panel's sound bar).
     */
    public void setVolume(int volume) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
        controllerWarp.onMuteUIChange(volume == 0);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
        applyTopBar();
    }

    public void setBackVisible(boolean visible) {
        backVisible = visible;
        applyTopBar();
    }

    public void setShareVisible(boolean visible) {
        shareVisible = visible;
        applyTopBar();
    }

    public void setSmallBackActivity(Activity activity) {
        this.smallBackActivity = activity;
    }

    /**
     * Called when the player enters or leaves full screen: back, title and settings always show in
     * full screen; inline they follow what the page asked for.
     */
    public void onScreenModChange(boolean fullScreen) {
        controllerWarp.onScreenModChange(fullScreen);
        applyTopBar();
        if (!fullScreen && screenSLViewControl != null) {
            controlView.findViewById(R.id.player_screen_dialog).setVisibility(View.GONE);
        }
    }

    private void applyTopBar() {
        boolean full = player.isFullScreen();
        backIco.setVisibility(full || backVisible ? View.VISIBLE : View.GONE);
        titleText.setVisibility(full || titleVisible ? View.VISIBLE : View.INVISIBLE);
        moreIco.setVisibility(full && screenSLViewControl != null ? View.VISIBLE : View.GONE);
        shareIco.setVisibility(shareVisible ? View.VISIBLE : View.GONE);
    }

    // ------------------------------------------------------------ IControllerListener

    @Override
    public void onPlayButtonClick() {
        if (player.isPlaying()) {
            player.isHandModePause = true;
            player.pause();
        } else {
            player.isHandModePause = false;
            player.play();
        }
        hideControlerDelay();
    }

    @Override
    public void onFullScreenButtonClick() {
        player.toggleFullScreen();
    }

    /**
     * The controller reports milliseconds; the player seeks in seconds.
     */
    @Override
    public void onStopTrackingTouch(long trackingProgress) {
        player.seek(trackingProgress / 1000);
    }

    @Override
    public void showController() {
        show();
        cancelHideControlerDelay();
    }

    @Override
    public void hideController() {
        hideControlerDelay();
    }

    /**
     * Switches to the next line (quality) of the video being played.
     */
    @Override
    public void onQualityClick() {
        player.switchNextLine();
    }

    /**
     * Playback speed is not offered: the player engine here (the ijkplayer stand-in over
     * android.media.MediaPlayer) has no speed setting.
     */
    @Override
    public void onPlayTimesClick() {
    }

    @Override
    public void onMute(boolean whether) {
        player.setVolume(whether ? 0 : 100);
    }

    @Override
    public void onStartTrackingTouch() {
        cancelHideControlerDelay();
    }

    @Override
    public void setDanmuVisiable(int visiable) {
        player.setDamuEnable(visiable == View.VISIBLE);
    }

    @Override
    public boolean timeShowHour() {
        return player.getDuration() >= 3600;
    }

    @Override
    public void onLookBackTimeStampChanged(long time) {
        if (player.iPlayerProgramLookBack != null) {
            player.iPlayerProgramLookBack.onLookBackTimeStampChanged(time);
        }
    }
}
