// Stand-in for dkplayer (com.dueeeke.videoplayer), not the library: a video view that plays a url
// through android.media.MediaPlayer, draws into the render view its factory makes, carries a
// controller, and reports its play state (STATE_* numbers) to its listeners.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives one AbstractPlayer through STATE_* values. start adds a fresh render view and opens the
 * url, and the player's callbacks move the state on. Every change goes through setPlayState, which
 * tells the controller first and then the listeners. A seek asked for while idle or preparing
 * waits in mSeekOnPrepare until onPrepared. onPlayerStateChanged is never called here, as this
 * stub has no full-screen or tiny-screen modes, while the library calls it when the screen mode
 * changes.
 */
public class VideoView<P extends AbstractPlayer> extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    private final AbstractPlayer mPlayer = new AbstractPlayer(this);
    private final List<OnStateChangeListener> mListeners = new ArrayList<>();
    private String mUrl;
    private boolean mLooping;
    private int mCurrentPlayState = STATE_IDLE;
    private long mSeekOnPrepare;
    private RenderViewFactory mRenderViewFactory;
    private IRenderView mRenderView;
    private BaseVideoController mController;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        mPlayer.setLooping(looping);
    }

    public void setRenderViewFactory(RenderViewFactory renderViewFactory) {
        mRenderViewFactory = renderViewFactory;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mController != null) removeView(mController);
        mController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        mListeners.add(listener);
    }

    /** Starts playing the url (or resumes after pause). */
    public void start() {
        if (mCurrentPlayState == STATE_PAUSED) {
            resume();
            return;
        }
        if (mCurrentPlayState != STATE_IDLE && mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_PLAYBACK_COMPLETED) return;
        if (mUrl == null || mUrl.isEmpty()) {
            setPlayState(STATE_ERROR);
            return;
        }
        addRenderView();
        setPlayState(STATE_PREPARING);
        mPlayer.open(mUrl, mLooping);
    }

    private void addRenderView() {
        if (mRenderView != null) removeView(mRenderView.getView());
        mRenderView = mRenderViewFactory != null ? mRenderViewFactory.createRenderView(getContext()) : new TextureRenderView(getContext());
        View view = mRenderView.getView();
        if (view instanceof TextureView) {
            ((TextureView) view).setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    mPlayer.setSurface(new Surface(surface));
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PLAYING || mCurrentPlayState == STATE_BUFFERING || mCurrentPlayState == STATE_BUFFERED) {
            mPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            mPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /** Stops and frees the player; start() plays again from the beginning. */
    public void release() {
        if (mCurrentPlayState == STATE_IDLE) return; // as the library: an idle player has nothing to release
        mPlayer.release();
        if (mRenderView != null) {
            removeView(mRenderView.getView());
            mRenderView = null;
        }
        mSeekOnPrepare = 0;
        setPlayState(STATE_IDLE);
    }

    public void seekTo(long pos) {
        if (mCurrentPlayState == STATE_PREPARING || mCurrentPlayState == STATE_IDLE) mSeekOnPrepare = pos;
        else mPlayer.seekTo(pos);
    }

    /** In ms. */
    public long getCurrentPosition() {
        return mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_PREPARING ? 0 : mPlayer.getCurrentPosition();
    }

    /** In ms. */
    public long getDuration() {
        return mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_PREPARING ? 0 : mPlayer.getDuration();
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mController != null) mController.setPlayState(playState);
        for (OnStateChangeListener l : new ArrayList<>(mListeners)) l.onPlayStateChanged(playState);
    }

    void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (mSeekOnPrepare > 0) mPlayer.seekTo(mSeekOnPrepare);
        mSeekOnPrepare = 0;
        mPlayer.start();
        setPlayState(STATE_PLAYING);
    }

    void onCompletion() {
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    void onError() {
        setPlayState(STATE_ERROR);
    }

    void onInfo(int what) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) setPlayState(STATE_BUFFERING);
        else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) setPlayState(STATE_BUFFERED);
    }

    void onVideoSizeChanged(int width, int height) {
        if (mRenderView != null) mRenderView.setVideoSize(width, height);
    }

    /** The render view used when no factory is set. */
    private static class TextureRenderView extends TextureView implements IRenderView {
        TextureRenderView(Context context) {
            super(context);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void setVideoSize(int videoWidth, int videoHeight) {
            // Only asks for a new layout, so the video stretches to fill the view; the library's
            // texture render view instead measures itself to keep the video's aspect ratio.
            requestLayout();
        }
    }
}
