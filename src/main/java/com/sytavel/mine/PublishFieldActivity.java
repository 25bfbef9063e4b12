/*
 * Runs a screen for publishing a field listing: up to five pictures in a grid, text details, one
 * usage type, a map position, contact data and a visibility scope. On confirm the form is checked,
 * the pictures are uploaded through Uploader, and only when that upload succeeds is the text
 * request sent with the string the uploader returned. mPicList is the shared picture model:
 * updatePhoto and onCloseClick keep it as the pictures followed by one add-button item while there
 * is room. Camera, album and map results all come back through onActivityResult, told apart by
 * request code. The loading dialog stays up from the start of the upload until a failure or the
 * final request result.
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
import com.sytavel.http.bean.request.PublishFieldReq;
import com.sytavel.http.bean.response.PublishFieldResp;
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

public class PublishFieldActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        AddPhotoDialog.OnActionListener, AddPicAdapter.OnCloseClickListener, Uploader.OnUploadImgListener {

    /**
     * Camera output folder on external storage; takePhoto creates it before naming a file inside
     * it.
     */
    final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * Request codes that let onActivityResult tell album picks, camera shots and map results
     * apart.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    static final int CODE_TAKE_PHOTO = 2;
    static final int CODE_MAP_POSITION = 3;

    static final int NUM_COLUMNS = 3; //图片网格列数
    static final int NUM_MAX = 5; //加号按钮和图片总数
    /**
     * Set by takePhoto just before the camera launches and read back when the CODE_TAKE_PHOTO
     * result arrives.
     */
    File mCurrentPhotoFile;
    LoadingDialog mLoadingDialog;
    TextView tvType1, tvType2, tvType3, tvType4;
    EditText etAreaNum, etName, etContains, etSite, etPrice;
    EditTextWithDel etContacts, etTel;
    TextView tvConfirm;
    GridView gvAddPic;
    AddPicAdapter mAdapter;
    AddPhotoDialog mAddPhotoDialog;
    /**
     * Grid model: pictures in the order they were added, then one add-button item while fewer than
     * NUM_MAX pictures exist.
     */
    List<PicItem> mPicList = new ArrayList<>();
    /**
     * Reports back through onUploadImgSuccess or onUploadImgFail once initListener has registered
     * this activity.
     */
    Uploader mUploader = new Uploader();
    private RadioButton radioAll, radioTenant, radioCompInner;
    /**
     * mAddressName is filled only by onPositionSelected; mPhotosUrlStr holds the uploader's result
     * string for the text request.
     */
    String mAddressName, mPhotosUrlStr;
    /**
     * Stay null until a map position is chosen.
     */
    String mLatitude, mLongitude;

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_field;
    }

    @Override
    protected void initView() {
        tvType1 = (TextView) findViewById(R.id.tv_type1);
        tvType2 = (TextView) findViewById(R.id.tv_type2);
        tvType3 = (TextView) findViewById(R.id.tv_type3);
        tvType4 = (TextView) findViewById(R.id.tv_type4);
        etAreaNum = (EditText) findViewById(R.id.et_area_num);
        etName = (EditText) findViewById(R.id.et_name);
        etContacts = (EditTextWithDel) findViewById(R.id.et_contacts);
        etTel = (EditTextWithDel) findViewById(R.id.et_tel);
        etContains = (EditText) findViewById(R.id.et_contains);
        etSite = (EditText) findViewById(R.id.et_site);
        etPrice = (EditText) findViewById(R.id.et_price);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        gvAddPic = (GridView) findViewById(R.id.gv_add_pic);
        radioAll = (RadioButton) findViewById(R.id.radio_all);
        radioTenant = (RadioButton) findViewById(R.id.radio_tenant);
        radioCompInner = (RadioButton) findViewById(R.id.radio_comp_inner);

        // The scope defaults to everyone; the company-internal option is offered only when the
        // stored user type is "2".
        radioAll.setChecked(true);
        if (!SPUtils.get("user_type").equals("2")) {
            radioCompInner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Order matters: initListener uses mAdapter and mAddPhotoDialog, which the first two calls
        // create.
        initGridView();
        initDialog();
        initListener();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.publish_field));
    }

    void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        // The back key can close the dialog, but a touch outside it cannot.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    void initGridView() {
        // Seeds the list with the add-button placeholder so an empty grid still shows one cell to
        // tap.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                submit();
                break;
            case R.id.tv_type1:
                // Each type clears all four and then flips its own state, which was just cleared,
                // so the tapped type always ends up selected; the four types act as a single
                // choice that a second tap cannot empty.
                clearAllType();
                tvType1.setSelected(!tvType1.isSelected());
                break;
            case R.id.tv_type2:
                clearAllType();
                tvType2.setSelected(!tvType2.isSelected());
                break;
            case R.id.et_site:
                // The map screen's result returns through onActivityResult under
                // CODE_MAP_POSITION.
                startActivityForResult(
                        new Intent(PublishFieldActivity.this, PositionSelectActivity.class), CODE_MAP_POSITION);
                break;
            case R.id.tv_type3:
                clearAllType();
                tvType3.setSelected(!tvType3.isSelected());
                break;
            case R.id.tv_type4:
                clearAllType();
                tvType4.setSelected(!tvType4.isSelected());
                break;
        }
    }

    private void submit() {
        // Nothing is sent and the loading dialog is not shown unless every check passes.
        if (!validateForm()) {
            return;
        }
        httpPublishField();
    }

    /**
     * 1 所有人可见
     * 2 租户可见
     * 3 企业内可见
     */
    private String getSelectedViewScope() {
        // Example: with radioTenant checked this returns "2"; null only when none of the three is
        // checked.
        if (radioAll.isChecked()) {
            return "1";
        } else if (radioTenant.isChecked()) {
            return "2";
        } else if (radioCompInner.isChecked()) {
            return "3";
        }
        return null;
    }

    /**
     * 先上传图片，成功后再提交文字信息
     */
    private void httpPublishField() {
        // The dialog spans both requests; it is dismissed in onUploadImgFail or in the publish
        // callbacks.
        mLoadingDialog.show();
        List<String> list = new ArrayList<>();
        for (PicItem item : mPicList) {
            // The placeholder is skipped so only real pictures are uploaded, in grid order; [p1,
            // p2, add] yields two paths.
            if (item.isAddBtn()) {
                continue;
            }
            list.add(AppUtils.getRealFilePath(this, item.getPicUri()));
        }
        mUploader.uploadImg(this, list);
    }

    /**
     * 表单验证
     */
    private boolean validateForm() {
        String contacts = etContacts.getText().toString();
        String tel = etTel.getText().toString();
        String name = etName.getText().toString();
        String contains = etContains.getText().toString();
        String areaNum = etAreaNum.getText().toString();
        String site = etSite.getText().toString();
        String price = etPrice.getText().toString();

        // A one-item list that holds the add button means no picture was chosen; with five
        // pictures there is no button, so the check passes.
        if (mPicList.size() == 1 && hasDefault()) {
            ToastUtils.show(mContext, getString(R.string.please_add_pic));
            return false;
        }
        // Checks stop at the first failure, so only one toast shows; trim makes whitespace-only
        // input count as empty.
        if (TextUtils.isEmpty(name.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_field));
            return false;
        }
        if (TextUtils.isEmpty(contains.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_people_num));
            return false;
        }
        if (TextUtils.isEmpty(areaNum.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_area_size));
            return false;
        }
        if (!tvType1.isSelected() && !tvType2.isSelected()
                && !tvType3.isSelected() && !tvType4.isSelected()) {
            ToastUtils.show(mContext, getString(R.string.please_select_field_type));
            return false;
        }
        // etSite text is set by onPositionSelected from the map result.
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
        // Ignores positions past the end of mPicList.
        if (mPicList.size() <= position) {
            return;
        }
        // Only the add-button cell reacts to a tap; picture cells do nothing here.
        if (mPicList.get(position).isAddBtn()) {
            mAddPhotoDialog.show();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (mPicList.size() <= position) {
            return true;
        }
        PicItem item = mPicList.get(position);
        // The placeholder and items already showing their delete control are left alone; returning
        // true consumes the press so no item click follows.
        if (item.isAddBtn() || item.isShowDel()) {
            return true;
        }

        // Marks the picture so the adapter shows its delete control, which leads to onCloseClick.
        item.setShowDel(true);
        mAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onShootClick() {
        takePhoto();
    }

    @Override
    public void onOpenPhotoAlbumClick() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);//调用Android系统相册
        intent.setType("image/*");//设置选择的数据为图片
        startActivityForResult(intent, CODE_OPEN_PHOTO_ALBUM);
    }

    void takePhoto() {
        try {
            // mkdirs leaves an existing folder as it is.
            PHOTO_DIR.mkdirs();
            mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile), CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /**
     * 拍摄照片
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // With EXTRA_OUTPUT the camera writes the full image to this file, so onActivityResult
        // reads the file instead of the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /**
     * 按当前时间生成照片文件名
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // 'IMG' is a quoted literal; a shot at 14:05:09 gives a name ending in "_140509.jpg".
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                // The dialog closes even when the pick was cancelled, which leaves data null.
                mAddPhotoDialog.dismiss();
                if (data == null) {
                    return;
                }
                updatePhoto(data.getData());
                break;
            case CODE_TAKE_PHOTO:
                // A shot that was not taken leaves no file, so the dialog stays open and the grid
                // is unchanged.
                if (!mCurrentPhotoFile.exists()) {
                    return;
                }
                mAddPhotoDialog.dismiss();
                updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
                break;
            case CODE_MAP_POSITION:
                // data may be null when the map screen returns nothing; onPositionSelected handles
                // that.
                onPositionSelected(data);
                break;
        }
    }

    private void onPositionSelected(Intent data) {
        if (data == null) {
            return;
        }

        // Extras are read as strings and sent to the server as they came.
        mAddressName = data.getStringExtra("addressName");
        mLatitude = data.getStringExtra("latitude");
        mLongitude = data.getStringExtra("longitude");
        etSite.setText(mAddressName);
    }

    private void updatePhoto(Uri uri) {
        // The last item, the add button, becomes the new picture; a fresh button is appended only
        // below NUM_MAX. Trace: [p1, p2, p3, add] becomes four pictures plus a new button (size
        // 5); the next photo fills that slot and no button follows, capping the list at five
        // pictures.
        PicItem item = mPicList.get(mPicList.size() - 1);
        item.setAddBtn(false);
        item.setPicUri(uri);

        if (mPicList.size() < NUM_MAX) {
            PicItem item2 = new PicItem();
            item2.setAddBtn(true);
            mPicList.add(item2);
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * position是删除按钮的监听
     */
    @Override
    public void onCloseClick(int position) {
        // Removing one of five pictures leaves four with no button, so size + 1 equals NUM_MAX and
        // the button returns at the end; when a button already exists, no second one is added.
        mPicList.remove(position);
        if (!hasDefault() && mPicList.size() + 1 == NUM_MAX) {
            PicItem addItem = new PicItem();
            addItem.setAddBtn(true);
            mPicList.add(addItem);
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * True while the add-button placeholder is present, that is while fewer than NUM_MAX pictures
     * are chosen.
     */
    boolean hasDefault() {
        for (PicItem item : mPicList) {
            if (item.isAddBtn()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 图片上传成功后发送请求文本
     */
    @Override
    public void onUploadImgSuccess(String data) {
        // The text request is sent only after the upload succeeds, carrying this returned string.
        mPhotosUrlStr = data;
        httpPublishFieldText();
    }

    private String getSelectedTypes() {
        // Only the first selected type is written, as one digit from "1" to "4"; the result is
        // empty if none is selected, which validateForm rules out.
        StringBuilder builder = new StringBuilder();
        if (tvType1.isSelected()) {
            builder.append("1");
        } else if (tvType2.isSelected()) {
            builder.append("2");
        } else if (tvType3.isSelected()) {
            builder.append("3");
        } else if (tvType4.isSelected()) {
            builder.append("4");
        }
        return builder.toString();
    }

    private void httpPublishFieldText() {
        // Form values are read again at send time, so edits made during the upload are included;
        // position and coordinates come from the map fields, not from etSite.
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PublishFieldReq req = new PublishFieldReq();
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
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
        service.publishField(req).enqueue(new MyCallback<Result<PublishFieldResp>>(PublishFieldActivity.this) {
            @Override
            protected void onSuccess(Result<PublishFieldResp> data) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, R.string.publish_remind);
                // Posts "event_publish" on EventBus before the screen closes.
                EventBus.getDefault().post("event_publish");
                finish();
            }

            @Override
            protected void onFail(String msg, int id) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onUploadImgFail(String errorMsg, int code) {
        // A failed upload ends the flow without the text request; the form stays filled so the
        // user can retry.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, errorMsg);
    }

    /**
     * Used before each type selection so at most one type stays selected.
     */
    private void clearAllType() {
        tvType1.setSelected(false);
        tvType2.setSelected(false);
        tvType3.setSelected(false);
        tvType4.setSelected(false);
    }
}
