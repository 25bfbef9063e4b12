/*
 * Keeps one shared IjkMediaPlayer and plays a stored URL through it. Callers set the context and
 * URL first, then call PlayUrl, which tears down any old player, builds a new one, may add a
 * Referer header from string resources, and starts async preparation. The isPlay flag marks a
 * started session, so isPlaying reports true before preparation finishes; stopPlay and each caught
 * exception clear it.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.view.Surface;

import com.example.cmedia.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MultiVideoMannager {
	public boolean isHandPause=false;
	private static MultiVideoMannager mMultiVideoMannager = null;
	String url = "";
	boolean isPlay=false;
	private IjkMediaPlayer mediaPlayer;
	public Bitmap pauseFram;
	private Context mContext;
	public boolean isHiden=false;
	/**
	 * Recycles the saved pause-frame bitmap and drops the reference, and does nothing when no
	 * frame is held.
	 */
	public void relaseBm(){
		if(pauseFram!=null){
			pauseFram.recycle();
			pauseFram=null;
		}
	}
	public void setContext(Context context) {
		mContext = context;
	}

	public static MultiVideoMannager getInstace() {
		if (mMultiVideoMannager == null)
			mMultiVideoMannager = new MultiVideoMannager();

		return mMultiVideoMannager;
	}

	public IjkMediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public void setUrl(String u) {
		url = u;
	}


	public IjkMediaPlayer getPlayer() {
		return mediaPlayer;
	}

	public void setSurface(Surface surface) {
		if (mediaPlayer != null)
			mediaPlayer.setSurface(surface);
	}


	/**
	 * Discards any current player through stopPlay before building a new one, so the caller gets a
	 * player with no data source and no preparation.
	 */
	public IjkMediaPlayer getCreatePlayer() {
		stopPlay();
		init();
		return mediaPlayer;
	}

	public void init() {
		mediaPlayer = PlayerTools.createIJKPlayer(false);
	}

	
	public void PlayUrl() {
		try {
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying())
					mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			init();
			Map<String, String> headers = new HashMap<String, String>();
			// The header is added only when the open_video_refere resource equals "1". mContext
			// must be set before this call: a null context throws NullPointerException, which none
			// of the catch blocks below handles.
			if (mContext.getResources().getString(R.string.open_video_refere).equals("1"))
				headers.put("Referer", mContext.getResources().getString(R.string.video_referer_key));
			mediaPlayer.setDataSource(url, headers);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.prepareAsync();
			// This is set right after prepareAsync, before the player reports that it is prepared,
			// so isPlaying returns true while the stream is still loading.
			isPlay=true;
		} catch (IllegalArgumentException e) {
			isPlay=false;
			e.printStackTrace();
		} catch (SecurityException e) {
			isPlay=false;
			e.printStackTrace();
		} catch (IllegalStateException e) {
			isPlay=false;
			e.printStackTrace();
		} catch (IOException e) {
			isPlay=false;
			e.printStackTrace();
		}
	}

	public void stopPlay() {
		if(mediaPlayer==null) return;
		isPlay=false;
		if(mediaPlayer.isPlaying()){
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		// Any exception from these calls is swallowed, so the method always ends by setting
		// mediaPlayer to null.
		try{
		mediaPlayer.stop();
		mediaPlayer.reset();
		mediaPlayer.release();
		}catch(Exception xx){}
		mediaPlayer = null;
	}

	public boolean isPlaying(){
		// For example, this is true right after PlayUrl while the stream is still preparing,
		// because isPlay is already set.
		return mediaPlayer!=null&&(mediaPlayer.isPlaying()||isPlay);
	}
	public void setIsPlay(boolean play){
		isPlay=play;
	}
}
