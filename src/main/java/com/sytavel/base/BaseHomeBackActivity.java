/*
 * Base activity that shows a share board for QQ, QZone, WeChat chat and WeChat moments, and sends
 * a web-link share to the chosen one. Each board click reads title, description, link and image
 * from SPUtils and passes them to a per-platform method. That method builds a fresh ShareAction
 * that reports to shareListener, which closes the progress dialog. Activity results go to
 * UMShareAPI; the QQ and WeChat SDK callbacks log their outcome. The activity also offers
 * permission helpers and reopens the call screen on restart. mContext and dialog are set in
 * onCreate, so every other member here that uses them must run after it.
 */
package com.sytavel.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.cmedia.CMedia;
import com.sytavel.chat.section.av.MultipleVideoActivity;
import com.sytavel.chat.section.av.VideoCallActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ShareUtil;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallFloatWindow;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.utils.EaseCallState;
import com.elvivia.lib_comview.utils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.ByteArrayOutputStream;

/**
 * activity基类
 */
public class BaseHomeBackActivity extends com.sytavel.chat.section.base.BaseActivity implements IUiListener,IWXAPIEventHandler {
	/**
	 * Set to this in onCreate and null before then; sharing, permissions and restart handling all
	 * go through it.
	 */
	public Context mContext;
	//友盟分享
	public ShareAction mShareAction;
	/**
	 * Created in onCreate; shareListener closes it on success, error and cancel alike.
	 */
	private ProgressDialog dialog;

	//友盟分享结果回调
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
			LogUtils.LogE("umshare","onStart");
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			LogUtils.LogE("umshare","分享成功!!!");
			SocializeUtils.safeCloseDialog(dialog);
			// Only a successful share is reported to CMedia; error and cancel just close the
			// dialog and log.
			CMedia.INSTANCE.shareRecordWithInfo();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			SocializeUtils.safeCloseDialog(dialog);
			LogUtils.LogE("umshare","分享失败!!!"+t.getMessage());

		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			SocializeUtils.safeCloseDialog(dialog);
			LogUtils.LogE("umshare","分享取消了哦!!!");
		}
	};

    @Override
	public boolean moveTaskToBack (boolean nonRoot){
		// Passes true whatever nonRoot is, so the task goes to the background even when this
		// activity is not its root.
		return super.moveTaskToBack(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		dialog=new ProgressDialog(BaseHomeBackActivity.this);
		//初始化分享
		mShareAction = new ShareAction(this)
				.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
				.setShareboardclickCallback(new ShareBoardlistener() {
					@Override
					public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
						// Values are read again on every click, so the share uses whatever was
						// last stored under these keys before the board opened.
						String title = SPUtils.get("share_title");
						String des = SPUtils.get("share_des");
						String url = SPUtils.get("share_url");
						String img = SPUtils.get("share_img");
						// The target is matched by the board's display label; a label other than
						// these four does nothing.
						if (TextUtils.equals(snsPlatform.mShowWord,"QQ")){
							shareToQQ(title,des,url,img);
						}else if (TextUtils.equals(snsPlatform.mShowWord,"QQ空间")){
							shareToQZone(title,des,url,img);
						}else if (TextUtils.equals(snsPlatform.mShowWord,"微信")){
							shareWXSceneSession(title,des,url,img);
						}else if (TextUtils.equals(snsPlatform.mShowWord,"微信朋友圈")){
							shareWXSceneTimeline(title,des,url,img);
						}

					}
				});
	}
    public void shareToQQ(String title,String des,String url, String img){
		// Both QQ targets need the QQ app and stop with a toast without it; the two WeChat methods
		// make no such check.
		if (!ShareUtil.isAppInstalled(mContext,"com.tencent.mobileqq")){
			Toast.makeText(this,"您还未安装QQ客户端",Toast.LENGTH_SHORT).show();
			return;
		}

		// The image string becomes the link card's thumbnail, while title and description go on
		// the UMWeb link itself.
		UMImage thumb=new UMImage(this,img);
		UMWeb web=new UMWeb(url);
		web.setTitle(title);
		web.setThumb(thumb);
		web.setDescription(des);
		// Each share uses a new ShareAction, not mShareAction, which only drives the board;
		// results go to shareListener.
		new ShareAction(this)
				.withMedia(web)
				.setPlatform(SHARE_MEDIA.QQ)
				.setCallback(shareListener)
				.share();
	}
	public void shareToQZone(String title,String des,String url, String img){
		if (!ShareUtil.isAppInstalled(mContext,"com.tencent.mobileqq")){
			Toast.makeText(this,"您还未安装QQ客户端",Toast.LENGTH_SHORT).show();
			return;
		}

		UMImage thumb=new UMImage(this,img);
		UMWeb web=new UMWeb(url);
		web.setTitle(title);
		web.setThumb(thumb);

		web.setDescription(des);
		new ShareAction(this)
				.withMedia(web)
				.setPlatform(SHARE_MEDIA.QZONE)
				.setCallback(shareListener)
				.share();
	}
	public void shareWXSceneSession(String title,String des,String url, String img){
		// Logs every field before sending so the shared content can be checked in logcat.
		Log.e("BaseHomeBackActivity","shareWXSceneSession:");
		Log.e("BaseHomeBackActivity","title:"+title);
		Log.e("BaseHomeBackActivity","des:"+des);
		Log.e("BaseHomeBackActivity","url:"+url);
		Log.e("BaseHomeBackActivity","img:"+img);
		UMImage thumb=new UMImage(this,img);
		UMWeb web=new UMWeb(url);
		web.setTitle(title);
		web.setThumb(thumb);

		web.setDescription(des);
		new ShareAction(this)
				.withMedia(web)
				.setPlatform(SHARE_MEDIA.WEIXIN)
				.setCallback(shareListener)
				.share();
	}
	public void shareWXSceneTimeline(String  title,String des,String url, String img){
		Log.e("BaseHomeBackActivity","shareWXSceneTimeline:");
		Log.e("BaseHomeBackActivity","title:"+title);
		Log.e("BaseHomeBackActivity","des:"+des);
		Log.e("BaseHomeBackActivity","url:"+url);
		Log.e("BaseHomeBackActivity","img:"+img);
		UMImage thumb=new UMImage(this,img);
		UMWeb web=new UMWeb(url);
		web.setTitle(title);
		web.setThumb(thumb);

		web.setDescription(des);
		new ShareAction(this)
				.withMedia(web)
				.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
				.setCallback(shareListener)
				.share();
	}

	enum SHARE_TYPE{
		Type_WXSceneSession,Type_WXSceneTimeline}
	private void share(SHARE_TYPE type, String title, String des, String url, String img){
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("BaseHomeBackActivity","onActivityResult:"+requestCode);
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on to UMShareAPI so the share SDK can handle results of screens it
		// opened.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

	}
	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Codes other than these three keep the default message.
		int errCode=baseResp.errCode;
		String result="发送返回";
		switch (errCode){
			case BaseResp.ErrCode.ERR_OK:
				result="分享成功";
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result="取消分享";
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result="分享被拒绝";
				break;
		}
		LogUtils.LogE("umshare","分享结果:"+result);
		// The activity closes after any WeChat response, whatever the code.
		finish();
	}

	@Override
	public void onComplete(Object o) {
		LogUtils.LogE("umshare","分享完成"+o.toString());
	}

	@Override
	public void onError(UiError uiError) {
		LogUtils.LogE("umshare","分享出错"+uiError.toString());
	}

	@Override
	public void onCancel() {
		LogUtils.LogE("umshare","分享取消");
	}

	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output=new ByteArrayOutputStream();
		// PNG is lossless, so the quality of 100 does not change the output.
		bmp.compress(Bitmap.CompressFormat.PNG,100,output);
		// Recycling is safe here because the pixels are already encoded into output.
		if (needRecycle){
			bmp.recycle();
		}

		// The bytes are taken before close, so a failed close is only printed and the result is
		// still returned.
		byte[] result=output.toByteArray();
		try {
			output.close();
		}catch (Exception e){
			e.printStackTrace();
		}
		return result;
	}
	private String buildTransaction(final String type){
		// Appends the current time in milliseconds to type, e.g. "img" at 1000 gives "img1000"; a
		// null type gives just "1000".
		return (type==null)? String.valueOf(System.currentTimeMillis()):type+System.currentTimeMillis();
	}

	/**
	 * Returns false at the first permission not granted; with no arguments it returns true.
	 */
	public boolean hasPermission(String... permissions) {
		for (String per : permissions) {
			int per_rst = ContextCompat.checkSelfPermission(mContext, per);
			if (per_rst != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public void requestPermission(int code,String... permissions) {
		// mContext must be an Activity; the result comes back through onRequestPermissionsResult
		// with this code.
		ActivityCompat.requestPermissions((Activity) mContext, permissions, code);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reopens the call screen only when a call is active and its floating window is not
		// showing: conference calls go to MultipleVideoActivity, all others to VideoCallActivity.
		if (EaseCallKit.getInstance().getCallState() != EaseCallState.CALL_IDLE && !EaseCallFloatWindow.getInstance(mContext).isShowing()){
			if(EaseCallKit.getInstance().getCallType() == EaseCallType.CONFERENCE_CALL){
				Intent intent = new Intent(mContext, MultipleVideoActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}else{
				Intent intent = new Intent(mContext, VideoCallActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}

		}
	}
}
