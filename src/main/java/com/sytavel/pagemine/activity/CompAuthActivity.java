/*
 * Drives a company certification form: the user fills text fields, picks a park in another
 * activity and an industry, type and scale from dialogs, and attaches licence and tax certificate
 * photos from the camera or gallery. Tapping confirm runs a chain of calls. validateForm gates it,
 * then the business licence image is uploaded, its success callback uploads the tax certificate
 * image, and that callback posts the form through companyConfirm. The loading dialog shown at the
 * start stays up until a failure callback or the save response dismisses it. Back presses go
 * through a confirm dialog before the screen closes.
 */
package com.sytavel.pagemine.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.OneLevelItem;
import com.sytavel.bean.PicItem;
import com.sytavel.bean.TwoLevelBean;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.dialog.OneLevelSelectDialog;
import com.sytavel.dialog.TwoLevelSelectDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanyScaleReq;
import com.sytavel.http.bean.request.CompanyTypeReq;
import com.sytavel.http.bean.request.IndustryInfoReq1;
import com.sytavel.http.bean.request.SaveCompInfoReq;
import com.sytavel.http.bean.response.CompanyScaleResp;
import com.sytavel.http.bean.response.CompanyTypeResp;
import com.sytavel.http.bean.response.IndustryInfoResp;
import com.sytavel.http.bean.response.IndustryInfoResp1;
import com.sytavel.http.bean.response.SaveCompInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.SelectProjectNewActivity;
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.adapter.CompIndustryAdapter;
import com.sytavel.pagemine.adapter.CompScaleAdapter;
import com.sytavel.pagemine.adapter.CompTypeAdapter;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公司认证
 */

public class CompAuthActivity extends BaseActivity implements View.OnClickListener, ConfirmDialog.OnConfirmClickListener {
    private EditText etName;
    private EditText etSocialCreditCode;
    private EditText etRepresentative;
    private EditText etOrgCode;
    private EditText etRegTime;
    private EditText etRegAddr;
    private EditText etRunAddr;
    private EditText etRegCapital;
    private EditText etContacts;
    private EditText etTel;
    private TextView parkTv;
    private TextView tvCompType;
    private TextView tvCompScale;
    private TextView tvIndustry;
    private TextView tvConfirm;
    /**
     * Backing lists handed to the adapters in initSelectDialog; the HTTP callbacks append into
     * these same instances, so notifyDataSetChanged shows the new rows.
     */
    private List<CompanyTypeResp.CompanyTypeItem> mCompanyTypeList = new ArrayList<>();
    private List<CompanyScaleResp.Item> mCompanyScaleList = new ArrayList<>();
    private List<IndustryInfoResp.Item> mIndustryList = new ArrayList<>();
    private OneLevelSelectDialog mCompTypeDialog;
    private OneLevelSelectDialog mCompScaleDialog;
    private TwoLevelSelectDialog mIndustryDialog;
    private LoadingDialog mLoadingDialog;
    private AddPhotoDialog mBizLicenceDialog;
    private AddPhotoDialog mTaxRegCertDialog;
    private ConfirmDialog mConfirmDialog;
    private ImageView ivBizLicence;
    private ImageView ivTaxRegCert;
    private EditText emailEdit;

    private CompTypeAdapter mCompTypeAdapter;
    private CompScaleAdapter mCompScaleAdapter;
    private CompIndustryAdapter mCompIndustryAdapter;

    /**
     * Ids or codes of the current selections, written by the dialog and event callbacks.
     */
    private String mCompanyType;
    private String mCompanyScale;
    private String mIndustryType;

    /**
     * Camera target files, created in takePhoto and checked for existence in onActivityResult,
     * which is how a finished camera shot is detected.
     */
    private File mBizLicencePhotoFile;
    private File mTaxRegCertPhotoFile;

    /**
     * Hold the chosen photo URIs; the licence URI stays null until a photo is picked, which
     * validateForm rejects.
     */
    private PicItem mPicBizLicenceItem = new PicItem();
    private PicItem mPicTaxRegCertItem = new PicItem();

    private Uploader mBizLicenceUploader = new Uploader();
    private Uploader mTaxRegCertUploader = new Uploader();

    /**
     * Server URLs returned by the uploaders, filled during the submit chain before the save
     * request is built.
     */
    private String mBizLicenceUrlStr;
    private String mTaxRegCertUrlStr;

    /**
     * Request codes for startActivityForResult; they must stay distinct from each other and from
     * 306, which the park picker uses.
     */
    private final int CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE = 1;
    private final int CODE_TAKE_PHOTO_BIZ_LICENCE = 2;
    private final int CODE_OPEN_PHOTO_ALBUM_TAX_REG_CERT = 3;
    private final int CODE_TAKE_PHOTO_TAX_REG_CERT = 4;

    @Override
    protected void initView() {
        // The listeners attached in initData dereference these fields, so they must be bound
        // first.
        parkTv = (TextView) findViewById(R.id.parkTv);
        etRepresentative = (EditText) findViewById(R.id.et_representative);
        etOrgCode = (EditText) findViewById(R.id.et_org_code);
        etRegTime = (EditText) findViewById(R.id.et_reg_time);
        etRegAddr = (EditText) findViewById(R.id.et_reg_addr);
        etRunAddr = (EditText) findViewById(R.id.et_run_addr);
        etRegCapital = (EditText) findViewById(R.id.et_reg_captial);
        etSocialCreditCode = (EditText) findViewById(R.id.et_social_credit_code);
        ivBizLicence = (ImageView) findViewById(R.id.iv_biz_licence);
        ivTaxRegCert = (ImageView) findViewById(R.id.iv_tax_reg_cert);
        etName = (EditText) findViewById(R.id.et_name);
        etContacts = (EditText) findViewById(R.id.et_contacts);
        etTel = (EditText) findViewById(R.id.et_tel);
        emailEdit = findViewById(R.id.emailEdit);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvCompType = (TextView) findViewById(R.id.tv_comp_type);
        tvCompScale = (TextView) findViewById(R.id.tv_comp_scale);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData() {
        // Dialogs are built before initListener attaches listeners to them; the reverse order
        // would dereference null dialogs.
        initDialog();
        initListener();
    }

    private void initDialog() {
        mBizLicenceDialog = new AddPhotoDialog(this);
        mTaxRegCertDialog = new AddPhotoDialog(this);

        initSelectDialog();
        initLoadingDialog();
        initConfirmDialog();
    }

    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        // Shown from onBackPressed; confirming it closes the screen through onConfirm.
        mConfirmDialog.setContent("确定放弃此次编辑吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
    }

    private void initListener() {
        mTaxRegCertDialog.setOnActionListener(new TaxRegCertDialogImpl());
        mBizLicenceDialog.setOnActionListener(new BizLicenceDialogImpl());
        mBizLicenceUploader.setOnUploadListener(new BizLicenceUploaderImpl());
        mTaxRegCertUploader.setOnUploadListener(new TaxRegCertUploaderImpl());
        parkTv.setOnClickListener(this);
        etRegTime.setOnClickListener(this);
        tvIndustry.setOnClickListener(this);
        tvCompType.setOnClickListener(this);
        tvCompScale.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        ivBizLicence.setOnClickListener(this);
        ivTaxRegCert.setOnClickListener(this);
        mConfirmDialog.setOnConfirmClickListener(this);
    }

    private void initSelectDialog() {
        // The industry dialog gets no adapter here; its data is pushed from levelItems each time
        // it opens.
        mCompTypeAdapter = new CompTypeAdapter(mContext, mCompanyTypeList);
        mCompScaleAdapter = new CompScaleAdapter(mContext, mCompanyScaleList);
        mCompIndustryAdapter = new CompIndustryAdapter(mContext, mIndustryList);

        mCompTypeDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mCompTypeDialog.setOnItemSelectListener(new CompTypeDialogImpl());
        mCompTypeDialog.setAdapter(mCompTypeAdapter);

        mCompScaleDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mCompScaleDialog.setOnItemSelectListener(new CompScaleDialogImpl());
        mCompScaleDialog.setAdapter(mCompScaleAdapter);

        mIndustryDialog = new TwoLevelSelectDialog(this, R.style.base_dialog);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.comp_auth));
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        // Back can cancel it but a touch outside cannot, so stray taps do not hide it mid-upload.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    class RegTimeImpl implements TimePickerView.OnTimeSelectListener {
        @Override
        public void onTimeSelect(Date date, View v) {
            // Writes the picked date into the field as formatted by DateUtils.toDayEn; the field
            // is filled by the picker rather than typed.
            etRegTime.setText(DateUtils.toDayEn(date));
        }
    }

    /**
     * First step of the submit chain and the only place the loading dialog is shown. The picked
     * content URI is resolved to a file path before upload.
     */
    private void httpUploadBizLicenceImg() {
        mLoadingDialog.show();
        String realFilePath = AppUtils.getRealFilePath(this, mPicBizLicenceItem.getPicUri());
        mBizLicenceUploader.uploadImg3(this, realFilePath, 100);
    }

    /**
     * Second step, called from BizLicenceUploaderImpl on success; the loading dialog is still
     * showing from the first step.
     */
    private void httpUploadTaxRegCertImg() {
        String realFilePath = AppUtils.getRealFilePath(this, mPicTaxRegCertItem.getPicUri());
        mTaxRegCertUploader.uploadImg3(this, realFilePath, 100);
    }

    /**
     * Industry tree filled by httpIndustryList and given to the industry dialog on every show.
     */
    private List<TwoLevelBean> levelItems = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_reg_time:
                DatePickerUtils.showYMD(this, new RegTimeImpl());
                break;
            case R.id.iv_biz_licence:
                mBizLicenceDialog.show();
                break;
            case R.id.iv_tax_reg_cert:
                mTaxRegCertDialog.show();
                break;
            case R.id.tv_industry:
                mIndustryDialog.show();
                // Data is set after show on each open, so the dialog reflects whatever levelItems
                // holds at that moment.
                mIndustryDialog.setLevelBeans(levelItems);
                break;
            case R.id.parkTv:
                Intent intent = new Intent(this, SelectProjectNewActivity.class);
                // The picker returns its choice through onActivityResult under code 306 with
                // result code 2.
                intent.putExtra("onlySelect", true);
                startActivityForResult(intent, 306);
                break;
            case R.id.tv_comp_type:
                mCompTypeDialog.show();
                break;
            case R.id.tv_comp_scale:
                mCompScaleDialog.show();
                break;
            case R.id.tv_confirm:

                // Nothing is uploaded unless every check passes.
                if (validateForm()) {
                    httpUploadBizLicenceImg();
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast, so the user sees one problem
     * at a time. The phone check compares only the length, so any 11 characters pass it. parkId
     * may be null after a picker result, which TextUtils.isEmpty also treats as empty.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(parkId)) {
            ToastUtils.show(this, "请选择所在园区");
            return false;
        }

        if (TextUtils.isEmpty(emailEdit.getText().toString())) {
            ToastUtils.show(this, "请输入常用邮箱");
            return false;
        }

        if (!isEmail(emailEdit.getText().toString())) {
            ToastUtils.show(this, "请输入正确的邮箱地址");
            return false;
        }

        if (etName.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, R.string.please_input_comp_name);
            return false;
        }

        if (etSocialCreditCode.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, "请输入统一社会信用代码");
            return false;
        }
        if (etContacts.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, R.string.please_input_contacts_name);
            return false;
        }
        if (etTel.getText().length() != 11) {
            ToastUtils.show(this, "请输入11位有效手机号");
            return false;
        }

        if (mPicBizLicenceItem.getPicUri() == null) {
            ToastUtil.showToast(mContext, "请添加营业执照");
            return false;
        }

        return true;
    }


    private boolean isEmail(String email) {
        if (email == null) {
            return false;
        }
        String regex = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        if (m.matches()) {
            return true;
        }

        return false;
    }

    /**
     * Last step of the submit chain, reached only after both uploads succeed. It reads the form
     * fields at this moment plus the licence URL and the park user id kept in SPUtils.
     */
    private void httpSaveCompanyInfo() {
        SaveCompInfoReq req = new SaveCompInfoReq();
        req.setParkId(parkId);
        req.setParkUserId(SPUtils.get("park_user_id"));
        req.setLinkman(etContacts.getText().toString());
        req.setMobile(etTel.getText().toString());
        req.setMail(emailEdit.getText().toString());
        req.setCompanyName(etName.getText().toString());
        req.setBusinessLicenseImg(mBizLicenceUrlStr);
        req.setUniformSocialCreditCode(etSocialCreditCode.getText().toString().trim());

        RetrofitFactory.getInstance(this).create(RequestService.class).companyConfirm(req).enqueue(new MyCallback<Result<SaveCompInfoResp>>(this) {

            @Override
            protected void onSuccess(Result<SaveCompInfoResp> resp) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, "提交成功");
                // Success ends the chain and closes the screen; a failure leaves the form filled
                // so the user can retry.
                finish();
            }

            @Override
            protected void onFail(String err, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, err);
            }
        });
    }

    class BizLicenceUploaderImpl implements Uploader.OnUploadImgListener {
        @Override
        public void onUploadImgSuccess(String url) {
            // The URL must be stored before the next upload starts, because the save request reads
            // it later.
            mBizLicenceUrlStr = url;
            httpUploadTaxRegCertImg();
        }

        @Override
        public void onUploadImgFail(String err, int code) {
            // A failure ends the chain here, so the tax certificate upload and the save are not
            // attempted.
            mLoadingDialog.dismiss();
            ToastUtils.show(mContext, err);
        }
    }

    class TaxRegCertUploaderImpl implements Uploader.OnUploadImgListener {
        @Override
        public void onUploadImgSuccess(String url) {
            // Triggers the save only after both URLs are in hand.
            mTaxRegCertUrlStr = url;
            httpSaveCompanyInfo();
        }

        @Override
        public void onUploadImgFail(String err, int code) {
            mLoadingDialog.dismiss();
            ToastUtils.show(mContext, err);
        }
    }

    private void httpCompTypeList() {
        RetrofitFactory.getInstance(this).create(RequestService.class).getCompanyType(new CompanyTypeReq()).enqueue(new MyCallback<Result<CompanyTypeResp>>(this) {

            @Override
            protected void onSuccess(Result<CompanyTypeResp> resp) {
                // Each raw item becomes a OneLevelItem with the same id and dictionary text for
                // the dialog. A null list returns early and leaves the dialog unchanged.
                List<CompanyTypeResp.CompanyTypeItem> list = resp.getData().getCompanyType();
                if (list == null) {
                    return;
                }

                List<OneLevelItem> items = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    OneLevelItem item = new OneLevelItem();
                    item.setId(list.get(i).getId());
                    item.setText(list.get(i).getDicItem());
                    items.add(item);
                }

                // Appends rather than replaces, so a second call would duplicate the entries.
                mCompanyTypeList.addAll(list);
                mCompTypeDialog.setDataList(items);
                mCompTypeAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String err, int code) {
                ToastUtils.show(mContext, err);
            }
        });
    }

    private void httpCompScaleList() {
        RetrofitFactory.getInstance(this).create(RequestService.class).getCompanyScale(new CompanyScaleReq()).enqueue(new MyCallback<Result<CompanyScaleResp>>(this) {

            @Override
            protected void onSuccess(Result<CompanyScaleResp> resp) {
                CompanyScaleResp data = resp.getData();
                List<CompanyScaleResp.Item> list = data.getCompanySize();
                if (list == null) {
                    return;
                }

                List<OneLevelItem> items = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    OneLevelItem item = new OneLevelItem();
                    item.setId(list.get(i).getId());
                    item.setText(list.get(i).getDicItem());
                    items.add(item);
                }

                // Same mapping as the type list; the raw list is appended to the adapter's backing
                // list and the mapped one goes to the dialog.
                mCompScaleDialog.setDataList(items);
                mCompanyScaleList.addAll(data.getCompanySize());
                mCompScaleAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String err, int code) {
                ToastUtils.show(mContext, err);
            }
        });
    }

    private void httpIndustryList() {
        RetrofitFactory.getInstance(this).create(RequestService.class).getIndustryInfo(new IndustryInfoReq1()).enqueue(new MyCallback<Result<List<IndustryInfoResp1>>>(this) {

            @Override
            protected void onSuccess(Result<List<IndustryInfoResp1>> resp) {
                // Builds a two-level tree: each top-level industry becomes a TwoLevelBean, and
                // each of its nodes becomes a Child that records the parent id, code and name.
                List<IndustryInfoResp1> data = resp.getData();
                if (data == null) {
                    return;
                }

                for (int i = 0; i < data.size(); i++) {
                    //一级
                    IndustryInfoResp1 resp2 = data.get(i);
                    TwoLevelBean item = new TwoLevelBean();
                    item.setId(resp2.getId());
                    item.setIndustryCode(resp2.getIndustryCode());
                    item.setName(resp2.getIndustryName());

                    ArrayList<TwoLevelBean.Child> itemList = new ArrayList<>();
                    for (int j = 0; j < resp2.getNode().size(); j++) {
                        TwoLevelBean.Child node = new TwoLevelBean.Child();
                        //二级
                        IndustryInfoResp1.NodeBean childItem = resp2.getNode().get(j);
                        node.setId(childItem.getId());
                        node.setIndustryCode(childItem.getIndustryCode());
                        node.setName(childItem.getIndustryName());
                        node.setParentId(resp2.getId());
                        itemList.add(node);
                    }
                    item.setChildren(itemList);
                    // Appended to the shared levelItems, so a repeated call would duplicate the
                    // tree.
                    levelItems.add(item);
                }

            }

            @Override
            protected void onFail(String err, int code) {
                ToastUtils.show(mContext, err);
            }
        });
    }

    /**
     * Empty until the park picker returns; validateForm requires parkId before submitting.
     */
    private String parkName = "";
    private String parkId = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode is checked only for the park picker; the photo cases rely on a null intent or
        // a missing file to detect a cancel.
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE:
                mBizLicenceDialog.dismiss();
                // A cancelled gallery pick returns a null intent, so nothing is changed.
                if (intent != null) {
                    updateBizLicencePhoto(intent.getData());
                }
                break;
            case CODE_TAKE_PHOTO_BIZ_LICENCE:
                // If the camera did not write the file, this returns without dismissing the
                // dialog, leaving the choice open.
                if (!mBizLicencePhotoFile.exists()) {
                    return;
                }
                mBizLicenceDialog.dismiss();
                // Builds a file URI from the stored path for preview and later upload.
                updateBizLicencePhoto(Uri.fromFile(new File(mBizLicencePhotoFile.toString())));
                break;
            case CODE_OPEN_PHOTO_ALBUM_TAX_REG_CERT:
                mTaxRegCertDialog.dismiss();
                if (intent != null) {
                    updateTaxRegCertPhoto(intent.getData());
                }
                break;
            case CODE_TAKE_PHOTO_TAX_REG_CERT:
                if (!mTaxRegCertPhotoFile.exists()) {
                    return;
                }
                mTaxRegCertDialog.dismiss();
                updateTaxRegCertPhoto(Uri.fromFile(new File(mTaxRegCertPhotoFile.toString())));
                break;
            case 306:
                // Only result code 2 from the picker carries a park; other codes leave the current
                // choice in place.
                if (resultCode == 2) {
                    parkName = intent.getStringExtra("parkName");
                    parkId = intent.getStringExtra("parkId");
                    LogUtils.LogE("missmo", "parkName:" + parkName);
                    LogUtils.LogE("missmo", "parkId:" + parkId);
                    parkTv.setText(parkName);
                }
                break;
        }
    }

    @Override
    public void onConfirm() {
        // Dismissed before finish so the dialog is not left attached to a closing window.
        mConfirmDialog.dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; only confirming the
        // dialog does.
        mConfirmDialog.show();
    }

    class TaxRegCertDialogImpl implements AddPhotoDialog.OnActionListener {
        @Override
        public void onShootClick() {
            // The camera result comes back under CODE_TAKE_PHOTO_TAX_REG_CERT and is handled in
            // onActivityResult.
            takePhoto(CODE_TAKE_PHOTO_TAX_REG_CERT);
        }

        @Override
        public void onOpenPhotoAlbumClick() {
            startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM_TAX_REG_CERT);
        }

        @Override
        public void onPreviewClick() {

        }
    }

    class BizLicenceDialogImpl implements AddPhotoDialog.OnActionListener {

        @Override
        public void onShootClick() {
            // Shot and pick results come back under the licence codes and land in
            // updateBizLicencePhoto.
            takePhoto(CODE_TAKE_PHOTO_BIZ_LICENCE);
        }

        @Override
        public void onOpenPhotoAlbumClick() {
            startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE);
        }

        @Override
        public void onPreviewClick() {

        }
    }

    /**
     * The URI is kept for the later upload, and a scaled bitmap is shown as the preview.
     */
    private void updateTaxRegCertPhoto(Uri photoUri) {
        mPicTaxRegCertItem.setPicUri(photoUri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, photoUri);
        ivTaxRegCert.setImageBitmap(bitmap);
    }

    /**
     * Same as the tax certificate version, for the licence; setting this URI is what lets
     * validateForm pass its photo check.
     */
    private void updateBizLicencePhoto(Uri photoUri) {
        mPicBizLicenceItem.setPicUri(photoUri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, photoUri);
        ivBizLicence.setImageBitmap(bitmap);
    }

    private void takePhoto(int requestCode) {
        try {
            // Stores a fresh target file in the field for the matching code so onActivityResult
            // can later check that it exists. A missing camera app shows a toast; a
            // SecurityException hands off to request4CameraPermission.
            Constants.PHOTO_DIR.mkdirs();// Ensure that the directory exists.
            Intent intent = null;
            switch (requestCode) {
                case CODE_TAKE_PHOTO_BIZ_LICENCE:
                    mBizLicencePhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
                    intent = getTakePickIntent(mBizLicencePhotoFile);
                    break;
                case CODE_TAKE_PHOTO_TAX_REG_CERT:
                    mTaxRegCertPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
                    intent = getTakePickIntent(mTaxRegCertPhotoFile);
                    break;
            }
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            request4CameraPermission();
        }
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted OVU is a literal prefix, so the name is OVU_ followed by the date and time to
        // the second, then .jpg; two shots in the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'" + "OVU" + "'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // The camera writes the full-size image to this URI instead of returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /**
     * Opens the gallery over external images; the chosen item comes back as the result intent's
     * data URI.
     */
    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Object event) {
        // Receives every posted event on the main thread and acts only on TwoLevelBean, storing
        // its industry code and showing its name.
        if (TwoLevelBean.class.isInstance(event)) {
            TwoLevelBean item = (TwoLevelBean) event;
            mIndustryType = item.getIndustryCode();
            tvIndustry.setText(item.getName());
        }

    }

    class CompTypeDialogImpl implements OneLevelSelectDialog.OnItemSelectListener {
        @Override
        public void onItemSelected(OneLevelItem item) {
            // Stores the id for the request and shows the label text.
            mCompanyType = item.getId();
            tvCompType.setText(item.getText());
        }
    }

    class CompScaleDialogImpl implements OneLevelSelectDialog.OnItemSelectListener {
        @Override
        public void onItemSelected(OneLevelItem item) {
            // Same as the company type handler, for the scale selection.
            mCompanyScale = item.getId();
            tvCompScale.setText(item.getText());
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_comp_auth;
    }
}
