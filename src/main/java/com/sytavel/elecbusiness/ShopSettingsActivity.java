/*
 * Edits the current merchant's shop profile: introduction, contact name, phone and logo. initData
 * builds the photo and loading dialogs, wires listeners and loads the existing profile, keeping
 * its id for the later save. A logo comes either from the gallery or from a camera capture into a
 * timestamped file; both paths end in updateLogoPhoto, which records the Uri and shows a scaled
 * preview. Submit validates the form, uploads the new logo first if one was picked, then posts the
 * text fields with the logo URL. On success it closes the screen and posts
 * "event_refresh_seller_center". Pressing back asks for confirmation before the edits are
 * discarded.
 */
package com.sytavel.elecbusiness;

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
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 商户设置
 */
public class ShopSettingsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvCompanyName;
    private EditText etShopIntroduce;
    private TextView tvInputNum;
    private EditText etContacts;
    private EditText etTel;
    private ImageView ivLogo;
    private TextView tvSubmit;

    /**
     * Holds the Uri of a newly picked logo. A non-null Uri makes submit upload the logo before
     * saving.
     */
    private PicItem mPicLogoItem = new PicItem();
    private AddPhotoDialog mLogoDialog;
    /**
     * The camera's output file. It is saved and restored through instance state, because the
     * activity can be recreated while the camera app is in front.
     */
    private File mLogoPhotoFile;                  //logo照片file

    /**
     * The request codes let onActivityResult tell gallery results from camera results.
     */
    private final int CODE_OPEN_PHOTO_ALBUM_LOGO = 3;
    private final int CODE_TAKE_PHOTO_LOGO = 4;          //拍摄logo的code

    private LoadingDialog mLoadingDialog;             //loading dialog
    /**
     * Set only by a successful upload and sent as logoImgUrl in the save request.
     */
    private String mLogoUrlStr;             //logo url
    private File mBizLicencePhotoFile;
    /**
     * Profile id from the fetch, sent as the save request's id; it stays null until that fetch
     * succeeds.
     */
    private String mId;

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
    protected void initTitle() {
        tvTitle.setText("商铺设置");
    }

    @Override
    protected void initData() {
        mLogoDialog = new AddPhotoDialog(this);
        initLoadingDialog();
        initListener();
        httpGetMyShopInfo();
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so the screen closes only through the dialog's confirm button;
        // cancelling the dialog keeps the edits.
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
        // Shown for the upload-then-save path and dismissed by whichever callback ends it.
        mLoadingDialog.setText(getString(R.string.publishing));
        mLoadingDialog.setCancelable(true);
        // The back key can cancel the dialog, but a touch outside it cannot.
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initListener() {
        tvSubmit.setOnClickListener(this);

        mLogoDialog.setOnActionListener(new LogoDialogImpl());
        ivLogo.setOnClickListener(this);

        etShopIntroduce.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 300, e.g. 42 characters gives "42/300". This
                // watcher only reports the length and does not limit it.
                tvInputNum.setText(s.length() + "/300");
            }
        });
    }

    /**
     * 获取商铺信息
     */
    private void httpGetMyShopInfo() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyShopInfoReq myShopInfoReq = new MyShopInfoReq();
        // The profile is looked up with the stored user id sent as companyId.
        myShopInfoReq.setCompanyId(SPUtils.get("customer_user_id"));
        service.getMyShopInfo(myShopInfoReq).enqueue(new MyCallback<Result<MyShopInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyShopInfoResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }

                onHttpGetMyShopInfoSuccess(result.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    private void onHttpGetMyShopInfoSuccess(MyShopInfoResp result) {
        // The caller already drops a null payload; this guard repeats the check inside the method.
        if (result == null) return;

        mId = result.getId();
        etShopIntroduce.setText(result.getIntroduce());
        tvCompanyName.setText(result.getName());
        etContacts.setText(result.getSellerName());
        etTel.setText(result.getSellerPhone());
        ImageUtils.displayImage(result.getLogoImgUrl(), ivLogo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Nothing is sent unless all checks pass.
                if (validateForm()) {
                    executeSubmit();
                }
                break;

            case R.id.iv_logo:
                mLogoDialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * 是否只有logo发生变化
     */
    private boolean onlyLogoChanged() {
        // True once any logo Uri was picked in this session. The text fields are not compared.
        return mPicLogoItem.getPicUri() != null;
    }

    /**
     * 执行提交
     */
    private void executeSubmit() {
        // With a new logo the upload must finish first, so the save can carry the returned URL.
        if (onlyLogoChanged()) {
            uploadLogoThenText();
        } else {
            // On this path no loading dialog is shown, and the save carries whatever mLogoUrlStr
            // holds.
            httpSubmitSellerApply();
        }
    }

    private void uploadLogoThenText() {
        mLoadingDialog.show();
        // The picked Uri is resolved to a file path for upload. On success the save is chained,
        // and the loading dialog stays up until the save's own callbacks dismiss it.
        new MyUploader().upload(mContext, AppUtils.getRealFilePath(mContext, mPicLogoItem.getPicUri()), new MyUploader.Callback() {
            @Override
            public void onUploadSuccess(String url) {
                mLogoUrlStr = url;
                httpSubmitSellerApply();
            }

            @Override
            public void onUploadFail(String message, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, message);
            }
        });
    }

    private boolean validateForm() {
        // Checks run in order: introduction, contact, phone. The first failure shows a toast and
        // stops, and whitespace-only text passes the two emptiness checks.
        if (etShopIntroduce.getText().length() == 0) {
            ToastUtils.show(mContext, "请填写商户介绍");
            return false;
        }

        if (etContacts.getText().toString().length() == 0) {
            ToastUtils.show(mContext, "请填写联系人");
            return false;
        }

        // The phone must satisfy AppUtils.isMobile.
        if (!AppUtils.isMobile(etTel.getText().toString())) {
            ToastUtils.show(mContext, "请填写正确的联系电话");
            return false;
        }

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the camera output path needs saving; a gallery Uri arrives directly in the result.
        if (mLogoPhotoFile != null) {
            outState.putString("logo_photo_file", mLogoPhotoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key is absent when no capture had started, and then mLogoPhotoFile stays as it was.
        String logoPath = savedInstanceState.getString("logo_photo_file");
        if (logoPath != null) {
            mLogoPhotoFile = new File(logoPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            // A null Intent, as when the picker is backed out of, leaves the current logo
            // unchanged; resultCode is not consulted.
            case CODE_OPEN_PHOTO_ALBUM_LOGO:
                mLogoDialog.dismiss();
                if (data == null) return;
                Uri logoUri = data.getData();
                updateLogoPhoto(logoUri);
                break;

            case CODE_TAKE_PHOTO_LOGO:
                // A camera result is accepted by checking that the output file exists rather than
                // by resultCode. A file that does not exist returns before the dialog is
                // dismissed.
                if (!mLogoPhotoFile.exists()) return;
                mLogoDialog.dismiss();
                updateLogoPhoto(Uri.fromFile(new File(mLogoPhotoFile.toString())));
                break;

            default:
                break;
        }
    }

    private void updateLogoPhoto(Uri uri) {
        // The Uri is recorded before the preview, because submit reads it to decide on the upload.
        mPicLogoItem.setPicUri(uri);

        Bitmap bmMain = ImageUtils.getScaledBitmap(mContext, uri);
        ivLogo.setImageBitmap(bmMain);
    }

    // 店家信息修改
    private void httpSubmitSellerApply() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        SellerApplyReq sellerApplyReq = new SellerApplyReq();
        // The id comes from the earlier profile fetch; the text fields are read at submit time.
        sellerApplyReq.setId(mId);
        sellerApplyReq.setIntroduce(etShopIntroduce.getText().toString());
        sellerApplyReq.setLogoImgUrl(mLogoUrlStr);
        sellerApplyReq.setSellerName(etContacts.getText().toString());
        sellerApplyReq.setSellerPhone(etTel.getText().toString());
        service.submitSellerApply(sellerApplyReq).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                //提交完成，dialog dismiss
                mLoadingDialog.dismiss();
                // Finishes, then toasts and posts the refresh event so a listening screen can
                // reload.
                ShopSettingsActivity.this.finish();
                ToastUtils.show(mContext, "保存成功");
                EventBus.getDefault().post("event_refresh_seller_center");
            }

            @Override
            protected void onFail(String message, int code) {
                //失败dialog dismiss
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * Maps the dialog's two actions to camera capture and gallery pick, using the logo request
     * codes.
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


    /**
     * 拍摄照片
     */
    private void takePhoto(int whichCode) {
        try {
            Intent intent = null;
            // Creates the photo directory before the camera is asked to write into it.
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            // Only the logo code creates the output file and the capture intent.
            if (whichCode == CODE_TAKE_PHOTO_LOGO) {
                mLogoPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
                intent = getTakePickIntent(mLogoPhotoFile);
            }
            startActivityForResult(intent, whichCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /*
     * 选择图片
     */
    public Intent getPhotoPickIntent() {
        // Picks one image from external media storage; the result Intent's data is the chosen Uri.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent;
    }

    /*
     * 调用相机
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // The Uri from AppUtils.file2Uri is passed as EXTRA_OUTPUT so the camera writes the full
        // image to that file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /*
     * 获取照片的文件名
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted part of the pattern is emitted literally, followed by the formatted current
        // time and ".jpg".
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shop_settings;
    }
}
