/*
 * Builds and submits an advertisement listing: up to five pictures, name, code, flow number, one
 * ad type, a map position, price, contact details and a visibility scope. Pictures come from the
 * gallery or the camera into mPicList, which ends in an add-button item until the fifth picture
 * fills it. Confirm runs validateForm, then shows the loading dialog and hands the picture file
 * paths to Uploader. Its success callback stores the returned photo string and sends the text
 * request, whose success posts "event_publish" on EventBus and closes the screen. initData's steps
 * rely on the views found in initView, and initListener relies on mAdapter, which initGridView
 * creates first.
 */
package com.sytavel.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.enterprise.adapter.AddPicAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PublishAdvReq;
import com.sytavel.http.bean.response.PublishAdvResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.ViewUtils;
import com.sytavel.view.EditTextWithDel;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PublishAdvActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AddPhotoDialog.OnActionListener, AddPicAdapter.OnCloseClickListener, Uploader.OnUploadImgListener {

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_adv;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.publish_adv));
    }

    /**
     * Must match the grid's column count, because setGridViewHeight uses it to work out how many
     * rows to size for.
     */
    static final int NUM_COLUMNS = 3;
    static final int NUM_MAX = 5;
    /**
     * Request codes that onActivityResult switches on to tell the gallery, camera and map-picker
     * results apart.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    static final int CODE_TAKE_PHOTO = 2;
    static final int CODE_MAP_POSITION = 3;

    /**
     * Shown by mAdapter. Items flagged isAddBtn are the add slot, not pictures, and are skipped
     * when paths are collected for upload.
     */
    List<PicItem> mPicList = new ArrayList<>();
    AddPicAdapter mAdapter;
    TextView tvAdType1;
    TextView tvAdType2;
    TextView tvAdType3;
    TextView tvAdType4;
    TextView tvAdType5;
    EditText etName;
    EditTextWithDel etContacts;
    EditTextWithDel etTel;
    EditText etCode;
    EditText etFlowNum;
    EditText etSite;
    EditText etPrice;
    TextView tvConfirm;
    GridView gvAddPic;
    AddPhotoDialog mAddPhotoDialog;
    LoadingDialog mLoadingDialog;
    /**
     * Set just before the camera is launched and checked in onActivityResult, since the camera
     * writes the picture to this file instead of returning it.
     */
    private File mCurrentPhotoFile;

    Uploader mUploader = new Uploader();
    /**
     * Set only by onPositionSelected. These values, not the etSite text, are what the publish
     * request sends as position and coordinates.
     */
    String mAddressName;
    String mLatitude;
    String mLongitude;
    /**
     * Resolved once, when the class loads; takePhoto creates the folder on each call.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory()+"/DCIM/Camera");


    private RadioButton radioAll, radioTenant, radioCompInner;

    @Override
    protected void initView() {
        tvAdType1 = (TextView) findViewById(R.id.tv_ad_type1);
        tvAdType2 = (TextView) findViewById(R.id.tv_ad_type2);
        tvAdType3 = (TextView) findViewById(R.id.tv_ad_type3);
        tvAdType4 = (TextView) findViewById(R.id.tv_ad_type4);
        tvAdType5 = (TextView) findViewById(R.id.tv_ad_type5);

        etName = (EditText) findViewById(R.id.et_name);
        etContacts = (EditTextWithDel) findViewById(R.id.et_contacts);
        etTel = (EditTextWithDel) findViewById(R.id.et_tel);
        etCode = (EditText) findViewById(R.id.et_adv_code);
        etFlowNum = (EditText) findViewById(R.id.et_flow_num);
        etSite = (EditText) findViewById(R.id.et_site);
        etPrice = (EditText) findViewById(R.id.et_price);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        gvAddPic = (GridView) findViewById(R.id.gv_add_pic);

        radioAll = (RadioButton) findViewById(R.id.radio_all);
        radioTenant = (RadioButton) findViewById(R.id.radio_tenant);
        radioCompInner = (RadioButton) findViewById(R.id.radio_comp_inner);

        // Defaults the scope to "all", so getSelectedViewScope normally returns "1" rather than
        // null.
        radioAll.setChecked(true);

        // The company-internal scope is offered only when the stored user_type is "2"; for anyone
        // else it is hidden.
        if (!SPUtils.get("user_type").equals("2")) {
            radioCompInner.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        initGridView();
        initDialog();
        initListener();
    }

    void initGridView() {
        // Seeds the list with the add-button item so the grid opens with one tappable slot and no
        // pictures.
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
        tvAdType1.setOnClickListener(this);
        tvAdType2.setOnClickListener(this);
        tvAdType3.setOnClickListener(this);
        tvAdType4.setOnClickListener(this);
        tvAdType5.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        gvAddPic.setOnItemClickListener(this);
        gvAddPic.setOnItemLongClickListener(this);
        mAdapter.setOnCloseClickListener(this);
        mUploader.setOnUploadListener(this);
        etSite.setOnClickListener(this);
    }

    private void clearAllType() {
        tvAdType1.setSelected(false);
        tvAdType2.setSelected(false);
        tvAdType3.setSelected(false);
        tvAdType4.setSelected(false);
        tvAdType5.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ad_type1:
                clearAllType();
                // clearAllType has just deselected every type, so this toggle always ends in the
                // selected state. Tapping the chosen type keeps it chosen, and at most one type is
                // selected at a time.
                tvAdType1.setSelected(!tvAdType1.isSelected());
                break;
            case R.id.tv_ad_type2:
                clearAllType();
                tvAdType2.setSelected(!tvAdType2.isSelected());
                break;
            case R.id.tv_ad_type3:
                clearAllType();
                tvAdType3.setSelected(!tvAdType3.isSelected());
                break;
            case R.id.tv_ad_type4:
                clearAllType();
                tvAdType4.setSelected(!tvAdType4.isSelected());
                break;
            case R.id.tv_ad_type5:
                clearAllType();
                tvAdType5.setSelected(!tvAdType5.isSelected());
                break;
            case R.id.et_site:
                // The position field opens a map picker instead of taking typed text; the result
                // comes back through CODE_MAP_POSITION.
                startActivityForResult(new Intent(this, PositionSelectActivity.class), CODE_MAP_POSITION);
                break;
            case R.id.tv_confirm:
                submit();
                break;
        }
    }

    private void submit() {
        if (validateForm()) {
            httpPublishAdv();
        }
    }

    void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(PublishAdvActivity.this);
        mLoadingDialog.setText(getString(R.string.publishing));
        // Back can cancel the dialog, but a tap outside cannot. Cancelling only hides it and does
        // not stop an upload already running.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }


    private void httpPublishAdv() {
        // Only starts the picture upload; the text request is sent later from onUploadImgSuccess,
        // so the dialog stays up across both steps.
        mLoadingDialog.show();
        //上传照片
        List<String> paths = new ArrayList<>();
        for (PicItem picItem : mPicList) {
            if (picItem.isAddBtn())
                continue;
            // Each picture URI is turned into a file path for Uploader. With [p1, p2, add] the
            // list of paths holds two entries.
            paths.add(AppUtils.getRealFilePath(PublishAdvActivity.this, picItem.getPicUri()));
        }
        mUploader.uploadImg(PublishAdvActivity.this, paths);
    }


    private boolean validateForm() {
        String contacts = etContacts.getText().toString();
        String tel = etTel.getText().toString();
        String name = etName.getText().toString();
        String code = etCode.getText().toString();
        String flowNum = etFlowNum.getText().toString();
        String site = etSite.getText().toString();
        String price = etPrice.getText().toString();
        // A size of 1 together with an add button means the placeholder is the only item, so no
        // picture has been added yet.
        if (mPicList.size() == 1 && hasDefault()) {
            ToastUtils.show(mContext, getString(R.string.please_add_pic));
            return false;
        }
        // Fields are checked in this order and only the first failure is shown, one toast at a
        // time. Whitespace-only input counts as empty.
        if (TextUtils.isEmpty(name.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_adv));
            return false;
        }
        if (TextUtils.isEmpty(code.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_people_num));
            return false;
        }
        if (TextUtils.isEmpty(flowNum.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_flow_num));
            return false;
        }
        if (!tvAdType1.isSelected() && !tvAdType2.isSelected() && !tvAdType3.isSelected()
                && !tvAdType4.isSelected() && !tvAdType5.isSelected()) {
            ToastUtils.show(mContext, getString(R.string.please_select_adv_type));
            return false;
        }
        if (TextUtils.isEmpty(site.trim())) {
            ToastUtils.show(mContext, "请选择所在位置");
            return false;
        }
        if (TextUtils.isEmpty(price.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_price));
            return false;
        }
        if (TextUtils.isEmpty(contacts.trim())) {
            ToastUtils.show(mContext, "请输入联系人");
            return false;
        }
        if (TextUtils.isEmpty(tel.trim())) {
            ToastUtils.show(mContext, "请输入联系电话");
            return false;
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against a position beyond the list, such as a stale grid cell after an item was
        // removed.
        if (mPicList.size() <= position)
            return;
        // Only the add slot opens the photo dialog; tapping an existing picture does nothing.
        if (mPicList.get(position).isAddBtn())
            mAddPhotoDialog.show();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so the normal item click does not also fire.
        if (mPicList.size() <= position)
            return true;
        PicItem picItem = mPicList.get(position);
        // Reveals the delete control on a real picture once; the add slot never gets one.
        if (!picItem.isAddBtn() && !picItem.isShowDel()) {
            picItem.setShowDel(true);
            mAdapter.notifyDataSetChanged();
        }
        return true;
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

    void takePhoto() {
        try {
            // Creates the camera folder if it is missing. The mkdirs result is not checked, so a
            // failure surfaces only when the camera cannot write the file.
            PHOTO_DIR.mkdirs();
            mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile), CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException means no app handles the capture intent.
            // SecurityException, thrown when the launch is refused, gets the permission message.
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // The output URI makes the camera save the full image to the file rather than return a
        // thumbnail in the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext,f));
        return intent;
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'IMG' is literal text, so names look like IMG_ followed by the date and a
        // colon-separated time, with ".jpg" added.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    private String getSelectedViewScope() {
        if (radioAll.isChecked()) {
            return "1";
        } else if (radioTenant.isChecked()) {
            return "2";
        } else if (radioCompInner.isChecked()) {
            return "3";
        }

        // Reached only if no radio button is checked, and then the request carries a null scope.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not read; each branch instead checks for missing data or a missing file to
        // detect a cancelled pick.
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                mAddPhotoDialog.dismiss();
                // A cancelled gallery pick returns null data; the dialog is already closed, so the
                // screen simply returns to the form.
                if (null == data) return;
                Uri uri = data.getData();
                updatePhoto(uri);
                break;
            case CODE_TAKE_PHOTO:
                // The camera returns no image data when an output file is given, so the file's
                // existence is the sign that a photo was taken. If it is missing, the dialog stays
                // open.
                if (!mCurrentPhotoFile.exists())
                    return;
                mAddPhotoDialog.dismiss();
                updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
                break;
            case CODE_MAP_POSITION:
                onPositionSelected(data);
                break;
        }
    }

    private void onPositionSelected(Intent data) {
        // A cancelled map picker returns null data, which leaves any earlier position and the
        // etSite text as they were.
        if (data == null) {
            return;
        }

        mAddressName = data.getStringExtra("addressName");
        mLatitude = data.getStringExtra("latitude");
        mLongitude = data.getStringExtra("longitude");

        etSite.setText(mAddressName);
    }

    private void updatePhoto(Uri uri) {
        // The last item is always the add slot when this runs, so it is turned into the new
        // picture in place. Example: [p1, add] becomes [p1, p2] and then gets a new add slot,
        // giving [p1, p2, add]. From [p1, p2, p3, p4, add] the list becomes five pictures with no
        // add slot.
        PicItem picItem = mPicList.get(mPicList.size() - 1);
        picItem.setAddBtn(false);
        picItem.setPicUri(uri);
        if (mPicList.size() < 5) {
            PicItem item = new PicItem();
            item.setAddBtn(true);
            mPicList.add(item);
        }
        // The grid height is recomputed because the item count may have crossed into a new row of
        // three.
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCloseClick(int pos) {
        mPicList.remove(pos);
        // When removing a picture from a full set of five leaves four items and no add slot, a
        // fresh PicItem is appended so the grid has a fifth slot again.
        if (!hasDefault() && mPicList.size() + 1 == NUM_MAX) {
            mPicList.add(new PicItem());
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    boolean hasDefault() {
        // True as soon as any item is the add slot. validateForm and onCloseClick use it to tell a
        // full list from one still accepting pictures.
        for (PicItem picItem : mPicList) {
            if (picItem.isAddBtn())
                return true;
        }
        return false;
    }

    String mPhotosUrlStr;

    @Override
    public void onUploadImgSuccess(String photosUrlStr) {
        // Stored for httpPublishAdvText, which sends it as the request's photos field; the text
        // request starts only after the upload succeeds.
        mPhotosUrlStr = photosUrlStr;
        httpPublishAdvText();
    }

    @Override
    public void onUploadImgFail(String msg, int code) {
        // On upload failure no text request is sent. The form and the picture list stay as they
        // are, so the user can press confirm again.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }

    private String getSelectedTypes() {
        StringBuilder sb = new StringBuilder();
        // With the one-choice rule in onClick, the result is a single digit, for example "3" when
        // the third type is chosen, or "" if none is.
        if (tvAdType1.isSelected()) {
            sb.append("1");
        }
        if (tvAdType2.isSelected()) {
            sb.append("2");
        }
        if (tvAdType3.isSelected()) {
            sb.append("3");
        }
        if (tvAdType4.isSelected()) {
            sb.append("4");
        }
        if (tvAdType5.isSelected()) {
            sb.append("5");
        }
        return sb.toString();
    }

    private void httpPublishAdvText() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PublishAdvReq req = new PublishAdvReq();
        // Park and creator ids come from stored preferences. The remaining fields are read from
        // the form at the moment the upload finishes.
        req.setParkId(SPUtils.get("park_id"));
        req.setCreatorId(SPUtils.get("customer_user_id"));
        req.setAdCode(etCode.getText().toString());
        req.setAdName(etName.getText().toString());
        req.setPosition(mAddressName);
        req.setMapLat(mLatitude);
        req.setMapLng(mLongitude);
        req.setPeoplesStream(etFlowNum.getText().toString());
        req.setPrice(etPrice.getText().toString());
        req.setAdType(getSelectedTypes());
        req.setPhotos(mPhotosUrlStr);
        req.setCreatorName(etContacts.getText().toString());
        req.setCreatorPhone(etTel.getText().toString());
        req.setViewScope(getSelectedViewScope());
        service.publishAdv(req).enqueue(new MyCallback<Result<PublishAdvResp>>(PublishAdvActivity.this) {
            @Override
            protected void onSuccess(Result<PublishAdvResp> data) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, R.string.publish_remind);
                // Posts "event_publish" so subscribers elsewhere can refresh their data before
                // this screen finishes.
                EventBus.getDefault().post("event_publish");
                finish();
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failed publish leaves the form filled in. The pictures are uploaded again if
                // the user resubmits, because submit always starts from the upload step.
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
