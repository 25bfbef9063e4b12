/*
 * Shows the company account's profile and lets the user edit the contact name, phone, open status
 * and head image, then save them to the server. On start it loads the profile, and the response
 * fills the views and supplies the user type that is sent back when saving. A new head image is
 * chosen from the album or taken with the camera; this only stores its URI and shows a preview. On
 * save, if an image was chosen it is uploaded first, and the update request is sent from the
 * upload callback with the returned URL; otherwise the update is sent straight away.
 */
package com.sytavel.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompyInfoReq;
import com.sytavel.http.bean.request.UpdateCompyInfoReq;
import com.sytavel.http.bean.response.CompyInfoResp;
import com.sytavel.http.bean.response.UpdateCompyInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.CircleImageView;
import com.sytavel.view.EditTextWithDel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CompyAccountInfoActivity extends BaseActivity implements View.OnClickListener, AddPhotoDialog.OnActionListener
                                                                            , Uploader.OnUploadImgListener {

	/**
	 * Request codes passed to startActivityForResult, so onActivityResult can tell an album pick
	 * from a camera shot.
	 */
	static final int CODE_OPEN_PHOTO_ALBUM = 1;
	static final int CODE_TAKE_PHOTO = 2;

	private CircleImageView ivHead;
	private TextView tvAccount;
	private TextView tvCompyName;
	private TextView tvSteward;
	private TextView tvIndustry;
	private TextView tvCompyScale;
	private TextView tvAddress;
	private EditTextWithDel etContacts;
	private EditTextWithDel etTel;
	private RadioButton radioYes;
	private RadioButton radioNo;

	private AddPhotoDialog mAddPhotoDialog;
	private File mCurrentPhotoFile;
	/**
	 * Its picture URI stays null until a photo is picked or taken; onClick uses it to decide
	 * whether saving needs an upload first.
	 */
	private PicItem mPicItem = new PicItem();
	private Uploader mUploader = new Uploader();
	private LoadingDialog mLoadingDialog;
	/**
	 * Set only by a successful upload; until then the update request sends null as the user icon.
	 */
	private String mPhotosUrlStr;
	/**
	 * Copied from the loaded profile and sent back unchanged in the update request, so it is null
	 * if the user saves before the load returns.
	 */
	private String mUserType;

	@Override
	protected void initView() {
		ivHead = (CircleImageView) findViewById(R.id.iv_head);
		tvAccount = (TextView) findViewById(R.id.tv_account);
		tvCompyName = (TextView) findViewById(R.id.tv_compy_name);
		tvSteward = (TextView) findViewById(R.id.tv_steward);
		tvIndustry = (TextView) findViewById(R.id.tv_industry);
		tvCompyScale = (TextView) findViewById(R.id.tv_compy_scale);
		tvAddress = (TextView) findViewById(R.id.tv_address);
		etContacts = (EditTextWithDel) findViewById(R.id.et_contacts);
		etTel = (EditTextWithDel) findViewById(R.id.et_tel);
		radioYes = (RadioButton) findViewById(R.id.radio_yes);
		radioNo = (RadioButton) findViewById(R.id.radio_no);
	}

	@Override
	protected void initTitle() {
		tvTitle.setText("账户信息");
		tvRight.setText("保存");
		tvRight.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		// The dialog must exist before initListener registers this activity as its action
		// listener.
		mAddPhotoDialog = new AddPhotoDialog(this);
		initLoadingDialog();
		initListener();
		httpGetCompyInfo();
	}

	private void initLoadingDialog() {
		mLoadingDialog = new LoadingDialog(this);
		mLoadingDialog.setText("正在保存");
		mLoadingDialog.setCancelable(true);
		mLoadingDialog.setCanceledOnTouchOutside(false);
	}

	private void initListener() {
		ivHead.setOnClickListener(this);
		mAddPhotoDialog.setOnActionListener(this);
		mUploader.setOnUploadListener(this);
		tvRight.setOnClickListener(this);
	}

	private void httpGetCompyInfo() {
		RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
		CompyInfoReq req = new CompyInfoReq();
		req.setCustomerUserId(SPUtils.get("customer_user_id"));
		req.setParkId(SPUtils.get("park_id"));
		service.getCompyInfo(req).enqueue(new MyCallback<Result<CompyInfoResp>>(this) {
			@Override
			protected void onSuccess(Result<CompyInfoResp> result) {
				// A null result leaves the views as they are.
				if (result == null) {
					return;
				}
				onHttpGetCompyInfoSuccess(result.getData());
			}

			@Override
			protected void onFail(String message, int code) {
				ToastUtils.show(CompyAccountInfoActivity.this.mContext, message);
			}
		});
	}

	private void httpUpdateCompyInfo() {
		RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
		UpdateCompyInfoReq req = new UpdateCompyInfoReq();
		req.setCustomerUserId(SPUtils.get("customer_user_id"));
		req.setParkId(SPUtils.get("park_id"));
		req.setLinkName(etContacts.getText().toString());
		req.setMobile(etTel.getText().toString());
		// Maps the radio pair to "1" or "0"; onHttpGetCompyInfoSuccess reads it back the other
		// way, with any value other than "0" checking Yes.
		if (radioYes.isChecked()) {
			req.setOpenStatus("1");
		} else {
			req.setOpenStatus("0");
		}
		// Only holds an uploaded URL when this call comes from onUploadImgSuccess.
		req.setUserIcon(mPhotosUrlStr);
		req.setUserType(mUserType);
		service.updateCompyInfo(req).enqueue(new MyCallback<Result<UpdateCompyInfoResp>>(this) {
			@Override
			protected void onSuccess(Result<UpdateCompyInfoResp> result) {
				if (result == null) {
					return;
				}
				mLoadingDialog.dismiss();
				ToastUtils.show(CompyAccountInfoActivity.this.mContext, "保存成功");
				// Closes the screen only after the server has accepted the changes; on failure the
				// user stays to retry.
				finish();
			}

			@Override
			protected void onFail(String message, int code) {
				mLoadingDialog.dismiss();
				ToastUtils.show(CompyAccountInfoActivity.this.mContext, message);
			}
		});
	}

	private void onHttpGetCompyInfoSuccess(CompyInfoResp resp) {
		mUserType = resp.getUserType();
		ImageUtils.displayImage(resp.getUserIcon(), ivHead, ImageUtils
				.getUserIconOptions());
		tvAccount.setText(resp.getLoginName());
		tvCompyName.setText(resp.getName());
		tvSteward.setText(resp.getHouseKeeper());
		tvIndustry.setText(resp.getIndustryName());
		tvCompyScale.setText(resp.getSize());
		tvAddress.setText(resp.getRunAddr());
		etContacts.setText(resp.getLinkMan());
		etTel.setText(resp.getMobile());
		// Example: an open status of "1", or null, checks Yes; only "0" checks No.
		if ("0".equals(resp.getOpenStatus())) {
			radioNo.setChecked(true);
		} else {
			radioYes.setChecked(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.iv_head:
				mAddPhotoDialog.show();
				break;

			// The right title button is Save. With no new image the update goes out directly; with
			// one, httpUploadImg runs and the update follows from onUploadImgSuccess.
			case R.id.tv_right:
				if (mPicItem.getPicUri() == null) {
					httpUpdateCompyInfo();
				} else {
					httpUploadImg();
				}
				break;

			default:
				break;
		}
	}

	private void httpUploadImg() {
		// The loading dialog stays up across both the upload and the update request, and their
		// callbacks dismiss it.
		mLoadingDialog.show();
		// The picked content URI is turned into a file path because the uploader is given a path,
		// not a URI.
		String realFilePath = AppUtils.getRealFilePath(this, mPicItem.getPicUri());
		mUploader.uploadImg(this, realFilePath);
	}

	@Override
	public void onShootClick() {
		takePhoto();
	}

	@Override
	public void onOpenPhotoAlbumClick() {
		startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
	}

	@Override
	public void onUploadImgSuccess(String urlStr) {
		// Stores the URL before the update so httpUpdateCompyInfo can send it as the new user
		// icon.
		mPhotosUrlStr = urlStr;
		httpUpdateCompyInfo();
	}

	@Override
	public void onUploadImgFail(String message, int code) {
		mLoadingDialog.dismiss();
		ToastUtils.show(mContext, message);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera writes to mCurrentPhotoFile while this activity is in the background. Saving
		// its path lets the CODE_TAKE_PHOTO result find the file if the activity is recreated in
		// the meantime.
		if (mCurrentPhotoFile != null) {
			outState.putString("current_photo_file", mCurrentPhotoFile.getAbsolutePath());
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The key is present only if a photo file had been created before the state was saved, so
		// a null path leaves the field as it is.
		String path = savedInstanceState.getString("current_photo_file");
		if (path != null) {
			mCurrentPhotoFile = new File(path);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
			case CODE_OPEN_PHOTO_ALBUM:
				mAddPhotoDialog.dismiss();
				if (intent == null) {// 点击返回
					break;
				}
				updatePhoto(intent.getData());
				break;

			case CODE_TAKE_PHOTO:
				// The result code is not checked. Whether the camera wrote a file at the requested
				// path decides the outcome, and if it did not, the dialog stays open for another
				// try.
				if (!mCurrentPhotoFile.exists()) {
					return;
				}
				mAddPhotoDialog.dismiss();
				// The captured file is passed on as a file URI, the same way as an album pick, so
				// updatePhoto and the upload handle both sources alike.
				updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
				break;

			default:
				break;
		}
	}

	// <-------------------------------相册、相机---------------------------------------->
	public Intent getTakePickIntent(File f) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		// EXTRA_OUTPUT asks the camera app to write the full-size image to this file instead of
		// returning a thumbnail in the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
		return intent;
	}

	private void updatePhoto(Uri uri) {
		// The original URI is kept for the upload, while only a scaled copy is shown.
		mPicItem.setPicUri(uri);
		// Decodes the image down to a 60dp by 60dp bitmap for the head view.
		Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri, AppUtils.dp2px(mContext,
				60.0F), AppUtils.dp2px(mContext, 60.0F));
		ivHead.setImageBitmap(bitmap);
	}

	public static Intent getPhotoPickIntent() {
		return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}

	private void takePhoto() {
		try {
			Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
			// Each shot gets a new file name from the current time, and the field keeps it so
			// onActivityResult can find the file.
			mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
			startActivityForResult(getTakePickIntent(mCurrentPhotoFile), CODE_TAKE_PHOTO);
		} catch (ActivityNotFoundException e) {// 没有可用的相机应用
			ToastUtils.show(mContext, R.string.photo_picker_error);
		} catch (SecurityException e) {// SD卡权限
			ToastUtils.show(mContext, R.string.photo_picker_permission);
		}
	}

	/** 使用当前系统时间作为上传图片的名称 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted OVU is a literal prefix, followed by the date and the time to the second, so
		// two shots taken in the same second get the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_compy_account_info;
	}
}
