/*
 * Collects a complaint about a chat, identified by the chatType and chatId intent extras, and
 * sends it to the server. The user picks one of eight fixed reasons, types a description and
 * attaches up to three images through an add-photo dialog that opens either the gallery or the
 * camera. Submitting checks the reason, then the description, then the images, shows a loading
 * dialog and hands the local image paths to the uploader. Its success callback stores the returned
 * URL string and only then posts the report, so the report request always follows a finished
 * upload. A response with code 200 closes the screen, while every failure path dismisses the
 * dialog and leaves the form as it was for another try.
 */
package com.sytavel.chat;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PicItem;
import com.sytavel.bean.ReportChatBean;
import com.sytavel.chat.adapter.TypeAdapter;
import com.sytavel.chat.bean.TypeBean;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pagemine.enterprise.adapter.AddPicAdapter;
import com.sytavel.push.MyPreferences;
import com.sytavel.utils.Constants;
import com.sytavel.utils.ImageEngine.GlideImageEngine;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.ViewUtils;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 信息聊天--投诉举报页面
 */
public class ReportActivity extends BaseActivity
        implements View.OnClickListener, Uploader.OnUploadImgListener,
        AddPicAdapter.OnCloseClickListener, AddPhotoDialog.OnActionListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * a gallery pick from a camera shot.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    static final int CODE_TAKE_PHOTO = 2;
    /**
     * Upper bound on entries in mPicList, placeholder included; updatePhoto stops appending a new
     * placeholder once the list reaches this size, so at most three pictures can be attached.
     */
    static final int NUM_MAX = 3;
    /**
     * Column count handed to ViewUtils.setGridViewHeight after each change to the picture grid.
     */
    static final int NUM_COLUMNS = 3;

    private TextView tv_submit;
    private EditText et_remark;
    private GridView gv_addPic;
    private ListView lv_list;
    private List<TypeBean> typeList;
    private TypeAdapter typeAdapter;
    /**
     * Set by reportSubmit only after its check passes, so it holds the code (t0 to t7) of the
     * checked reason when the upload callback later builds the request.
     */
    private String reportType;// 反馈原因
    private String reportDesc;// 问题描述
    private String chatType;// 单聊/群聊
    private String chatId;// 聊天id
    private AddPhotoDialog mAddPhotoDialog;
    private AddPicAdapter mAdapter;
    /**
     * Grid slots: picked images followed by at most one add-button placeholder, which is kept as
     * the last entry because new slots are only ever appended.
     */
    private List<PicItem> mPicList = new ArrayList<>();
    /**
     * File the camera is asked to write into; onActivityResult checks whether it exists to decide
     * that a shot was taken.
     */
    private File mCurrentPhotoFile;
    private Uploader mUploader = new Uploader();
    /**
     * URL string returned by the uploader on success, sent as the report's image URLs.
     */
    private String mPhotosUrlStr;
    private LoadingDialog mLoadingDialog;

    @Override
    protected int getContentView() {
        Log.e("ReportActivity", "getContentView");
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        Log.e("ReportActivity", "initView");
        //输入框
        et_remark = (EditText) findViewById(R.id.et_remark);
        //图片列表
        gv_addPic = (GridView) findViewById(R.id.gv_add_pic);
        //提交按钮
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        //投诉举报原因列表
        lv_list = (ListView) findViewById(R.id.lv_list);
    }

    @Override
    protected void initTitle() {
        Log.e("ReportActivity", "initTitle");
        tvTitle.setText("投诉举报");
    }

    @Override
    protected void initData() {
        Log.e("ReportActivity", "initData");

        //获取Intent数据
        chatType = getIntent().getStringExtra("chatType");
        // Extras are read as given with no check; a missing extra stays null and is sent that way.
        chatId = getIntent().getStringExtra("chatId");
        Log.e(TAG, "chatType: " + chatType);
        Log.e(TAG, "chatId: " + chatId);

        // The dialog must exist before initListener registers this activity on it, and
        // initGridView must likewise run before initListener because that method uses mAdapter.
        mAddPhotoDialog = new AddPhotoDialog(this);
        //反馈原因列表
        initTypeList();
        //图片列表
        initGridView();
        //Loading
        initLoadingDialog();
        //监听
        initListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("ReportActivity", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("ReportActivity", "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("ReportActivity", "onDestroy");
    }

    /**
     * Registers this activity for upload results, dialog actions, grid clicks, long clicks, close
     * clicks and the submit tap; it dereferences mAdapter and mAddPhotoDialog, so both must
     * already be built.
     */
    private void initListener() {
        mUploader.setOnUploadListener(this);
        mAddPhotoDialog.setOnActionListener(this);
        gv_addPic.setOnItemClickListener(this);
        gv_addPic.setOnItemLongClickListener(this);
        mAdapter.setOnCloseClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    /**
     * Builds the eight reasons with codes t0 to t7, all unselected; the code, not the shown name,
     * is what getTypeSelected returns for the request.
     */
    private void initTypeList() {
        Log.e("ReportActivity", "initTypeList");
        typeList = new ArrayList<>();
        TypeBean type = new TypeBean();
        type.setTypeName("政治谣言");
        type.setTypeCode("t0");
        type.setSelected(0);
        TypeBean type2 = new TypeBean();
        type2.setTypeName("淫秽色情");
        type2.setTypeCode("t1");
        type2.setSelected(0);
        TypeBean type3 = new TypeBean();
        type3.setTypeName("暴恐血腥");
        type3.setTypeCode("t2");
        type3.setSelected(0);
        TypeBean type4 = new TypeBean();
        type4.setTypeName("网络赌博");
        type4.setTypeCode("t3");
        type4.setSelected(0);
        TypeBean type5 = new TypeBean();
        type5.setTypeName("侵权行为");
        type5.setTypeCode("t4");
        type5.setSelected(0);
        TypeBean type6 = new TypeBean();
        type6.setTypeName("科学性错误");
        type6.setTypeCode("t5");
        type6.setSelected(0);
        TypeBean type7 = new TypeBean();
        type7.setTypeName("网络诈骗");
        type7.setTypeCode("t6");
        type7.setSelected(0);
        TypeBean type8 = new TypeBean();
        type8.setTypeName("其他");
        type8.setTypeCode("t7");
        type8.setSelected(0);
        typeList.add(type);
        typeList.add(type2);
        typeList.add(type3);
        typeList.add(type4);
        typeList.add(type5);
        typeList.add(type6);
        typeList.add(type7);
        typeList.add(type8);
        typeAdapter = new TypeAdapter(this, typeList);
        lv_list.setAdapter(typeAdapter);
        lv_list.setVisibility(View.VISIBLE);
        // 动态设置ListView的高度
        int totalHeight = 0;
        // Measures each row with unspecified constraints (measure(0, 0)) and sets the sum as the
        // list's fixed height, so all eight rows are laid out at once instead of scrolling inside
        // the list.
        for (int i = 0; i < typeList.size(); i++) {
            View listItem = typeAdapter.getView(i, null, lv_list);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lv_list.getLayoutParams();
        params.height = totalHeight;
        lv_list.setLayoutParams(params);
    }

    /**
     * The grid starts with a single add-button placeholder so the user has something to tap before
     * any image is chosen.
     */
    private void initGridView() {
        Log.e("ReportActivity", "initGridView");
        PicItem picItem = new PicItem();
        picItem.setAddBtn(true);
        mPicList.add(picItem);
        mAdapter = new AddPicAdapter(mContext, mPicList);
        gv_addPic.setAdapter(mAdapter);
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.submitting));
        // The back key may cancel the dialog but a touch outside it may not.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the submit button is handled here; grid taps arrive through onItemClick instead.
        if (viewId == R.id.tv_submit) {
            Log.e(TAG, "提交~!@");
            reportSubmit();
        }
    }

    /**
     * 提交校验
     */
    private void reportSubmit() {
        //反馈原因
        String type = getTypeSelected();
        // getTypeSelected returns null when no reason is checked, which stops submission before
        // any other check.
        if (type == null) {
            ToastUtils.show(this, "请选择反馈原因");
            return;
        }
        reportType = type;
        Log.e(TAG, "type: " + reportType);
        //问题描述
        String desc = et_remark.getText().toString();
        if ((TextUtils.isEmpty(desc)) || (desc.length() == 0)) {
            ToastUtils.show(this, "请输入问题描述");
            return;
        }
        reportDesc = desc;
        Log.e(TAG, "desc: " + reportDesc);
        //图片凭证
        if (mPicList.size() == 1 && hasDefault()) {
            ToastUtils.show(this, "请上传图片凭证");
            return;
        }
        Log.e(TAG, "校验通过");
        request4UploadPics();

    }

    /**
     * Scans in list order and returns the code of the first entry whose selected flag equals 1, or
     * null when none does; any other flag value counts as unselected.
     */
    private String getTypeSelected() {
        String type = null;
        for (int i = 0; i < typeList.size(); i++) {
            TypeBean tb = typeList.get(i);
            if (tb.getSelected() == 1) {
                type = tb.getTypeCode();
                return type;
            }
        }
        return type;
    }

    private void request4UploadPics() {
        Log.e(TAG, "request4UploadPics: ");
        // The dialog stays up until onUploadImgFail or one of the report callbacks dismisses it.
        mLoadingDialog.show();
        List<String> imgPathList = new ArrayList<>();
        // Skips the placeholder and resolves each picked URI to a file path with
        // AppUtils.getRealFilePath, keeping grid order; the uploader answers through
        // onUploadImgSuccess or onUploadImgFail.
        for (PicItem picItem : mPicList) {
            if (!picItem.isAddBtn()) {
                String imgPath = AppUtils.getRealFilePath(this, picItem.getPicUri());
                imgPathList.add(imgPath);
            }
        }
        Log.e(TAG, "imgPathList: " + imgPathList);
        mUploader.uploadQiniu(this, imgPathList, 100);
    }

    /**
     * Reached only from onUploadImgSuccess, by which point reportType, reportDesc and
     * mPhotosUrlStr have all been set for this attempt.
     */
    private void request4SubmitReport() {
        Log.e(TAG, "request4SubmitReport: ");
        Log.e(TAG, "reportType: " + reportType);
        Log.e(TAG, "reportDesc: " + reportDesc);
        Log.e(TAG, "mPhotosUrlStr: " + mPhotosUrlStr);
        Log.e(TAG, "chatType: " + chatType);
        Log.e(TAG, "chatId: " + chatId);

        ReportChatBean bean = new ReportChatBean();
        bean.setReportType(reportType);
        bean.setReportDesc(reportDesc);
        bean.setReportUrls(mPhotosUrlStr);
        bean.setChatType(chatType);
        bean.setChatId(chatId);
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .submitReportData4IM(bean)
                .enqueue(new MyCallback<Result>(this) {
                    @Override
                    protected void onSuccess(Result resp) {
                        Log.e(ReportActivity.this.TAG, "<onSuccess>请求成功");
                        mLoadingDialog.dismiss();
                        // The call can succeed yet carry a code other than 200; then the screen
                        // stays open with its inputs, and submitting again uploads the images
                        // anew.
                        if (resp.getCode() == 200) {
                            Log.e(ReportActivity.this.TAG, "提交成功");
                            ToastUtils.show(ReportActivity.this.mContext, "提交成功");
                            ReportActivity.this.finish();
                        } else {
                            Log.e(ReportActivity.this.TAG, "提交失败");
                            ToastUtils.show(ReportActivity.this.mContext, "提交失败");
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        Log.e(ReportActivity.this.TAG, "<onFail>请求失败 msg:" + msg + ", code:" + errorCode);
                        mLoadingDialog.dismiss();
                        // The callback's message is shown to the user as it stands.
                        ToastUtils.show(ReportActivity.this.mContext, msg);
                    }
                });
    }

    /**
     * 图片列表
     */
    @Override
    public void onCloseClick(int position) {
        Log.e(TAG, "onCloseClick: " + position);
        // After removal a placeholder is restored only if none remains and two slots are left:
        // three pictures with no add button, minus one, gives size 2, 2 + 1 equals NUM_MAX, so an
        // add button is appended.
        mPicList.remove(position);
        if (!hasDefault()) {
            if (mPicList.size() + 1 == NUM_MAX) {
                PicItem picItem = new PicItem();
                picItem.setAddBtn(true);
                mPicList.add(picItem);
            }
        }
        // The grid height is recomputed before the adapter is notified, since the slot count can
        // cross a row boundary of three columns.
        ViewUtils.setGridViewHeight(gv_addPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 图片列表
     * 预览
     */
    @Override
    public void onPreviewClick() {
        Log.e(TAG, "onPreviewClick: ");
    }

    /**
     * 图片列表
     * 拍摄
     */
    @Override
    public void onShootClick() {
        Log.e(TAG, "onShootClick: ");
        takePhoto();
    }

    /**
     * 图片列表
     * 打开相册
     */
    @Override
    public void onOpenPhotoAlbumClick() {
        Log.e(TAG, "onOpenPhotoAlbumClick: ");
        // 打开手机中的相册
        Intent innerIntent = getPhotoPickIntent();
        // The result comes back in onActivityResult under CODE_OPEN_PHOTO_ALBUM with the picked
        // image URI in the returned intent.
        startActivityForResult(innerIntent, CODE_OPEN_PHOTO_ALBUM); //相册
    }

    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    //照相
    private void takePhoto() {
        Log.e(TAG, "takePhoto(拍照)");
        try {
            // mkdirs returns false when the folder already exists; its result is not checked, and
            // a missing folder only surfaces later.
            Constants.PHOTO_DIR.mkdirs();//创建照片的存储目录
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());//给新照的照片文件命名
            final Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);//相机
        } catch (ActivityNotFoundException e) {
            // No installed app handles the capture intent.
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (java.lang.SecurityException securityException) {
            // Request code 150 here is the one onRequestPermissionsResult checks before it retries
            // takePhoto.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 150);
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // The camera writes the full image to this URI from AppUtils.file2Uri, so the returned
        // intent carries no image and onActivityResult reads the file instead.
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    //照相文件命名
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted part is a literal prefix, followed by the date, a space and the time to the
        // second, with ".jpg" appended; two shots in the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    //相机权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.LogE(TAG, "onRequestPermissionsResult:" + requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 150) {
            LogUtils.LogE(TAG, "...>>>...相机权限申请回调~!@");
            // The preference is set whichever way the user answered.
            MyPreferences.getInstance(this).setAgreePrivacyCamera(true);
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.LogE(TAG, "...>>>...同意了授权：相机");
                if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                    MyApplication.alertAuth.dismiss();
                }
                // After a grant the capture restarts at once, so the user need not tap the shoot
                // option again.
                takePhoto();
            } else {
                LogUtils.LogE(TAG, "...>>>...没有同意授权：相机");
                // A false rationale after a denial is read as "don't ask again" and nothing more
                // happens; true opens the app's permission settings dialog instead.
                boolean isRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                if (!isRationale) {
                    LogUtils.LogE(TAG, "...>>>...用户选择了\"不再询问\"");
                } else {
                    LogUtils.LogE(TAG, "...>>>...弹框提示用户去开启定位权限");
                    MyApplication.showPermissionSettingsDialog(1, this);
                }
            }
            // The shared popup is dismissed and cleared for any outcome of this request.
            if (MyApplication.mPopupLayout != null) {
                MyApplication.mPopupLayout.dismiss();
                MyApplication.mPopupLayout = null;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                mAddPhotoDialog.dismiss();
                // A cancelled pick returns null data and leaves the list untouched, though the
                // dialog has been closed either way.
                if (data != null) {
                    updatePhoto(data.getData());
                }
                break;
            case CODE_TAKE_PHOTO:
                // Whether the capture file exists decides if a photo is added; when no file was
                // written the dialog stays open.
                if (mCurrentPhotoFile != null && mCurrentPhotoFile.exists()) {
                    mAddPhotoDialog.dismiss();
                    Uri photoUri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                    updatePhoto(photoUri);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns the last slot into the picture and appends a new placeholder while the list is below
     * NUM_MAX: [add] becomes [pic, add], while [pic, pic, add] becomes [pic, pic, pic] with no add
     * button. The list must not be empty.
     */
    private void updatePhoto(Uri uri) {
        Log.e(TAG, "updatePhoto: " + uri);
        PicItem last = mPicList.get(mPicList.size() - 1);
        last.setAddBtn(false);
        last.setPicUri(uri);
        if (mPicList.size() < NUM_MAX) {
            PicItem picItem = new PicItem();
            picItem.setAddBtn(true);
            mPicList.add(picItem);
        }
        ViewUtils.setGridViewHeight(gv_addPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * True when the add-button placeholder is present; slots are appended only when none exists or
     * after the last one was converted, so there is at most one.
     */
    boolean hasDefault() {
        for (PicItem picItem : mPicList) {
            if (picItem.isAddBtn()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 图片列表点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e(TAG, "点击onItemClick: " + view);
        // A position outside the list is ignored.
        if (mPicList.size() <= position) {
            return;
        }
        PicItem picItem = mPicList.get(position);
        if (picItem.isAddBtn()) {//添加图片
            Log.e(TAG, "添加图片: " + position);
            mAddPhotoDialog.show();
        } else {//预览图片
            Log.e(TAG, "预览图片: " + position);
            Log.e(TAG, "imgPath: " + picItem.getPicUri().getPath());
            // The preview shows a one-image list, hence position 0; any failure in path resolution
            // or the browser is logged and swallowed.
            try {
                String imgPath = AppUtils.getRealFilePath(this, picItem.getPicUri());
                ArrayList<String> showPics = new ArrayList<>();
                showPics.add(imgPath);
                Log.e(TAG, "showPics: " + showPics);
                MNImageBrowser.with(mContext)
                        .setCurrentPosition(0)
                        .setImageEngine(new GlideImageEngine())
                        .setImageList(showPics)
                        .show(view);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "预览图片异常: " + e.toString());
            }
        }
    }

    /**
     * 图片列表
     * 长按
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Every path returns true, consuming the long press so onItemClick does not also fire for
        // it.
        if (mPicList.size() <= position) {
            return true;
        }
        PicItem picItem = mPicList.get(position);
        // Only picture slots not yet showing it get a delete button; the placeholder never does.
        if (!picItem.isAddBtn() && !picItem.isShowDel()) {
            picItem.setShowDel(true);//显示删除按钮
            mAdapter.notifyDataSetChanged();
        }
        return true;
    }

    // --------------------------------- 上传图片回调 ---------------------------------------
    @Override
    public void onUploadImgSuccess(String urls) {
        Log.e(TAG, "onUploadImgSuccess: " + urls);
        // The upload result is kept so request4SubmitReport can attach it. The loading dialog
        // stays up until the report request completes.
        mPhotosUrlStr = urls;
        request4SubmitReport();
    }

    @Override
    public void onUploadImgFail(String msg, int errorCode) {
        Log.e(TAG, "onUploadImgFail msg: " + msg + ", code: " + errorCode);
        // The report is not sent after a failed upload; reason and description stay in their
        // fields for another try.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }
}
