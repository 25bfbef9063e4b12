/*
 * Edits a company profile made up of a logo, website, city, selectable tags and introduction text.
 * On start it fetches the current profile for the stored login id, fills the fields and builds one
 * tag view per marker. Tapping a tag toggles its id in a list capped at five. Save either sends
 * the form at once or first uploads a newly picked logo through Uploader and sends the form from
 * its success callback. The logo comes from the album (request code 1) or the camera (request code
 * 2), and the camera's target file survives activity recreation through instance state.
 */
package com.sytavel.pageservice.humanresources.company;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.HrCompanyIntroReq;
import com.sytavel.http.bean.request.SaveCompanyIntroduceReq;
import com.sytavel.http.bean.response.HrCompanyIntroResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pageservice.humanresources.dialog.ProvCitySelectDialog;
import com.sytavel.utils.Constants;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.FlowLayout;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class CompanyIntroduceActivity extends BaseActivity implements
		View.OnClickListener, AddPhotoDialog.OnActionListener,
		Uploader.OnUploadImgListener {

	private CircleImageView ivLogo;
	private EditText etWebsite;
	private FlowLayout flTags;
	private TextView tvChooseCity;
	private EditText etIntroduce;
	/**
	 * Ids of selected markers. It is seeded from loaded markers whose status is not "0", updated
	 * by tag clicks, and passed through convertListToDotString on save.
	 */
	private List<String> mSelectedMarker = new LinkedList<>();
	private AddPhotoDialog mAddPhotoDialog;
	/**
	 * Camera output file: created in takePhoto, checked in onActivityResult case 2, and kept
	 * across recreation by onSaveInstanceState and onRestoreInstanceState.
	 */
	private File mCurrentPhotoFile;
	/**
	 * Its uri is set only when a new logo has been picked, and that choice decides between
	 * uploading first and saving directly.
	 */
	private PicItem mPicItem;
	private Uploader mUploader;// 图片上传器
	private String mPhotosUrlStr;// 上传到服务器的图片地址
	private LoadingDialog mLoadingDialog;
	private ProvCitySelectDialog mProvCitySelectDialog;
	/**
	 * City code sent on save. It comes from the loaded profile or a dialog selection, and stays
	 * null if neither happens.
	 */
	private String mSelectedCityCode;
	/**
	 * Profile id from the loaded data, sent back with the save request. It stays null if the fetch
	 * failed or returned no info.
	 */
	private String mCompanyId;

	/**
	 * Both objects are created here so that initData can register the upload listener and onClick
	 * can read the pic uri.
	 */
	public CompanyIntroduceActivity() {
		this.mUploader = new Uploader();
		this.mPicItem = new PicItem();
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_company_introduce;
	}

	@Override
	protected void initView() {
		this.ivLogo = this.findViewById(R.id.iv_logo);
		this.etWebsite = this.findViewById(R.id.et_website);
		this.flTags = this.findViewById(R.id.fl_tags);
		this.tvChooseCity = this.findViewById(R.id.tv_choose_city);
		this.etIntroduce = this.findViewById(R.id.et_introduce);
	}

	@Override
	protected void initTitle() {
		this.tvTitle.setText("企业介绍");
		this.tvRight.setText("保存");
		this.tvRight.setTextColor(this.getResources().getColor(
				R.color.blue0063f3));
		this.tvRight.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		this.mAddPhotoDialog = new AddPhotoDialog(this);
		this.mAddPhotoDialog.setOnActionListener(this);
		this.mUploader.setOnUploadListener(this);
		this.initListener();
		this.initLoadingDialog();
		this.initProvCitySelectDialog();
		this.httpGetCompanyIntroduceInfo();
	}

	@Override
	public void onPreviewClick() {

	}

	private void initLoadingDialog() {
		this.mLoadingDialog = new LoadingDialog(this);
		this.mLoadingDialog.setText("正在保存");
		// Back can close the dialog, but a touch outside it cannot.
		this.mLoadingDialog.setCancelable(true);
		this.mLoadingDialog.setCanceledOnTouchOutside(false);
	}

	private void initListener() {
		this.tvChooseCity.setOnClickListener(this);
		this.tvRight.setOnClickListener(this);
		this.ivLogo.setOnClickListener(this);
	}

	private void initProvCitySelectDialog() {
		this.mProvCitySelectDialog = new ProvCitySelectDialog(this.mContext);
		this.mProvCitySelectDialog
				.setOnSelectListener(new ProvCitySelectDialog.OnSelectListener() {
					@Override
					public void onSelect(String provCityName, String provCityId) {
						CompanyIntroduceActivity.this.tvChooseCity
								.setText(provCityName);
						CompanyIntroduceActivity.this.mSelectedCityCode = provCityId;
					}
				});
	}

	private void httpGetCompanyIntroduceInfo() {
		RequestService service = RetrofitFactory.getInstance(this).create(
				RequestService.class);
		HrCompanyIntroReq req = new HrCompanyIntroReq();
		// The same stored key supplies the login id for the save request, so both calls act on the
		// same user.
		req.setLoginId(SPUtils.get("park_user_id"));
		service.getCompanyIntroduceInfo(req).enqueue(
				new MyCallback<Result<HrCompanyIntroResp>>(this.mContext) {
					@Override
					protected void onSuccess(Result<HrCompanyIntroResp> resp) {
						// A null response or null data renders nothing and leaves the form blank.
						if (resp != null && resp.getData() != null) {
							CompanyIntroduceActivity.this
									.onHttpGetCompanyIntroduceInfoSuccess(resp
											.getData());
						}
					}

					@Override
					protected void onFail(String msg, int errorCode) {
						ToastUtils.show(
								CompanyIntroduceActivity.this.mContext, msg);
					}
				});
	}

	private void onHttpGetCompanyIntroduceInfoSuccess(HrCompanyIntroResp resp) {
		if (resp == null) {
			return;
		}

		HrCompanyIntroResp.Info info = resp.getInfo();
		if (info != null) {
			this.mCompanyId = info.getId();
			this.mPhotosUrlStr = info.getLogo();
			// 企业logo
			ImageUtils.displayImage(info.getLogo(), this.ivLogo,
					ImageUtils.getDefaultCompanyLogo2());
			// 企业网站地址
			this.etWebsite.setText(info.getUrl());
			// 企业介绍
			this.etIntroduce.setText(info.getIntroduce());
			// 所在城市
			HrCompanyIntroResp.Info.City city = info.getCity();
			if (city != null) {
				this.tvChooseCity.setText(city.getText());
				this.mSelectedCityCode = city.getValue();
			}

			// 企业标签
			List<HrCompanyIntroResp.Marker> markers = resp.getMarkers();
			for (HrCompanyIntroResp.Marker marker : markers) {
				// Inflating with a null parent ignores the layout's root layout_ attributes; the
				// tag gets default params from addView.
				TextView tvTag = (TextView) LayoutInflater.from(this.mContext)
						.inflate(R.layout.layout_hr_company_tag, null);
				tvTag.setText(marker.getName());
				// Status "0" means unselected; any other value marks the tag selected and records
				// its id. More than five can be loaded this way: with 6 loaded, the list size is
				// 6, so two must be deselected before a new tag can be picked.
				if ("0".equals(marker.getStatus())) {
					tvTag.setSelected(false);
				} else {
					tvTag.setSelected(true);
					this.mSelectedMarker.add(marker.getId());
				}
				tvTag.setOnClickListener(new OnTagClickListener(marker));
				this.flTags.addView(tvTag);
			}
		}
	}

	/**
	 * One listener per tag view. The view's selected state decides whether a click adds or removes
	 * the marker id, which keeps the list free of duplicates.
	 */
	private class OnTagClickListener implements View.OnClickListener {

		private HrCompanyIntroResp.Marker mMarker;

		public OnTagClickListener(HrCompanyIntroResp.Marker marker) {
			this.mMarker = marker;
		}

		@Override
		public void onClick(View tvTag) {
			if (tvTag.isSelected()) {
				tvTag.setSelected(false);
				CompanyIntroduceActivity.this.mSelectedMarker
						.remove(this.mMarker.getId());
			} else {
				// With five ids already selected, a click on an unselected tag is silently
				// ignored.
				if (CompanyIntroduceActivity.this.mSelectedMarker.size() < 5) {
					tvTag.setSelected(true);
					CompanyIntroduceActivity.this.mSelectedMarker
							.add(this.mMarker.getId());
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right:
			// A newly picked logo must be uploaded first. The save then runs from
			// onUploadImgSuccess with the returned path. Without a new pick, mPhotosUrlStr still
			// holds the loaded logo, so the request resends the existing one.
			if (this.mPicItem.getPicUri() == null) {
				this.httpSaveCompanyIntroduce();
			} else {
				this.httpUploadImg();
			}
			break;
		case R.id.iv_logo:
			this.mAddPhotoDialog.show();
			break;
		case R.id.tv_choose_city:
			this.mProvCitySelectDialog.show();
			break;
		}
	}

	/**
	 * 保存企业介绍
	 */
	private void httpSaveCompanyIntroduce() {
		// Field values are read when the request is built, so edits made during a logo upload are
		// included.
		RequestService service = RetrofitFactory.getInstance(this).create(
				RequestService.class);
		SaveCompanyIntroduceReq req = new SaveCompanyIntroduceReq();
		req.setLoginId(SPUtils.get("park_user_id"));
		req.setCityCode(this.mSelectedCityCode);
		req.setIntroduce(this.etIntroduce.getText().toString());
		req.setLogo(this.mPhotosUrlStr);
		req.setMarkerIds(this.convertListToDotString(this.mSelectedMarker));
		req.setUrl(this.etWebsite.getText().toString());
		req.setId(this.mCompanyId);
		service.saveCompanyIntroduce(req).enqueue(
				new MyCallback<Result<Void>>(this.mContext) {
					@Override
					protected void onSuccess(Result<Void> resp) {
						// Dismissal matters only on the upload path, since only httpUploadImg
						// shows the dialog.
						CompanyIntroduceActivity.this.mLoadingDialog.dismiss();
						ToastUtils
								.show(CompanyIntroduceActivity.this.mContext,
										"保存成功");
						// The activity closes after a successful save.
						CompanyIntroduceActivity.this.finish();
					}

					@Override
					protected void onFail(String msg, int errorCode) {
						CompanyIntroduceActivity.this.mLoadingDialog.dismiss();
						ToastUtils.show(
								CompanyIntroduceActivity.this.mContext, msg);
					}
				});
	}

	/**
	 * 向服务端上传图片
	 */
	private void httpUploadImg() {
		// The dialog stays up until onUploadImgFail or the save callback dismisses it.
		this.mLoadingDialog.show();
		String realFilePath = AppUtils.getRealFilePath(this,
				this.mPicItem.getPicUri());
		// The upload sends the file path resolved from the uri, not the scaled preview bitmap. The
		// result arrives in onUploadImgSuccess or onUploadImgFail.
		this.mUploader.uploadImg3(this, realFilePath, 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked. A cancelled album pick gives null data and nothing changes,
		// and a cancelled capture is caught by the file-existence check.
		switch (requestCode) {
		case 1:// 选择相册
			this.mAddPhotoDialog.dismiss();
			if (data != null) {
				this.updatePhoto(data.getData());
			}
			break;
		case 2:// 照相机
			// If the file is missing, the photo dialog stays open and the logo is unchanged.
			if (!this.mCurrentPhotoFile.exists()) {
				return;
			}
			this.mAddPhotoDialog.dismiss();
			String url = this.mCurrentPhotoFile.toString();
			Uri uri = Uri.fromFile(new File(url));
			this.updatePhoto(uri);
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This saves the camera target path so that case 2 can still find the file if the activity
		// is recreated while the camera is open.
		if (this.mCurrentPhotoFile != null) {
			outState.putString("current_photo_file",
					this.mCurrentPhotoFile.getAbsolutePath());
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		String photoPath = savedInstanceState.getString("current_photo_file");
		if (photoPath != null) {
			this.mCurrentPhotoFile = new File(photoPath);
		}
	}

	/**
	 * 更新当前企业logo
	 */
	private void updatePhoto(Uri uri) {
		if (uri == null) {
			return;
		}
		// Once the uri is set, the next save goes through the upload first.
		this.mPicItem.setPicUri(uri);
		// A scaled bitmap is used only for the on-screen preview.
		Bitmap bm = ImageUtils.getScaledBitmap(this.mContext, uri);
		this.ivLogo.setImageBitmap(bm);
	}

	@Override
	public void onShootClick() {
		this.takePhoto();
	}

	@Override
	public void onOpenPhotoAlbumClick() {
		this.startActivityForResult(getPhotoPickIntent(), 1);
	}

	@Override
	public void onUploadImgSuccess(String path) {
		// The server path replaces the logo value before saving, and the loading dialog stays up
		// until the save finishes.
		this.mPhotosUrlStr = path;
		this.httpSaveCompanyIntroduce();
	}

	@Override
	public void onUploadImgFail(String msg, int errorCode) {
		// The picked uri is kept, so the next save tries the upload again.
		this.mLoadingDialog.dismiss();
		ToastUtils.show(this.mContext, msg);
	}

	public static Intent getPhotoPickIntent() {
		// The picked image's uri is returned in data.getData(), which onActivityResult case 1
		// reads.
		return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}

	private void takePhoto() {
		try {
			// The mkdirs result is ignored, and an existing directory is fine.
			Constants.PHOTO_DIR.mkdirs();
			// File names go down to the second, so two shots taken in the same second get the same
			// name.
			this.mCurrentPhotoFile = new File(Constants.PHOTO_DIR, this.getPhotoFileName());
			this.startActivityForResult(this.getTakePickIntent(this.mCurrentPhotoFile), 2);
		} catch (ActivityNotFoundException e) {
			ToastUtils.show(this.mContext, R.string.photo_picker_error);
		} catch (SecurityException e) {
			ToastUtils.show(this.mContext, R.string.photo_picker_permission);
		}
	}

	public Intent getTakePickIntent(File f) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		// The camera writes the full image to this uri, so onActivityResult reads the file rather
		// than the returned intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(this.mContext, f));
		return intent;
	}

	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

}
