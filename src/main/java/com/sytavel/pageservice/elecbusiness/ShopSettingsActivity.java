/*
 * Lets a seller edit the shop's introduction, contact name, phone and logo, loading the current
 * values first and saving them back to the server. initData fetches the shop info by the stored
 * company id and fills the form, keeping the record id in mId for the save request. A new logo
 * comes from the camera or gallery through AddPhotoDialog and onActivityResult, and is held as a
 * URI in mPicLogoItem. On submit that logo is uploaded first so its returned URL can go into the
 * save request. A successful save closes the screen and posts a refresh event on the default
 * EventBus.
 */
package com.sytavel.pageservice.elecbusiness;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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
 * 商铺设置
 */
public class ShopSettingsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvCompanyName;
    private EditText etShopIntroduce;
    private TextView tvInputNum;
    private EditText etContacts;
    private EditText etTel;
    private ImageView ivLogo;
    private TextView tvSubmit;
    private LoadingDialog mLoadingDialog;
    /**
     * Shop record id taken from the fetch and sent back as the id of the save request, so it stays
     * null if the fetch has not succeeded.
     */
    private String mId;
    private File mBizLicencePhotoFile;
    /**
     * Target file for the camera, created in takePhoto and kept across state restore so the
     * capture result can still find it.
     */
    private File mLogoPhotoFile;
    /**
     * Holds the URI of a newly chosen logo; a non-null URI is what makes submit upload the logo
     * before saving.
     */
    private PicItem mPicLogoItem = new PicItem();
    private AddPhotoDialog mLogoDialog;
    /**
     * URL returned by the logo upload and sent as logoImgUrl; it stays null until an upload
     * succeeds in this activity.
     */
    private String mLogoUrlStr;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private final int CODE_OPEN_PHOTO_ALBUM_LOGO = 3;
    private final int CODE_TAKE_PHOTO_LOGO = 4;

    @Override
    protected void initView() {
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        etShopIntroduce = (EditText) findViewById(R.id.et_shop_introduce);
        tvInputNum = (TextView) findViewById(R.id.tv_input_num);
        etContacts = (EditText) findViewById(R.id.et_contacts);
        etTel = (EditText) findViewById(R.id.et_tel);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shop_settings;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("商铺设置");
    }

    @Override
    protected void initData() {
        // The dialogs are built before initListener so it can attach the logo dialog's listener;
        // the fetch runs last.
        mLogoDialog = new AddPhotoDialog(this);
        initLoadingDialog();
        initListener();
        httpGetMyShopInfo();
    }

    @Override
    public void onBackPressed() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setContent("确定放弃此次编辑吗？");
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.setConfirmTextColor(R.color.red_fe4b30);
        confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                finish();
            }
        });
        confirmDialog.show();
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        // Back can cancel it but an outside touch cannot, so a stray tap during upload or save
        // does not hide it.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initListener() {
        tvSubmit.setOnClickListener(this);
        mLogoDialog.setOnActionListener(new LogoDialogImpl());
        ivLogo.setOnClickListener(this);
        etShopIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including when the fetched text is set into the field;
                // for example, 42 characters shows "42/300".
                tvInputNum.setText(s.length() + "/300");
            }
        });
    }

    private void httpGetMyShopInfo() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        MyShopInfoReq req = new MyShopInfoReq();
        // The company id is read from the "park_user_id" entry in SPUtils.
        req.setCompanyId(SPUtils.get("park_user_id"));
        service.getMyShopInfo(req).enqueue(new MyCallback<Result<MyShopInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyShopInfoResp> resp) {
                // A missing body or data leaves the form empty without a message; only onFail
                // shows a toast.
                if (resp == null || resp.getData() == null) {
                    return;
                }
                onHttpGetMyShopInfoSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetMyShopInfoSuccess(MyShopInfoResp resp) {
        if (resp == null) {
            return;
        }
        mId = resp.getId();
        etShopIntroduce.setText(resp.getIntroduce());
        tvCompanyName.setText(resp.getName());
        etContacts.setText(resp.getSellerName());
        etTel.setText(resp.getSellerPhone());
        // The server's logo is only displayed, and mLogoUrlStr is not set from it, so a logo URL
        // is sent only after a new logo is uploaded.
        ImageUtils.displayImage(resp.getLogoImgUrl(), ivLogo);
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
        }
    }

    private boolean onlyLogoChanged() {
        // True whenever a new logo URI has been chosen, whether or not the text fields also
        // changed.
        return mPicLogoItem.getPicUri() != null;
    }

    private void executeSubmit() {
        // With a new logo, the save waits for the upload to return its URL; otherwise it is sent
        // at once with the current mLogoUrlStr.
        if (onlyLogoChanged()) {
            uploadLogoThenText();
        } else {
            httpSubmitSellerApply();
        }
    }

    private void uploadLogoThenText() {
        mLoadingDialog.show();
        MyUploader myUploader = new MyUploader();
        final Uri logoUri;
        logoUri = mPicLogoItem.getPicUri();
        // The chosen URI is resolved to a file path for the uploader; on success the chain
        // continues into the save request, which dismisses the loading dialog when it completes.
        myUploader.upload(mContext, AppUtils.getRealFilePath(mContext, logoUri), new MyUploader.Callback() {
            @Override
            public void onUploadSuccess(String url) {
                mLogoUrlStr = url;
                httpSubmitSellerApply();
            }

            @Override
            public void onUploadFail(String msg, int errorCode) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with one toast: introduction non-empty,
     * contact non-empty, phone accepted by AppUtils.isMobile; whitespace-only text counts as
     * filled.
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
        return true;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the camera target path is saved, so the capture result can still find its file if
        // the activity is recreated while the camera is open.
        if (mLogoPhotoFile != null) {
            outState.putString("logo_photo_file", mLogoPhotoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String logoPath = savedInstanceState.getString("logo_photo_file");
        if (logoPath != null) {
            mLogoPhotoFile = new File(logoPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not read; the gallery case relies on data being null when nothing was
        // picked, and the camera case relies on the target file existing.
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM_LOGO:
                {
                    mLogoDialog.dismiss();
                    if (data != null) {
                        updateLogoPhoto(data.getData());
                    }
                    break;
                }
            case CODE_TAKE_PHOTO_LOGO:
                {
                    // The camera writes to the file given as EXTRA_OUTPUT; if none was written,
                    // the dialog stays open and nothing changes.
                    if (!mLogoPhotoFile.exists()) {
                        return;
                    }
                    mLogoDialog.dismiss();
                    updateLogoPhoto(Uri.fromFile(new File(mLogoPhotoFile.toString())));
                    break;
                }
        }
    }

    private void updateLogoPhoto(Uri uri) {
        // Records the URI for the upload at submit time and shows a scaled bitmap as the preview.
        mPicLogoItem.setPicUri(uri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri);
        ivLogo.setImageBitmap(bitmap);
    }

    private class LogoDialogImpl implements AddPhotoDialog.OnActionListener {

        @Override
        public void onPreviewClick() {

        }

        @Override
        public void onShootClick() {
            takePhoto(CODE_TAKE_PHOTO_LOGO);
        }

        @Override
        public void onOpenPhotoAlbumClick() {
            startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM_LOGO);
        }

    }

    private void httpSubmitSellerApply() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        SellerApplyReq req = new SellerApplyReq();
        req.setId(mId);
        // Field values are read when the request is built, so edits made during the logo upload
        // are included.
        req.setIntroduce(etShopIntroduce.getText().toString());
        req.setLogoImgUrl(mLogoUrlStr);
        req.setSellerName(etContacts.getText().toString());
        req.setSellerPhone(etTel.getText().toString());
        service.submitSellerApply(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                mLoadingDialog.dismiss();
                finish();
                ToastUtils.show(mContext, "保存成功");
                // Listeners receive this string as the signal to reload the seller center.
                EventBus.getDefault().post("event_refresh_seller_center");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    //拍一张照片
    private void takePhoto(int code) {
        try {
            // Creates the photo directory if needed before the camera writes into it.
            Constants.PHOTO_DIR.mkdirs();
            Intent intent = null;
            // Only the logo request code builds an intent here.
            if (code == CODE_TAKE_PHOTO_LOGO) {
                intent = getTakePickIntent(mLogoPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName()));
            }
            startActivityForResult(intent, code);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    //相册
    public Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public Intent getTakePickIntent(File f) {
        // With EXTRA_OUTPUT set, the camera writes the full image to the URI from
        // AppUtils.file2Uri rather than returning a thumbnail in the result intent.
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, null);
        Uri photoUri = AppUtils.file2Uri(mContext, f);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        return intent;
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted text is a literal prefix, followed by the date and time to the second, so two
        // shots taken in the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }
}
