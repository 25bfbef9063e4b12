/*
 * Shows a form for editing a company's certification details, prefilled from a
 * CheckCompConfirmResp passed in the launch intent under "data". On start it fetches company type,
 * company scale and industry lists from the server to fill three pickers; each choice stores a
 * code in a field while the matching text view shows the name. Two image slots, business licence
 * and tax registration certificate, take a picture from the camera or the gallery. Submitting
 * validates the form, uploads any newly chosen images one after another, and then sends every
 * field plus the image URLs in a single save request. Pressing back asks for confirmation before
 * the screen closes.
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
import com.sytavel.http.bean.response.CheckCompConfirmResp;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * Acts as the click listener for every tappable view on the form and as the listener for the
 * discard-confirmation dialog.
 */
public class EditCompAuthActivity extends BaseActivity implements View.OnClickListener, ConfirmDialog.OnConfirmClickListener {

    private TextView tvIndustry;
    private TextView tvCompType;
    private TextView tvCompScale;

    private EditText etTel;
    private EditText etName;
    private ImageView ivBizLicence;
    private ImageView ivTaxRegCert;
    private EditText etContacts;
    private TextView tvConfirm;

    /**
     * Codes for the three picker choices; these are what the save request sends, while the text
     * views only show the readable names.
     */
    private String mCompanyType;
    private String mIndustryType;
    private String mCompanyScale;

    private AddPhotoDialog mBizLicenceDialog;
    private AddPhotoDialog mTaxRegCertDialog;

    private File mBizLicencePhotoFile;
    private File mTaxRegCertPhotoFile;

    /**
     * URLs of the two images as the server knows them: null until echoData fills them from the
     * passed record, then replaced by upload results before saving.
     */
    private String mBizLicenceUrlStr = null;
    private String mTaxRegCertUrlStr = null;

    private LoadingDialog mLoadingDialog;

    private OneLevelSelectDialog mCompTypeDialog;
    private OneLevelSelectDialog mCompScaleDialog;
    private TwoLevelSelectDialog mIndustryDialog;

    private CompTypeAdapter mCompTypeAdapter;
    private CompScaleAdapter mCompScaleAdapter;
    private CompIndustryAdapter mCompIndustryAdapter;

    /**
     * The adapters are built over these same list instances, so appending to them and calling
     * notifyDataSetChanged is how the adapters see fetched data.
     */
    private List<CompanyTypeResp.CompanyTypeItem> mCompanyTypeList = new ArrayList<>();
    private List<CompanyScaleResp.Item> mCompanyScaleList = new ArrayList<>();
    private List<IndustryInfoResp.Item> mIndustryList = new ArrayList<>();

    /**
     * A slot's URI stays null until the user picks or shoots a new image; submit and the upload
     * callbacks use null versus non-null to decide which uploads to run.
     */
    private PicItem mPicBizLicenceItem = new PicItem();
    private PicItem mPicTaxRegCertItem = new PicItem();
    private Uploader mBizLicenceUploader = new Uploader();
    private Uploader mTaxRegCertUploader = new Uploader();

    /**
     * Each request code encodes both the image slot and the source, so onActivityResult can tell
     * the four possible results apart.
     */
    private final int CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE = 1;
    private final int CODE_TAKE_PHOTO_BIZ_LICENCE = 2;
    private final int CODE_OPEN_PHOTO_ALBUM_TAX_REG_CERT = 3;
    private final int CODE_TAKE_PHOTO_TAX_REG_CERT = 4;

    /**
     * Industry tree built by httpIndustryList and handed to the industry dialog each time that
     * dialog opens.
     */
    private List<TwoLevelBean> levelItems = new ArrayList<>();

    private CheckCompConfirmResp mEchoData;

    /**
     * Id of the record being edited, taken from the echoed data; it stays null when no data was
     * passed.
     */
    private String mID;

    private EditText etRepresentative;
    private EditText etOrgCode;
    private EditText etSocialCretDitCode;
    private EditText etRegTime;
    private EditText etRegAddr;
    private EditText etRunAddr;
    private EditText etRegCapital;

    private ConfirmDialog mConfirmDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_comp_auth;
    }

    @Override
    protected void initView() {
        etRepresentative = (EditText) findViewById(R.id.et_representative);
        etOrgCode = (EditText) findViewById(R.id.et_org_code);
        etSocialCretDitCode = (EditText) findViewById(R.id.et_social_credit_code);
        etRegTime = (EditText) findViewById(R.id.et_reg_time);
        etRegAddr = (EditText) findViewById(R.id.et_reg_addr);
        etRunAddr = (EditText) findViewById(R.id.et_run_addr);
        etRegCapital = (EditText) findViewById(R.id.et_reg_captial);

        ivBizLicence = (ImageView) findViewById(R.id.iv_biz_licence);
        ivTaxRegCert = (ImageView) findViewById(R.id.iv_tax_reg_cert);

        etName = (EditText) findViewById(R.id.et_name);
        etContacts = (EditText) findViewById(R.id.et_contacts);
        etTel = (EditText) findViewById(R.id.et_tel);

        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvCompType = (TextView) findViewById(R.id.tv_comp_type);
        tvCompScale = (TextView) findViewById(R.id.tv_comp_scale);

        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData() {
        // The record may be absent, and echoData then leaves every field empty.
        mEchoData = getIntent().getParcelableExtra("data");

        echoData(mEchoData);

        // Dialogs must exist before initListener runs, because it attaches listeners to them,
        // including the confirm dialog.
        initDialog();

        initListener();

        // The three lookups run asynchronously, so the pickers may open before their data has
        // arrived.
        httpCompTypeList();
        httpCompScaleList();
        httpIndustryList();
    }

    /**
     * Creates one photo-source dialog per image slot so that each slot's result can be routed
     * separately.
     */
    private void initDialog() {
        mBizLicenceDialog = new AddPhotoDialog(this);
        mTaxRegCertDialog = new AddPhotoDialog(this);

        initSelectDialog();
        initLoadingDialog();
        initConfirmDialog();
    }

    /**
     * Shown from onBackPressed; cancelling it by back or an outside touch keeps the user on the
     * form.
     */
    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("确定放弃此次编辑吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Each image slot gets its own dialog handler and upload handler, which fixes the request
     * codes and URL fields each one writes.
     */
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

    /**
     * The industry dialog gets no item listener here; the industry choice is applied in
     * onEventMainThread when a TwoLevelBean event arrives.
     */
    private void initSelectDialog() {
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

    /**
     * The loading dialog can be closed with back but not by touching outside it.
     */
    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the loading dialog, resolves the picked URI to a file path and starts the upload; the
     * result arrives in BizLicenceUploaderImpl, which either saves or chains the tax certificate
     * upload.
     */
    private void httpUploadBizLicenceImg() {
        mLoadingDialog.show();

        String filePath = AppUtils.getRealFilePath(this, mPicBizLicenceItem.getPicUri());
        mBizLicenceUploader.uploadImg(this, filePath);
    }

    /**
     * Shows the loading dialog and uploads the tax certificate image; TaxRegCertUploaderImpl
     * receives the result and saves on success.
     */
    private void httpUploadTaxRegCertImg() {
        mLoadingDialog.show();

        String filePath = AppUtils.getRealFilePath(this, mPicTaxRegCertItem.getPicUri());
        mTaxRegCertUploader.uploadImg(this, filePath);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Submit picks a path by which slots hold a newly chosen image: only licence uploads
            // it and then saves; only tax certificate uploads it and then saves; both uploads the
            // licence, then the certificate, then saves; neither saves at once with the existing
            // URLs.
            case R.id.tv_confirm:
                if (validateForm()) {
                    if (mPicBizLicenceItem.getPicUri() != null && mPicTaxRegCertItem.getPicUri() == null) {
                        httpUploadBizLicenceImg();
                    } else if (mPicBizLicenceItem.getPicUri() == null && mPicTaxRegCertItem.getPicUri() != null) {
                        httpUploadTaxRegCertImg();
                    } else if (mPicBizLicenceItem.getPicUri() != null && mPicTaxRegCertItem.getPicUri() != null) {
                        httpUploadBizLicenceImg();
                    } else {
                        httpSaveCompanyInfo();
                    }
                }
                break;

            case R.id.tv_industry:
                // The tree is set on every opening, so data that arrived after an earlier opening
                // is still shown; before the industry request returns the list is empty.
                mIndustryDialog.show();
                mIndustryDialog.setLevelBeans(levelItems);
                break;

            case R.id.et_reg_time:
                // The picked date is written into the field by RegTimeImpl.
                DatePickerUtils.showYMD(this, new RegTimeImpl());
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
     * Fills the form from an existing record and keeps its codes, image URLs and id in fields, so
     * that saving an unchanged form sends the same codes and images back. A null record returns at
     * once and leaves everything empty.
     */
    private void echoData(CheckCompConfirmResp data) {
        if (data == null) {
            return;
        }

        mCompanyType = data.getEnterpriseNatureCode();
        mIndustryType = data.getIndustryCode();
        mCompanyScale = data.getEnterpriseSizeCode();
        mBizLicenceUrlStr = data.getBusinessLicenseImg();
        mTaxRegCertUrlStr = data.getTaxRegCertificateImg();

        mID = data.getId();

        // Existing images are only displayed from their URLs; the PicItem URIs stay null, so these
        // images are not uploaded again unless replaced.
        ImageUtils.displayImage(data.getBusinessLicenseImg(), ivBizLicence);
        ImageUtils.displayImage(data.getTaxRegCertificateImg(), ivTaxRegCert);
        tvCompScale.setText(data.getEnterpriseSize());
        tvCompType.setText(data.getEnterpriseNatureName());
        tvIndustry.setText(data.getIndustryName());
        etContacts.setText(data.getLinkman());
        etTel.setText(data.getMobile());
        etName.setText(data.getCompanyName());

        etOrgCode.setText(data.getOrgCode());
        etSocialCretDitCode.setText(data.getUniformSocialCreditCode());
        etRegAddr.setText(data.getRegAddr());
        etRunAddr.setText(data.getRunAddr());
        etRegCapital.setText(data.getRegCapital());
        etRegTime.setText(data.getCorporateRegTime());
        etRepresentative.setText(data.getCorporateRepresentative());
    }

    /**
     * Checks fields in screen order and stops at the first failure with a toast, so only one
     * message appears per tap. Most text fields are trimmed, so input made only of spaces fails;
     * the date and picker text views are checked untrimmed. The phone must be exactly 11
     * characters, so "1380013800", with 10, fails. Images are not checked.
     */
    private boolean validateForm() {
        if (etName.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, R.string.please_input_comp_name);

            return  false;
        }

        if (etRepresentative.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, "请输入法人代表");

            return false;
        }

        if (etOrgCode.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, "请输入组织机构代码");

            return false;
        }

        if (etSocialCretDitCode.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, "请统一社会信用代码");

            return false;
        }

        if (etRegTime.getText().toString().length() == 0) {
            ToastUtils.show(this, "请选择注册时间");

            return false;
        }
        if (etRegAddr.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, "请输入注册地址");

            return false;
        }

        if (etRunAddr.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, "请输入办公地址");

            return false;
        }

        if (tvCompScale.getText().length() == 0) {
            ToastUtils.show(this, "请选择企业规模");

            return false;
        }

        if (etRegCapital.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, "请输入注册资本");

            return false;
        }

        if (tvCompType.getText().length() == 0) {
            ToastUtils.show(this, "请选择企业类型");

            return false;
        }

        if (tvIndustry.getText().length() == 0) {
            ToastUtils.show(this, "请选择所属行业");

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

        return true;
    }

    /**
     * Builds the save request from the stored codes, the current text of each field, the park and
     * user ids stored in SPUtils, the image URL fields and the record id. On success it closes the
     * screen; on failure it stays open so the user can submit again.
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
        req.setParkId(SPUtils.get("park_id"));
        req.setParkUserId(SPUtils.get("customer_user_id"));
        // These hold either the echoed URLs or the URLs just returned by the uploads that ran
        // before this call.
        req.setBusinessLicenseImg(mBizLicenceUrlStr);
        req.setTaxRegCertificateImg(mTaxRegCertUrlStr);

        req.setOrgCode(etOrgCode.getText().toString());
        req.setCorporateRegAddr(etRegAddr.getText().toString());
        req.setRegCapital(etRegCapital.getText().toString());
        req.setCorporateRegTime(etRegTime.getText().toString());
        req.setCorporateRepresentative(etRepresentative.getText().toString());
        req.setRunAddr(etRunAddr.getText().toString());
        req.setUniformSocialCreditCode(etSocialCretDitCode.getText().toString());

        req.setId(mID);

        service.companyConfirm(req).enqueue(new MyCallback<Result<SaveCompInfoResp>>(this) {
            @Override
            protected void onSuccess(Result<SaveCompInfoResp> response) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, "提交成功");

                finish();
            }

            @Override
            protected void onFail(String error, int status) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, error);
            }
        });
    }

    /**
     * Fetches company types, maps each to a OneLevelItem with its id and dicItem text for the
     * dialog, and appends the raw items to the list shared with the adapter. A null list returns
     * without changing anything.
     */
    private void httpCompTypeList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        CompanyTypeReq body = new CompanyTypeReq();

        Call<Result<CompanyTypeResp>> call = service.getCompanyType(body);
        call.enqueue(new MyCallback<Result<CompanyTypeResp>>(this) {
            @Override
            protected void onSuccess(Result<CompanyTypeResp> response) {
                List<CompanyTypeResp.CompanyTypeItem> companyType = response.getData().getCompanyType();

                if (companyType == null) {
                    return;
                }

                List<OneLevelItem> items = new ArrayList<>();

                for (int i = 0; i < companyType.size(); i++) {
                    OneLevelItem oneLevelItem = new OneLevelItem();
                    oneLevelItem.setId(companyType.get(i).getId());
                    oneLevelItem.setText(companyType.get(i).getDicItem());

                    items.add(oneLevelItem);
                }

                // Appending to the same list the adapter wraps is what makes notifyDataSetChanged
                // show the new rows.
                mCompanyTypeList.addAll(companyType);

                mCompTypeDialog.setDataList(items);
                mCompTypeAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String error, int status) {
                ToastUtils.show(mContext, error);
            }
        });
    }

    /**
     * Works like httpCompTypeList for company scale: the dialog receives id and text pairs, and
     * the adapter's shared list receives the raw items.
     */
    private void httpCompScaleList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        CompanyScaleReq body = new CompanyScaleReq();

        Call<Result<CompanyScaleResp>> call = service.getCompanyScale(body);
        call.enqueue(new MyCallback<Result<CompanyScaleResp>> (this) {
            @Override
            protected void onSuccess(Result<CompanyScaleResp> response) {
                CompanyScaleResp data = response.getData();
                List<CompanyScaleResp.Item> companySize = data.getCompanySize();

                if (companySize == null) {
                    return;
                }

                List<OneLevelItem> items = new ArrayList<>();

                for (int i = 0; i < companySize.size(); i++) {
                    OneLevelItem oneLevelItem = new OneLevelItem();
                    oneLevelItem.setId(companySize.get(i).getId());
                    oneLevelItem.setText(companySize.get(i).getDicItem());

                    items.add(oneLevelItem);
                }

                mCompScaleDialog.setDataList(items);

                mCompanyScaleList.addAll(data.getCompanySize());
                mCompScaleAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String error, int status) {
                ToastUtils.show(mContext, error);
            }
        });
    }

    /**
     * Turns the response into a two-level tree: each top-level industry becomes a TwoLevelBean
     * whose children come from its node list, and each child records the parent's id as parentId.
     * Results are appended to levelItems, which the industry dialog reads when opened.
     */
    private void httpIndustryList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        IndustryInfoReq1 body = new IndustryInfoReq1();

        Call<Result<List<IndustryInfoResp1>>> call = service.getIndustryInfo(body);
        call.enqueue(new MyCallback<Result<List<IndustryInfoResp1>>>(this) {
            @Override
            protected void onSuccess(Result<List<IndustryInfoResp1>> response) {
                List<IndustryInfoResp1> data = response.getData();

                if (data == null) {
                    return;
                }

                for (int i = 0; i < data.size(); i++) {
                    IndustryInfoResp1 item = data.get(i);
                    TwoLevelBean levelBean = new TwoLevelBean();

                    levelBean.setId(item.getId());
                    levelBean.setIndustryCode(item.getIndustryCode());
                    levelBean.setName(item.getIndustryName());

                    ArrayList<TwoLevelBean.Child> mCloudList = new ArrayList<>();
                    for (int j = 0; j < item.getNode().size(); j++) {
                        TwoLevelBean.Child child = new TwoLevelBean.Child();

                        // Node entries are cast to NodeBean before their id, code and name are
                        // read.
                        IndustryInfoResp1.NodeBean nodeBean = (IndustryInfoResp1.NodeBean) item.getNode().get(j);
                        child.setId(nodeBean.getId());
                        child.setIndustryCode(nodeBean.getIndustryCode());
                        child.setName(nodeBean.getIndustryName());
                        child.setParentId(item.getId());

                        mCloudList.add(child);
                    }

                    levelBean.setChildren(mCloudList);

                    levelItems.add(levelBean);

                }
            }

            @Override
            protected void onFail(String error, int status) {
                ToastUtils.show(mContext, error);
            }
        });
    }

    /**
     * Routes results by request code. For a gallery pick, the chosen image URI comes back in the
     * intent, and a null intent leaves the slot unchanged. For a camera shot, the image goes to
     * the file passed as EXTRA_OUTPUT, so the check is whether that file exists; if it does not,
     * the dialog stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE:
                mBizLicenceDialog.dismiss();
                if (data == null) {
                    return;
                }
                updateBizLicencePhoto(data.getData());
                break;
            case CODE_TAKE_PHOTO_BIZ_LICENCE:
                if (!mBizLicencePhotoFile.exists()) {
                    return;
                }
                mBizLicenceDialog.dismiss();
                // The file remembered by takePhoto becomes a file URI, which then marks the slot
                // for upload on submit.
                Uri uri = Uri.fromFile(new File(mBizLicencePhotoFile.toString()));
                updateBizLicencePhoto(uri);
                break;
            case CODE_OPEN_PHOTO_ALBUM_TAX_REG_CERT:
                mTaxRegCertDialog.dismiss();
                if (data == null) {
                    return;
                }
                updateTaxRegCertPhoto(data.getData());
                break;
            case CODE_TAKE_PHOTO_TAX_REG_CERT:
                if (!mTaxRegCertPhotoFile.exists()) {
                    return;
                }
                mTaxRegCertDialog.dismiss();
                Uri taxUri = Uri.fromFile(new File(mTaxRegCertPhotoFile.toString()));
                updateTaxRegCertPhoto(taxUri);
                break;

            default:
                break;
        }
    }

    /**
     * Only a confirmed discard closes the screen; the dialog is dismissed before finish.
     */
    @Override
    public void onConfirm() {
        mConfirmDialog.dismiss();
        finish();
    }

    /**
     * Does not call super, so back never closes the form directly; it only shows the discard
     * confirmation.
     */
    @Override
    public void onBackPressed() {
        mConfirmDialog.show();
    }

    /**
     * Storing the URI marks the certificate for upload on the next submit; the preview shows a
     * scaled bitmap instead of the full-size image.
     */
    private void updateTaxRegCertPhoto(Uri picUri) {
        mPicTaxRegCertItem.setPicUri(picUri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, picUri);
        ivTaxRegCert.setImageBitmap(bitmap);
    }

    private void updateBizLicencePhoto(Uri picUri) {
        mPicBizLicenceItem.setPicUri(picUri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, picUri);
        ivBizLicence.setImageBitmap(bitmap);
    }

    /**
     * Creates the photo directory, makes a new timestamped file for the slot and keeps it in a
     * field so onActivityResult can check it later. A missing camera app or a refused permission
     * ends in a toast instead of a crash.
     */
    private void takePhoto(int requestCode) {
        try {
            Constants.PHOTO_DIR.mkdirs();
            Intent intent = null;
            if (requestCode == CODE_TAKE_PHOTO_BIZ_LICENCE) {
                mBizLicencePhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
                intent = getTakePickIntent(mBizLicencePhotoFile);
            } else if (requestCode == CODE_TAKE_PHOTO_TAX_REG_CERT) {
                mTaxRegCertPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
                intent = getTakePickIntent(mTaxRegCertPhotoFile);
            }

            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /**
     * The name includes the time down to the second, so two shots within the same second get the
     * same name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Passing the output URI makes the camera write the image to that file instead of returning it
     * in the result intent.
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /**
     * Opens the picker over images in external storage; the chosen item's URI comes back as the
     * result intent's data.
     */
    public static Intent getPhotoPickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent;
    }

    /**
     * Writes the chosen date, formatted by DateUtils.toDayEn, into the field that validateForm
     * checks and the save request sends.
     */
    class RegTimeImpl implements TimePickerView.OnTimeSelectListener {
        @Override
        public void onTimeSelect(Date date, View v) {
            etRegTime.setText(DateUtils.toDayEn(date));
        }
    }

    /**
     * The item id becomes the scale code sent on save, while its text is shown and is what
     * validateForm checks.
     */
    class CompScaleDialogImpl implements OneLevelSelectDialog.OnItemSelectListener {
        @Override
        public void onItemSelected(OneLevelItem item) {
            mCompanyScale = item.getId();
            tvCompScale.setText(item.getText());
        }
    }

    /**
     * The item id becomes the company type code sent on save, while its text is shown.
     */
    class CompTypeDialogImpl implements OneLevelSelectDialog.OnItemSelectListener {
        @Override
        public void onItemSelected(OneLevelItem item) {
            mCompanyType = item.getId();
            tvCompType.setText(item.getText());
        }
    }

    /**
     * The certificate upload is always the last upload, both when it is the only one and when it
     * follows the licence, so success stores the URL and saves. The loading dialog stays up until
     * the save finishes. On failure nothing is saved and the new URIs remain, so a later submit
     * uploads every new image again.
     */
    class TaxRegCertUploaderImpl implements Uploader.OnUploadImgListener {
        @Override
        public void onUploadImgSuccess(String url) {
            mTaxRegCertUrlStr = url;
            if (mPicBizLicenceItem.getPicUri() == null && mPicTaxRegCertItem.getPicUri() != null) {
                httpSaveCompanyInfo();
            } else if (mPicBizLicenceItem.getPicUri() != null && mPicTaxRegCertItem.getPicUri() != null) {
                httpSaveCompanyInfo();
            }
        }

        @Override
        public void onUploadImgFail(String error, int status) {
            mLoadingDialog.dismiss();
            ToastUtils.show(mContext, error);
        }
    }

    /**
     * With only a new licence image, success saves straight away; with both images new, success
     * starts the certificate upload, and that upload's success performs the save.
     */
    class BizLicenceUploaderImpl implements Uploader.OnUploadImgListener {
        @Override
        public void onUploadImgSuccess(String url) {
            mBizLicenceUrlStr = url;

            if (mPicBizLicenceItem.getPicUri() != null && mPicTaxRegCertItem.getPicUri() == null) {
                httpSaveCompanyInfo();
            } else if (mPicBizLicenceItem.getPicUri() != null && mPicTaxRegCertItem.getPicUri() != null) {
                httpUploadTaxRegCertImg();
            }
        }

        @Override
        public void onUploadImgFail(String error, int status) {
            mLoadingDialog.dismiss();
            ToastUtils.show(mContext, error);
        }
    }

    /**
     * Camera and gallery for the licence slot use the licence request codes, so results update
     * only the licence image.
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
     * Camera and gallery for the certificate slot use the certificate request codes, so results
     * update only the certificate image.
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

    /**
     * Receives events of any type; only a TwoLevelBean, the chosen industry, is acted on, by
     * storing its industry code and showing its name, and all other events are ignored.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (TwoLevelBean.class.isInstance(event)) {
            TwoLevelBean item = (TwoLevelBean) event;
            mIndustryType = item.getIndustryCode();
            tvIndustry.setText(item.getName());
        }
    }
}
