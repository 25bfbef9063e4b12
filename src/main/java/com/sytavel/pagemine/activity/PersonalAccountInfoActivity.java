/*
 * Loads the user's profile and the industry tree from the server, fills the form, and saves the
 * edits back. The avatar can come from the album or the camera. On save, a newly picked image is
 * uploaded first, and its returned URL is then sent with the profile. Otherwise the existing icon
 * URL is reused. The industry choice comes back as an EventBus event from the two-level dialog.
 * The camera target file is kept across instance-state saves, so the capture result can still be
 * found.
 */
package com.sytavel.pagemine.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PicItem;
import com.sytavel.bean.TwoLevelBean;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.dialog.TwoLevelSelectDialog;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.IndustryInfoReq1;
import com.sytavel.http.bean.request.PersonalInfoReq;
import com.sytavel.http.bean.request.SavePersonalReq;
import com.sytavel.http.bean.response.IndustryInfoResp;
import com.sytavel.http.bean.response.IndustryInfoResp1;
import com.sytavel.http.bean.response.PersonalInfoResp;
import com.sytavel.http.bean.response.SavePersonalResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.adapter.CompIndustryAdapter;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.Constants;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.EditTextWithDel;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.CircleImageView;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户信息
 */
public class PersonalAccountInfoActivity extends BaseActivity implements View.OnClickListener, AddPhotoDialog.OnActionListener, Uploader.OnUploadImgListener {

	private EditTextWithDel etNickname;
	private CircleImageView ivHead;
	private EditTextWithDel etName;
	private TextView tvIndustry;
	private EditTextWithDel etEmail;
	private TextView tvAccount;
	private Button applyBtn;
	private Button applyBtn2;
	private CompIndustryAdapter mCompIndustryAdapter;
	private List<IndustryInfoResp.Item> mIndustryList = new ArrayList<IndustryInfoResp.Item>();

	private AddPhotoDialog mAddPhotoDialog;
	private TwoLevelSelectDialog mIndustryDialog;

	static final int CODE_OPEN_PHOTO_ALBUM = 1;
	static final int CODE_TAKE_PHOTO = 2;

	/**
	 * Starts as the server's icon URL and is replaced by the uploaded URL. It is sent as userIcon
	 * on every save.
	 */
	private String mPhotosUrlStr;
	/**
	 * The file the camera app writes into. It is saved in instance state because the activity may
	 * be recreated while the camera is open.
	 */
	private File mCurrentPhotoFile;
	private LoadingDialog mLoadingDialog;
	/**
	 * Holds the URI of a newly chosen avatar. A null URI means the avatar is unchanged, and save
	 * skips the upload.
	 */
	private PicItem mPicItem = new PicItem();

	private Uploader mUploader = new Uploader();

	private TextView tvTel;
	private RadioButton radioMale;
	private RadioButton radioFemale;
	private String phone;
	/**
	 * Holds an industry code, not a row id: both the profile response and the dialog event assign
	 * getIndustryCode. It is sent as both industryId and industryCode.
	 */
	private String mIndustryId;
	/**
	 * Filled asynchronously by httpIndustryList and appended to on each success. It is handed to
	 * the industry dialog each time the dialog opens.
	 */
	private List<TwoLevelBean> levelItems = new ArrayList<>();

	@Override
	protected void initView() {
		ivHead = (CircleImageView) findViewById(R.id.iv_head);
		etName = (EditTextWithDel) findViewById(R.id.et_name);
		tvIndustry = (TextView) findViewById(R.id.tv_industry);
		tvTel = (TextView) findViewById(R.id.tv_phone);
		etEmail = (EditTextWithDel) findViewById(R.id.et_email);
		etNickname = (EditTextWithDel) findViewById(R.id.et_nickname);
		tvAccount = (TextView) findViewById(R.id.tv_account);
		radioMale = (RadioButton) findViewById(R.id.radio_male);
		radioFemale = (RadioButton) findViewById(R.id.radio_female);
		applyBtn = (Button) findViewById(R.id.applyBtn);
		applyBtn2 = (Button) findViewById(R.id.applyBtn2);
	}

	private void initListener() {
		ivHead.setOnClickListener(this);
		tvIndustry.setOnClickListener(this);
		mAddPhotoDialog.setOnActionListener(this);
		mUploader.setOnUploadListener(this);
		tvRight.setOnClickListener(this);
		applyBtn.setOnClickListener(this);
		applyBtn2.setOnClickListener(this);
		tvTel.setOnClickListener(this);
	}

	protected void initTitle() {
		tvTitle.setText("账户信息");
		tvRight.setText("保存");
		tvRight.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		// Created before initListener, which registers a listener on this dialog.
		mAddPhotoDialog = new AddPhotoDialog(this);

		initIndustryDialog();
		initLoadingDialog();

		initListener();

		// The two requests run independently and in no fixed order. Neither one depends on the
		// other's result.
		httpIndustryList();//行业列表
		httpGetPersonalInfo();//获得个人信息
	}

	private void initLoadingDialog() {
		mLoadingDialog = new LoadingDialog(this);
		mLoadingDialog.setText("正在保存");
		mLoadingDialog.setCancelable(true);
		mLoadingDialog.setCanceledOnTouchOutside(false);
	}

	private void initIndustryDialog() {
		mIndustryDialog = new TwoLevelSelectDialog(this, R.style.base_dialog);
	}

	//获取个人信息
	private void httpGetPersonalInfo() {
		RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
		PersonalInfoReq req = new PersonalInfoReq();
		req.setCustomerUserId(SPUtils.get("customer_user_id"));
		service.getPersonalInfo(req).enqueue(new MyCallback<Result<PersonalInfoResp>>(this) {
			@Override
			protected void onSuccess(Result<PersonalInfoResp> resp) {
				// Only a null Result is skipped. A null getData() is passed through unchecked.
				if (resp == null)
					return;
				onHttpGetPersonalInfoSuccess(resp.getData());
			}

			@Override
			protected void onFail(String msg, int errorCode) {
				ToastUtils.show(mContext, msg);
			}
		});
	}

	private void onHttpGetPersonalInfoSuccess(PersonalInfoResp resp) {
		mPhotosUrlStr = resp.getUserIcon();
		ImageUtils.displayImage(resp.getUserIcon(), ivHead, ImageUtils.getUserIconOptions());//加载头像
		etName.setText(resp.getName());//姓名
		phone = resp.getPhone();
		tvTel.setText(resp.getPhone());//电话
		etEmail.setText(resp.getEmail());//邮箱
		tvAccount.setText(resp.getLoginName());//账号
		mIndustryId = resp.getIndustryCode();
		tvIndustry.setText(resp.getIndustryName());//行业

		// Appending "" turns any sex value into a string, and a null becomes "null". "1" checks
		// male and "2" checks female. Any other value leaves both radios unchecked.
		if ("1".equals(resp.getSex() + "")) {
			radioMale.setChecked(true);
		} else if ("2".equals(resp.getSex() + "")) {
			radioFemale.setChecked(true);
		}

		etNickname.setText(resp.getNickname());//昵称
	}

	//获取行业列表
	private void httpIndustryList() {
		RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
		IndustryInfoReq1 param = new IndustryInfoReq1();
		service.getIndustryInfo(param).enqueue(new MyCallback<Result<List<IndustryInfoResp1>>>(this) {
			@Override
			protected void onSuccess(Result<List<IndustryInfoResp1>> result) {
				// Each parent becomes a TwoLevelBean, and each of its node entries becomes a Child
				// that carries the parent's id as parentId.
				List<IndustryInfoResp1> resp = result.getData();
				if (resp == null)
					return;
				for (int i = 0; i < resp.size(); i++) {
					IndustryInfoResp1 item = resp.get(i);
					TwoLevelBean levelBean = new TwoLevelBean();
					levelBean.setId(item.getId());
					levelBean.setIndustryCode(item.getIndustryCode());
					levelBean.setName(item.getIndustryName());

					ArrayList<TwoLevelBean.Child> nodeList = new ArrayList<>();
					for (int k = 0; k < item.getNode().size(); k++) {
						TwoLevelBean.Child child = new TwoLevelBean.Child();
						IndustryInfoResp1.NodeBean nodeBean = item.getNode().get(k);
						child.setId(nodeBean.getId());
						child.setIndustryCode(nodeBean.getIndustryCode());
						child.setName(nodeBean.getIndustryName());
						child.setParentId(item.getId());

						nodeList.add(child);
					}
					levelBean.setChildren(nodeList);
					levelItems.add(levelBean);
				}
			}

			@Override
			protected void onFail(String msg, int errorCode) {
				ToastUtils.show(mContext, msg);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_head:
				mAddPhotoDialog.show();
				break;
			case R.id.tv_industry:
				// The dialog receives whatever levelItems holds right now. If the industry request
				// has not returned yet, that list may still be empty.
				mIndustryDialog.show();
				mIndustryDialog.setLevelBeans(levelItems);
				break;
			case R.id.tv_phone://手机号修改
				Log.e(TAG, "onClick: 手机号修改...<员工认证>" );
				CommH5WithTitleAty.startCommonH5(mContext, "/app-web-h5/appUserInfo/dist/index.html#/phoneInput","更换手机号");
				break;
			case R.id.tv_right:
				// Without a new avatar, the profile is saved directly. Otherwise the upload runs
				// first, and onUploadImgSuccess then triggers the save.
				if (mPicItem.getPicUri() == null) {//头像图片如果不修改，不用上传图片
					httpSavePersonal();
				} else
					httpUploadImg();
				break;
			case R.id.applyBtn://点击申请认证按钮进入申请界面
				httppersonCompanyCheck();
				break;
			case R.id.applyBtn2:
				Intent intent1 = new Intent(PersonalAccountInfoActivity.this,StaffAccountInfoActivity.class);
				intent1.putExtra("isStaff",true);
				startActivity(intent1);
				break;
		}
	}

	//个人认证前判断用户是否能认证接口
	private void httppersonCompanyCheck() {
		RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
		service.personCompanyCheck(SPUtils.get("park_user_id")).enqueue(new MyCallback<Result>(this) {
			@Override
			protected void onSuccess(Result resp) {
				if (resp == null)
					return;
				// The response data is cast to boolean. True means the user may apply, and false
				// shows the already-certified message.
				if ((boolean)resp.getData()) {//能认证
					startActivity(new Intent(mContext,EditCompAuthActivity.class));
				} else {
					ToastUtil.showToast(mContext, "当前用户已认证企业（或者认证正在审核中)，不能再次认证");

				}
			}

			@Override
			protected void onFail(String msg, int errorCode) {
				// A failed check shows the error message from the request.
				ToastUtil.showToast(mContext, msg);
			}
		});
	}
	/**
	 * The loading dialog opened here is closed by onUploadImgFail, or by either callback of
	 * httpSavePersonal. The URI is turned into a file path before it is handed to the uploader.
	 */
	private void httpUploadImg() {
		mLoadingDialog.show();
		Uri uri = mPicItem.getPicUri();
		String path = AppUtils.getRealFilePath(this, uri);
		mUploader.uploadImg3(this, path, 100);
	}

	@Override
	public void onPreviewClick() {

	}

	@Override
	public void onShootClick() {
		takePhoto();
	}

	@Override
	public void onOpenPhotoAlbumClick() {
		startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
	}

	/**
	 * Every field is read from the views at call time. Sex is left unset when neither radio is
	 * checked. The phone comes from tvTel's text, which is changed through the H5 page rather than
	 * edited here.
	 */
	private void httpSavePersonal() {
		SavePersonalReq req = new SavePersonalReq();
		req.setId(SPUtils.get("park_user_id"));
		req.setEmail(etEmail.getText().toString());
		req.setIndustryId(mIndustryId);
		req.setIndustryCode(mIndustryId);
		req.setName(etName.getText().toString());
		req.setNickname(etNickname.getText().toString());
		req.setPhone(tvTel.getText().toString());
		if (radioMale.isChecked()) {
			req.setSex("1");
		} else if (radioFemale.isChecked()) {
			req.setSex("2");
		}
		req.setUserIcon(mPhotosUrlStr);
		req.setUserType(SPUtils.get("user_type"));
		req.setUserTypeLevel(SPUtils.get("user_type_level"));

		RetrofitFactory.getInstance(this).create(RequestService.class).savePersonalInfo(req).enqueue(new MyCallback<Result<SavePersonalResp>>(this) {
			@Override
			protected void onSuccess(Result<SavePersonalResp> resp) {
				// On success the screen closes. The loading dialog is dismissed on both paths,
				// even when the direct-save path never showed it.
				mLoadingDialog.dismiss();
				ToastUtils.show(mContext, "保存成功");
				finish();
			}

			@Override
			protected void onFail(String msg, int errorCode) {
				mLoadingDialog.dismiss();
				ToastUtils.show(mContext, msg);
			}
		});
	}

	@Override
	public void onUploadImgSuccess(String url) {
		// Stores the uploaded URL before saving, so httpSavePersonal sends the new avatar rather
		// than the old one.
		mPhotosUrlStr = url;
		httpSavePersonal();
	}

	@Override
	public void onUploadImgFail(String msg, int errorCode) {
		mLoadingDialog.dismiss();
		ToastUtils.show(mContext, msg);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case CODE_OPEN_PHOTO_ALBUM:
				mAddPhotoDialog.dismiss();
				// A cancelled pick returns null data. The photo dialog is dismissed before that
				// check, so it closes either way.
				if (data == null) return;
				updatePhoto(data.getData());
				break;
			case CODE_TAKE_PHOTO:
				// If the camera wrote no file, as happens when the capture is cancelled, this
				// returns early and leaves the photo dialog open.
				if (!mCurrentPhotoFile.exists()) return;
				mAddPhotoDialog.dismiss();
				updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
				break;
			default:
				break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mCurrentPhotoFile != null) outState.putString("current_photo_file", mCurrentPhotoFile.getPath());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		String path = savedInstanceState.getString("current_photo_file");
		if (path != null) mCurrentPhotoFile = new File(path);
	}

	private void takePhoto() {
		try {
			// mkdirs creates the photo directory when it is missing. A SecurityException from
			// launching the camera triggers a permission request instead of a crash.
			Constants.PHOTO_DIR.mkdirs();
			mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
			Intent intent = getTakePickIntent(mCurrentPhotoFile);
			startActivityForResult(intent, CODE_TAKE_PHOTO);
		} catch (ActivityNotFoundException e) {
			ToastUtils.show(mContext, R.string.photo_picker_error);
		} catch (SecurityException e) {
			request4CameraPermission();
		}
	}

	public static Intent getPhotoPickIntent() {
		return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}

	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted text in the pattern is a literal prefix, followed by the date and the time to
		// the second. Two captures within the same second would therefore get the same file name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	public Intent getTakePickIntent(File f) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		// EXTRA_OUTPUT makes the camera write the full image into f. That is why onActivityResult
		// reads mCurrentPhotoFile instead of the returned Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
		return intent;
	}

	private void updatePhoto(Uri uri) {
		// A null URI is ignored. Otherwise the URI is recorded so the next save uploads it, and a
		// 60dp scaled preview is shown immediately.
		if (uri == null) return;
		mPicItem.setPicUri(uri);
		Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri, AppUtils.dp2px(mContext, 60), AppUtils.dp2px(mContext, 60));
		ivHead.setImageBitmap(bitmap);
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(Object event) {
		// Only TwoLevelBean events are handled. They update both the industry code to be saved and
		// the label shown.
		if (TwoLevelBean.class.isInstance(event)) {
			TwoLevelBean item = (TwoLevelBean) event;
			mIndustryId = item.getIndustryCode();
			tvIndustry.setText(item.getName());
			return;
		}
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_personal_account_info;
	}
}
