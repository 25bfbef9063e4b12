/*
 * Collects a merchant application and submits it to the server. On start it fetches the user's
 * company details to prefill the name, phone and contact fields. The user then picks or shoots a
 * logo and a business licence image; onActivityResult stores each image's URI in a PicItem and
 * shows a preview. Submit checks the form, uploads the licence, then the logo, and then sends the
 * text fields together with the two returned URLs. Pressing back opens a confirmation dialog
 * instead of closing the screen at once.
 */
package com.sytavel.elecbusiness;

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
import com.sytavel.http.bean.request.CompyInfoReq;
import com.sytavel.http.bean.request.SellerApplyReq;
import com.sytavel.http.bean.response.CompyInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SellerApplyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sends the licence photo dialog's two choices to the camera or the gallery using the licence
     * request codes, so onActivityResult knows which image slot to fill.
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
     * Logo counterpart of BizLicenceDialogImpl, using the logo request codes.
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
    }

    private TextView tvCompanyName;
    private EditText etShopIntroduce;
    private TextView tvInputNum;
    private EditText etContacts;
    private EditText etTel;
    private ImageView ivLogo;
    private ImageView ivCert;
    private TextView tvSubmit;

    private ConfirmDialog mConfirmDialog;
    private LoadingDialog mLoadingDialog;

    private AddPhotoDialog mBizLicenceDialog; //营业执照图片
    private AddPhotoDialog mLogoDialog;
    /**
     * Each PicItem holds the chosen image URI. validateForm treats a null URI as "no image yet",
     * and the upload chain reads the URI to find the file.
     */
    private PicItem mPicBizLicenceItem = new PicItem();
    private PicItem mPicLogoItem = new PicItem();

    /**
     * Camera target files. takePhoto sets each one before launching the camera, and
     * onActivityResult checks with exists() whether the camera actually wrote a picture.
     */
    private File mBizLicencePhotoFile;
    private File mLogoPhotoFile;


    /**
     * Four request codes, one for each combination of source (album or camera) and slot (licence
     * or logo), so a single onActivityResult can tell the flows apart.
     */
    private final int CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE = 0x01,
            CODE_TAKE_PHOTO_BIZ_LICENCE = 0x02,
            CODE_OPEN_PHOTO_ALBUM_LOGO = 0x03,
            CODE_TAKE_PHOTO_LOGO = 0x04;

    /**
     * Server URLs returned by the uploader. They are filled only during the submit chain and read
     * by httpSubmitSellerApply.
     */
    private String mBizLicenceUrlStr;
    private String mLogoUrlStr;

    @Override
    protected int getContentView() {
        return R.layout.activity_seller_apply;
    }

    @Override
    protected void initView() {
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        etShopIntroduce = (EditText) findViewById(R.id.et_shop_introduce);
        tvInputNum = (TextView) findViewById(R.id.tv_input_num);
        etContacts = (EditText) findViewById(R.id.et_contacts);
        etTel = (EditText) findViewById(R.id.et_tel);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        ivCert = (ImageView) findViewById(R.id.iv_cert);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("商户申请");
    }

    @Override
    protected void initData() {
        // Two separate dialog instances, so each one can carry its own listener and its own
        // request codes.
        mBizLicenceDialog = new AddPhotoDialog(this);
        mLogoDialog = new AddPhotoDialog(this);
        // Both dialogs are built before initListener runs, because initListener attaches the
        // confirm listener to mConfirmDialog.
        initLoadingDialog();
        initConfirmDialog();
        initListener();
        // The prefill request is sent last, after the views it writes to are ready.
        httpGetCompyInfo();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; the screen closes only through the confirm button of this
        // dialog.
        mConfirmDialog.show();
    }

    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("确定放弃此次编辑吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
        mConfirmDialog.setConfirmTextColor(R.color.red_fe4b30);
    }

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
                // Shows the current length against 300; for example, 25 typed characters display
                // "25/300".
                tvInputNum.setText(s.length() + "/300");
            }
        });
    }

    /**
     * Builds the request from the current field values and both uploaded URLs, so it must run only
     * after both uploads have succeeded. The stored customer_user_id is sent as both the company
     * id and the creator id.
     */
    private void httpSubmitSellerApply() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        SellerApplyReq req = new SellerApplyReq();
        req.setCompanyId(SPUtils.get("customer_user_id"));
        req.setCreateId(SPUtils.get("customer_user_id"));
        req.setIntroduce(etShopIntroduce.getText().toString());
        req.setLicenceImgUrl(mBizLicenceUrlStr);
        req.setLogoImgUrl(mLogoUrlStr);
        req.setName(tvCompanyName.getText().toString());
        req.setSellerName(etContacts.getText().toString());
        req.setSellerPhone(etTel.getText().toString());

        requestService.submitSellerApply(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // On success the loading dialog is dismissed, the screen closes, and a string
                // event is posted on EventBus so subscribers listening for it can refresh.
                mLoadingDialog.dismiss();
                finish();
                ToastUtils.show(mContext, "申请成功，请等待审核");
                EventBus.getDefault().post("event_refresh_seller_center");
            }

            @Override
            protected void onFail(String message, int errCode) {
                // On failure the screen stays open with all inputs intact, so the user can submit
                // again.
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing a single toast. Text
     * fields must be non-empty, the phone must pass AppUtils.isMobile, and both images must have a
     * URI.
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
        if (!AppUtils.isMobile(etTel.getText().toString())) {
            ToastUtils.show(mContext, "请填写正确的联系电话");
            return false;
        }
        if (mPicLogoItem.getPicUri() == null) {
            ToastUtil.showToast(mContext, "请添加商户LOGO");
            return false;
        }
        if (mPicBizLicenceItem.getPicUri() == null) {
            ToastUtil.showToast(mContext, "请添加营业执照");
            return false;
        }

        return true;
    }


    /**
     * Prefill uses the stored user id and park id. Any values typed before the response arrives
     * are overwritten.
     */
    private void httpGetCompyInfo() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        CompyInfoReq req = new CompyInfoReq();
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        requestService.getCompyInfo(req).enqueue(new MyCallback<Result<CompyInfoResp>>(SellerApplyActivity.this) {
            @Override
            protected void onSuccess(Result<CompyInfoResp> result) {
                // A null result or null data leaves the fields as they are, with no message.
                if (result == null || result.getData() == null) {
                    return;
                }
                CompyInfoResp compyInfoResp = result.getData();
                tvCompanyName.setText(compyInfoResp.getName());
                etTel.setText(compyInfoResp.getMobile());
                etContacts.setText(compyInfoResp.getLinkMan());
            }

            @Override
            protected void onFail(String message, int errCode) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_logo:
                mLogoDialog.show();
                break;
            case R.id.tv_submit:
                // Uploading starts only when validation passes, so both URIs are known to be
                // non-null here.
                if (validateForm()) {
                    executeSubmit();
                }

                break;
            case R.id.iv_cert:
                mBizLicenceDialog.show();
                break;
        }
    }



    private void executeSubmit() {
        uploadLicenceThenLogoThenText();
    }

    /**
     * Runs strictly in sequence: the licence upload first, then the logo upload from inside its
     * success callback, then the text request. A failure at either upload dismisses the loading
     * dialog and stops the chain. On full success the loading dialog stays up until
     * httpSubmitSellerApply's callback dismisses it.
     */
    private void uploadLicenceThenLogoThenText() {
        mLoadingDialog.show();
        // AppUtils.getRealFilePath turns the stored URI into a file path for the uploader.
        new MyUploader().upload(mContext, AppUtils.getRealFilePath(mContext, mPicBizLicenceItem.getPicUri()),
                new MyUploader.Callback() {
                    @Override
                    public void onUploadSuccess(String url) {
                        mBizLicenceUrlStr = url;
                        new MyUploader().upload(mContext, AppUtils.getRealFilePath(mContext, mPicLogoItem.getPicUri()), new MyUploader.Callback() {
                            @Override
                            public void onUploadSuccess(String url) {
                                mLogoUrlStr = url;
                                httpSubmitSellerApply();
                            }

                            @Override
                            public void onUploadFail(String msg, int errCode) {
                                mLoadingDialog.dismiss();
                                ToastUtils.show(mContext, msg);
                            }
                        });
                    }

                    @Override
                    public void onUploadFail(String msg, int errCode) {
                        mLoadingDialog.dismiss();
                        ToastUtils.show(mContext, msg);
                    }
                });
    }


    /**
     * The request code selects the slot and the source. Album results close the dialog first and
     * return if there is no data intent. Camera results check the target file instead of the
     * intent, because the camera writes to the EXTRA_OUTPUT location. If that file is missing, the
     * method returns and the dialog stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE: //营业执照 表示打开相册后点击选中的图片
                mBizLicenceDialog.dismiss();
                if (data == null) {
                    return;
                }
                updateBizLicencePhoto(data.getData());
                break;
            case CODE_TAKE_PHOTO_BIZ_LICENCE: //营业执照 拍摄图片
                if (!mBizLicencePhotoFile.exists()) {
                    return;
                }
                mBizLicenceDialog.dismiss();
                // Builds a file URI from the saved capture path so it goes through the same update
                // path as gallery picks.
                updateBizLicencePhoto(Uri.fromFile(new File(mBizLicencePhotoFile.toString())));

                break;
            case CODE_OPEN_PHOTO_ALBUM_LOGO: //logo 表示打开相册后点击选中的图片
                mLogoDialog.dismiss();
                if (data == null) {
                    return;
                }
                updateLogoPhoto(data.getData());
                break;
            case CODE_TAKE_PHOTO_LOGO: //logo 拍摄图片
                if (!mLogoPhotoFile.exists()) {
                    return;
                }
                mLogoDialog.dismiss();
                updateLogoPhoto(Uri.fromFile(new File(mLogoPhotoFile.toString())));
                break;
        }
    }

    /**
     * Stores the URI first so validateForm sees the logo, then shows a scaled bitmap as the
     * preview.
     */
    private void updateLogoPhoto(Uri photoUri) {
        mPicLogoItem.setPicUri(photoUri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, photoUri);
        ivLogo.setImageBitmap(bitmap);
    }

    /**
     * Same steps as updateLogoPhoto, but for the licence slot and the ivCert preview.
     */
    private void updateBizLicencePhoto(Uri photoUri) {
        mPicBizLicenceItem.setPicUri(photoUri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, photoUri);
        ivCert.setImageBitmap(bitmap);
    }



    /**
     * Gallery picker limited to images in external media storage; the chosen image comes back as
     * data.getData().
     */
    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Creates the photo directory, gives the matching slot a new time-based file, and launches the
     * camera. If no camera app can handle the intent, the ActivityNotFoundException branch shows a
     * toast; a SecurityException shows the permission message.
     */
    private void takePhoto(int CODE) {
        try {
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            Intent intent = null;
            if (CODE == CODE_TAKE_PHOTO_BIZ_LICENCE) { //营业执照
                mBizLicencePhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
                intent = getTakePickIntent(mBizLicencePhotoFile);
            } else if (CODE == CODE_TAKE_PHOTO_LOGO) { //logo
                mLogoPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
                intent = getTakePickIntent(mLogoPhotoFile);
            }
            // The caller's code is passed straight through as the request code, so
            // onActivityResult routes the result back to the same slot.
            startActivityForResult(intent, CODE);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT tells the camera app to write the full image to this URI, which
        // AppUtils.file2Uri builds from the file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /**
     * The quoted 'IMG' is a literal, so names read IMG_ followed by date and time to the second,
     * plus ".jpg". Two shots taken in the same second get the same name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }
}
