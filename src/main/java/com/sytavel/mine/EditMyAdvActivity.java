/*
 * Loads one existing advertisement by the id in the starting Intent, fills an editing form with
 * it, and sends the edited form back through the publish request. The load response fills the text
 * fields, marks the stored type views as selected, checks a view-scope radio button, and turns the
 * comma-separated photo URLs into grid items in mPicList, which AddPicAdapter shows. New photos
 * come from the gallery or the camera through onActivityResult and go before a trailing add-button
 * item, up to five grid items. On confirm the form is validated. If any new local photo exists it
 * is uploaded first through Uploader, and the upload callback joins the kept URLs with the
 * returned value before the text request is sent. A successful publish posts an EventBus event and
 * closes the screen.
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
import com.sytavel.http.bean.request.EditMyAdvReq;
import com.sytavel.http.bean.request.PublishAdvReq;
import com.sytavel.http.bean.response.EditMyAdvResp;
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

public class EditMyAdvActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AddPhotoDialog.OnActionListener, AddPicAdapter.OnCloseClickListener, Uploader.OnUploadImgListener {
    /**
     * Directory for camera output; takePhoto creates it when needed and names each file from the
     * current time.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * Target file of the latest camera request; takePhoto sets it and onActivityResult reads it to
     * check that the camera wrote the image before it is added to the grid.
     */
    private File mCurrentPhotoFile;

    /**
     * Five selectable views for the advertisement type; their selected state is the form's type
     * value, numbered 1 to 5 in fillAdvType and getSelectedTypes.
     */
    TextView tvAdType1;
    TextView tvAdType2;
    TextView tvAdType3;
    TextView tvAdType4;
    TextView tvAdType5;

    EditText etAdvCode;
    EditText etName;
    EditText etSite;
    EditTextWithDel etContacts;
    EditTextWithDel etTel;
    EditText etPrice;
    EditText etFlowNum;
    TextView tvConfirm;
    GridView gvAddPic;

    /**
     * Binds every view field, including the three view-scope radio buttons declared further down;
     * initData and initListener use these fields, so this must run before them.
     */
    @Override
    protected void initView() {
        tvAdType1 = (TextView) findViewById(R.id.tv_ad_type1);
        tvAdType2= (TextView) findViewById(R.id.tv_ad_type2);
        tvAdType3= (TextView) findViewById(R.id.tv_ad_type3);
        tvAdType4= (TextView) findViewById(R.id.tv_ad_type4);
        tvAdType5= (TextView) findViewById(R.id.tv_ad_type5);

         etAdvCode= (EditText) findViewById(R.id.et_adv_code);
        etName=(EditText) findViewById(R.id.et_name);
         etSite= (EditText) findViewById(R.id.et_site);
        etFlowNum=(EditText)findViewById(R.id.et_flow_num);
        etContacts=(EditTextWithDel)findViewById(R.id.et_contacts);
         etTel= (EditTextWithDel) findViewById(R.id.et_tel);
         etPrice= (EditText) findViewById(R.id.et_price);
         tvConfirm= (TextView) findViewById(R.id.tv_confirm);
         gvAddPic= (GridView) findViewById(R.id.gv_add_pic);

        radioAll= (RadioButton) findViewById(R.id.radio_all);
        radioTenant= (RadioButton) findViewById(R.id.radio_tenant);
        radioCompInner= (RadioButton) findViewById(R.id.radio_comp_inner);
    }

    /**
     * Starts the load request first, then builds the adapter, dialogs and listeners; the response
     * handler fills mPicList and notifies mAdapter, which initGridView creates here.
     */
    @Override
    protected void initData() {
        mId=getIntent().getStringExtra("id");
        httpEditMyField(mId);

        initGridView();
        initDialog();
        initListener();
    }

    /**
     * The adapter is given mPicList itself, so later edits to that list only need
     * notifyDataSetChanged.
     */
    void initGridView() {
        mAdapter = new AddPicAdapter(mContext, mPicList);
        gvAddPic.setAdapter(mAdapter);
    }

    void initDialog() {
        mAddPhotoDialog = new AddPhotoDialog(this);
        initLoadingDialog();
    }

    /**
     * Back or an outside touch can dismiss it, but that does not stop the running request, whose
     * callbacks still dismiss it and act on the result.
     */
    void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * mUploader is created with the activity, so registering the listener here needs no other
     * setup; tapping the site field opens the position picker.
     */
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

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.edit_adv));
    }


    /**
     * Fetches the advertisement by id; a null result is ignored and leaves the form empty, and a
     * failure shows the server message and leaves the form as it is.
     */
    private void httpEditMyField(String id) {
        RequestService api = RetrofitFactory.getInstance().create(RequestService.class);
        EditMyAdvReq req=new EditMyAdvReq();
        req.setId(id);
        api.editMyAdv(req).enqueue(new MyCallback<Result<EditMyAdvResp>>(this) {
            @Override
            protected void onSuccess(Result<EditMyAdvResp> response) {
                if (response == null) {return;}
                onHttpEditMyAdvSuccess(response.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext,msg);
            }
        });
    }


    /**
     * True when at least one grid item is a new local photo, which decides whether submitting
     * needs an upload first.
     */
    private boolean hasAddPic() {
        return getAddPicList().size() > 0;
    }

    /**
     * New photos are items that are neither loaded from the server nor the add button; their Uris
     * come from the gallery or the camera.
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
     * Loaded URLs still in the grid; removing a photo with its close button drops it from mPicList
     * and so from this list.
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

    private RadioButton radioAll ;
    private RadioButton radioTenant ;
    private RadioButton radioCompInner ;

    /**
     * Checks the button matching "1", "2" or "3"; any other value, including null, leaves all
     * three unchanged.
     */
    private void setSelectedViewScope(String needViewScope){

        if ("1".equals(needViewScope)){//1 全部 2租户
            radioAll.setChecked(true);
        }
        if ("2".equals(needViewScope)){//1 全部 2租户
            radioTenant.setChecked(true);
        }
        if ("3".equals(needViewScope)){//1 全部 2租户
            radioCompInner.setChecked(true);
        }

    }

    /**
     * Copies the loaded values into the form; mAddressName takes the stored position, so a publish
     * without a new map pick sends the same position back.
     */
    private void onHttpEditMyAdvSuccess(EditMyAdvResp entity) {
        etName.setText(entity.getAdName());
        etAdvCode.setText(entity.getAdCode());
        etSite.setText(entity.getPosition());
        mAddressName = entity.getPosition();
        etPrice.setText(entity.getPrice());
        etFlowNum.setText(entity.getPeoplesStream());

        fillPic(entity.getPhotos());
        fillAdvType(entity.getAdType());
        etContacts.setText(entity.getCreatorName());
        etTel.setText(entity.getPhone());

        setSelectedViewScope(entity.getViewScope());
    }

    /**
     * With no stored photos the grid gets only the add button. Otherwise each comma-separated URL
     * becomes an edit item, and an add button follows when fewer than five items exist:
     * "a.jpg,b.jpg" gives two photos and a button, while five URLs give five photos and no button.
     */
    private void fillPic(String picStr) {
        if (TextUtils.isEmpty(picStr)) {
            PicItem defaultItem = new PicItem();
            defaultItem.setAddBtn(true);
            mPicList.add(defaultItem);
            ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
            mAdapter.notifyDataSetChanged();
            return;
        }

        String[] picArr = picStr.split(",");
        for (int i = 0; i < picArr.length; i++) {
            mEditPhotoList.add(picArr[i]);

            PicItem item= new PicItem();
            item.setEdit(true);
            item.setAddBtn(false);
            item.setUrl(picArr[i]);
            mPicList.add(item);
        }

        if (mPicList.size()<5){
            PicItem defaultItem = new PicItem();
            defaultItem.setAddBtn(true);
            mPicList.add(defaultItem);
        }


        // Grid height depends on the item count and NUM_COLUMNS, so it is recomputed after every
        // change to mPicList.
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Marks each listed type, so "1,3" selects the first and third views, and unknown values are
     * skipped. Several may end up selected here, though a tap in onClick leaves only one.
     */
    private void fillAdvType(String advTypeStr){
        if (TextUtils.isEmpty(advTypeStr)){return;}
        String[] types=advTypeStr.split(",");
        for (int i = 0; i < types.length; i++) {
            switch (types[i]){
                case "1":
                    tvAdType1.setSelected(true);
                    break;
                case "2":
                    tvAdType2.setSelected(true);
                    break;
                case "3":
                    tvAdType3.setSelected(true);
                    break;
                case "4":
                    tvAdType4.setSelected(true);
                    break;
                case "5":
                    tvAdType5.setSelected(true);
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

    /**
     * The result code is not read. The album case relies on data being null when nothing was
     * picked, the camera case on whether the output file exists, and the map case on the null
     * check in onPositionSelected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                mAddPhotoDialog.dismiss();
                if (data == null) {return;}
                Uri uri = data.getData();
                updatePhoto(uri);
                break;
            case CODE_TAKE_PHOTO: // 拍照
                // The written file is the only sign of a captured photo; when it is missing the
                // method returns and the photo dialog stays open.
                if (!mCurrentPhotoFile.exists()) {return;}
                mAddPhotoDialog.dismiss();
                Uri capturedUri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                updatePhoto(capturedUri);
                break;
            case CODE_MAP_POSITION:
                onPositionSelected(data);
                break;
        }
    }

    /**
     * Position state shared by the load, the map picker result and the publish request.
     */
    String mAddressName;
    String mLongitude;
    String mLatitude;

    /**
     * Stores the picked address and coordinates, which httpPublishAdvText sends, and shows the
     * address in the site field.
     */
    private void onPositionSelected(Intent data) {
        if (data == null) {return;}
        mAddressName = data.getStringExtra("addressName");
        mLatitude = data.getStringExtra("latitude");
        mLongitude = data.getStringExtra("longitude");
        etSite.setText(mAddressName);
    }

    /**
     * Turns the last item, which is the add button because the photo dialog opens only from it,
     * into the new photo, then appends a fresh add button while fewer than five items exist.
     * Example: three photos plus a button (four items) become four photos, then a button makes
     * five; four photos plus a button become five photos with no button.
     */
    private void updatePhoto(Uri uri) {
        PicItem item = mPicList.get(mPicList.size() - 1);
        item.setAddBtn(false);
        item.setPicUri(uri);

        if (mPicList.size()<5){
            PicItem defaultItem = new PicItem();
            defaultItem.setAddBtn(true);
            mPicList.add(defaultItem);
        }


        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the system picker over external images; the chosen image's Uri comes back as the data
     * of the result Intent.
     */
    public static Intent getPhotoPickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent;
    }

    /**
     * Either exception shows a toast and starts nothing; mkdirs has no effect when the folder
     * already exists.
     */
    void takePhoto() {
        try {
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
     * The name is IMG_ plus the current time to the second, ending in .jpg, so two captures within
     * the same second get the same name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * EXTRA_OUTPUT asks the camera app to write the full image to the Uri that AppUtils.file2Uri
     * makes from the file.
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /**
     * Each type tap clears all five views and then inverts the tapped one, which is now
     * unselected, so the tapped type always ends up as the only selected one; tapping it again
     * keeps it selected.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ad_type1:
                clearAllType();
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
            case R.id.tv_confirm:
                submit();
                break;
            case R.id.et_site:
                startActivityForResult(new Intent(this, PositionSelectActivity.class), CODE_MAP_POSITION);
                break;
            default:
                break;
        }
    }

    /**
     * Removes the item at pos. If no add button remains and the list held NUM_MAX items before,
     * that is five photos, a new PicItem is appended so the grid again has five slots.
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
     * Reports whether an add-button item is present; when it is false the grid holds only photos.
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
     * Positions past the end of the list are ignored; only the add button opens the photo dialog,
     * and a tap on a photo does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapView, View view, int pos, long id) {
        if (mPicList.size() <= pos) {return;}
        boolean isDefaultItem = mPicList.get(pos).isAddBtn();
        if (isDefaultItem) {
            mAddPhotoDialog.show();
        }
    }

    private void submit() {
        if (!validateForm()) {return;}
        httpPublishField();
    }

    /**
     * The loading dialog stays up until an upload failure or the publish callback dismisses it.
     * With new photos, their Uris become file paths and are uploaded, and publishing continues in
     * onUploadImgSuccess. Otherwise the kept URLs are joined at once, each followed by a comma, so
     * "a.jpg" and "b.jpg" give "a.jpg,b.jpg,".
     */
    private void httpPublishField() {
        mLoadingDialog.show();

        if (hasAddPic()) {
            List<String> realFileList=new ArrayList<>();
            for (PicItem item : mPicList) {
                if (!item.isEdit() && !item.isAddBtn()) {
                    realFileList.add(AppUtils.getRealFilePath(this, item.getPicUri()));
                }
            }
            mUploader.uploadImg(this, realFileList);
        } else {
            StringBuilder editImgBuilder = new StringBuilder();
            for (String item : getEditPicList()) {
                editImgBuilder.append(item + ",");
            }
            String editImgStr=editImgBuilder.toString();
            httpPublishAdvText(editImgStr);
        }
    }

    /**
     * Checks the fields in this order and stops at the first failure with a toast: at least one
     * photo, name, code, a selected type, site, flow, price, contact and phone, each text trimmed
     * first.
     */
    private boolean validateForm() {
        String contacts=etContacts.getText().toString();
        String tel = etTel.getText().toString();
        String name = etName.getText().toString();
        String site = etSite.getText().toString();
        String price = etPrice.getText().toString();
        String code = etAdvCode.getText().toString();
        String flowNum = etFlowNum.getText().toString();

        // A one-item list holding only the add button means no photo at all.
        if (mPicList.size() == 1 && hasDefault()) {
            ToastUtils.show(mContext, getString(R.string.please_add_pic));
            return false;
        }

        if  (TextUtils.isEmpty(name.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_adv));
            return false;
        }

        if (TextUtils.isEmpty(code.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_adv_code));
            return false;
        }

        if (!tvAdType1.isSelected()&&!tvAdType2.isSelected()&&!tvAdType3.isSelected()&&
                !tvAdType4.isSelected()&&!tvAdType5.isSelected()){
            ToastUtils.show(mContext, getString(R.string.please_select_adv_type));
            return false;
        }

        if (TextUtils.isEmpty(site.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_site));
            return false;
        }

        if (TextUtils.isEmpty(flowNum.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_flow_num));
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

    /**
     * A long press shows the delete mark on a photo item once; returning true consumes the event,
     * also for out-of-range positions and the add button.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapView, View view, int pos, long id) {
        if (mPicList.size() <= pos) {return true;}
        PicItem item = mPicList.get(pos);
        if (!item.isAddBtn() && !item.isShowDel()) {
            item.setShowDel(true);
            mAdapter.notifyDataSetChanged();
        }
        return true;
    }


    /**
     * Kept URLs come first, each followed by a comma, then the uploader's returned text, so a kept
     * "a.jpg" plus a returned "c.jpg" gives "a.jpg,c.jpg". An empty return leaves a trailing
     * comma.
     */
    @Override
    public void onUploadImgSuccess(String json) {
        StringBuilder editImgBuilder = new StringBuilder();
        for (String item : getEditPicList()) {
            editImgBuilder.append(item + ",");
        }
        if (!TextUtils.isEmpty(json)) {
            editImgBuilder.append(json);
        }
        String editImgStr=editImgBuilder.toString();
        httpPublishAdvText(editImgStr);
    }

    /**
     * Ends the submit attempt; the form and the grid stay as they were, so the user can submit
     * again.
     */
    @Override
    public void onUploadImgFail(String msg, int code) {
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }

    /**
     * Sends the whole form plus mId, so the request refers to the loaded advertisement. The view
     * scope is "1", "2" or "3" by the checked radio button, or null when none is checked.
     */
    private void httpPublishAdvText(String editImgStr) {

        RequestService api = RetrofitFactory.getInstance().create(RequestService.class);
        PublishAdvReq params=new PublishAdvReq();
        // Creator and park ids are read from SPUtils by key, not from the form.
        params.setCreatorId(SPUtils.get("customer_user_id"));
        params.setParkId(SPUtils.get("park_id"));
        params.setAdName(etName.getText().toString());
        params.setAdCode(etAdvCode.getText().toString());
        params.setPhotos(editImgStr);
        // Position starts as the loaded value and a map pick replaces it; coordinates come from the
        // map pick only and stay null until onPositionSelected runs.
        params.setPosition(mAddressName);
        params.setMapLat(mLatitude);
        params.setMapLng(mLongitude);
        params.setPrice(etPrice.getText().toString());
        params.setPeoplesStream(etFlowNum.getText().toString());
        params.setAdType(getSelectedTypes());
        params.setCreatorName(etContacts.getText().toString());
        params.setCreatorPhone(etTel.getText().toString());
        params.setViewScope(radioAll.isChecked() ? "1" : radioTenant.isChecked() ? "2" : radioCompInner.isChecked() ? "3" : null);
        params.setId(mId);

        // On success the loading dialog closes, a reminder toast shows, the string "event_publish"
        // is posted on the default EventBus, and the activity finishes.
        api.publishAdv(params).enqueue(new MyCallback<Result<PublishAdvResp>>(this) {
            @Override
            protected void onSuccess(Result<PublishAdvResp> response) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, R.string.publish_remind);
                EventBus.getDefault().post("event_publish");
                finish();
            }

            @Override
            protected void onFail(String msg, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Runs before each type tap, so at most one type view is selected after a tap.
     */
    private void clearAllType(){
        tvAdType1.setSelected(false);
        tvAdType2.setSelected(false);
        tvAdType3.setSelected(false);
        tvAdType4.setSelected(false);
        tvAdType5.setSelected(false);
    }

    /**
     * Appends the digit of each selected view with no separator, so types 1 and 3 give "13"; after
     * any tap in onClick the result is a single digit.
     */
    private String getSelectedTypes(){
        StringBuilder typesBuilder=new StringBuilder();

        if (tvAdType1.isSelected()){
            typesBuilder.append("1");
        }
        if (tvAdType2.isSelected()){
            typesBuilder.append("2");
        }
        if (tvAdType3.isSelected()){
            typesBuilder.append("3");
        }
        if (tvAdType4.isSelected()){
            typesBuilder.append("4");
        }
        if (tvAdType5.isSelected()){
            typesBuilder.append("5");
        }

        return typesBuilder.toString();
    }

    /**
     * The layout supplies every view id that initView binds.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_publish_adv;
    }

    /**
     * Request codes that onActivityResult uses to tell the album, camera and map results apart.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    static final int CODE_TAKE_PHOTO = 2;
    static final int CODE_MAP_POSITION = 3;

    String mId;

    /**
     * Grid model holding loaded photos (isEdit), new local photos and an add-button item after
     * them.
     */
    List<PicItem> mPicList = new ArrayList<>();
    /**
     * Every URL from the loaded photo string, in order, filled by fillPic.
     */
    List<String> mEditPhotoList = new ArrayList<>();

    Uploader mUploader = new Uploader();
    AddPhotoDialog mAddPhotoDialog;
    LoadingDialog mLoadingDialog;
    AddPicAdapter mAdapter;

    /**
     * NUM_COLUMNS feeds the grid height calculation; NUM_MAX is the item limit, which fillPic and
     * updatePhoto also apply with the literal 5.
     */
    static final int NUM_COLUMNS = 3;
    static final int NUM_MAX = 5;

}
