// Stand-in for dkplayer (com.dueeeke.videoplayer), not the library: the layer over a VideoView.
// Its components follow the play state; while progress is on it reports duration and position
// (ms) to setProgress and to its components about every second.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseVideoController extends FrameLayout {
    protected VideoView<?> mVideoView;
    private final Map<IControlComponent, Boolean> mComponents = new LinkedHashMap<>();
    private boolean mShowingProgress;

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            if (!mShowingProgress || mVideoView == null) return;
            int duration = (int) mVideoView.getDuration();
            int position = (int) mVideoView.getCurrentPosition();
            setProgress(duration, position);
            for (IControlComponent c : mComponents.keySet()) c.setProgress(duration, position);
            postDelayed(this, 1000);
        }
    };

    public BaseVideoController(Context context) {
        super(context);
    }

    /** Called by VideoView.setVideoController. */
    public void setMediaPlayer(VideoView<?> videoView) {
        mVideoView = videoView;
    }

    /** Adds a component; a private one is only told the state, its view is not added here. */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        mComponents.put(component, isPrivate);
        View view = component.getView();
        if (!isPrivate && view != null && view.getParent() == null) {
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Called by the VideoView with each new play state. */
    public void setPlayState(int playState) {
        for (IControlComponent c : mComponents.keySet()) c.onPlayStateChanged(playState);
    }

    public void startProgress() {
        if (mShowingProgress) return;
        mShowingProgress = true;
        post(mShowProgress);
    }

    public void stopProgress() {
        mShowingProgress = false;
        removeCallbacks(mShowProgress);
    }

    /** Duration and position in ms, about every second while progress is on. */
    protected void setProgress(int duration, int position) {
    }
}
