/*
 * Shows and edits a company account's profile. At start it fetches the profile for the park user
 * and park IDs stored in SPUtils, and the park list for the stored enterprise ID, then fills the
 * read-only texts, contact fields, four money inputs, open-status radios and park list. Tapping
 * the avatar opens AddPhotoDialog; the camera or album result comes back through onActivityResult
 * into updatePhoto, which only records and previews the image. Saving from the title's right
 * button uploads that image first, if there is one, and only the upload's success callback sends
 * the update request. A successful update closes the screen.
 */
package com.sytavel.pagemine.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.CompanyAdapter;
import com.sytavel.adapter.CompanyParkAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompyInfoReq;
import com.sytavel.http.bean.request.UpdateCompyInfoReq;
import com.sytavel.http.bean.response.CompanysResp;
import com.sytavel.http.bean.response.CompyInfoResp;
import com.sytavel.http.bean.response.UpdateCompyInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.Constants;
import com.sytavel.utils.MoneyInputFilter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.EditTextWithDel;
import com.sytavel.view.NoScrollListView;
import com.elvivia.lib_comgrids.bean.ParkInfoResp;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements four callback interfaces, so clicks, photo-dialog actions, upload results and adapter
 * selection changes all come back to this activity.
 */
public class CompyAccountInfoActivity extends BaseActivity implements
        View.OnClickListener, AddPhotoDialog.OnActionListener,
        Uploader.OnUploadImgListener, CompanyAdapter.onSelectedComp {

    private Button applyBtn;
    private AddPhotoDialog mAddPhotoDialog;
    /**
     * Target file for the camera capture. It is saved in onSaveInstanceState so the path survives
     * the activity being recreated while the camera app is in front.
     */
    private File mCurrentPhotoFile;
    /**
     * Its URI is null until a new avatar is picked, and that decides whether saving uploads first.
     * Once set it is never cleared.
     */
    private PicItem mPicItem= new PicItem();
    private Uploader mUploader = new Uploader();
    private LoadingDialog mLoadingDialog;
    /**
     * URL returned by the uploader and sent as the user icon. It is assigned only in
     * onUploadImgSuccess, so a save without a new image sends null.
     */
    private String mPhotosUrlStr;
    private RadioButton radioYes;
    private RadioButton radioNo;
    private EditTextWithDel etContacts;
    /**
     * Request codes that let onActivityResult tell an album pick (1) from a camera capture (2).
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    static final int CODE_TAKE_PHOTO = 2;
    private CircleImageView ivHead;
    private TextView tvAccount;
    private TextView tvCompyName;
    private TextView tvSteward;
    private TextView tvIndustry;
    private TextView tvCompyScale;
    private TextView tvAddress;
    private EditTextWithDel etTel;
    private EditTextWithDel qyzcEdit;
    private EditTextWithDel qyczEdit;
    private EditTextWithDel qysrEdit;
    private EditTextWithDel qyssEdit;
    private String mUserType;
    private NoScrollListView lv_comp_list;
    /**
     * Backing list shared with mCompanyAdapter. It is refilled in place rather than replaced, so
     * the adapter keeps seeing the same list.
     */
    private List<ParkInfoResp.Item> mList2;
    private CompanyParkAdapter mCompanyAdapter;
    private TextView tv_main_company;

    @Override
    protected int getContentView() {
        return R.layout.activity_compy_account_info;
    }

    @Override
    protected void initView() {
        ivHead = (CircleImageView) findViewById(R.id.iv_head);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        tvCompyName = (TextView) findViewById(R.id.tv_compy_name);
        tvSteward = (TextView) findViewById(R.id.tv_steward);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvCompyScale = (TextView) findViewById(R.id.tv_compy_scale);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        qyzcEdit = (EditTextWithDel) findViewById(R.id.qyzcEdit);
        qyczEdit = (EditTextWithDel) findViewById(R.id.qyczEdit);
        qysrEdit = (EditTextWithDel) findViewById(R.id.qysrEdit);
        qyssEdit = (EditTextWithDel) findViewById(R.id.qyssEdit);
        etContacts = findViewById(R.id.et_contacts);
        etTel = findViewById(R.id.et_tel);
        radioYes = findViewById(R.id.radio_yes);
        radioNo = findViewById(R.id.radio_no);
        lv_comp_list = findViewById(R.id.lv_comp_list);
        tv_main_company = findViewById(R.id.tv_main_company);
        applyBtn = findViewById(R.id.applyBtn);
        // Each money field gets its own MoneyInputFilter bound to that field. setFilters replaces
        // any filters the view already had.
        InputFilter[] inputFilter = new InputFilter[]{
                new MoneyInputFilter(this,qyzcEdit)
        };
        InputFilter[] inputFilters = new InputFilter[]{
                new MoneyInputFilter(this,qyczEdit)
        };
        InputFilter[] inputFiltersa = new InputFilter[]{
                new MoneyInputFilter(this,qysrEdit)
        };
        InputFilter[] inputFiltersb = new InputFilter[]{
                new MoneyInputFilter(this,qyssEdit)
        };
        qyzcEdit.setFilters(inputFilter);
        qyczEdit.setFilters(inputFilters);
        qysrEdit.setFilters(inputFiltersa);
        qyssEdit.setFilters(inputFiltersb);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("账户信息");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The list and the photo dialog must exist before initListener registers on the dialog and
        // before the responses arrive. The list callback also calls notifyDataSetChanged on
        // mCompanyAdapter, so the adapter must be set before that response is handled.
        mList2 = new ArrayList<>();
        mAddPhotoDialog = new AddPhotoDialog(this);
        initLoadingDialog();
        initListener();
        httpGetCompyInfo();
        httpGetCompanyListByParkUserId();

        mCompanyAdapter= new CompanyParkAdapter(this,mList2);
        lv_comp_list.setAdapter(mCompanyAdapter);
    }

    /**
     * The saving dialog can be dismissed with Back but not by touching outside it.
     */
    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText("正在保存");
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initListener() {
        applyBtn.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        mAddPhotoDialog.setOnActionListener(this);
        mUploader.setOnUploadListener(this);
        tvRight.setOnClickListener(this);
    }

    /**
     * Loads the profile keyed by the stored park_user_id and park_id. A null result is ignored,
     * and a failure shows the server message.
     */
    private void httpGetCompyInfo() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        CompyInfoReq req = new CompyInfoReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        requestService.getCompyInfo(req).enqueue(new MyCallback<Result<CompyInfoResp>>(this) {

            @Override
            protected void onSuccess(Result<CompyInfoResp> resp) {
                if (resp == null) return;
                onHttpGetCompyInfoSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Loads the parks for the stored enterpriseId. Failures are ignored, so the list just stays as
     * it was.
     */
    private void httpGetCompanyListByParkUserId() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        requestService.getParkIByCompanyId(SPUtils.get("enterpriseId")).enqueue(new MyCallback<Result<List<ParkInfoResp.Item>>>(this) {

            @Override
            protected void onSuccess(Result<List<ParkInfoResp.Item>> resp) {
                if (resp == null) return;
                onHttpGetCompanyListByParkUserIdSucc(resp);
            }

            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });
    }

    /**
     * Replaces the list contents and labels the main park. If several items are flagged main, the
     * last one's name wins. If none is flagged, tv_main_company keeps its previous text.
     */
    private void onHttpGetCompanyListByParkUserIdSucc(Result<List<ParkInfoResp.Item>> resp) {
        mList2.clear();
        mList2.addAll(resp.getData());
        for (ParkInfoResp.Item item : resp.getData()) {
            if (item.isMainPark()) {
                tv_main_company.setText(item.getParkName());
            }
        }
        mCompanyAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the update from the stored IDs and user type values plus whatever the fields hold
     * now. Empty fields are sent as empty strings.
     */
    private void httpUpdateCompyInfo() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        UpdateCompyInfoReq req = new UpdateCompyInfoReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setLinkName(etContacts.getText().toString());
        req.setMobile(etTel.getText().toString());
        // Mirrors the load side: Yes is sent as "1" and No as "0".
        if (radioYes.isChecked()){
            req.setOpenStatus("1");
        }else {
            req.setOpenStatus("0");
        }
        // Null unless an upload just succeeded. See mPhotosUrlStr.
        req.setUserIcon(mPhotosUrlStr);
        req.setUserType(SPUtils.get("user_type"));
        req.setUserTypeLevel(SPUtils.get("user_type_level"));
        req.setAsset(qyzcEdit.getText().toString());
        req.setOutputValue(qyczEdit.getText().toString());
        req.setIncome(qysrEdit.getText().toString());
        req.setTaxRevenue(qyssEdit.getText().toString());

        requestService.updateCompyInfo(req).enqueue(new MyCallback<Result<UpdateCompyInfoResp>>(this) {

            @Override
            protected void onSuccess(Result<UpdateCompyInfoResp> resp) {
                if (resp == null) return;
                // The loading dialog is dismissed on both success and failure because
                // httpUploadImg showed it before the upload began.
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

    /**
     * Copies each response value into its view. The money fields are set after their filters were
     * installed, so the loaded text also passes through MoneyInputFilter.
     */
    private void onHttpGetCompyInfoSuccess(CompyInfoResp data) {
        mUserType = data.getUserType();

        ImageUtils.displayImage(data.getUserIcon(),ivHead,ImageUtils.getUserIconOptions());

        tvAccount.setText(data.getLoginName());
        tvCompyName.setText(data.getName());
        tvSteward.setText(data.getHouseKeeper());
        tvIndustry.setText(data.getIndustryName());
        tvCompyScale.setText(data.getSize());
        tvAddress.setText(data.getRunAddr());

        etContacts.setText(data.getLinkMan());
        etTel.setText(data.getMobile());

        qyzcEdit.setText(data.getAsset());
        qyczEdit.setText(data.getOutputValue());
        qysrEdit.setText(data.getIncome());
        qyssEdit.setText(data.getTaxRevenue());
        // Only an exact "0" selects No. Any other value, null included, selects Yes.
        if ("0".equals(data.getOpenStatus())) {
            radioNo.setChecked(true);
        }else {
            radioYes.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.applyBtn:
                startActivity(new Intent(mContext, EditCompAuthActivity.class));
                break;
            case R.id.iv_head:
                mAddPhotoDialog.show();
                break;
            case R.id.tv_right:
                // Without a new image the update is sent at once. Otherwise the upload runs, and
                // onUploadImgSuccess sends the update afterwards.
                if (mPicItem.getPicUri() == null) {
                    httpUpdateCompyInfo();
                } else {
                    httpUploadImg();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the dialog before the upload. It is dismissed by onUploadImgFail or by the update
     * callbacks that follow a success. The picked URI is turned into a file path because the
     * uploader takes a path.
     */
    private void httpUploadImg() {
        mLoadingDialog.show();
        String filePath = AppUtils.getRealFilePath(this, mPicItem.getPicUri());
        mUploader.uploadImg3(this, filePath,100);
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
        startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
    }

    /**
     * Chains the upload into the update, so the saved icon is the freshly uploaded URL.
     */
    @Override
    public void onUploadImgSuccess(String backImgUrl) {
        mPhotosUrlStr = backImgUrl;
        httpUpdateCompyInfo();
    }

    /**
     * Ends the save here. The update is not attempted and the picked image stays set, so the next
     * save retries the upload.
     */
    @Override
    public void onUploadImgFail(String msg, int errorCode) {
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCurrentPhotoFile != null) {
            outState.putString("current_photo_file", mCurrentPhotoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key matches the one written in onSaveInstanceState. It is absent when no camera
        // capture was started.
        String path = savedInstanceState.getString("current_photo_file");
        if (path != null) {
            mCurrentPhotoFile = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dismisses the dialog for either path. A null intent, as on a cancelled pick, returns
        // with nothing changed.
        if (requestCode == CODE_OPEN_PHOTO_ALBUM) {
            mAddPhotoDialog.dismiss();
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            updatePhoto(uri);
        } else
        if (requestCode == CODE_TAKE_PHOTO) {
            // For the camera path, success is judged by whether the output file exists. If it does
            // not, the dialog stays open so the user can try again.
            if (!mCurrentPhotoFile.exists()) {
                return;
            }
            mAddPhotoDialog.dismiss();
            // Builds a file URI from the capture path, so updatePhoto and later
            // AppUtils.getRealFilePath work from it.
            Uri uri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
            updatePhoto(uri);
        }
    }

    /**
     * EXTRA_OUTPUT, converted through AppUtils.file2Uri, makes the camera app write the full image
     * into f instead of returning a thumbnail.
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /**
     * A null URI is ignored. Otherwise the URI is kept for the save and a bitmap scaled to 60dp
     * square is shown as a preview. Nothing is uploaded until save.
     */
    private void updatePhoto(Uri uri) {
        if (uri == null) {
            return;
        }
        mPicItem.setPicUri(uri);
        Bitmap bitmap= ImageUtils.getScaledBitmap(mContext, uri,AppUtils.dp2px(mContext,60) ,AppUtils.dp2px(mContext,60));
        ivHead.setImageBitmap(bitmap);
    }

    /**
     * Opens a picker over images in external storage. The chosen item's URI comes back in the
     * result intent's data.
     */
    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Creates the photo directory and a time-based file, then launches the camera. If no camera
     * app handles the intent a toast appears, and a SecurityException triggers the camera
     * permission request.
     */
    private void takePhoto() {
        try {
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            request4CameraPermission();
        }
    }

    /**
     * Builds the name from the literal prefix OVU, the current date and the time to the second,
     * plus .jpg. Two captures within the same second get the same name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Callback from the list adapter when the checked company changes.
     */
    @Override
    public void onCheckBoxChanged(CompanysResp nowChecked, CompanysResp oldChecked) {
        setCheckBox(nowChecked, oldChecked);
    }

    /**
     * 设置CheckBox
     *
     * @param nowChecked 当前选中的CheckBox
     * @param oldChecked 上次选中的CheckBox
     */
    private void setCheckBox(CompanysResp nowChecked, CompanysResp oldChecked) {
        // Only the previously checked item is changed: it gets isVirtual set to 1. The list is
        // then redrawn so the change shows.
        oldChecked.setIsVirtual(1);
        mCompanyAdapter.notifyDataSetChanged();
    }
}
