/*
 * Runs a company certification form on Android and submits it to the server. Three pickers
 * (company type, company scale, industry) are filled from server responses at start-up, and two
 * document photos come from the camera or the photo album through onActivityResult. On confirm,
 * validateForm passes, then a chain runs: the business licence image is uploaded, its success
 * callback uploads the tax registration certificate, and that success callback sends the save
 * request, which finishes the activity. A single loading dialog spans the whole chain and is
 * dismissed by whichever step fails, or by the final response. Pressing back only opens a discard
 * confirmation.
 */
package com.sytavel.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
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
import com.sytavel.mine.adapter.CompIndustryAdapter;
import com.sytavel.mine.adapter.CompScaleAdapter;
import com.sytavel.mine.adapter.CompTypeAdapter;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for every tappable view and as the confirm listener of the discard
 * dialog, so both onClick and onConfirm are entered from views wired in initListener.
 */
public class CompAuthActivity extends BaseActivity implements View.OnClickListener, ConfirmDialog.OnConfirmClickListener {

    private EditText etName;
    private EditText etContacts;
    private EditText etTel;
    private TextView tvIndustry;
    private TextView tvCompType;
    private TextView tvCompScale;
    private TextView tvConfirm;
    private OneLevelSelectDialog mCompTypeDialog;
    private OneLevelSelectDialog mCompScaleDialog;
    private TwoLevelSelectDialog mIndustryDialog;
    private ConfirmDialog mConfirmDialog;
    private CompTypeAdapter mCompTypeAdapter;
    private CompScaleAdapter mCompScaleAdapter;
    private CompIndustryAdapter mCompIndustryAdapter;
    /**
     * These three lists are handed to the adapters in initSelectDialog, so filling them later with
     * addAll and calling notifyDataSetChanged updates the same objects the adapters hold.
     */
    private List<CompanyTypeResp.CompanyTypeItem> mCompanyTypeList = new ArrayList<>();
    private List<CompanyScaleResp.Item> mCompanyScaleList = new ArrayList<>();
    private List<IndustryInfoResp.Item> mIndustryList = new ArrayList<>();
    /**
     * Server-side codes sent in the save request, set only by the selection callbacks;
     * validateForm checks the matching TextViews, not these fields.
     */
    private String mCompanyType;
    private String mCompanyScale;
    private String mIndustryType;
    private ImageView ivBizLicence;
    private ImageView ivTaxRegCert;
    /**
     * Each PicItem holds the chosen image Uri; it stays null until a photo is picked or taken,
     * which is what validateForm tests.
     */
    private PicItem mPicBizLicenceItem = new PicItem();
    private PicItem mPicTaxRegCertItem = new PicItem();
    private AddPhotoDialog mBizLicenceDialog;
    private AddPhotoDialog mTaxRegCertDialog;
    /**
     * Camera output files, created fresh in takePhoto and read back in onActivityResult once the
     * camera returns.
     */
    private File mBizLicencePhotoFile;
    private File mTaxRegCertPhotoFile;
    /**
     * Image URLs returned by the uploaders; both are filled before httpSaveCompanyInfo runs,
     * because it is only reached from the second upload's success.
     */
    private String mBizLicenceUrlStr;
    private String mTaxRegCertUrlStr;
    private LoadingDialog mLoadingDialog;
    /**
     * Two separate uploaders let each upload report to its own listener, which is how the chain
     * knows which step finished.
     */
    private Uploader mBizLicenceUploader = new Uploader();
    private Uploader mTaxRegCertUploader = new Uploader();
    /**
     * Request codes that tell onActivityResult both which document the result is for and whether
     * it came from the album or the camera.
     */
    private final int CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE = 1;
    private final int CODE_TAKE_PHOTO_BIZ_LICENCE = 2;
    private final int CODE_OPEN_PHOTO_ALBUM_TAX_REG_CERT = 3;
    private final int CODE_TAKE_PHOTO_TAX_REG_CERT = 4;
    /**
     * Industry tree built in httpIndustryList and passed to the industry dialog each time it
     * opens.
     */
    private List<TwoLevelBean> levelItems = new ArrayList<>();
    private EditText etRepresentative;
    private EditText etOrgCode;
    private EditText etRegTime;
    private EditText etRegAddr;
    private EditText etRunAddr;
    private EditText etRegCapital;
    private EditText etSocialCreditCode;

    @Override
    protected void initView() {
        etRepresentative = findViewById(R.id.et_representative);
        etOrgCode = findViewById(R.id.et_org_code);
        etRegTime = findViewById(R.id.et_reg_time);
        etRegAddr = findViewById(R.id.et_reg_addr);
        etRunAddr = findViewById(R.id.et_run_addr);
        etRegCapital = findViewById(R.id.et_reg_captial);
        etSocialCreditCode = findViewById(R.id.et_social_credit_code);
        ivBizLicence = findViewById(R.id.iv_biz_licence);
        ivTaxRegCert = findViewById(R.id.iv_tax_reg_cert);
        etName = findViewById(R.id.et_name);
        etContacts = findViewById(R.id.et_contacts);
        etTel = findViewById(R.id.et_tel);
        tvIndustry = findViewById(R.id.tv_industry);
        tvCompType = findViewById(R.id.tv_comp_type);
        tvCompScale = findViewById(R.id.tv_comp_scale);
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData() {
        // Dialogs must exist before initListener attaches listeners to them; the three list
        // requests then run in parallel, and their callbacks may arrive in any order.
        initDialog();
        initListener();
        httpCompTypeList();
        httpCompScaleList();
        httpIndustryList();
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
        mConfirmDialog.setContent("确定放弃此次编辑吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
    }

    private void initListener() {
        mTaxRegCertDialog.setOnActionListener(new TaxRegCertDialogImpl());
        mBizLicenceDialog.setOnActionListener(new BizLicenceDialogImpl());
        mBizLicenceUploader.setOnUploadListener(new BizLicenceUploaderImpl());
        mTaxRegCertUploader.setOnUploadListener(new TaxRegCertUploaderImpl());
        etRegTime.setOnClickListener(this);
        tvIndustry.setOnClickListener(this);
        tvCompType.setOnClickListener(this);
        tvCompScale.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        ivBizLicence.setOnClickListener(this);
        ivTaxRegCert.setOnClickListener(this);
        mConfirmDialog.setOnConfirmClickListener(this);
    }

    private void initSelectDialog(){
        mCompTypeAdapter = new CompTypeAdapter(mContext, mCompanyTypeList);
        mCompScaleAdapter = new CompScaleAdapter(mContext, mCompanyScaleList);
        mCompIndustryAdapter = new CompIndustryAdapter(mContext, mIndustryList);
        // The dialog shows a separate OneLevelItem list given through setDataList; the id of the
        // picked item becomes mCompanyType in CompTypeDialogImpl.
        mCompTypeDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mCompTypeDialog.setOnItemSelectListener(new CompTypeDialogImpl());
        mCompTypeDialog.setAdapter(mCompTypeAdapter);
        mCompScaleDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mCompScaleDialog.setOnItemSelectListener(new CompScaleDialogImpl());
        mCompScaleDialog.setAdapter(mCompScaleAdapter);
        // No selection listener is set on the industry dialog; the chosen industry is applied in
        // onEventMainThread.
        mIndustryDialog= new TwoLevelSelectDialog(this,R.style.base_dialog);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.comp_auth));
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        // Back can cancel the loading dialog, but a touch outside it cannot.
        mLoadingDialog.setText(getString(R.string.publishing));
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void httpUploadBizLicenceImg(){
        // The loading dialog is shown only here, at the first link of the submit chain; later
        // links rely on it still being visible.
        mLoadingDialog.show();
        String realFilePath = AppUtils.getRealFilePath(this, mPicBizLicenceItem.getPicUri());
        mBizLicenceUploader.uploadImg(this, realFilePath);
    }

    private void httpUploadTaxRegCertImg(){
        // Second link of the chain, reached only from BizLicenceUploaderImpl.onUploadImgSuccess,
        // so it does not show the loading dialog again.
        String realFilePath = AppUtils.getRealFilePath(this, mPicTaxRegCertItem.getPicUri());
        mTaxRegCertUploader.uploadImg(this, realFilePath);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Submission starts only when every field passes; otherwise validateForm has
                // already shown the reason.
                if(validateForm()) {
                    httpUploadBizLicenceImg();
                }
                break;
            case R.id.tv_industry:
                mIndustryDialog.show();
                // The dialog gets whatever levelItems holds at this moment, which is an empty list
                // if the industry request has not returned yet.
                mIndustryDialog.setLevelBeans(levelItems);
                break;
            case R.id.et_reg_time:
                DatePickerUtils.showYMD(this,new RegTimeImpl());
                break;
            case R.id.tv_comp_scale:
                mCompScaleDialog.show();
                break;
            case R.id.tv_comp_type:
                mCompTypeDialog.show();
                break;
            case R.id.iv_biz_licence:
                mBizLicenceDialog.show();
                break;
            case R.id.iv_tax_reg_cert:
                mTaxRegCertDialog.show();
                break;
        }
    }

    /**
     * Checks the fields one by one and stops at the first failure, so at most one toast is shown.
     * Typed text is trimmed before its length is checked, so an entry of only spaces counts as
     * empty. The date, scale, type and industry fields are checked by raw length.
     */
    private boolean validateForm() {
        if(etName.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, R.string.please_input_comp_name);
            return false;
        }
        if(etRepresentative.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, "请输入法人代表");
            return false;
        }
        if(etOrgCode.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, "请输入组织机构代码");
            return false;
        }
        if(etSocialCreditCode.getText().toString().trim().length() == 0){
            ToastUtils.show(this,"请输入统一社会信用代码");
            return false;
        }
        if(etRegTime.getText().length() == 0) {
            ToastUtils.show(this, "请选择注册时间");
            return false;
        }
        if(etRegAddr.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, "请输入注册地址");
            return false;
        }
        if(etRunAddr.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, "请输入办公地址");
            return false;
        }
        if(tvCompScale.getText().length() == 0) {
            ToastUtils.show(this, "请选择企业规模");
            return false;
        }
        if(etRegCapital.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, "请输入注册资本");
            return false;
        }
        if(tvCompType.getText().length() == 0) {
            ToastUtils.show(this, "请选择企业类型");
            return false;
        }
        if(tvIndustry.getText().length() == 0) {
            ToastUtils.show(this, "请选择所属行业");
            return false;
        }
        if(etContacts.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, R.string.please_input_contacts_name);
            return false;
        }
        // Only the length is tested: for example, a 10-character entry is rejected and any 11
        // characters pass, digits or not.
        if(etTel.getText().length() != 11) {
            ToastUtils.show(this, "请输入11位有效手机号");
            return false;
        }
        // A null Uri means no image was picked or taken for that slot yet.
        if(mPicBizLicenceItem.getPicUri() == null) {
            ToastUtil.showToast(mContext, "请添加营业执照");
            return false;
        }
        if(mPicTaxRegCertItem.getPicUri() == null) {
            ToastUtil.showToast(mContext, "请添加税务登记证");
            return false;
        }
        return true;
    }

    /**
     * Builds the save request from the form fields, the selected codes, the two uploaded image
     * URLs and two stored ids. Both outcomes dismiss the loading dialog. Success finishes the
     * activity, and failure leaves the form in place so it can be sent again.
     */
    private void httpSaveCompanyInfo() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        SaveCompInfoReq req = new SaveCompInfoReq();
        req.setEnterpriseNatureCode(mCompanyType);
        req.setIndustryCode(mIndustryType);
        req.setEnterpriseSizeCode(mCompanyScale);
        req.setMobile(etTel.getText().toString());
        req.setCompanyName(etName.getText().toString());
        req.setLinkman(etContacts.getText().toString());
        // The two ids are read from SPUtils under the keys shown, not from the form.
        req.setParkId(SPUtils.get("park_id"));
        req.setParkUserId(SPUtils.get("customer_user_id"));
        req.setBusinessLicenseImg(mBizLicenceUrlStr);
        req.setTaxRegCertificateImg(mTaxRegCertUrlStr);
        req.setOrgCode(etOrgCode.getText().toString());
        req.setCorporateRegAddr(etRegAddr.getText().toString());
        req.setRegCapital(etRegCapital.getText().toString());
        req.setCorporateRegTime(etRegTime.getText().toString());
        req.setCorporateRepresentative(etRepresentative.getText().toString());
        req.setRunAddr(etRunAddr.getText().toString());
        // Only the credit code is trimmed; the other text fields are sent exactly as typed.
        req.setUniformSocialCreditCode(etSocialCreditCode.getText().toString().trim());
        service.companyConfirm(req).enqueue(new MyCallback<Result<SaveCompInfoResp>>(this) {
            @Override
            protected void onSuccess(Result<SaveCompInfoResp> data) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, "提交成功");
                finish();
            }

            @Override
            protected void onFail(String s, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, s);
            }
        });
    }

    private void httpCompTypeList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        service.getCompanyType(new CompanyTypeReq()).enqueue(new MyCallback<Result<CompanyTypeResp>>(this) {
            @Override
            protected void onSuccess(Result<CompanyTypeResp> data) {
                List<CompanyTypeResp.CompanyTypeItem> companyType = data.getData().getCompanyType();
                // A missing list returns without any message, leaving the type picker empty.
                if(companyType == null){
                    return;
                }
                List<OneLevelItem> oneLevelItems = new ArrayList<>();
                for (int i = 0; i < companyType.size(); i++) {
                    OneLevelItem oneLevelItem = new OneLevelItem();
                    oneLevelItem.setId(companyType.get(i).getId());
                    oneLevelItem.setText(companyType.get(i).getDicItem());
                    oneLevelItems.add(oneLevelItem);
                }

                // The list is appended to, not replaced; this runs once from initData.
                mCompanyTypeList.addAll(companyType);
                // Items carry the dictionary id and label; the id is what CompTypeDialogImpl
                // stores as mCompanyType.
                mCompTypeDialog.setDataList(oneLevelItems);
                mCompTypeAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String s, int code) {
                ToastUtils.show(mContext, s);
            }
        });

    }

    private void httpCompScaleList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        service.getCompanyScale(new CompanyScaleReq()).enqueue(new MyCallback<Result<CompanyScaleResp>>(this) {
            @Override
            protected void onSuccess(Result<CompanyScaleResp> data) {
                CompanyScaleResp scaleResp = data.getData();
                List<CompanyScaleResp.Item> companySize = scaleResp.getCompanySize();
                // As with company type, a missing list leaves the scale picker empty without a
                // message.
                if(companySize == null){
                    return;
                }
                List<OneLevelItem> oneLevelItems = new ArrayList<>();
                for (int i = 0; i < companySize.size(); i++) {
                    OneLevelItem oneLevelItem = new OneLevelItem();
                    oneLevelItem.setId(companySize.get(i).getId());
                    oneLevelItem.setText(companySize.get(i).getDicItem());
                    oneLevelItems.add(oneLevelItem);
                }
                mCompScaleDialog.setDataList(oneLevelItems);

                // Appends the same list that the OneLevelItem copies were built from.
                mCompanyScaleList.addAll(data.getData().getCompanySize());
                mCompScaleAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String s, int code) {
                ToastUtils.show(mContext, s);
            }
        });

    }
    private void httpIndustryList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        service.getIndustryInfo(new IndustryInfoReq1()).enqueue(new MyCallback<Result<List<IndustryInfoResp1>>>(this) {
            @Override
            protected void onSuccess(Result<List<IndustryInfoResp1>> data) {
                List<IndustryInfoResp1> industryParkResps = data.getData();
                if (industryParkResps == null) {
                    return;
                }
                // Each top-level industry becomes a TwoLevelBean, and each of its nodes becomes a
                // Child that also records the parent id, giving the dialog a two-level tree.
                for (int i = 0; i < industryParkResps.size(); i++) {
                    IndustryInfoResp1 industryListResp = industryParkResps.get(i);
                    TwoLevelBean levelBean = new TwoLevelBean();
                    levelBean.setId(industryListResp.getId());
                    levelBean.setIndustryCode(industryListResp.getIndustryCode());
                    levelBean.setName(industryListResp.getIndustryName());
                    ArrayList<TwoLevelBean.Child> childs = new ArrayList<>();
                    for (int j = 0; j < industryListResp.getNode().size(); j++) {
                        TwoLevelBean.Child child = new TwoLevelBean.Child();
                        IndustryInfoResp1.NodeBean node = industryListResp.getNode().get(j);
                        child.setId(node.getId());
                        child.setIndustryCode(node.getIndustryCode());
                        child.setName(node.getIndustryName());
                        child.setParentId(industryListResp.getId());
                        childs.add(child);
                    }
                    levelBean.setChildren(childs);
                    levelItems.add(levelBean);
                }


            }

            @Override
            protected void onFail(String s, int code) {
                ToastUtils.show(mContext, s);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code picks the target image. Album cases dismiss the dialog first, so a
        // cancelled pick with null data still closes it. Camera cases read the file handed to the
        // camera rather than the returned intent, and keep the dialog open if no file was written.
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE:
                mBizLicenceDialog.dismiss();
                if (data == null){
                    return;
                }
                updateBizLicencePhoto(data.getData());
                break;
            case CODE_TAKE_PHOTO_BIZ_LICENCE://获取拍照时的图片
                if (!mBizLicencePhotoFile.exists()) {
                    return;
                }
                mBizLicenceDialog.dismiss();
                // The camera wrote to mBizLicencePhotoFile, so its path is turned into a file Uri
                // for the preview and the later upload.
                updateBizLicencePhoto(Uri.fromFile(new File(mBizLicencePhotoFile.toString())));
                break;
            case CODE_OPEN_PHOTO_ALBUM_TAX_REG_CERT:
                mTaxRegCertDialog.dismiss();
                if(data == null){
                    return;
                }
                updateTaxRegCertPhoto(data.getData());
                break;
            case CODE_TAKE_PHOTO_TAX_REG_CERT://获取拍照时的图片
                if (!mTaxRegCertPhotoFile.exists()) {
                    return;
                }
                mTaxRegCertDialog.dismiss();
                updateTaxRegCertPhoto(Uri.fromFile(new File(mTaxRegCertPhotoFile.toString())));
                break;
        }
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed before finish so it is not left attached to the closing
        // activity.
        mConfirmDialog.dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; only confirming in the dialog calls finish.
        mConfirmDialog.show();
    }

    /**
     * The Uri is stored first because validateForm and the uploader read it from the PicItem; the
     * ImageView only shows a scaled preview.
     */
    private void updateTaxRegCertPhoto(Uri uri) {
        mPicTaxRegCertItem.setPicUri(uri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri);
        ivTaxRegCert.setImageBitmap(bitmap);
    }

    private void updateBizLicencePhoto(Uri uri) {
        mPicBizLicenceItem.setPicUri(uri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri);
        ivBizLicence.setImageBitmap(bitmap);
    }

    private void takePhoto(int requestCode) {
        try {
            // Makes sure the photo directory exists before the camera is asked to write into it;
            // the result of mkdirs is not checked.
            Constants.PHOTO_DIR.mkdirs();
            Intent pickIntent = null;
            // Only the two camera codes assign a file and intent; the callers pass no other codes.
            if (requestCode == CODE_TAKE_PHOTO_BIZ_LICENCE) {
                mBizLicencePhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
                pickIntent = getTakePickIntent(mBizLicencePhotoFile);
            } else if (requestCode == CODE_TAKE_PHOTO_TAX_REG_CERT) {
                mTaxRegCertPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
                pickIntent = getTakePickIntent(mTaxRegCertPhotoFile);
            }
            // Missing camera apps raise ActivityNotFoundException and permission problems raise
            // SecurityException; each is reported with a toast instead of crashing.
            startActivityForResult(pickIntent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /**
     * Names the file "PIC_" followed by the current date and time to the second, plus ".jpg".
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'PIC'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * EXTRA_OUTPUT makes the camera save the full image at the Uri from AppUtils.file2Uri, which
     * is why onActivityResult reads the file instead of the result intent.
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /**
     * Picks from external image storage; the result Uri comes back as data.getData() in
     * onActivityResult.
     */
    public static Intent getPhotoPickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent;
    }

    @Override
    public void onEventMainThread(Object obj) {
        // Any other event type is ignored; a TwoLevelBean supplies the code sent as industry and
        // the label that validateForm checks.
        if(TwoLevelBean.class.isInstance(obj)){
            TwoLevelBean twoLevelBean1= (TwoLevelBean) obj;
            mIndustryType=twoLevelBean1.getIndustryCode();
            tvIndustry.setText(twoLevelBean1.getName());
        }
    }

    /**
     * Stores the picked id for the request and shows its label, which is the text validateForm
     * looks at.
     */
    class CompTypeDialogImpl implements OneLevelSelectDialog.OnItemSelectListener {

        @Override
        public void onItemSelected(OneLevelItem item) {
            mCompanyType = item.getId();
            tvCompType.setText(item.getText());
        }
    }

    /**
     * Same pattern for company scale: the id goes to mCompanyScale and the label to tvCompScale.
     */
    class CompScaleDialogImpl implements OneLevelSelectDialog.OnItemSelectListener {

        @Override
        public void onItemSelected(OneLevelItem item) {
            mCompanyScale = item.getId();
            tvCompScale.setText(item.getText());

        }
    }

    /**
     * First link of the submit chain: success keeps the URL and starts the tax certificate upload,
     * while failure ends the chain before anything is saved.
     */
    class BizLicenceUploaderImpl implements Uploader.OnUploadImgListener {

        @Override
        public void onUploadImgSuccess(String s) {
            mBizLicenceUrlStr = s;
            httpUploadTaxRegCertImg();
        }

        @Override
        public void onUploadImgFail(String s, int code) {
            mLoadingDialog.dismiss();
            ToastUtils.show(mContext, s);
        }
    }

    /**
     * Second link: success keeps the URL and sends the save request, and failure ends the chain,
     * so nothing is saved.
     */
    class TaxRegCertUploaderImpl implements Uploader.OnUploadImgListener {

        @Override
        public void onUploadImgSuccess(String s) {
            mTaxRegCertUrlStr = s;
            httpSaveCompanyInfo();
        }

        @Override
        public void onUploadImgFail(String s, int code) {
            mLoadingDialog.dismiss();
            ToastUtils.show(mContext, s);
        }
    }

    /**
     * Routes the photo dialog's two actions to the camera or the album under the business licence
     * request codes, so onActivityResult fills the licence slot.
     */
    class BizLicenceDialogImpl implements AddPhotoDialog.OnActionListener {

        @Override
        public void onShootClick() {
            takePhoto(CODE_TAKE_PHOTO_BIZ_LICENCE);
        }

        @Override
        public void onOpenPhotoAlbumClick() {
            startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE);
        }
    }

    /**
     * The picked date is formatted by DateUtils.toDayEn, and that text is sent unchanged as the
     * registration time.
     */
    class RegTimeImpl implements TimePickerView.OnTimeSelectListener {

        @Override
        public void onTimeSelect(Date date, View v) {
            etRegTime.setText(DateUtils.toDayEn(date));
        }
    }

    /**
     * Same routing as BizLicenceDialogImpl, but with the tax certificate codes, so the result
     * fills the other slot.
     */
    class TaxRegCertDialogImpl implements AddPhotoDialog.OnActionListener {

        @Override
        public void onShootClick() {
            takePhoto(CODE_TAKE_PHOTO_TAX_REG_CERT);
        }

        @Override
        public void onOpenPhotoAlbumClick() {
            startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM_TAX_REG_CERT);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_comp_auth;
    }

}
