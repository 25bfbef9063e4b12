/*
 * Loads an existing field listing by the id in the launching intent, fills the form and photo grid
 * from the server response, and lets the user edit and resubmit it. Photos live in mPicList as
 * server URLs (edit items), newly picked local Uris, and at most one trailing add-button item. The
 * grid, close, long-press and photo-dialog handlers all change that list and then resize the grid
 * and refresh the adapter. On confirm the form is validated, any new local photos are uploaded
 * first through mUploader, and its success callback joins the uploaded result with the kept URLs
 * before httpPublishFieldText sends the whole form.
 */
package com.sytavel.pagemine.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.EditAdvReq;
import com.sytavel.http.bean.request.PublishFieldReq;
import com.sytavel.http.bean.response.EditMyFieldResp;
import com.sytavel.http.bean.response.PublishFieldResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pagemine.enterprise.adapter.AddPicAdapter;
import com.sytavel.utils.Constants;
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

/**
 * The activity is itself the listener for clicks, grid item clicks and long clicks, photo dialog
 * actions, adapter close buttons and upload results, all registered in initListener.
 */
public class EditMyFieldActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AddPhotoDialog.OnActionListener,
        AddPicAdapter.OnCloseClickListener, Uploader.OnUploadImgListener {

    /**
     * Column count passed to ViewUtils.setGridViewHeight each time the list changes, so the grid
     * height is recomputed for its rows.
     */
    static final int NUM_COLUMNS = 3;
    /**
     * Request codes that onActivityResult switches on to tell album, camera and map-position
     * results apart.
     */
    final static int CODE_OPEN_PHOTO_ALBUM = 1;
    final static int CODE_TAKE_PHOTO = 2;
    final static int CODE_MAP_POSITION = 3;
    /**
     * Upper bound on mPicList entries with the add button included: a new add button is appended
     * only while the list holds fewer than NUM_MAX entries, so five photos leave no add button.
     */
    final static int NUM_MAX = 5;
    TextView tvType1;
    TextView tvType2;
    TextView tvType3;
    TextView tvType4;
    EditText etAreaNum;
    EditText etName;
    EditText etContains;
    EditText etSite;
    EditText etPrice;
    TextView tvConfirm;
    EditTextWithDel etContacts;
    EditTextWithDel etTel;

    GridView gvAddPic;
    /**
     * Backing list of the photo grid: server photos (isEdit, with a URL) and newly picked ones
     * (with a Uri), with the add button, when present, as the last entry; updatePhoto relies on
     * that position.
     */
    List<PicItem> mPicList = new ArrayList<>();

    AddPicAdapter mAdapter;
    private RadioButton radioAll;
    private RadioButton radioTenant;
    private RadioButton radioCompInner;

    Uploader mUploader = new Uploader();
    AddPhotoDialog mAddPhotoDialog;

    /**
     * mAddressName, mLatitude and mLongitude are what publish sends; they are set from the loaded
     * field and replaced by onPositionSelected.
     */
    String mAddressName;
    String mLatitude;
    String mLongitude;
    String mLat;
    String mLng;
    LoadingDialog mLoadingDialog;

    List<String> mEditPhotoList = new ArrayList<>();

    /**
     * Field id read from the launching intent; used both to load the field and as the id of the
     * publish request.
     */
    private String mId;

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_field;
    }

    @Override
    protected void initView() {
        tvType1 = findViewById(R.id.tv_type1);
        tvType2 = findViewById(R.id.tv_type2);
        tvType3 = findViewById(R.id.tv_type3);
        tvType4 = findViewById(R.id.tv_type4);
        etAreaNum = findViewById(R.id.et_area_num);
        etName = findViewById(R.id.et_name);
        etContains = findViewById(R.id.et_contains);
        etSite = findViewById(R.id.et_site);
        etPrice = findViewById(R.id.et_price);
        tvConfirm = findViewById(R.id.tv_confirm);
        gvAddPic = findViewById(R.id.gv_add_pic);
        etContacts = findViewById(R.id.et_contacts);
        etTel = findViewById(R.id.et_tel);

        radioAll = (RadioButton) findViewById(R.id.radio_all);
        radioTenant = (RadioButton) findViewById(R.id.radio_tenant);
        radioCompInner = (RadioButton) findViewById(R.id.radio_comp_inner);
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        // The response is handled in a callback that fills the grid through mAdapter, which the
        // calls below create.
        httpEditMyField(mId);


        initGridView();
        initDialog();
        initListener();
    }

    void initGridView() {
        mAdapter = new AddPicAdapter(mContext, mPicList);
        gvAddPic.setAdapter(mAdapter);
    }

    void initDialog() {
        mAddPhotoDialog = new AddPhotoDialog(this);
        initLoadingDialog();
    }

    void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        // The dialog can be cancelled by back or an outside touch; nothing here stops the pending
        // upload or request when that happens.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(true);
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
    protected void initTitle() {
        tvTitle.setText(getString(R.string.edit_field));
    }


    private void httpEditMyField(String id) {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        EditAdvReq req = new EditAdvReq();
        req.setId(id);
        service.editMyField(req).enqueue(new MyCallback<Result<EditMyFieldResp>>(this) {
            @Override
            protected void onSuccess(Result<EditMyFieldResp> resp) {
                // A null result is ignored, which leaves the form empty and the grid without even
                // an add button, since fillPic is not reached.
                if (resp == null) {return;}
                onHttpEditMyFieldSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * True when at least one locally picked photo still needs uploading.
     */
    private boolean hasAddPic() {
        return getAddPicList().size() > 0;
    }

    /**
     * Collects the Uris of locally picked photos in grid order, skipping server photos and the add
     * button.
     */
    private List<Uri> getAddPicList() {
        List<Uri> list = new ArrayList<>();
        for (PicItem picItem : mPicList) {
            if (picItem.isEdit() || picItem.isAddBtn()) {
                continue;
            }
            list.add(picItem.getPicUri());
        }
        return list;
    }

    /**
     * URLs of server photos still in the grid; ones removed with the close button are absent here,
     * so they are dropped on publish.
     */
    private List<String> getEditPicList() {
        List<String> list = new ArrayList<>();
        for (PicItem picItem : mPicList) {
            if (picItem.isEdit()) {
                list.add(picItem.getUrl());
            }
        }
        return list;
    }


    /**
     * Copies the loaded field into the form. The coordinates also go into mLatitude and
     * mLongitude, so a publish without a new map pick resends the loaded position.
     */
    private void onHttpEditMyFieldSuccess(EditMyFieldResp data) {
        mLat = data.getMapLat();
        mLng = data.getMapLng();
        mAddressName = data.getPosition();
        mLatitude = mLat;
        mLongitude = mLng;
        etAreaNum.setText(data.getArea());
        etContains.setText(data.getContain());
        etName.setText(data.getName());
        etSite.setText(data.getPosition());
        etPrice.setText(data.getPrice());
        fillPic(data.getPhotos());
        fillUseType(data.getUseFor());
        etContacts.setText(data.getCreatorName());
        etTel.setText(data.getPhone());
        setSelectedViewScope(data.getViewScope());
    }

    /**
     * Checks the radio for scope "1" or "2". The company-internal option is shown, and can be
     * checked for "3", only when the stored user_type is "2"; otherwise it is hidden and a scope
     * of "3" leaves no radio checked.
     */
    private void setSelectedViewScope(String viewScope) {
        if ("1".equals(viewScope)) {
            radioAll.setChecked(true);
        }
        if ("2".equals(viewScope)) {
            radioTenant.setChecked(true);
        }
        if (SPUtils.get("user_type").equals("2")) {
            radioCompInner.setVisibility(View.VISIBLE);
            if ("3".equals(viewScope)) {
                radioCompInner.setChecked(true);
            }
        } else {
            radioCompInner.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the grid from a comma-separated URL string; empty input gives a grid holding only the
     * add button. Example: "a,b" yields two edit items, then an add button since 2 < NUM_MAX; five
     * URLs yield no add button.
     */
    private void fillPic(String val) {
        if (TextUtils.isEmpty(val)) {
            PicItem view = new PicItem();
            view.setAddBtn(true);
            mPicList.add(view);
            ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
            mAdapter.notifyDataSetChanged();
            return;
        }
        String[] arr = val.split(",");
        for (int i = 0; i < arr.length; i++) {
            mEditPhotoList.add(arr[i]);
            PicItem picItem = new PicItem();
            picItem.setEdit(true);
            picItem.setAddBtn(false);
            picItem.setUrl(arr[i]);
            mPicList.add(picItem);
        }
        if (mPicList.size() < NUM_MAX) {
            PicItem view = new PicItem();
            view.setAddBtn(true);
            mPicList.add(view);
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Selects a type tag for each of the codes "1" to "4" in the comma-separated value; other
     * codes are ignored, and several tags can end up selected here even though onClick keeps only
     * one.
     */
    private void fillUseType(String val) {
        if (TextUtils.isEmpty(val)) {
            return;
        }
        String[] useFor = val.split(",");
        for (int i = 0; i < useFor.length; i++) {
            switch (useFor[i]) {
                case "1":
                    tvType1.setSelected(true);
                    break;
                case "2":
                    tvType2.setSelected(true);
                    break;
                case "3":
                    tvType3.setSelected(true);
                    break;
                case "4":
                    tvType4.setSelected(true);
                    break;
            }
        }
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
        Intent intent = getPhotoPickIntent();
        startActivityForResult(intent, CODE_OPEN_PHOTO_ALBUM);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Album results proceed only when data is non-null, camera results only when the output
        // file exists, and map results rely on onPositionSelected's own null check.
        Uri uri = null;
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                mAddPhotoDialog.dismiss();
                if (data != null) {
                    uri = data.getData();
                    updatePhoto(uri);
                }
                break;
            case CODE_TAKE_PHOTO:
                // The camera writes to mCurrentPhotoFile through EXTRA_OUTPUT, so the file's
                // existence is the success test; if it is missing the dialog stays open.
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {return;}
                mAddPhotoDialog.dismiss();
                uri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                updatePhoto(uri);
                break;
            case CODE_MAP_POSITION:
                onPositionSelected(data);
                break;
        }
    }

    private void onPositionSelected(Intent data) {
        // A cancelled map pick (null data) keeps the previous position and coordinates.
        if (data == null) {return;}
        mAddressName = data.getStringExtra("addressName");
        mLatitude = data.getStringExtra("latitude");
        mLongitude = data.getStringExtra("longitude");
        etSite.setText(mAddressName);
    }

    /**
     * 5张时，没有添加按钮
     */
    private void updatePhoto(Uri uri) {
        if (uri == null) {return;}
        // Reuses the last entry, which is the add button while one is shown, as the new photo
        // slot, then appends a fresh add button if room is left. Example: [p1, p2, p3, add]
        // becomes [p1, p2, p3, new, add] since 4 < 5; a further photo then takes the add button's
        // slot and none is appended because the size is already 5.
        PicItem picItem = mPicList.get(mPicList.size() - 1);
        picItem.setAddBtn(false);
        picItem.setPicUri(uri);
        if (mPicList.size() < NUM_MAX) {
            PicItem newItem = new PicItem();
            newItem.setAddBtn(true);
            mPicList.add(newItem);
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Standard pick intent over external images; the chosen image comes back as the result's data
     * Uri.
     */
    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Set by takePhoto before the camera starts and read back in onActivityResult, so it must hold
     * the same file until the camera returns.
     */
    private File mCurrentPhotoFile; // 照相机拍照得到的图片

    /**
     * 拍照获取图片
     */
    void takePhoto() {
        try {
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            // The directory is created first so the camera has somewhere to write; mkdirs simply
            // returns false when it already exists.
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /**
     * 用当前时间给取得的图片命名
     */
    private String getPhotoFileName() {
        // The name is the literal IMG, an underscore, the date and the time to the second, plus
        // ".jpg", so two photos taken within the same second get the same file name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // AppUtils.file2Uri supplies the output location the camera app writes the full image to.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    @Override
    public void onClick(View v) {
        // Each type tag click clears all four and then toggles the clicked one from false, so it
        // always ends selected and a second click on the same tag does not deselect it.
        switch (v.getId()) {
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
                // The picked address and coordinates come back through onActivityResult with
                // CODE_MAP_POSITION.
                startActivityForResult(new Intent(this, PositionSelectActivity.class), CODE_MAP_POSITION);
                break;
        }
    }

    @Override
    public void onCloseClick(int position) {
        // Removes the entry, then restores the add button when the list had been full of photos.
        // Example: five photos and no add button; removing one leaves 4, 4 + 1 == NUM_MAX, so an
        // add button is appended.
        mPicList.remove(position);
        if (!hasDefault() && mPicList.size() + 1 == NUM_MAX) {
            PicItem item = new PicItem();
            item.setAddBtn(true);
            mPicList.add(item);
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * True when the add-button entry is present.
     */
    boolean hasDefault() {
        for (PicItem item : mPicList) {
            if (item.isAddBtn()) {return true;}
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards positions beyond the list; only the add button opens the photo dialog, and taps
        // on photos do nothing.
        if (mPicList.size() <= position) {return;}
        if (mPicList.get(position).isAddBtn()) {
            mAddPhotoDialog.show();
        }
    }

    private void submit() {
        // Validation stops the publish before the loading dialog is shown.
        if (!validateForm()) {return;}
        httpPublishField();
    }

    private void httpPublishField() {
        // Shown before either branch; every path ends in a callback that dismisses it.
        mLoadingDialog.show();
        // 有新增图片时先上传七牛，再发送请求
        if (hasAddPic()) {
            // Resolves each local Uri to a file path for the uploader, in the same order as
            // getAddPicList.
            List<String> pathList = new ArrayList<>();
            for (PicItem picItem : mPicList) {
                if (picItem.isEdit() || picItem.isAddBtn()) {
                    continue;
                }
                String path = AppUtils.getRealFilePath(this, picItem.getPicUri());
                pathList.add(path);
            }
            // On success onUploadImgSuccess continues the publish; on failure onUploadImgFail ends
            // it.
            mUploader.uploadQiniu(this,
                    pathList, 100);
        } else { // 不需要上传图片
            // Each kept URL is followed by a comma, so [a, b] gives "a,b," and no kept photos give
            // an empty string.
            StringBuilder photosSB = new StringBuilder();
            List<String> list = getEditPicList();
            for (String str : list) {
                photosSB.append(str).append(",");
            }
            httpPublishFieldText(photosSB.toString());
        }
    }

    private boolean validateForm() {
        String contacts = etContacts.getText().toString();
        String tel = etTel.getText().toString();
        String name = etName.getText().toString();
        String contains = etContains.getText().toString();
        String area = etAreaNum.getText().toString();
        String site = etSite.getText().toString();
        String price = etPrice.getText().toString();
        // A one-entry list holding the add button means no photo at all. Checks run in this order
        // and stop at the first failure, which is the only one toasted.
        if (mPicList.size() == 1 && hasDefault()) {
            ToastUtils.show(mContext, getString(R.string.please_add_pic));
            return false;
        } else if (TextUtils.isEmpty(name.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_bdroom));
            return false;
        } else if (TextUtils.isEmpty(contains.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_people_num));
            return false;
        } else if (TextUtils.isEmpty(area.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_area_size));
            return false;
        } else if (!tvType1.isSelected() && !tvType2.isSelected() && !tvType3.isSelected() && !tvType4.isSelected()) {
            ToastUtils.show(mContext, getString(R.string.please_select_field_type));
            return false;
        } else if (TextUtils.isEmpty(site.trim())) {
            ToastUtils.show(mContext, "请选择所在位置");
            return false;
        } else if (TextUtils.isEmpty(price.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_price));
            return false;
        } else if (TextUtils.isEmpty(contacts.trim())) {
            ToastUtils.show(mContext, "请输入联系人");
            return false;
        } else if (TextUtils.isEmpty(tel.trim())) {
            ToastUtils.show(mContext, "请输入联系电话");
            return false;
        }
        return true;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Shows the delete badge on a photo that isn't already showing it; returning true consumes
        // the long press.
        if (mPicList.size() <= position) {return true;}
        PicItem picItem = mPicList.get(position);
        if (!picItem.isAddBtn() && !picItem.isShowDel()) {
            picItem.setShowDel(true);
            mAdapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public void onUploadImgSuccess(String img) {
        // Kept URLs come first, each with a trailing comma, then the uploader's string is appended
        // as is. Example: kept [a] and img "x" give "a,x"; an empty img leaves "a,".
        StringBuilder photosSB = new StringBuilder();
        List<String> list = getEditPicList();
        for (String str : list) {
            photosSB.append(str).append(",");
        }
        if (!TextUtils.isEmpty(img)) {
            photosSB.append(img);
        }
        httpPublishFieldText(photosSB.toString());
    }

    @Override
    public void onUploadImgFail(String msg, int errorCode) {
        // Ends the publish on upload failure; no request is sent.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }

    private void httpPublishFieldText(String images) {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        PublishFieldReq req = new PublishFieldReq();
        // Both ids come from SPUtils rather than from the loaded field.
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setArea(etAreaNum.getText().toString());
        req.setContain(etContains.getText().toString());
        req.setName(etName.getText().toString());
        req.setPhotos(images);
        req.setPosition(mAddressName);
        req.setMapLat(mLatitude);
        req.setMapLng(mLongitude);
        req.setPrice(etPrice.getText().toString());
        req.setUseFor(getSelectedTypes());
        req.setId(mId);
        req.setCreatorName(etContacts.getText().toString());
        req.setCreatorPhone(etTel.getText().toString());
        // Sends the first checked scope in the order all, tenant, company-internal, or null when
        // none is checked.
        req.setViewScope(radioAll.isChecked() ? "1" : radioTenant.isChecked() ? "2" : radioCompInner.isChecked() ? "3" : null);
        service.publishField(req).enqueue(new MyCallback<Result<PublishFieldResp>>(this) {
            @Override
            protected void onSuccess(Result<PublishFieldResp> resp) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, R.string.publish_remind);
                // Posts a plain string event on the default EventBus before the screen closes.
                EventBus.getDefault().post("event_publish");
                finish();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private String getSelectedTypes() {
        StringBuilder sb = new StringBuilder();
        // Only one code is sent: the first selected type in order 1 to 4, or an empty string when
        // none is selected, which validateForm blocks. Example: types 2 and 4 selected from loaded
        // data give "2".
        if (tvType1.isSelected()) {sb.append("1");} else if (tvType2.isSelected()) {sb.append("2");} else if (tvType3.isSelected()) {
            sb.append("3");
        } else if (tvType4.isSelected()) {sb.append("4");}
        return sb.toString();
    }

    /**
     * Used by onClick so the type tags act as a single choice.
     */
    private void clearAllType() {
        tvType1.setSelected(false);
        tvType2.setSelected(false);
        tvType3.setSelected(false);
        tvType4.setSelected(false);
    }

}
