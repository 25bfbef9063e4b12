/*
 * Screen for resubmitting a merchant application: it loads the current shop record, lets the user
 * edit the introduction, contact name and phone, and replace the logo and business licence images
 * by camera or album. Newly picked images are held as local Uris in two PicItem objects. On submit
 * the form is validated, any replaced images are uploaded one after another, and the returned URLs
 * go out with the text fields and the loaded record id. A successful submission posts a refresh
 * event on EventBus and closes the screen. mId, filled by the initial load, is sent as the request
 * id, so a submit before that load completes sends a null id.
 */
package com.sytavel.pageservice.elecbusiness;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.base.MyUploader;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyShopInfoReq;
import com.sytavel.http.bean.request.SellerApplyReq;
import com.sytavel.http.bean.response.MyShopInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.Constants;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * One onClick handles the submit button and both image views, told apart by view id.
 */
public class SellerApplyAgainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.activity_seller_apply;
    }

    private TextView tvCompanyName;
    private EditText etShopIntroduce;
    private TextView tvInputNum;
    private EditText etContacts;
    private EditText etTel;
    private ImageView ivLogo;
    private ImageView ivCert;
    private TextView tvSubmit;

    @Override
    protected void initView() {
        tvCompanyName = findViewById(R.id.tv_company_name);
        etShopIntroduce = findViewById(R.id.et_shop_introduce);
        tvInputNum = findViewById(R.id.tv_input_num);
        etContacts = findViewById(R.id.et_contacts);
        etTel = findViewById(R.id.et_tel);
        ivLogo = findViewById(R.id.iv_logo);
        ivCert = findViewById(R.id.iv_cert);
        tvSubmit = findViewById(R.id.tv_submit);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("商户申请");
    }

    private ConfirmDialog mConfirmDialog;
    private LoadingDialog mLoadingDialog;
    private AddPhotoDialog mLogoDialog;
    private AddPhotoDialog mBizLicenceDialog;

    /**
     * initListener must run after both photo dialogs and the confirm dialog exist, because it
     * registers listeners on them; calling it earlier would throw a NullPointerException.
     */
    @Override
    protected void initData() {
        mBizLicenceDialog = new AddPhotoDialog(this);
        mLogoDialog = new AddPhotoDialog(this);
        initLoadingDialog();
        initConfirmDialog();
        initListener();
        // The shop info request is asynchronous, so the fields stay empty until its callback fills
        // them.
        httpGetMyShopInfo();
    }

    @Override
    public void onBackPressed() {
        mConfirmDialog.show();
    }

    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("确定放弃此次编辑吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
        mConfirmDialog.setConfirmTextColor(R.color.red_fe4b30);
    }

    /**
     * The user can dismiss this with back but not by touching outside; dismissing only hides it,
     * and the upload and request callbacks still run.
     */
    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initListener() {
        mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                mConfirmDialog.dismiss();
                finish();
            }
        });
        tvSubmit.setOnClickListener(this);
        mLogoDialog.setOnActionListener(new LogoDialogImpl());
        mBizLicenceDialog.setOnActionListener(new BizLicenceDialogImpl());
        ivLogo.setOnClickListener(this);
        ivCert.setOnClickListener(this);
        etShopIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the live character count against 300, e.g. a 12-character introduction
                // reads "12/300"; the count is displayed, not enforced here.
                tvInputNum.setText(s.length() + "/300");
            }
        });
    }

    /**
     * Builds the request from the current text fields plus the URL fields that the upload steps
     * write, then enqueues it; every path through executeSubmit ends here.
     */
    private void httpSubmitSellerApply() {
        RequestService api = RetrofitFactory.getInstance(this).create(RequestService.class);
        SellerApplyReq req = new SellerApplyReq();
        req.setIntroduce(etShopIntroduce.getText().toString());
        req.setLicenceImgUrl(mBizLicenceUrlStr);
        req.setLogoImgUrl(mLogoUrlStr);
        req.setSellerName(etContacts.getText().toString());
        req.setSellerPhone(etTel.getText().toString());
        req.setAuditStatus("0");
        req.setId(mId);
        // Success dismisses the loading dialog, broadcasts a String event on the default EventBus
        // and closes the screen; failure keeps the screen open with the server error shown.
        api.submitSellerApply(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> rsp) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, "重新申请成功");
                EventBus.getDefault().post("event_refresh_seller_center");
                finish();
            }

            @Override
            protected void onFail(String error, int error_code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, error);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears per tap.
     */
    private boolean validateForm() {
        if (etShopIntroduce.getText().length() == 0) {
            ToastUtils.show(mContext, "请填写商户介绍");
            return false;
        }
        if (etContacts.getText().toString().length() == 0) {
            ToastUtils.show(mContext, "请填写联系人");
            return false;
        }
        // The phone is checked only by AppUtils.isMobile, so an empty phone also fails here with
        // this message.
        if (!AppUtils.isMobile(etTel.getText().toString())) {
            ToastUtils.show(mContext, "请填写正确的联系电话");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                if (validateForm()) {
                    executeSubmit();
                }
                break;

            case R.id.iv_logo:
                mLogoDialog.show();
                break;

            case R.id.iv_cert:
                mBizLicenceDialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * getPicUri is set in this class only by updateLogoPhoto and updateBizLicencePhoto, so a
     * non-null Uri means the user picked or shot a new image in this session.
     */
    private boolean onlyLicenceChanged() {
        return mPicBizLicenceItem.getPicUri() != null && mPicLogoItem.getPicUri() == null;
    }

    private boolean onlyLogoChanged() {
        return mPicBizLicenceItem.getPicUri() == null && mPicLogoItem.getPicUri() != null;
    }

    private boolean licenceAndLogoChanged() {
        return mPicBizLicenceItem.getPicUri() != null && mPicLogoItem.getPicUri() != null;
    }

    /**
     * Shows the loading dialog, uploads the logo file, stores the returned URL, then submits the
     * form; an upload failure stops the chain before any submit.
     */
    private void uploadLogoThenText() {
        mLoadingDialog.show();
        MyUploader uploader = new MyUploader();
        String filePath = AppUtils.getRealFilePath(mContext, mPicLogoItem.getPicUri());
        uploader.upload(mContext, filePath, new MyUploader.Callback() {
            @Override
            public void onUploadSuccess(String fileUrl) {
                mLogoUrlStr = fileUrl;
                httpSubmitSellerApply();
            }

            @Override
            public void onUploadFail(String error, int error_code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, error);
            }
        });
    }

    /**
     * Same chain as the logo version but for the licence image, storing its URL in
     * mBizLicenceUrlStr.
     */
    private void uploadLicenceThenText() {
        mLoadingDialog.show();
        MyUploader uploader = new MyUploader();
        String filePath = AppUtils.getRealFilePath(mContext, mPicBizLicenceItem.getPicUri());
        uploader.upload(mContext, filePath, new MyUploader.Callback() {
            @Override
            public void onUploadSuccess(String fileUrl) {
                mBizLicenceUrlStr = fileUrl;
                httpSubmitSellerApply();
            }

            @Override
            public void onUploadFail(String error, int error_code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, error);
            }
        });
    }

    /**
     * Uploads run one after another, licence first, then logo from inside the first success
     * callback, so the form is submitted only after both URLs are stored.
     */
    private void uploadLicenceThenLogoThenText() {
        mLoadingDialog.show();
        MyUploader uploader = new MyUploader();
        String filePath = AppUtils.getRealFilePath(mContext, mPicBizLicenceItem.getPicUri());
        uploader.upload(mContext, filePath, new MyUploader.Callback() {
            @Override
            public void onUploadSuccess(String fileUrl) {
                mBizLicenceUrlStr = fileUrl;
                // If this second upload fails, the licence URL is already stored but nothing is
                // submitted; the loading dialog is dismissed and the error shown.
                MyUploader uploader = new MyUploader();
                String filePath = AppUtils.getRealFilePath(mContext, mPicLogoItem.getPicUri());
                uploader.upload(mContext, filePath, new MyUploader.Callback() {
                    @Override
                    public void onUploadSuccess(String fileUrl) {
                        mLogoUrlStr = fileUrl;
                        httpSubmitSellerApply();
                    }

                    @Override
                    public void onUploadFail(String error, int error_code) {
                        mLoadingDialog.dismiss();
                        ToastUtils.show(mContext, error);
                    }
                });
            }

            @Override
            public void onUploadFail(String error, int error_code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, error);
            }
        });
    }

    /**
     * Picks the upload chain from which images were replaced. Example: only a new logo was shot,
     * so the licence Uri is null and the logo Uri is not; onlyLicenceChanged is false,
     * onlyLogoChanged is true, and uploadLogoThenText runs.
     */
    private void executeSubmit() {
        if (onlyLicenceChanged()) {
            uploadLicenceThenText();
        } else if (onlyLogoChanged()) {
            uploadLogoThenText();
        } else if (licenceAndLogoChanged()) {
            uploadLicenceThenLogoThenText();
        } else if (!onlyLicenceChanged() && !onlyLogoChanged() && !licenceAndLogoChanged()) {
            httpSubmitSellerApply();
        }
    }

    /**
     * Four distinct request codes let onActivityResult tell album from camera and licence from
     * logo.
     */
    private final int CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE = 1;
    private final int CODE_TAKE_PHOTO_BIZ_LICENCE = 2;
    private final int CODE_OPEN_PHOTO_ALBUM_LOGO = 3;
    private final int CODE_TAKE_PHOTO_LOGO = 4;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; album branches rely on a null Intent, camera branches on
        // whether the output file exists.
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE:
                mBizLicenceDialog.dismiss();
                if (data != null) {
                    updateBizLicencePhoto(data.getData());
                }
                break;
            case CODE_TAKE_PHOTO_BIZ_LICENCE:
                // The camera writes to the file passed as EXTRA_OUTPUT; if that file is absent the
                // method returns before dismissing the photo dialog.
                if (mBizLicencePhotoFile == null || !mBizLicencePhotoFile.exists()) {
                    return;
                }
                mBizLicenceDialog.dismiss();
                // The stored file Uri is later resolved back to a path by AppUtils.getRealFilePath
                // before upload.
                updateBizLicencePhoto(Uri.fromFile(new File(mBizLicencePhotoFile.toString())));
                break;
            case CODE_OPEN_PHOTO_ALBUM_LOGO:
                mLogoDialog.dismiss();
                if (data != null) {
                    updateLogoPhoto(data.getData());
                }
                break;
            case CODE_TAKE_PHOTO_LOGO:
                if (mLogoPhotoFile == null || !mLogoPhotoFile.exists()) {
                    return;
                }
                mLogoDialog.dismiss();
                updateLogoPhoto(Uri.fromFile(new File(mLogoPhotoFile.toString())));
                break;
            default:
                break;
        }
    }

    /**
     * These hold only newly chosen images; images loaded from the server are shown in the views
     * but never stored here.
     */
    private PicItem mPicBizLicenceItem = new PicItem();
    private PicItem mPicLogoItem = new PicItem();

    private void updateLogoPhoto(Uri uri) {
        mPicLogoItem.setPicUri(uri);
        // The preview uses a scaled bitmap, while the PicItem keeps the Uri so the upload reads
        // the source image.
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri);
        ivLogo.setImageBitmap(bitmap);
    }

    private void updateBizLicencePhoto(Uri uri) {
        mPicBizLicenceItem.setPicUri(uri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri);
        ivCert.setImageBitmap(bitmap);
    }

    public Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Creates the photo directory, gives each shot a new file stored in the field matching the
     * request code, and starts the camera; a missing camera app or a permission denial becomes a
     * toast instead of a crash.
     */
    private void takePhoto(int requestCode) {
        try {
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            Intent intent = null;
            if (requestCode == CODE_TAKE_PHOTO_BIZ_LICENCE) {
                mBizLicencePhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
                intent = getTakePickIntent(mBizLicencePhotoFile);
            } else if (requestCode == CODE_TAKE_PHOTO_LOGO) {
                mLogoPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
                intent = getTakePickIntent(mLogoPhotoFile);
            }
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // AppUtils.file2Uri turns the target file into the Uri given to the camera as
        // EXTRA_OUTPUT, so the full-size image is written there rather than returned in the result
        // Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    // 营业执照照片
    private File mBizLicencePhotoFile;
    // Logo照片
    private File mLogoPhotoFile;

    /**
     * The quoted prefix is literal, followed by the date and time to the second; two shots within
     * the same second get the same file name and path.
     */
    private String getPhotoFileName() {// 用日期作为文件名
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Routes the licence dialog's buttons to the licence request codes; the preview button does
     * nothing.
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

        @Override
        public void onPreviewClick() {
            // 预留
        }
    }

    /**
     * Same routing as the licence listener but with the logo request codes.
     */
    class LogoDialogImpl implements AddPhotoDialog.OnActionListener {

        @Override
        public void onShootClick() {
            takePhoto(CODE_TAKE_PHOTO_LOGO);
        }

        @Override
        public void onOpenPhotoAlbumClick() {
            startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM_LOGO);
        }

        @Override
        public void onPreviewClick() {
            // 预留
        }
    }

    /**
     * The company id is read from SPUtils under "park_user_id".
     */
    private void httpGetMyShopInfo() {
        RequestService api = RetrofitFactory.getInstance(this).create(RequestService.class);
        MyShopInfoReq req = new MyShopInfoReq();
        req.setCompanyId(SPUtils.get("park_user_id"));
        api.getMyShopInfo(req).enqueue(new MyCallback<Result<MyShopInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyShopInfoResp> rsp) {
                // A missing body or data is ignored silently, leaving the form blank with no
                // message.
                if (rsp == null || rsp.getData() == null) {
                    return;
                }
                onHttpGetMyShopInfoSuccess(rsp.getData());
            }

            @Override
            protected void onFail(String error, int error_code) {
                ToastUtils.show(mContext, error);
            }
        });
    }

    /**
     * mId comes from the loaded shop record; the two URL fields are written only by the upload
     * callbacks.
     */
    private String mId;
    private String mLogoUrlStr;
    private String mBizLicenceUrlStr;

    /**
     * Fills the text fields and loads the remote images into the views; the PicItems stay
     * untouched, so a submit without new picks uploads nothing.
     */
    private void onHttpGetMyShopInfoSuccess(MyShopInfoResp data) {
        if (data == null) {
            return;
        }
        this.mId = data.getId();
        etShopIntroduce.setText(data.getIntroduce());
        tvCompanyName.setText(data.getName());
        etContacts.setText(data.getSellerName());
        etTel.setText(data.getSellerPhone());
        ImageUtils.displayImage(data.getLogoImgUrl(), ivLogo);
        ImageUtils.displayImage(data.getLicenceImgUrl(), ivCert);
    }
}
