/*
 * Collects a venue listing form (photos, name, capacity, area size, one of four use types, map
 * position, price, contacts and a visibility scope), checks it, uploads the photos, then posts the
 * text fields together with the photo URL string the upload returns. A confirm tap runs submit,
 * then validateForm, then httpPublishField, which shows the loading dialog and hands local file
 * paths to the Uploader. The Uploader's success callback leads to httpPublishFieldText and the
 * Retrofit call. A failure at either stage dismisses the dialog and shows a toast. mPicList is
 * shared by the grid adapter, the photo-result handlers and the upload, and it ends in an
 * add-button item until it holds NUM_MAX photos.
 */
package com.sytavel.pagemine.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PublishFieldReq;
import com.sytavel.http.bean.response.PublishFieldResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pagemine.enterprise.adapter.AddPicAdapter;
import com.sytavel.utils.MoneyInputFilter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.ViewUtils;
import com.sytavel.view.EditTextWithDel;
import com.elvivia.lib_comgrids.utils.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishFieldActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
        , AdapterView.OnItemLongClickListener, AddPhotoDialog.OnActionListener, AddPicAdapter.OnCloseClickListener
        , Uploader.OnUploadImgListener {

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_field;
    }

    @Override
    protected void initView() {
        // Radio buttons and type tags are looked up here; the default scope is "all", so
        // getSelectedViewScope returns "1" unless the user picks another.
        tvType1 = findViewById(R.id.tv_type1);
        tvType2 = findViewById(R.id.tv_type2);
        tvType3 = findViewById(R.id.tv_type3);
        tvType4 = findViewById(R.id.tv_type4);
        etAreaNum = findViewById(R.id.et_area_num);
        etName = findViewById(R.id.et_name);
        etContacts = findViewById(R.id.et_contacts);
        etTel = findViewById(R.id.et_tel);
        etContains = findViewById(R.id.et_contains);
        etSite = findViewById(R.id.et_site);
        etPrice = findViewById(R.id.et_price);
        tvConfirm = findViewById(R.id.tv_confirm);
        gvAddPic = findViewById(R.id.gv_add_pic);
        radioAll = findViewById(R.id.radio_all);
        radioTenant = findViewById(R.id.radio_tenant);
        radioCompInner = findViewById(R.id.radio_comp_inner);
        radioAll.setChecked(true);

        // The company-internal scope is offered only when the stored user type is "2".
        if(!SPUtils.get("user_type").equals("2")){
        	radioCompInner.setVisibility(View.GONE);
        }

        // MoneyInputFilter is the only filter on the price field, so it controls which characters
        // can be typed there.
        InputFilter[] filters = {new MoneyInputFilter(this, etPrice)};
        etPrice.setFilters(filters);

    }
	
	@Override
    protected void initData() {
        // Order matters: the grid creates mAdapter and initDialog creates mAddPhotoDialog before
        // initListener registers callbacks on both.
        initGridView();
        initDialog();
        initListener();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.publish_field));
    }

    void initLoadingDialog(){
    	mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        // Back can cancel the dialog, but a tap outside it cannot.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

	void initGridView() {
		// The list starts as a single add-button item, which is the state validateForm treats as
		// "no photos".
		PicItem item = new PicItem();
		item.setAddBtn(true);
		mPicList.add(item);
		mAdapter = new AddPicAdapter(mContext, mPicList);
		gvAddPic.setAdapter(mAdapter);
	}

	void initDialog() {
	    mAddPhotoDialog = new AddPhotoDialog(this);
	    initLoadingDialog();
	}

	void initListener() {
		mAddPhotoDialog.setOnActionListener(this);
		tvType1.setOnClickListener(this);
		tvType2.setOnClickListener(this);
		tvType3.setOnClickListener(this);
		tvType4.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
		gvAddPic.setOnItemClickListener(this);
		gvAddPic.setOnItemLongClickListener(this);
		mAdapter.setOnCloseClickListener(this);
		mUploader.setOnUploadListener(this);
		etSite.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
        switch (view.getId()) {
        	// clearAllType runs first, so isSelected is always false when toggled; the tapped tag
        	// always ends up selected, and tapping a selected tag keeps it selected, giving single
        	// selection.
        	case R.id.tv_type1:
        		clearAllType();
        		tvType1.setSelected(!tvType1.isSelected());
        		break;
        	case R.id.tv_type2:
        		clearAllType();
        		tvType2.setSelected(!tvType2.isSelected());
        		break;
        	case R.id.tv_type3:
        		clearAllType();
        		tvType3.setSelected(!tvType3.isSelected());
        		break;
        	case R.id.tv_type4:
        		clearAllType();
        		tvType4.setSelected(!tvType4.isSelected());
        		break;
			case R.id.tv_confirm:
				submit();
				break;
			case R.id.et_site:
				// The chosen position comes back in onActivityResult under CODE_MAP_POSITION.
				startActivityForResult(new Intent(this, PositionSelectActivity.class), CODE_MAP_POSITION);
				break;
            default:
                break;
        }
	}

	/**
	 * 发布
	 */
	private void submit() {
		//validate
		if (validateForm()) {
			//post
			httpPublishField();
		}
	}

	/**
	 * Maps the checked radio to the scope code sent to the server; null only if no radio is
	 * checked.
	 */
	private String getSelectedViewScope() {

		if(radioAll.isChecked()){
			return "1";
		}

		if(radioTenant.isChecked()){
			return "2";
		}

		if(radioCompInner.isChecked()){
			return "3";
		}

		return null;
	}


	private void httpPublishField() {
		//show dialog
		mLoadingDialog.show();

		//upload photos
		List<String> list = new ArrayList<>();
		for (PicItem picItem : mPicList) {
			if (!picItem.isAddBtn()) list.add(AppUtils.getRealFilePath(this, picItem.getPicUri()));
		}
		mUploader.uploadQiniu(this, list, 100);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with its toast. The local
	 * variables read contacts, phone, capacity, area and site, as their initialisers show.
	 */
	private boolean validateForm() {
		String companyName = etContacts.getText().toString();
		String licenseNum = etTel.getText().toString();
		String name = etName.getText().toString();
		String logo = etContains.getText().toString();
		String type = etAreaNum.getText().toString();
		String license = etSite.getText().toString();
		String price = etPrice.getText().toString();

		// One item that is the add button means no photo was picked; with five photos the list has
		// no add button, so this passes.
		if (mPicList.size() == 1 && hasDefault()) {
			ToastUtils.show(mContext, getString(R.string.please_add_pic));
			return false;
		}

		if (TextUtils.isEmpty(name.trim())) {
			ToastUtils.show(mContext, getString(R.string.please_input_field));
			return false;
		}

		if (TextUtils.isEmpty(logo.trim())) {
			ToastUtils.show(mContext, getString(R.string.please_input_people_num));
			return false;
		}

		if (TextUtils.isEmpty(type.trim())) {
			ToastUtils.show(mContext, getString(R.string.please_input_area_size));
			return false;
		}

		if (!tvType1.isSelected() && !tvType2.isSelected() && !tvType3.isSelected() && !tvType4.isSelected()) {
			ToastUtils.show(mContext, getString(R.string.please_select_field_type));
			return false;
		}

		if (TextUtils.isEmpty(license.trim())) {
			ToastUtils.show(mContext, "请选择所在位置");
			return false;
		}

		if (TextUtils.isEmpty(price.trim())) {
			ToastUtils.show(mContext, getString(R.string.please_input_price));
			return false;
		}

		// Values such as ".5" or "5." are rejected before parsing.
		if (price.trim().startsWith(".") || price.trim().endsWith(".")) {
			ToastUtils.show(mContext, "请输入正确的价格");
			return false;
		}

		// Any parse error is caught, and zero or negative values such as "0.00" are refused.
		try {
			double v = Double.parseDouble(price.trim());
			if(v <= 0){
				ToastUtils.show(mContext, "价格必须大于0");
				return false;
			}
		} catch (Exception e) {
			ToastUtils.show(mContext, "请输入正确的价格");
			return false;
		}

		if (TextUtils.isEmpty(companyName.trim())) {
			ToastUtils.show(mContext, "请输入联系人");
			return false;
		}

		if (TextUtils.isEmpty(licenseNum.trim())) {
			ToastUtils.show(mContext, "请输入联系电话");
			return false;
		}

		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Taps beyond the list are ignored; only the add-button item opens the photo source
		// dialog.
		if (mPicList.size() <= position) return;

		if (mPicList.get(position).isAddBtn()) {
			mAddPhotoDialog.show();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Returns true to consume the long press, so no click follows. Photo items only get their
		// delete marker shown, and the add button is left alone.
		if (mPicList.size() <= position) return true;

		PicItem picItem = mPicList.get(position);

		if (!picItem.isAddBtn() && !picItem.isShowDel()) {
			picItem.setShowDel(true);
			mAdapter.notifyDataSetChanged();
		}

		return true;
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
		Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, CODE_OPEN_PHOTO_ALBUM);
	}

    /**
     * The target file is kept in mCurrentPhotoFile so onActivityResult can find the picture after
     * the camera returns.
     */
    void takePhoto () {
        try {
            PHOTO_DIR.mkdirs();
            mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());
            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT makes the camera write the full image to the given file instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quotes make IMG literal, giving "IMG_" plus date and time, then ".jpg".
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
            // An album pick closes the add-photo dialog and adds the returned Uri, if any.
            case CODE_OPEN_PHOTO_ALBUM:
	        	mAddPhotoDialog.dismiss();
		        if (data != null) {
		            Uri uri = data.getData();
		            updatePhoto(uri);
		        }
		        break;
            case CODE_TAKE_PHOTO:
                // The existence of the file is used as the sign that a picture was taken; if none
                // exists, the dialog stays open.
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()){
                    break;
                }
                
                mAddPhotoDialog.dismiss();
                Uri uri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
		        updatePhoto(uri);
                break;

            case CODE_MAP_POSITION:
            	onPositionSelected(data);
            	break;
            default:
                break;
        }	
	}

	/**
	 * Keeps the address and coordinates as strings for the request and fills the site field, which
	 * validateForm requires.
	 */
	private void onPositionSelected(Intent data) {
		if(data == null) return;
		mAddressName = data.getStringExtra("addressName");
		mLatitude = data.getStringExtra("latitude");
		mLongitude = data.getStringExtra("longitude");
		etSite.setText(mAddressName);
	}

    private void updatePhoto (Uri uri) {
		if (uri == null) return;

		// Turns the trailing add button into a photo, then appends a new add button while the list
		// is under NUM_MAX. Example: [p1..p4, add] has size 5, so the fifth photo fills the last
		// slot and no button is added, capping photos at five.
		PicItem picItem = mPicList.get(mPicList.size() - 1); //the last must be button
        picItem.setAddBtn(false);
		picItem.setPicUri(uri);

		if (mPicList.size() < NUM_MAX) {
			PicItem newPicItem = new PicItem();
			newPicItem.setAddBtn(true);
			mPicList.add(newPicItem);
		}

		// The grid height is recomputed for NUM_COLUMNS columns because the item count may have
		// changed rows.
		ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
		mAdapter.notifyDataSetChanged();
    }

	@Override
	public void onCloseClick(int position) {
		mPicList.remove(position);

		// An add button is re-added only when none exists and the list had been full. Example:
		// five photos, remove one, size 4 plus 1 equals 5, so a button is appended; otherwise the
		// button is already at the end.
		if (!hasDefault() && mPicList.size() + 1 == NUM_MAX) {
			//default
			PicItem addItem = new PicItem();
			addItem.setAddBtn(true);
			mPicList.add(addItem);
		}

		ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
		mAdapter.notifyDataSetChanged();
	}

	boolean hasDefault () {
		for (PicItem picItem : mPicList) {
		    if (picItem.isAddBtn()) return true;
		}

		return false;
	}

	@Override
	public void onUploadImgSuccess(String photosUrlStr) {
		// The URL string is stored before the text request reads it in setPhotos.
		mPhotosUrlStr = photosUrlStr;
		httpPublishFieldText();
	}

	/**
	 * Returns the code of the first selected tag, from "1" to "4", or an empty string if none;
	 * validateForm ensures one is selected.
	 */
	private String getSelectedTypes() {
		StringBuilder sb = new StringBuilder();
		
		if (tvType1.isSelected()) {
			sb.append("1");
		} else if (tvType2.isSelected()) {
			sb.append("2");
		} else if (tvType3.isSelected()) {
			sb.append("3");
		} else if (tvType4.isSelected()) {
			sb.append("4");
		} 

		return sb.toString();
	}

	private void httpPublishFieldText() {
		RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
		PublishFieldReq req = new PublishFieldReq();
		// The user and park ids come from stored preferences, and the fields are read again at the
		// moment the upload finishes.
		req.setCustomerUserId(SPUtils.get("park_user_id"));
		req.setParkId(SPUtils.get("park_id"));
		req.setArea(etAreaNum.getText().toString());
		req.setContain(etContains.getText().toString());
		req.setName(etName.getText().toString());
		req.setPhotos(mPhotosUrlStr);
		req.setPosition(mAddressName);
		req.setMapLat(mLatitude);
		req.setMapLng(mLongitude);
		req.setPrice(etPrice.getText().toString());
		req.setUseFor(getSelectedTypes());
		req.setCreatorName(etContacts.getText().toString());
		req.setCreatorPhone(etTel.getText().toString());
		req.setViewScope(getSelectedViewScope());

		//request
		requestService.publishField(req).enqueue(new MyCallback<Result<PublishFieldResp>>(this) {
			@Override
			protected void onSuccess(Result<PublishFieldResp> resp) {
				mLoadingDialog.dismiss();
				
				//action 
				ToastUtils.show(mContext, R.string.publish_remind);
				// The "event_publish" string is posted on the default EventBus before the screen
				// closes, so subscribers can react to the new listing.
				EventBus.getDefault().post("event_publish");
				finish();
			}

			@Override
			protected void onFail(String msg, int errorCode) {
				mLoadingDialog.dismiss();

				//action 
				ToastUtils.show(mContext, msg);
			}
		});
	}

	@Override
	public void onUploadImgFail(String msg, int errorCode) {
		mLoadingDialog.dismiss();
		
		//action 
		ToastUtils.show(mContext, msg);
	}

	private void clearAllType(){
		tvType1.setSelected(false);
		tvType2.setSelected(false);
		tvType3.setSelected(false);
		tvType4.setSelected(false);
	}

    /**
     * Column count for grid height; NUM_MAX caps mPicList items, add button included.
     */
    static final int NUM_COLUMNS = 3;
    static final int NUM_MAX = 5;
	/**
	 * Request codes that onActivityResult switches on.
	 */
	static final int CODE_OPEN_PHOTO_ALBUM = 1;
	static final int CODE_TAKE_PHOTO = 2;
	static final int CODE_MAP_POSITION = 3;
    /**
     * Camera photos go under the app's external Documents directory, resolved when the activity is
     * constructed.
     */
    final File PHOTO_DIR = new File(MyApplication.getgAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/DCIM/Camera");
	TextView tvType1;
	TextView tvType2;
	TextView tvType3;
	TextView tvType4;
	EditText etAreaNum;
	EditText etName;
	EditTextWithDel etContacts;
	EditTextWithDel etTel;
	EditText etContains;
	EditText etSite;
	EditText etPrice;
	GridView gvAddPic;
	TextView tvConfirm;
	AddPhotoDialog mAddPhotoDialog;
	List<PicItem> mPicList = new ArrayList<>();
	AddPicAdapter mAdapter;
    /**
     * Set by takePhoto and read by the CODE_TAKE_PHOTO result.
     */
    File mCurrentPhotoFile;
	//position
	String mAddressName;
	String mLatitude;
	String mLongitude;

	LoadingDialog mLoadingDialog;

	//photoes url
	String mPhotosUrlStr;

	//upload
	Uploader mUploader = new Uploader();

	private RadioButton radioAll;
	private RadioButton radioTenant;
	private RadioButton radioCompInner;
}
