/*
 * Runs the company certification form: it fills fields from an intent extra or the server,
 * rechecks the park and credit code as they change, and submits the edited data. initData echoes
 * the "data" extra before initListener attaches the text watchers, so that echo triggers no
 * lookups. It then loads server data: by park and park user for user_type "2", or by check-confirm
 * for other users. On submit, a newly picked business licence image is uploaded first, and its URL
 * goes into the save request. Photos and the park come back through onActivityResult, the industry
 * through an EventBus event, and the back key asks for confirmation before closing.
 */
package com.sytavel.pagemine.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.CompanyByCreditCode;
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
import com.sytavel.http.bean.response.CheckCompConfirm2Resp;
import com.sytavel.http.bean.response.CheckCompConfirmResp;
import com.sytavel.http.bean.response.CityParkListBean;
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
import com.sytavel.view.EditTextWithDel;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 企业认证Activity
 */

public class EditCompAuthActivity extends BaseActivity implements View.OnClickListener, ConfirmDialog.OnConfirmClickListener {

    private TextView tvIndustry;
    private TextView tvCompType;
    private TextView tvCompScale;
    private TextView tvConfirm;
    private OneLevelSelectDialog mCompTypeDialog;
    private OneLevelSelectDialog mCompScaleDialog;
    private TwoLevelSelectDialog mIndustryDialog;

    /**
     * Industry tree passed to mIndustryDialog on every tv_industry click. httpIndustryList appends
     * to it and never clears it, so a second load would list every entry twice.
     */
    private List<TwoLevelBean> levelItems = new ArrayList<>();
    /**
     * Backing lists for the type, scale and industry adapters. Responses are added with addAll, so
     * each load appends to what is already there.
     */
    private List<CompanyTypeResp.CompanyTypeItem> mCompanyTypeList = new ArrayList<>();
    private List<CompanyScaleResp.Item> mCompanyScaleList = new ArrayList<>();
    private List<IndustryInfoResp.Item> mIndustryList = new ArrayList<>();

    private CompTypeAdapter mCompTypeAdapter;
    private CompScaleAdapter mCompScaleAdapter;
    private CompIndustryAdapter mCompIndustryAdapter;

    /**
     * One photo dialog per document, each with its own listener, so a camera or gallery result can
     * tell which image slot it fills.
     */
    private AddPhotoDialog mBizLicenceDialog;
    private AddPhotoDialog mTaxRegCertDialog;

    /**
     * A non-null picture Uri means an image was picked on this screen and has not been uploaded
     * yet. The business licence Uri decides whether submit uploads first or saves at once.
     */
    private PicItem mPicBizLicenceItem = new PicItem();
    private PicItem mPicTaxRegCertItem = new PicItem();

    private LoadingDialog mLoadingDialog;
    private ConfirmDialog mConfirmDialog;
    /**
     * A separate uploader per image, so each success callback writes its URL into its own field.
     */
    private Uploader mBizLicenceUploader = new Uploader();
    private Uploader mTaxRegCertUploader = new Uploader();

    /**
     * Camera target files are kept in fields because the camera returns no data. onActivityResult
     * checks that these files exist before using them.
     */
    private File mBizLicencePhotoFile;
    private File mTaxRegCertPhotoFile;
    /**
     * Certification record passed in through the "data" extra. It is null when the screen opens
     * without one.
     */
    private CheckCompConfirmResp mEchoData;

    /**
     * Request codes for camera and gallery results, one pair per document. The park picker uses
     * 306, which does not clash with these.
     */
    private final int CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE = 1;
    private final int CODE_TAKE_PHOTO_BIZ_LICENCE = 2;
    private final int CODE_OPEN_PHOTO_ALBUM_TAX_REG_CERT = 3;
    private final int CODE_TAKE_PHOTO_TAX_REG_CERT = 4;

    /**
     * Codes for industry, company nature and size. They are set from echoed data or from the
     * selection listeners.
     */
    private String mIndustryType;
    private String mCompanyType;
    private String mCompanyScale;

    // 税务登记证图片地址
    private String mTaxRegCertUrlStr;
    // 营业执照图片地址
    private String mBizLicenceUrlStr;

    private EditTextWithDel emailEdit;
    private EditText etName;
    private EditText etContacts;
    private ImageView ivBizLicence;
    private ImageView ivTaxRegCert;

    private EditText etTel;
    private EditText etSocialCretDitCode;
    private TextView parkTv;
    /**
     * Last park name taken from the server or the echo. The park text watcher compares against it
     * so that showing the same name again skips another check.
     */
    private String parkName="";
    /**
     * An empty string means no park is chosen; validateForm rejects submission in that case. It is
     * also cleared whenever the park check fails.
     */
    private String parkId="";
    /**
     * ID of the echoed record, sent with the save request. It stays null when nothing was echoed.
     */
    private String mID;
    /**
     * Credit code last filled in from the server. The credit code watcher skips the duplicate
     * lookup while the field still holds this value.
     */
    private String creidcode="";

    private EditText etRepresentative;
    private EditText etOrgCode;
    private EditText etRegTime;
    private EditText etRegAddr;
    private EditText etRunAddr;
    private EditText etRegCapital;

    @Override
    protected void initView() {
        parkTv = findViewById(R.id.parkTv);
        etRepresentative = findViewById(R.id.et_representative);
        etOrgCode = findViewById(R.id.et_org_code);
        etSocialCretDitCode = findViewById(R.id.et_social_credit_code);
        etRegTime = findViewById(R.id.et_reg_time);
        etRegAddr = findViewById(R.id.et_reg_addr);
        etRunAddr = findViewById(R.id.et_run_addr);
        etRegCapital = findViewById(R.id.et_reg_captial);

        ivBizLicence = findViewById(R.id.iv_biz_licence);
        ivTaxRegCert = findViewById(R.id.iv_tax_reg_cert);
        etName = findViewById(R.id.et_name);
        etContacts = findViewById(R.id.et_contacts);
        etTel = findViewById(R.id.et_tel);
        emailEdit = findViewById(R.id.emailEdit);
        tvIndustry = findViewById(R.id.tv_industry);
        tvCompType = findViewById(R.id.tv_comp_type);
        tvCompScale = findViewById(R.id.tv_comp_scale);
        tvConfirm = findViewById(R.id.tv_confirm);
        // The park is restored from SPUtils before initListener runs, so this setText does not
        // trigger the park watcher.
        parkTv.setText(SPUtils.get("park_name"));
        parkId = SPUtils.get("park_id");

    }

    @Override
    protected void initData() {
        // Parcelable extra "data"; when it is present the form is filled before the server loads
        // begin.
        mEchoData = getIntent().getParcelableExtra("data");
        if (mEchoData != null) {
            // echoData must run before initListener. Its setText calls would otherwise fire the
            // park and credit code watchers and start network calls.
            echoData(mEchoData);
        }
        initDialog();
        initListener();
        // User type "2" loads account info for the stored park; every other type checks
        // certification status for the current parkId. Calls equals on the stored value, so it
        // must not be null.
        if (SPUtils.get("user_type").equals("2")) {
            httpaccountInfo();
        } else {
            httpcheckConfirm();
        }

    }

    private void initDialog() {
        // Both photo dialogs are created here. initListener then attaches listeners to them, so
        // initDialog must run first.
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
        // Can be dismissed with back or an outside touch; only its confirm button closes the
        // screen, through onConfirm.
        mConfirmDialog.setCanceledOnTouchOutside(true);
    }

    private void initListener() {
        // Dialog listeners set the camera and gallery request codes; uploader listeners decide
        // when httpSaveCompanyInfo runs after an upload.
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
        // Park watcher. A new park from the picker, or any other change of the park text, rechecks
        // certification status for the new parkId.
        parkTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips empty text, as after a failed check clears the field, and text equal to
                // parkName. Example: parkName is "" and the picker sets "A", so a check runs;
                // echoData2 then sets parkName to "A", so that text causes no further check.
                if (!TextUtils.isEmpty(s.toString()) && !parkName.equals(s.toString())) {
                    httpcheckConfirm();
                }
            }
        });
        // Credit code watcher. It runs on every edit, so typing the code character by character
        // sends one lookup per change that differs from creidcode.
        etSocialCretDitCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: creidcode holds the echoed code, so filling the field with that same
                // code sends no lookup, but changing one character does.
                if (!TextUtils.isEmpty(s.toString()) && !creidcode.equals(s.toString())) {
                    httpgetCompanyByCreditCode(s.toString());
                }
            }
        });
    }

    private void httpgetCompanyByCreditCode(String creditcode) {
        RetrofitFactory
                .getInstance(this)
                .create(RequestService.class)
                .getCompanyByCreditCode(creditcode)
                .enqueue(new MyCallback<Result<CompanyByCreditCode>>(this) {
                    @Override
                    protected void onSuccess(Result<CompanyByCreditCode> o) {
                        // A successful result with null data means no company uses this code, so
                        // no warning is shown.
                        if (o == null) return;
                        if (o.getData() != null) {
                            // User type "2" is warned only when the existing company belongs to
                            // the same stored park. All other users are warned about any match.
                            if (SPUtils.get("user_type").equals("2")) {
                                if (o.getData().getParkId().equals(SPUtils.get("park_id"))) {
                                    ToastUtil.showToast(mContext, "当前园区统一社会信用代码已存在！");
                                }
                            } else {
                                ToastUtil.showToast(mContext, "统一社会信用代码已存在！");
                            }

                        }


                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtil.showToast(mContext, msg);
                        // Clearing the field fires the watcher again, but its empty-text check
                        // stops a new lookup.
                        etSocialCretDitCode.setText("");
                        etSocialCretDitCode.setHint("请输入信用代码");
                    }
                });
    }

    /**
     * Asks the server whether the company can be certified in parkId for the stored park user. The
     * result either fills the form, keeps it as it is, or clears the park choice.
     */
    private void httpcheckConfirm() {
        RetrofitFactory
                .getInstance(this)
                .create(RequestService.class)
                .checkConfirm(parkId,
                        SPUtils.get("park_user_id"))
                .enqueue(new Callback<Result<CheckCompConfirm2Resp.CompanyBoBean>>() {
                    @Override
                    public void onResponse(Call<Result<CheckCompConfirm2Resp.CompanyBoBean>> call, Response<Result<CheckCompConfirm2Resp.CompanyBoBean>> response) {
                        // A missing body or any non-zero code lands here. Only code -1 with data
                        // keeps the park and echoes that data.
                        if (null == response.body() || response.body().getCode() != 0) {
                            if (null != response.body() && response.body().getCode() == -1) {
                                CheckCompConfirm2Resp.CompanyBoBean companyBoBean = response.body().getData();
                                CheckCompConfirm2Resp confirm2Resp = new CheckCompConfirm2Resp();
                                confirm2Resp.setCompanyBo(companyBoBean);
                                if (null != companyBoBean) {
                                    // parkName is set to the current text before echoing, so the
                                    // park watcher treats that text as already checked.
                                    parkName = parkTv.getText().toString();
                                    echoData2(confirm2Resp);
                                    if (null != response.body().getMessage()) {
                                        ToastUtil.showToast(mContext, response.body().getMessage());
                                    }

                                }

                            } else {
                                // Any other failure clears the park, so validateForm blocks
                                // submission until another park is picked. Setting empty text
                                // fires the watcher, which skips empty text.
                                parkId = "";
                                parkTv.setText("");
                                parkTv.setHint("请选择");
                                parkName = "";
                                ToastUtil.showToast(mContext, "该园区无法认证");
                            }

                        } else {
                            // 验证成功
                            if (response.body().getMessage().contains("申请未通过")) {
                                parkName = parkTv.getText().toString();
                                if (null != response.body().getData()) {
                                    CheckCompConfirm2Resp.CompanyBoBean companyBoBean = response.body().getData();
                                    CheckCompConfirm2Resp confirm2Resp = new CheckCompConfirm2Resp();
                                    confirm2Resp.setCompanyBo(companyBoBean);
                                    if (null != companyBoBean) {
                                        parkName = parkTv.getText().toString();
                                        echoData2(confirm2Resp);
                                        if (null != response.body().getMessage()) {
                                            ToastUtil.showToast(mContext, response.body().getMessage());
                                        }

                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<Result<CheckCompConfirm2Resp.CompanyBoBean>> call, Throwable t) {
                        // A network failure clears the park just as a refused check does, but
                        // shows no toast.
                        parkId = "";
                        parkTv.setText("");
                        parkTv.setHint("请选择");
                        parkName = "";
                    }
                });
    }


    /**
     * Type and scale dialogs share one class, each with its own listener and adapter. The industry
     * dialog gets no listener here; industry choices arrive through onEventMainThread.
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

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        mLoadingDialog.setCancelable(true);
        // Back can close the loading dialog, but a touch outside cannot.
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the loading dialog, then uploads the picked licence from its resolved file path. The
     * result arrives in BizLicenceUploaderImpl, which starts the save on success.
     */
    private void httpUploadBizLicenceImg() {
        mLoadingDialog.show();
        String realFilePath = AppUtils.getRealFilePath(this, mPicBizLicenceItem.getPicUri());
        mBizLicenceUploader.uploadImg3(this, realFilePath, 100);
    }

    /**
     * Uploads the tax certificate without showing the loading dialog; the result goes to
     * TaxRegCertUploaderImpl.
     */
    private void httpUploadTaxRegCertImg() {
        String realFilePath = AppUtils.getRealFilePath(this, mPicTaxRegCertItem.getPicUri());
        mTaxRegCertUploader.uploadImg3(this, realFilePath, 100);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_comp_auth;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_biz_licence: // 营业执照
                mBizLicenceDialog.show();
                break;

            case R.id.iv_tax_reg_cert: // 税务登记证
                mTaxRegCertDialog.show();
                break;

            case R.id.tv_industry: // 所属行业
                // The industry tree is handed over on every click, so the dialog shows whatever
                // httpIndustryList has added so far.
                mIndustryDialog.show();
                mIndustryDialog.setLevelBeans(levelItems);
                break;

            case R.id.et_reg_time:
                // The picked date is written to the field by RegTimeImpl.
                DatePickerUtils.showYMD(this, new RegTimeImpl());
                break;

            case R.id.tv_comp_type:
                mCompTypeDialog.show();
                break;

            case R.id.tv_comp_scale:
                mCompScaleDialog.show();

                break;

            case R.id.tv_confirm:
                // Submit path. After validation, a new licence image must be uploaded first and
                // the save runs from the upload callback; otherwise the echoed licence URL is
                // saved at once.
                if (validateForm()) {
                    if (mPicBizLicenceItem.getPicUri() != null) {
                        httpUploadBizLicenceImg();
                    } else {
                        httpSaveCompanyInfo();
                    }
                }
                break;
            case R.id.parkTv:
                Intent intent = new Intent(EditCompAuthActivity.this, SelectProjectNewActivity.class);
                intent.putExtra("onlySelect", true);
                // Opens the park picker in select-only mode; the result comes back under request
                // code 306.
                startActivityForResult(intent, 306);
                break;

            default:
                break;
        }
    }

    /**
     * Fills the form from the intent record. It also sets the codes, image URLs and record ID that
     * submission reads later.
     */
    private void echoData(CheckCompConfirmResp data) {
        if (data == null) return;

        // Sets the park text before parkName; this is safe because the watchers are not yet
        // attached when initData calls this method.
        parkTv.setText(data.getParkName());
        parkId = data.getParkId();
        parkName = data.getParkName();
        mCompanyType = data.getEnterpriseNatureCode();
        mIndustryType = data.getIndustryCode();
        mCompanyScale = data.getEnterpriseSizeCode();
        mBizLicenceUrlStr = data.getBusinessLicenseImg();
        mTaxRegCertUrlStr = data.getTaxRegCertificateImg();
        mID = data.getId();

        ImageUtils.displayImage(data.getBusinessLicenseImg(), ivBizLicence);
        ImageUtils.displayImage(data.getTaxRegCertificateImg(), ivTaxRegCert);

        tvCompScale.setText(data.getEnterpriseSize());
        tvCompType.setText(data.getEnterpriseNatureName());
        tvIndustry.setText(data.getIndustryName());

        etContacts.setText(data.getLinkman());
        etTel.setText(data.getMobile());
        emailEdit.setText(data.getMail());
        etName.setText(data.getCompanyName());
        etOrgCode.setText(data.getOrgCode());
        creidcode = data.getUniformSocialCreditCode();
        etSocialCretDitCode.setText(data.getUniformSocialCreditCode());
        etRegAddr.setText(data.getRegAddr());
        etRunAddr.setText(data.getRunAddr());
        etRegCapital.setText(data.getRegCapital());
        etRegTime.setText(data.getCorporateRegTime());
        etRepresentative.setText(data.getCorporateRepresentative());
    }


    /**
     * Fills the form from server data. Only the park ID is read here, and httpgetparkname later
     * resolves it to a display name.
     */
    private void echoData2(CheckCompConfirm2Resp data) {
        // When getCompanyBo returns null the form is left untouched; the inner null check repeats
        // the same test.
        if (data.getCompanyBo() != null) {
            CheckCompConfirm2Resp.CompanyBoBean data1 = data.getCompanyBo();
            if (data1 == null) return;
            parkId = data1.getParkId();
            httpgetparkname();
            mCompanyType = data1.getEnterpriseNatureCode();
            mIndustryType = data1.getIndustryCode();
            mCompanyScale = data1.getEnterpriseSizeCode();
            mBizLicenceUrlStr = data1.getBusinessLicenseImg();
            mTaxRegCertUrlStr = data1.getTaxRegCertificateImg();
            mID = data1.getId();

            ImageUtils.displayImage(data1.getBusinessLicenseImg(), ivBizLicence);
            ImageUtils.displayImage(data1.getTaxRegCertificateImg(), ivTaxRegCert);

            etContacts.setText(data1.getLinkman());
            etTel.setText(data1.getMobile());
            // For user type "2" the email is the park user's login name and the field is locked.
            // Other users get the stored mail, and a null mail leaves the field as it is.
            if (SPUtils.get("user_type").equals("2")) {
                if (data.getParkUser() != null && data.getParkUser().getLoginName() != null) {
                    emailEdit.setText(data.getParkUser().getLoginName());
                    emailEdit.setIsSetting(false);
                    emailEdit.setEnabled(false);
                }
            } else {
                if (data1.getMail() != null)
                    emailEdit.setText(data1.getMail());
            }
            etName.setText(data1.getCompanyName());
            etOrgCode.setText(data1.getOrgCode());
            // creidcode is set before the text, so the credit code watcher sees equal values and
            // skips the duplicate lookup.
            creidcode = data1.getUniformSocialCreditCode();
            etSocialCretDitCode.setText(data1.getUniformSocialCreditCode());
            etRegAddr.setText(data1.getCorporateRegAddr());
            etRunAddr.setText(data1.getRunAddr());
            etRegCapital.setText(data1.getRegCapital());
            etRegTime.setText(data1.getCorporateRegTime());
            etRepresentative.setText(data1.getCorporateRepresentative());
        }
    }

    /**
     * Fetches the city and park list for the fixed theme key and shows the name of the park whose
     * ID equals parkId.
     */
    private void httpgetparkname() {
        RetrofitFactory
                .getInstance(this)
                .create(RequestService.class)
                .getistParkList("ovupark-theme")
                .enqueue(new MyCallback<Result<List<CityParkListBean>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<CityParkListBean>> resp) {
                        if (resp == null) return;
                        if (resp.getData() != null) {
                            for (CityParkListBean bean : resp.getData()) {
                                for (CityParkListBean.ParkBean parkBean : bean.getPark()) {
                                    // Every city and park is scanned without stopping, so if
                                    // several entries share parkId the last one wins.
                                    if (parkId.equals(parkBean.getId())) {
                                        parkTv.setText(parkBean.getName());
                                        parkName = parkBean.getName();
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure, which shows one toast. The order is park,
     * email, name, credit code, contact, phone, then licence image.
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
        // The empty checks trim, but the length checks below count the raw text, spaces included.
        if (etName.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, R.string.please_input_comp_name);
            return false;
        }
        if (etName.getText().length() > 50) {
            ToastUtils.show(this, "企业名称长度超过限制");
            return false;
        }
        if (etSocialCretDitCode.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, "请输入统一社会信用代码");
            return false;
        }
        // Needs exactly 18 characters. Example: 17 characters and a trailing space count as 18 and
        // pass this check.
        if (etSocialCretDitCode.getText().length() != 18) {
            ToastUtils.show(this, "请输入18位社会统一信息代码");
            return false;
        }
        if (etContacts.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, R.string.please_input_contacts_name);
            return false;
        }
        if (etContacts.getText().length() > 5) {
            ToastUtils.show(this, "联系人姓名长度超过限制");
            return false;
        }
        // Only the length is checked, so any 11 characters pass.
        if (etTel.getText().length() != 11) {
            ToastUtils.show(this, "请输入11位有效手机号");
            return false;
        }
        // Either an echoed licence URL or a newly picked image is enough; the tax certificate is
        // not required.
        if (TextUtils.isEmpty(mBizLicenceUrlStr) && mPicBizLicenceItem.getPicUri() == null) {
            ToastUtil.showToast(mContext, "请添加营业执照");
            return false;
        }

        return true;
    }

    private boolean isEmail(String strEmail) {
        if (strEmail == null)
            return false;
        String strPattern = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        if (m.matches())
            return true;
        else
            return false;
    }

    /**
     * Builds the save request from the park, the stored park user, email, name, contact, phone,
     * licence URL, credit code and record ID. On success it closes the screen.
     */
    private void httpSaveCompanyInfo() {
        SaveCompInfoReq req = new SaveCompInfoReq();
        req.setParkId(parkId);
        req.setParkUserId(SPUtils.get("park_user_id"));
        req.setMail(emailEdit.getText().toString());
        req.setCompanyName(etName.getText().toString());
        req.setLinkman(etContacts.getText().toString());
        req.setMobile(etTel.getText().toString());
        // At this point the value is either the echoed URL or the one just returned by the licence
        // uploader.
        req.setBusinessLicenseImg(mBizLicenceUrlStr);
        req.setUniformSocialCreditCode(etSocialCretDitCode.getText().toString());
        req.setId(mID);

        RetrofitFactory
                .getInstance(this)
                .create(RequestService.class)
                .companyConfirm(req)
                .enqueue(new MyCallback<Result<SaveCompInfoResp>>(this) {
                    @Override
                    protected void onSuccess(Result<SaveCompInfoResp> data) {
                        // Dismisses the loading dialog on both outcomes, including the direct-save
                        // path that never showed it.
                        mLoadingDialog.dismiss();
                        ToastUtils.show(mContext, "提交成功");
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
     * Loads company types into the type dialog and shows the label whose ID equals id, so id must
     * be non-null.
     */
    private void httpCompTypeList(String id) {
        RetrofitFactory
                .getInstance(this)
                .create(RequestService.class)
                .getCompanyType(new CompanyTypeReq())
                .enqueue(new MyCallback<Result<CompanyTypeResp>>(this) {
                    @Override
                    protected void onSuccess(Result<CompanyTypeResp> data) {
                        // Reads the nested list before its null check, so a missing data object in
                        // the response fails here.
                        List<CompanyTypeResp.CompanyTypeItem> list = data.getData().getCompanyType();
                        if (list == null) return;

                        List<OneLevelItem> levelItems = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(list.get(i).getId());

                            if (id.equals(list.get(i).getId())) {
                                tvCompType.setText(list.get(i).getDicItem());
                            }

                            item.setText(list.get(i).getDicItem());
                            levelItems.add(item);
                        }

                        mCompanyTypeList.addAll(list);
                        mCompTypeDialog.setDataList(levelItems);
                        mCompTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * Loads company sizes into the scale dialog and labels tvCompScale with the entry whose ID
     * matches code; TextUtils.equals also accepts a null code.
     */
    private void httpCompScaleList(String code) {
        RetrofitFactory
                .getInstance(this)
                .create(RequestService.class)
                .getCompanyScale(new CompanyScaleReq())
                .enqueue(new MyCallback<Result<CompanyScaleResp>>(this) {
                    @Override
                    protected void onSuccess(Result<CompanyScaleResp> data) {
                        CompanyScaleResp scaleResp = data.getData();
                        List<CompanyScaleResp.Item> companySize = scaleResp.getCompanySize();
                        if (companySize == null) return;

                        List<OneLevelItem> scaleItems = new ArrayList<>();
                        for (int i = 0; i < companySize.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(companySize.get(i).getId());

                            if (TextUtils.equals(code, companySize.get(i).getId())) {
                                tvCompScale.setText(companySize.get(i).getDicItem());
                            }

                            item.setText(companySize.get(i).getDicItem());
                            scaleItems.add(item);
                        }

                        mCompScaleDialog.setDataList(scaleItems);

                        mCompanyScaleList.addAll(scaleResp.getCompanySize());
                        mCompScaleAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * Builds the two-level industry tree from the response and appends it to levelItems. The label
     * shows the name of whichever parent or child industry code equals code.
     */
    private void httpIndustryList(String code) {
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .getIndustryInfo(new IndustryInfoReq1())
                .enqueue(new MyCallback<Result<List<IndustryInfoResp1>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<IndustryInfoResp1>> data) {

                        List<IndustryInfoResp1> industry = data.getData();
                        if (industry == null) return;

                        for (int i = 0; i < industry.size(); i++) {
                            IndustryInfoResp1 oneLevelTag = industry.get(i);

                            TwoLevelBean item = new TwoLevelBean();
                            item.setId(oneLevelTag.getId());
                            item.setIndustryCode(oneLevelTag.getIndustryCode());
                            item.setName(oneLevelTag.getIndustryName());

                            if (code.equals(oneLevelTag.getIndustryCode())) {
                                tvIndustry.setText(oneLevelTag.getIndustryName());
                            }

                            ArrayList<TwoLevelBean.Child> children = new ArrayList<>();
                            // Each child records its parent's ID, so the tree can be matched back
                            // to its top level.
                            for (int j = 0; j < oneLevelTag.getNode().size(); j++) {
                                TwoLevelBean.Child child = new TwoLevelBean.Child();
                                IndustryInfoResp1.NodeBean node = oneLevelTag.getNode().get(j);

                                child.setId(node.getId());
                                child.setIndustryCode(node.getIndustryCode());
                                child.setName(node.getIndustryName());
                                child.setParentId(oneLevelTag.getId());
                                children.add(child);

                                // A child match is checked after its parent, so a child sharing
                                // the code overrides the parent's label.
                                if (code.equals(node.getIndustryCode())) {
                                    tvIndustry.setText(node.getIndustryName());
                                }
                            }

                            item.setChildren(children);
                            levelItems.add(item);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 306:
                LogUtils.LogE("missmo", "园区选择结果回调~!@");
                // Result code 2 means a park was picked. Setting the text fires the park watcher,
                // which rechecks status for the new parkId.
                if (2 == resultCode) {
                    parkId = data.getStringExtra("parkId");
                    LogUtils.LogE("missmo", "parkName:" + parkName);
                    LogUtils.LogE("missmo", "parkId:" + parkId);
                    parkTv.setText(data.getStringExtra("parkName"));
                }

                break;

            case CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE:
                mBizLicenceDialog.dismiss();
                // A gallery cancel returns null data, so the dialog closes and the current image
                // stays.
                if (data != null) {
                    updateBizLicencePhoto(data.getData());
                }
                break;

            case CODE_TAKE_PHOTO_BIZ_LICENCE:
                // The camera branch tests for the output file instead of the result code. A
                // cancelled shot leaves no file, so the method returns and the dialog stays open.
                if (!mBizLicencePhotoFile.exists()) return;

                mBizLicenceDialog.dismiss();
                updateBizLicencePhoto(Uri.fromFile(new File(mBizLicencePhotoFile.toString())));
                break;

            case CODE_OPEN_PHOTO_ALBUM_TAX_REG_CERT:
                mTaxRegCertDialog.dismiss();
                if (data != null) {
                    updateTaxRegCertPhoto(data.getData());
                }
                break;

            case CODE_TAKE_PHOTO_TAX_REG_CERT:
                if (!mTaxRegCertPhotoFile.exists()) return;

                mTaxRegCertDialog.dismiss();
                updateTaxRegCertPhoto(Uri.fromFile(new File(mTaxRegCertPhotoFile.toString())));
                break;
        }
    }


    /**
     * Loads the account for the park and park user stored in SPUtils and echoes it; failures are
     * ignored with no message.
     */
    private void httpaccountInfo() {
        RetrofitFactory
                .getInstance(this)
                .create(RequestService.class)
                .accountInfo(SPUtils.get("park_id"), SPUtils.get("park_user_id"))
                .enqueue(new MyCallback<Result<CheckCompConfirm2Resp>>(this) {
                    @Override
                    protected void onSuccess(Result<CheckCompConfirm2Resp> resp) {
                        if (resp == null) return;
                        if (resp.getData() != null)
                            echoData2(resp.getData());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                    }
                });
    }

    /**
     * The only path that closes the screen without submitting; it is reached after the back-key
     * dialog is confirmed.
     */
    @Override
    public void onConfirm() {
        mConfirmDialog.dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always opens the discard-changes dialog first.
        mConfirmDialog.show();
    }

    /**
     * Stores the uploaded tax certificate URL.
     */
    class TaxRegCertUploaderImpl implements Uploader.OnUploadImgListener {
        @Override
        public void onUploadImgSuccess(String url) {
            mTaxRegCertUrlStr = url;

            // Both branches require a picked tax image, so the save runs only when a tax
            // certificate was uploaded, with or without a new licence.
            if (mPicBizLicenceItem.getPicUri() == null && mPicTaxRegCertItem.getPicUri() != null) {
                httpSaveCompanyInfo();
            } else if (mPicBizLicenceItem.getPicUri() != null && mPicTaxRegCertItem.getPicUri() != null) {
                httpSaveCompanyInfo();
            }
        }

        @Override
        public void onUploadImgFail(String msg, int errorCode) {
            // Hides the loading dialog and shows the uploader's message, leaving the form open so
            // it can be submitted again.
            mLoadingDialog.dismiss();
            ToastUtils.show(mContext, msg);
        }
    }

    /**
     * Stores the uploaded licence URL and saves straight away; the save sends this URL.
     */
    class BizLicenceUploaderImpl implements Uploader.OnUploadImgListener {
        @Override
        public void onUploadImgSuccess(String url) {
            mBizLicenceUrlStr = url;
            httpSaveCompanyInfo();
        }

        @Override
        public void onUploadImgFail(String msg, int errorCode) {
            mLoadingDialog.dismiss();
            ToastUtils.show(mContext, msg);
        }
    }

    class TaxRegCertDialogImpl implements AddPhotoDialog.OnActionListener {

        /**
         * Camera capture for the tax certificate, tagged with its own request code so the result
         * updates the right image.
         */
        @Override
        public void onShootClick() {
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
     * Writes the picked date into the registration time field in the form produced by
     * DateUtils.toDayEn.
     */
    class RegTimeImpl implements TimePickerView.OnTimeSelectListener {
        @Override
        public void onTimeSelect(Date date, View v) {
            etRegTime.setText(DateUtils.toDayEn(date));
        }
    }

    class CompTypeDialogImpl implements OneLevelSelectDialog.OnItemSelectListener {
        @Override
        public void onItemSelected(OneLevelItem item) {
            // Keeps the selected type ID for submission and shows its label.
            mCompanyType = item.getId();
            tvCompType.setText(item.getText());
        }
    }

    class CompScaleDialogImpl implements OneLevelSelectDialog.OnItemSelectListener {
        @Override
        public void onItemSelected(OneLevelItem item) {
            mCompanyScale = item.getId();
            tvCompScale.setText(item.getText());
        }
    }

    /**
     * Keeps the picked Uri for upload at submit time and shows a scaled preview in its image view.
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
     * Creates the photo directory and a new target file for the chosen document, then starts the
     * camera. A missing camera app shows a toast, and a SecurityException asks for camera
     * permission.
     */
    private void takePhoto(int requestCode) {
        try {
            Constants.PHOTO_DIR.mkdirs();

            Intent intent = null;
            if (requestCode == CODE_TAKE_PHOTO_BIZ_LICENCE) {
                // The file is stored before the camera starts, because onActivityResult checks it
                // after the camera returns.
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
            request4CameraPermission();
        }
    }

    /**
     * Names the file with a quoted literal "OVU" prefix plus the date and time to the second, then
     * ".jpg". Two shots taken in the same second get the same name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // The camera writes the image to the URI that AppUtils.file2Uri builds from the target
        // file, not into the returned data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    public static Intent getPhotoPickIntent() {
        // Gallery picker over external images; the chosen image's Uri comes back in the result
        // data.
        return new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * EventBus subscriber on the main thread that receives any posted object. Only TwoLevelBean
     * instances are handled, as the chosen industry: its code is stored and its name shown.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object obj) {
        if (TwoLevelBean.class.isInstance(obj)) {
            TwoLevelBean item = (TwoLevelBean) obj;
            mIndustryType = item.getIndustryCode();
            tvIndustry.setText(item.getName());
        }
    }
}
