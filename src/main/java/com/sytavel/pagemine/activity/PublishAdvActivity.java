/*
 * Runs the screen for publishing an ad. It collects pictures in a grid, an ad type, a location
 * from a map screen, a price, an optional order discount, contact details and a view scope.
 * Confirm runs validateForm, then httpPublishAdv shows the loading dialog and gives the local
 * image paths to mUploader. The uploader's callback onUploadImgSuccess stores the returned string
 * and calls httpPublishAdvText, which posts a PublishAdvReq through Retrofit. mPicList is shared
 * by the adapter and every picture handler, and camera, album and map results all come back
 * through onActivityResult by request code.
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
import com.sytavel.http.bean.request.PublishAdvReq;
import com.sytavel.http.bean.response.PublishAdvResp;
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

/**
 * desc ：发布广告
 */

public class PublishAdvActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
        ,AdapterView.OnItemLongClickListener,AddPhotoDialog.OnActionListener,AddPicAdapter.OnCloseClickListener
        ,Uploader.OnUploadImgListener{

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
    AddPicAdapter mAdapter;
    /**
     * The adapter is built on this same list, so each change here must be followed by
     * notifyDataSetChanged. The list holds the picked pictures plus at most one add-button item,
     * kept last.
     */
    List<PicItem> mPicList=new ArrayList<>();
    AddPhotoDialog mAddPhotoDialog;
    /**
     * Set in takePhoto before the camera starts, and read in onActivityResult to find the file the
     * camera wrote.
     */
    private File mCurrentPhotoFile;

    /**
     * These request codes tell onActivityResult which started activity is returning.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    static final int CODE_TAKE_PHOTO = 2;
    static final int CODE_MAP_POSITION = 3;
    /**
     * Computed once, when the class loads, from the application context's external documents
     * directory.
     */
    private static final File PHOTO_DIR = new File(MyApplication.getgAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath()+"/DCIM/Camera");
    static final int NUM_COLUMNS = 3;
    /**
     * Caps mPicList at five entries. When it holds five pictures, updatePhoto adds no add button.
     */
    static final int NUM_MAX = 5;
    private RadioButton radioAll;
    private RadioButton radioTenant;
    private RadioButton radioCompInner;
    /**
     * These three stay null until the map screen returns a result, and are then sent unchanged in
     * the publish request.
     */
    String mAddressName;
    String mLatitude;
    String mLongitude;
    LoadingDialog mLoadingDialog;
    Uploader mUploader=new Uploader();
    /**
     * Whatever string the uploader reports on success; it is sent as the request's photos field.
     */
    String mPhotosUrlStr;
    /**
     * 订单优惠金额
     */
    EditText orderMoneyEdit;
    /**
     * 订单优惠信息
     */
    EditText orderDetailEdit;

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_adv;
    }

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
        orderMoneyEdit = (EditText) findViewById(R.id.orderMoneyEdit);
        orderDetailEdit = (EditText) findViewById(R.id.orderDetailEdit);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        gvAddPic = (GridView) findViewById(R.id.gv_add_pic);
        radioAll = (RadioButton) findViewById(R.id.radio_all);
        radioTenant = (RadioButton) findViewById(R.id.radio_tenant);
        radioCompInner = (RadioButton) findViewById(R.id.radio_comp_inner);
        // Checked by default, so getSelectedViewScope returns "1" unless the user picks another
        // option.
        radioAll.setChecked(true);
        if(!SPUtils.get("user_type").equals("2")){
            //仅 user_type 为 2 时显示企业内部权限
            radioCompInner.setVisibility(View.GONE);
        }
        //限制广告价格的输入格式
        InputFilter[] filters={new MoneyInputFilter(this, etPrice)};
        etPrice.setFilters(filters);
        //限制订单金额的输入格式
        InputFilter[] filters2={new MoneyInputFilter(this, orderMoneyEdit)};
        orderMoneyEdit.setFilters(filters2);
    }

    @Override
    protected void initData() {
        // Order matters: initGridView creates mAdapter and initDialog creates mAddPhotoDialog, and
        // initListener calls methods on both.
        initGridView();
        initDialog();
        initListener();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.publish_adv));
    }

    void initGridView() {
        // The grid starts with only the add-button item, so the first cell opens the photo dialog.
        PicItem defaultPic=new PicItem();
        defaultPic.setAddBtn(true);
        mPicList.add(defaultPic);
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
        // Upload results arrive in onUploadImgSuccess or onUploadImgFail on this activity.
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
        switch (v.getId()){
            case R.id.tv_ad_type1:
                // clearAllType runs first, so the toggle that follows always ends in true. The
                // five types act as a single choice, and tapping the selected one keeps it
                // selected.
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
                //跳转地图选择位置
                Intent i = new Intent(this, PositionSelectActivity.class);
                // The chosen place comes back in onActivityResult under CODE_MAP_POSITION and is
                // handled by onPositionSelected.
                startActivityForResult(i, CODE_MAP_POSITION);
                break;
        }
    }

    private void submit() {
        if(validateForm()){
            httpPublishAdv();
        }
    }

    void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        // Back can dismiss the dialog, but a tap outside it cannot.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * First of two phases: it only starts the image upload. The text request is sent from
     * onUploadImgSuccess.
     */
    private void httpPublishAdv() {
        mLoadingDialog.show();
        //上传图片
        List<String> imgPathList=new ArrayList<>();
        for (PicItem item:mPicList){
            // The add-button item has no picture, so it is skipped. Only real photos are turned
            // into file paths.
            if (item.isAddBtn()) continue;
            String path=AppUtils.getRealFilePath(this,item.getPicUri());
            imgPathList.add(path);
        }
        mUploader.uploadQiniu(this,imgPathList,100);

    }

    /**
     * Checks run in a fixed order. The first failure shows one toast and returns false, so the
     * user sees one problem at a time.
     */
    private boolean validateForm() {
        String contacts=etContacts.getText().toString();
        String tel=etTel.getText().toString();
        String advName=etName.getText().toString();
        String pickNum=etCode.getText().toString();
        String flowNum=etFlowNum.getText().toString();
        String site=etSite.getText().toString();
        String price=etPrice.getText().toString();
        String orderMoneyStr = orderMoneyEdit.getText().toString();
        String orderMoneyDetailStr = orderDetailEdit.getText().toString();
        
        // A list of size one that still has the add button holds no photo. After one pick the list
        // is [photo, add], so the size is two and the check passes.
        if(mPicList.size()==1&&hasDefault()){
            ToastUtils.show(mContext,getString(R.string.please_add_pic));
            return false;
        }
        if (TextUtils.isEmpty(advName.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_adv));
            return false;
        }
        if (TextUtils.isEmpty(pickNum.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_people_num));
            return false;
        }
        if (TextUtils.isEmpty(flowNum.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_flow_num));
            return false;
        }
        if(!tvAdType1.isSelected()&&!tvAdType2.isSelected()&&!tvAdType3.isSelected()&&!tvAdType4.isSelected()&&!tvAdType5.isSelected()){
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

        // Rejects input such as ".5" or "5.", which Double.parseDouble would otherwise accept.
        if(price.trim().startsWith(".") || price.trim().endsWith(".")){
            ToastUtils.show(mContext, "请输入正确的价格");
            return false;
        }

        // The order amount is optional and checked only when not blank. For example, "0" fails the
        // greater-than-zero check, and text that does not parse is caught below.
        if (!TextUtils.isEmpty(orderMoneyStr.trim())) {
            try{
                if(Double.parseDouble(orderMoneyStr.trim())<=0){
                    ToastUtils.show(mContext, "订单金额必须大于0");
                    return false;
                }
            }catch(Exception e){
                ToastUtils.show(mContext, "请输入正确的订单金额");
                return false;
            }
        }
        
        // Any value that parses to zero or less, such as "0.00", is rejected. A parse failure
        // shows the same message as the dot check.
        try{
            if(Double.parseDouble(price.trim())<=0){
                ToastUtils.show(mContext, "价格必须大于0");
                return false;
            }
        }catch(Exception e){
            ToastUtils.show(mContext, "请输入正确的价格");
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
        // Ignores positions beyond the list so that mPicList.get cannot go out of range.
        if(mPicList.size()<=position){
            return;
        }
        PicItem item=mPicList.get(position);
        // Only the add-button cell opens the photo dialog; taps on existing photos do nothing
        // here.
        if(item.isAddBtn()){
            mAddPhotoDialog.show();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if(mPicList.size()<=position){
            return true;
        }
        PicItem item=mPicList.get(position);
        // A long press on a photo marks it to show its delete control; the add button and already
        // marked photos are left alone. Returning true consumes the press, so no click follows.
        if(!item.isAddBtn()&&!item.isShowDel()){
            item.setShowDel(true);
            mAdapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public void onShootClick() {
        takePhoto();
    }


    @Override
    public void onPreviewClick() {

    }

    @Override
    public void onOpenPhotoAlbumClick() {
        Intent openAlbumIntent = new Intent();
        openAlbumIntent.setAction(Intent.ACTION_PICK);
        openAlbumIntent.setType("image/*");
        startActivityForResult(openAlbumIntent, CODE_OPEN_PHOTO_ALBUM);
    }

    void takePhoto() {
        try {
            // The return value is not checked, and an existing directory is fine.
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            final Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException covers a device with no camera app, and SecurityException
            // a refused permission; each shows its own toast.
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }

    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT makes the camera write the image to this Uri. That is why the
        // CODE_TAKE_PHOTO branch reads mCurrentPhotoFile and not the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text, followed by the date and time to the second, and ".jpg"
        // is appended. Two shots within the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Maps the checked radio button to "1", "2" or "3", and returns null if none is checked.
     */
    private String getSelectedViewScope() {
        if (radioAll.isChecked()) {
            return "1";
        } else if (radioTenant.isChecked()) {
            return "2";
        } else if (radioCompInner.isChecked()) {
            return "3";
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode){
            case CODE_OPEN_PHOTO_ALBUM:
                // Dismissed whatever the outcome. A cancelled pick returns null data, and nothing
                // is added.
                mAddPhotoDialog.dismiss();
                if(data!=null){
                    Uri originalUri = data.getData();// 获得图片的uri
                    updatePhoto(originalUri);
                }
                break;
            case CODE_TAKE_PHOTO:
                // If the camera wrote no file, for example after a cancel, this returns early and
                // leaves the dialog open.
                if(mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()){
                    return;
                }
                mAddPhotoDialog.dismiss();
                Uri uri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                updatePhoto(uri);
                break;
            case CODE_MAP_POSITION:
                // A cancel gives null data, which onPositionSelected ignores, keeping any earlier
                // location.
                onPositionSelected(data);
                break;
        }
    }

    private void onPositionSelected(Intent data) {
        if(data==null){
            return;
        }
        // These extra keys must match the ones PositionSelectActivity puts in its result.
        mAddressName = data.getStringExtra("addressName");
        mLatitude = data.getStringExtra("latitude");
        mLongitude = data.getStringExtra("longitude");
        etSite.setText(mAddressName);
    }


    /**
     * Reuses the last item, which is the add button, as the new photo, then appends a fresh add
     * button while there is room. For example, [p1, add] becomes [p1, p2, add]. [p1, p2, p3, p4,
     * add] becomes five photos with no add button.
     */
    private void updatePhoto(Uri uri) {
        if(uri==null){
            return;
        }
        //将默认添加图片更新为实际图片
        PicItem picItem=mPicList.get(mPicList.size()-1);
        picItem.setAddBtn(false);
        picItem.setPicUri(uri);

        //未达到最大图片数量时追加添加按钮
        if(mPicList.size()<NUM_MAX){
            PicItem defaultPic=new PicItem();
            defaultPic.setAddBtn(true);
            mPicList.add(defaultPic);
        }
        // The row count can change, so the grid height is recomputed before the refresh.
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removing from a full list of five photos leaves four with no add button. Since 4 + 1 ==
     * NUM_MAX, an add button is appended. A list that still has its add button only loses the
     * removed photo.
     */
    @Override
    public void onCloseClick(int position) {
        mPicList.remove(position);
        if(!hasDefault()){
            if(mPicList.size() + 1 == NUM_MAX){
                PicItem picItem=new PicItem();
                picItem.setAddBtn(true);
                mPicList.add(picItem);
            }
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Linear scan; true if any item is the add button.
     */
    boolean hasDefault(){
        for(PicItem item:mPicList){
            if (item.isAddBtn()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onUploadImgSuccess(String msg) {
        // The uploaded photo string must be stored before httpPublishAdvText reads it into the
        // request.
        mPhotosUrlStr=msg;
        httpPublishAdvText();
    }

    @Override
    public void onUploadImgFail(String error,int code) {
        // Closes the loading dialog that httpPublishAdv opened, so the user can retry.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext,error);
    }

    /**
     * Joins the digit of every selected type in order. Because onClick keeps one type selected,
     * the result is normally one character, such as "3".
     */
    private String getSelectedTypes() {
        StringBuilder t=new StringBuilder();
        if(tvAdType1.isSelected()){
            t.append("1");
        }
        if(tvAdType2.isSelected()){
            t.append("2");
        }
        if(tvAdType3.isSelected()){
            t.append("3");
        }
        if(tvAdType4.isSelected()){
            t.append("4");
        }
        if(tvAdType5.isSelected()){
            t.append("5");
        }
        return t.toString();
    }

    private void httpPublishAdvText() {
        // All values are read when the upload finishes, so edits made during the upload are
        // included.
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        PublishAdvReq req=new PublishAdvReq();
        // The park id and creator id come from SPUtils under the keys "park_id" and
        // "park_user_id".
        req.setParkId(SPUtils.get("park_id"));
        req.setCreatorId(SPUtils.get("park_user_id"));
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
        // Sent as raw text, so an empty order amount goes out as an empty string.
        req.setReducedPrice(orderMoneyEdit.getText().toString());
        req.setReduceInfo(orderDetailEdit.getText().toString());
        service.publishAdv(req).enqueue(new MyCallback<Result<PublishAdvResp>>(this) {
            @Override
            protected void onSuccess(Result<PublishAdvResp> resp) {
                // On success the screen posts the string "event_publish" on the default EventBus
                // for any subscribers, then finishes.
                mLoadingDialog.dismiss();
                ToastUtils.show(PublishAdvActivity.this.mContext,R.string.publish_remind);
                EventBus.getDefault().post("event_publish");
                finish();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure the dialog closes and the server message is shown; the form stays
                // filled so it can be sent again.
                mLoadingDialog.dismiss();
                ToastUtils.show(PublishAdvActivity.this.mContext,msg);
            }
        });
    }
}
