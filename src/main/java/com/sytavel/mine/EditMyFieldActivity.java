/*
 * Loads an existing field listing by the id in the launching intent, fills the form and photo grid
 * with it, and lets the user change it and submit it again. mPicList backs the grid and mixes
 * three kinds of item: photos already on the server (edit items holding a URL), photos newly
 * picked from the album or camera (holding a Uri), and a trailing add button while there is room.
 * On submit, any new photos are sent through Uploader first. Its success callback joins the kept
 * server URLs with the returned value before the text request is sent; with no new photos the text
 * request is sent directly.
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
import com.sytavel.http.bean.request.EditAdvReq;
import com.sytavel.http.bean.request.PublishFieldReq;
import com.sytavel.http.bean.response.EditMyFieldResp;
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
import java.util.Iterator;
import java.util.List;

public class EditMyFieldActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AddPhotoDialog.OnActionListener, AddPicAdapter.OnCloseClickListener, Uploader.OnUploadImgListener {

    /**
     * Grid limit counting the add button; fillPic and updatePhoto compare against the literal 5
     * for the same limit.
     */
    static final int NUM_MAX = 5;
    static final int NUM_COLUMNS = 3;

    /**
     * Request codes that onActivityResult uses to tell the album, camera and map picker results
     * apart.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    static final int CODE_TAKE_PHOTO = 2;
    static final int CODE_MAP_POSITION = 3;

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
    GridView gvAddPic;
    /**
     * Order matters: server photos come first, new photos follow, and the add button, when
     * present, is always the last item, which updatePhoto relies on.
     */
    List<PicItem> mPicList = new ArrayList<>();
    AddPicAdapter mAdapter;
    /**
     * Set only by onPositionSelected from the map picker; httpPublishFieldText sends these three
     * as position and coordinates.
     */
    String mAddressName;
    /**
     * Filled from the loaded record; the submit request reads mLatitude and mLongitude, not these.
     */
    String mLat;
    String mLng;
    String mLatitude;
    String mLongitude;
    EditTextWithDel etContacts;
    EditTextWithDel etTel;

    AddPhotoDialog mAddPhotoDialog;
    LoadingDialog mLoadingDialog;

    /**
     * Reports back through onUploadImgSuccess or onUploadImgFail once initListener has registered
     * this activity.
     */
    Uploader mUploader = new Uploader();

    /**
     * Camera output folder under the external storage root; takePhoto creates it before each shot.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory()+  "/DCIM/Camera");
    private File mCurrentPhotoFile;//照相机拍照得到的图片
    /**
     * Record id from the intent, sent back as the id of the publish request.
     */
    private String mId;


    @Override
    protected int getContentView() {
        return R.layout.activity_publish_field;
    }

    @Override
    protected void initData() {
        // The edit request is asynchronous, so its response is handled after initGridView has
        // created mAdapter, which fillPic needs.
        mId = getIntent().getStringExtra("id");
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
        // Shown from the start of httpPublishField until the upload fails or the publish request
        // returns; the user may dismiss it by back or by touching outside.
        mLoadingDialog.setText(getString(R.string.publishing));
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

    @Override
    protected void initView() {
        tvType1 = (TextView) findViewById(R.id.tv_type1);
        tvType2 = (TextView) findViewById(R.id.tv_type2);
        tvType3 = (TextView) findViewById(R.id.tv_type3);
        tvType4 = (TextView) findViewById(R.id.tv_type4);
        etAreaNum = (EditText) findViewById(R.id.et_area_num);
        etName = (EditText) findViewById(R.id.et_name);
        etContains = (EditText) findViewById(R.id.et_contains);
        etSite = (EditText) findViewById(R.id.et_site);
        etPrice = (EditText) findViewById(R.id.et_price);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        gvAddPic = (GridView) findViewById(R.id.gv_add_pic);
        etContacts = (EditTextWithDel) findViewById(R.id.et_contacts);
        etTel = (EditTextWithDel) findViewById(R.id.et_tel);

        radioAll = (RadioButton) findViewById(R.id.radio_all);
        radioTenant = (RadioButton) findViewById(R.id.radio_tenant);
        radioCompInner = (RadioButton) findViewById(R.id.radio_comp_inner);

    }

    private RadioButton radioAll;
    private RadioButton radioTenant;
    private RadioButton radioCompInner;

    private void httpEditMyField(String id){
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        EditAdvReq req = new EditAdvReq();
        req.setId(id);
        // A null result is ignored and leaves the form empty; otherwise the data fills the form.
        service.editMyField(req).enqueue(new MyCallback<Result<EditMyFieldResp>>(this) {
            @Override
            protected void onSuccess(Result<EditMyFieldResp> result) {
                if (result == null) {
                    return;
                }
                onHttpEditMyFieldSuccess(result.getData());

            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * True when at least one newly picked photo is waiting to be uploaded.
     */
    private boolean hasAddPic() {
        return getAddPicList().size() > 0;
    }

    /**
     * Records every URL of the loaded record in fillPic; removing a photo from the grid does not
     * remove it from this list.
     */
    List<String> mEditPhotoList = new ArrayList<>();

    /**
     * New photos only: items that are neither server photos nor the add button.
     */
    private List<Uri> getAddPicList() {
        List<Uri> list = new ArrayList<>();
        for (PicItem item : mPicList) {
            if (!item.isEdit() && !item.isAddBtn()) {
                list.add(item.getPicUri());
            }
        }
        return list;
    }

    /**
     * URLs of server photos still in the grid, so a removed server photo is left out of the
     * resubmitted list.
     */
    private List<String> getEditPicList() {
        List<String> list = new ArrayList<>();
        for (PicItem item : mPicList) {
            if (item.isEdit()) {
                list.add(item.getUrl());
            }
        }
        return list;
    }

    /**
     * Copies the loaded record into the form; the position text is shown but mAddressName stays
     * null until a place is picked on the map.
     */
    private void onHttpEditMyFieldSuccess(EditMyFieldResp resp){
        mLat = resp.getMapLat();
        mLng = resp.getMapLng();
        etAreaNum.setText(resp.getArea());
        etContains.setText(resp.getContain());
        etName.setText(resp.getName());
        etSite.setText(resp.getPosition());
        etPrice.setText(resp.getPrice());
        fillPic(resp.getPhotos());
        fillUseType(resp.getUseFor());
        etContacts.setText(resp.getCreatorName());
        etTel.setText(resp.getPhone());
        setSelectedViewScope(resp.getViewScope());
    }

    /**
     * Codes 1, 2 and 3 pick one of the three radio buttons; any other value leaves them unchecked.
     */
    private void setSelectedViewScope(String viewScope){
        if("1".equals(viewScope)){
            radioAll.setChecked(true);
        }
        if("2".equals(viewScope)){
            radioTenant.setChecked(true);
        }
        if("3".equals(viewScope)){
            radioCompInner.setChecked(true);
        }
    }

    /**
     * With no photos the grid gets only the add button, which validateForm then rejects as no
     * picture.
     */
    private void fillPic(String photos){
        if(TextUtils.isEmpty(photos)){
            PicItem item = new PicItem();
            item.setAddBtn(true);
            mPicList.add(item);
            ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
            mAdapter.notifyDataSetChanged();
            return;
        }

        // For example "a.jpg,b.jpg" gives two edit items, then the check below adds the add
        // button, three items in all.
        String[] urls = photos.split(",");
        for(int i = 0; i < urls.length; i++){
            mEditPhotoList.add(urls[i]);
            PicItem item = new PicItem();
            item.setEdit(true);
            item.setAddBtn(false);
            item.setUrl(urls[i]);
            mPicList.add(item);
        }

        // With five or more loaded URLs no add button is added, so the grid stays full; more than
        // five URLs are all kept.
        if(mPicList.size() < 5){
            PicItem item = new PicItem();
            item.setAddBtn(true);
            mPicList.add(item);
        }

        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Each comma-separated code from 1 to 4 selects its type view; the loaded record may select
     * several, while the click handlers allow only one.
     */
    private void fillUseType(String useFor){
        if(TextUtils.isEmpty(useFor)){
            return;
        }
        String[] types = useFor.split(",");
        for(int i = 0; i < types.length; i++){
            switch (types[i]){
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
    public void onShootClick() {
        takePhoto();
    }

    @Override
    public void onOpenPhotoAlbumClick() {
        startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so a cancelled screen still arrives here and each branch
        // guards its own input.
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                mAddPhotoDialog.dismiss();
                // The album returns no intent when cancelled; the dialog is already dismissed, so
                // nothing else happens.
                if (data == null) {
                    return;
                }
                updatePhoto(data.getData());

                break;
            case CODE_TAKE_PHOTO:
                // The camera writes to the file named in EXTRA_OUTPUT rather than returning data,
                // so the file's existence shows whether a photo was taken.
                if (!mCurrentPhotoFile.exists()) {
                    return;
                }
                mAddPhotoDialog.dismiss();
                updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
                break;
            case CODE_MAP_POSITION:
                // onPositionSelected returns early on a null intent, which covers a cancelled map
                // picker.
                onPositionSelected(data);
                break;
        }
    }

    private void onPositionSelected(Intent intent) {
        if (intent == null) {
            return;
        }
        mAddressName = intent.getStringExtra("addressName");
        mLatitude = intent.getStringExtra("latitude");
        mLongitude = intent.getStringExtra("longitude");
        etSite.setText(mAddressName);
    }


    /**
     * Turns the trailing add button into the new photo, then appends a fresh add button while
     * there is room; for example two photos plus the button become three photos plus a new button,
     * while four photos plus the button become five photos and no button.
     */
    private void updatePhoto(Uri uri) {
        PicItem item = mPicList.get(mPicList.size() - 1);
        item.setAddBtn(false);
        item.setPicUri(uri);

        if (mPicList.size() < 5) {
            PicItem item1 = new PicItem();
            item1.setAddBtn(true);
            mPicList.add(item1);
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }


    public static Intent getPhotoPickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent;
    }

    /**
     * mkdirs is harmless when the folder exists; a missing camera app or a refused permission only
     * shows a toast.
     */
    void takePhoto() {
        try {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            final Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException se) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }

    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Quoting IMG keeps it literal, so names look like IMG_ followed by the date and time,
        // with .jpg appended.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // The output Uri comes from AppUtils.file2Uri for the file that onActivityResult later
        // checks.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                submit();
                break;
            case R.id.tv_type1:
                // After clearAllType the clicked type is unselected, so the toggle always selects
                // it; tapping the selected type keeps it selected and only one type is ever chosen
                // by clicks.
                clearAllType();
                tvType1.setSelected(!tvType1.isSelected());
                break;
            case R.id.tv_type2:
                clearAllType();
                tvType2.setSelected(!tvType2.isSelected());
                break;
            case R.id.et_site:
                startActivityForResult(new Intent(this, PositionSelectActivity.class), CODE_MAP_POSITION);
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

    /**
     * Removes the tapped item; when that leaves four items and no add button, as after removing
     * from a full grid of five photos, a fresh PicItem is appended to reopen a slot.
     */
    @Override
    public void onCloseClick(int pos) {
        mPicList.remove(pos);
        if (!hasDefault() && mPicList.size() + 1 == NUM_MAX) {
            mPicList.add(new PicItem());
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * True when any item is the add button.
     */
    boolean hasDefault() {
        for (PicItem item : mPicList) {
            if (item.isAddBtn()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps past the list end; only the add button opens the photo dialog, and tapping
        // a photo does nothing.
        if (mPicList.size() <= position) {
            return;
        }
        PicItem picItem = mPicList.get(position);
        if(picItem.isAddBtn()){
            mAddPhotoDialog.show();
        }
    }

    private void clearAllType() {
        tvType1.setSelected(false);
        tvType2.setSelected(false);
        tvType3.setSelected(false);
        tvType4.setSelected(false);
    }


    private void submit() {
        if (!validateForm()) {
            return;
        }
        httpPublishField();
    }

    /**
     * New photos are resolved to file paths and uploaded first, and publishing continues in
     * onUploadImgSuccess; otherwise the kept server URLs go straight to the text request.
     */
    private void httpPublishField() {
        mLoadingDialog.show();

        if (hasAddPic()) {
            List<String> picList = new ArrayList<>();
            for (PicItem item : mPicList) {
                if(!item.isEdit() && !item.isAddBtn()){
                    picList.add(AppUtils.getRealFilePath(this, item.getPicUri()));
                }
            }
            mUploader.uploadImg(this, picList);
        } else {
            // Each URL gets a trailing comma, so "a" and "b" give "a,b,"; with no server photos
            // the string is empty.
            StringBuilder builder = new StringBuilder();
            Iterator<String> iterator = getEditPicList().iterator();
            while (iterator.hasNext()) {
                builder.append(iterator.next() + ",");
            }

            httpPublishFieldText(builder.toString());
        }

    }

    /**
     * Checks fields in a fixed order and toasts only the first missing one; a grid holding only
     * the add button counts as having no picture.
     */
    private boolean validateForm() {
        String contacts = etContacts.getText().toString();
        String tel = etTel.getText().toString();
        String name = etName.getText().toString();
        String contains = etContains.getText().toString();
        String areaNum = etAreaNum.getText().toString();
        String site = etSite.getText().toString();
        String price = etPrice.getText().toString();
        if (mPicList.size() == 1 && hasDefault()) {
            ToastUtils.show(mContext, getString(R.string.please_add_pic));
            return false;
        } else if (TextUtils.isEmpty(name.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_bdroom));
            return false;
        } else if (TextUtils.isEmpty(contains.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_people_num));
            return false;
        } else if (TextUtils.isEmpty(areaNum.trim())) {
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

    /**
     * Always returns true so the long press is consumed; it marks one photo for deletion and skips
     * the add button and photos already marked.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (mPicList.size() <= position) {
            return true;
        }
        PicItem item = mPicList.get(position);
        if (item.isAddBtn()||item.isShowDel()) {
            return true;
        }
        item.setShowDel(true);
        mAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Server URLs come first with trailing commas, then the upload result, so "a,b," plus "c"
     * gives "a,b,c".
     */
    @Override
    public void onUploadImgSuccess(String resp) {
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = getEditPicList().iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next() + ",");
        }
        if(!TextUtils.isEmpty(resp)){
            builder.append(resp);
        }

        httpPublishFieldText(builder.toString());
    }

    @Override
    public void onUploadImgFail(String message, int code) {
        // The failure message is not shown here; only the loading dialog closes, and the form
        // stays as it was.
        mLoadingDialog.dismiss();
    }


    /**
     * Builds the request from the current form, the stored user and park ids and mId, then on
     * success toasts, posts "event_publish" on the default EventBus and closes the screen.
     */
    private void httpPublishFieldText(String photos) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PublishFieldReq req = new PublishFieldReq();
        req.setCustomerUserId(SPUtils.<String>get("customer_user_id"));
        req.setParkId(SPUtils.<String>get("park_id"));
        req.setArea(etAreaNum.getText().toString());
        req.setContain(etContains.getText().toString());
        req.setName(etName.getText().toString());
        req.setPhotos(photos);
        req.setPosition(mAddressName);
        req.setMapLat(mLatitude);
        req.setMapLng(mLongitude);
        req.setPrice(etPrice.getText().toString());
        req.setUseFor(getSelectedTypes());
        req.setId(mId);
        req.setCreatorName(etContacts.getText().toString());
        req.setCreatorPhone(etTel.getText().toString());

        service.publishField(req).enqueue(new MyCallback<Result<PublishFieldResp>>(this) {
            @Override
            protected void onSuccess(Result<PublishFieldResp> result) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, R.string.publish_remind);
                EventBus.getDefault().post("event_publish");
                finish();

            }

            @Override
            protected void onFail(String message, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * Returns the code of the first selected type in order 1 to 4, or an empty string when none is
     * selected, which validateForm prevents.
     */
    private String getSelectedTypes() {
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

}
