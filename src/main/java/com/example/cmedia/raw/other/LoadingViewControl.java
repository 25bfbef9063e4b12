/*
 * Drives a video player's loading overlay. The constructor hides the overlay and looks up its
 * child views. The public methods only post numbered messages to a Handler bound to the main
 * looper, and that Handler makes every view change: 9 shows the overlay with or without volume and
 * seek hints, 10 hides it, 11 shows a buffering logo and text, 15 shows it plainly, 17 shows a
 * percentage, and 140 hides the poster. canShowLoadingView gates only the show and percent calls,
 * not hiding or the buffering text.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cmedia.R;

import java.io.InputStream;
import java.net.URL;

public class LoadingViewControl {

	private View loadingView;
	private Context context;
	private PosterCornerBlurView poster;
	private ImageView volume_info;
	private ImageView seekbar_info;
	private ImageView btnLoadingBack;
	private TextView playtvNameInfo;
	private ImageView bufferTVLogo;
	private MessageHandle handler = new MessageHandle();
	/**
	 * When false, both showLoadingView variants and showBufferPercent return without posting
	 * anything.
	 */
	private boolean canShowLoadingView = true;

	public LoadingViewControl(Context context, View loadingView) {
		super();
		this.context = context;
		this.loadingView = loadingView;
		// The overlay starts hidden until a show message is handled.
		this.loadingView.setVisibility(View.GONE);
		poster = (PosterCornerBlurView) findViewById(R.id.poster);
		volume_info = (ImageView) findViewById(R.id.volume_info);
		btnLoadingBack = (ImageView) findViewById(R.id.btn_loadingback);
		seekbar_info = (ImageView) findViewById(R.id.seekbar_info);
		bufferTVLogo = (ImageView) findViewById(R.id.bufferTVLogo);
		playtvNameInfo = (TextView) findViewById(R.id.playtvNameInfo);
	}

	private View findViewById(int vodinfoLable) {
		return loadingView.findViewById(vodinfoLable);
	}

	public void canShowLoadingView(boolean canShow) {
		canShowLoadingView = canShow;
	}

	public void setPoster(String url, Drawable tvDefaultDrawable,
			int tvDefaultDrawableId) {
		// The poster stays visible until hidePoster's delayed message hides it.
		poster.setVisibility(View.VISIBLE);
		poster.load(url, tvDefaultDrawable, tvDefaultDrawableId);
	}

	public void showLoadingView(boolean showControl) {
		if (!canShowLoadingView) {
			return;
		}
		Message msg = handler.obtainMessage();
		// The flag travels boxed in obj and is unboxed in handleMessage.
		msg.what = 9;
		msg.obj = showControl;
		handler.sendMessage(msg);
	}

	public void showLoadingView() {
		if (!canShowLoadingView) {
			return;
		}
		Message msg = handler.obtainMessage();
		msg.what = 15;
		handler.sendMessage(msg);
	}
	/**
	 * When shown, the back button toggles full screen on the given player. Otherwise it is hidden
	 * and given a listener that finishes the context if it is an Activity.
	 */
	public void showBackBtn(final Context context, boolean isShow , final VideoPlayer videoPlayer){
		if(isShow){
			btnLoadingBack.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					videoPlayer.toggleFullScreen();
				}
			});
		}else{
			btnLoadingBack.setVisibility(View.GONE);
			btnLoadingBack.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(context instanceof Activity){
						((Activity)context).finish();
					}
				}
			});
		}
	}

	public void hideLoadingView() {
		handler.sendEmptyMessage(10);
	}

	public void showBufferTextImage(String logoUrl, String buffText) {
		Message msg = handler.obtainMessage();
		msg.what = 11;
		Bundle data = new Bundle();
		data.putString("logo", logoUrl);
		data.putString("tips", buffText);
		msg.obj = data;
		handler.sendMessage(msg);
	}

	public void showBufferTextImage(int logoId, String buffText) {
		Message msg = handler.obtainMessage();
		msg.what = 11;
		Bundle data = new Bundle();
		data.putInt("logoID", logoId);
		data.putString("tips", buffText);
		msg.obj = data;
		handler.sendMessage(msg);
	}

	public void hidePoster() {
		// Hides the poster 400 ms later instead of at once.
		handler.sendEmptyMessageDelayed(140, 400);
	}

	private class MessageHandle extends Handler {
		public MessageHandle() {
			// Binding to the main looper runs handleMessage on the UI thread whichever thread
			// posted the message.
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 9:
				if((boolean) msg.obj){
					volume_info.setVisibility(View.VISIBLE);
					seekbar_info.setVisibility(View.VISIBLE);
				}else{
					volume_info.setVisibility(View.GONE);
					seekbar_info.setVisibility(View.GONE);
				}
				loadingView.setVisibility(View.VISIBLE);
				break;
			case 10:
				volume_info.setVisibility(View.GONE);
				seekbar_info.setVisibility(View.GONE);
				playtvNameInfo.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				break;
			case 11:
				// The bundle carries either a "logo" URL or a "logoID" resource. getInt yields 0
				// when the id is absent, which is why it must be positive, and a non-empty URL
				// takes precedence.
				Bundle obj = (Bundle) msg.obj;
				String logoStr = (String) obj.get("logo");
				String textInfo = (String) obj.get("tips");
				int logoId = obj.getInt("logoID");
				bufferTVLogo.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(logoStr)) {
					loadBufferLogo(logoStr);
				} else if (logoId > 0) {
					bufferTVLogo.setImageResource(logoId);
				}

				loadingView.setVisibility(View.VISIBLE);
				playtvNameInfo.setText(textInfo);
				playtvNameInfo.setVisibility(View.VISIBLE);
				volume_info.setVisibility(View.GONE);
				seekbar_info.setVisibility(View.GONE);
				break;
			case 140:
				poster.setVisibility(View.GONE);
				break;
			case 15:
				loadingView.setVisibility(View.VISIBLE);
				volume_info.setVisibility(View.GONE);
				seekbar_info.setVisibility(View.GONE);
				break;
			case 17:
				loadingView.setVisibility(View.VISIBLE);
				// The percentage arrives in arg1 and is shown as text, e.g. 45 becomes "45%".
				int playProgress = msg.arg1;
				playtvNameInfo.setText(playProgress + "%");
				playtvNameInfo.setVisibility(View.VISIBLE);
				volume_info.setVisibility(View.GONE);
				seekbar_info.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * Downloads and decodes the logo on a background thread and always closes the stream. On
	 * failure the bitmap is null and the logo view is cleared on the UI thread.
	 */
	private void loadBufferLogo(final String ulr) {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				Bitmap logoImg = null;
				InputStream in = null;
				try {
					in = new URL(ulr).openStream();
					logoImg = BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				return logoImg;
			};

			protected void onPostExecute(Bitmap result) {
				bufferTVLogo.setVisibility(View.VISIBLE);
				bufferTVLogo.setImageBitmap(result);
				super.onPostExecute(result);
			};
		}.execute();
	}

	public void showBufferPercent(int percent) {
		if (!canShowLoadingView) {
			return;
		}
		Message msg = handler.obtainMessage();
		msg.arg1 = percent;
		msg.what = 17;
		handler.sendMessage(msg);
	}

	public boolean isShowLoadingView() {
		// Reads the current visibility directly, so a show or hide message still queued is not
		// reflected yet.
		return loadingView.getVisibility() == View.VISIBLE;
	}
}
