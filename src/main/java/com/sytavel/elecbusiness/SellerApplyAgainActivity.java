/*
 * Lets a seller edit and resubmit a merchant application. On start it fetches the current shop
 * info, fills the form with it and wires up the dialogs and listeners. Choosing a logo or licence
 * image, by camera or album, stores its Uri in a PicItem and shows a scaled preview. On submit,
 * validateForm gates the request; executeSubmit then uploads the licence, the logo, both in
 * sequence, or nothing, depending on which PicItems hold a Uri. Each upload's returned URL goes
 * into a field that httpSubmitSellerApply reads when it builds the request. A successful submit
 * posts a refresh event on EventBus and closes the screen.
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

public class SellerApplyAgainActivity extends BaseActivity implements View.OnClickListener {


    private TextView tvCompanyName; // 公司名称
    private TextView tvSubmit;
    private EditText etContacts; // 联系人
    private EditText etTel; // 电话
    private EditText etShopIntroduce; // 店铺介绍
    private TextView tvInputNum; // 输入框字数

    /**
     * A non-null Uri here means the user picked a new licence image in this session; executeSubmit
     * uses that to decide whether an upload is needed.
     */
    private PicItem mPicBizLicenceItem = new PicItem();
    /**
     * Same rule as the licence item: its Uri is set only by updateLogoPhoto, so a null Uri means
     * no new logo was chosen.
     */
    private PicItem mPicLogoItem = new PicItem();

    /**
     * Target file the camera writes the logo photo into; takePhoto replaces it on each shot, and
     * onActivityResult checks that it exists.
     */
    private File mLogoPhotoFile;
    private File mBizLicencePhotoFile;
    private AddPhotoDialog mLogoDialog;
    private AddPhotoDialog mBizLicenceDialog;
    private ImageView ivLogo; // logo
    private ImageView ivCert; // 工商执照

    private ConfirmDialog mConfirmDialog;

    private LoadingDialog mLoadingDialog;
    private String mLogoUrlStr; // 上传logo照片后返回的 url
    private String mBizLicenceUrlStr; // 上传营业执照照片后返回的url
    /**
     * Id read from the fetched shop info and sent back in the submit request; it stays null until
     * httpGetMyShopInfo succeeds.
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
        ivCert = (ImageView) findViewById(R.id.iv_cert);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("商户申请");
    }

    @Override
    protected void initData() {
        mBizLicenceDialog = new AddPhotoDialog(SellerApplyAgainActivity.this);
        mLogoDialog = new AddPhotoDialog(SellerApplyAgainActivity.this);
        // Order matters: both dialogs must exist before initListener attaches listeners to them,
        // or those calls would hit null fields.
        initLoadingDialog();
        initConfirmDialog();
        initListener();
        httpGetMyShopInfo();
    }


    /**
     * 返回按钮点击回调
     */
    @Override
    public void onBackPressed() {
        // The default back behaviour is not called, so the screen closes only through the dialog's
        // confirm button.
        mConfirmDialog.show();
    }

    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("确定放弃此次编辑吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
        // Passes a colour resource id, not a resolved colour value.
        mConfirmDialog.setConfirmTextColor(R.color.red_fe4b30);
    }


    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        // The user can dismiss the loading dialog with back, but not by tapping outside it; this
        // does not cancel the upload or request in progress.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initListener() {
        // 放弃此次编辑
        mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                mConfirmDialog.dismiss();
                finish();
            }
        });

        // 提交申请
        tvSubmit.setOnClickListener(this);

        mLogoDialog.setOnActionListener(new LogoDialogImpl());
        mBizLicenceDialog.setOnActionListener(new BizLicenceDialogImpl());
        ivLogo.setOnClickListener(this);
        ivCert.setOnClickListener(this);

        // 给输入框设置添加文本变化监听器
        etShopIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only displays the count against 300, for example 12 characters shows "12/300";
                // it does not itself stop input past 300.
                tvInputNum.setText(editable.length() + "/300");
            }
        });
    }

    // 将 URL 上传到后台
    private void httpSubmitSellerApply() {
        // Reads the form fields at call time, so the values sent are whatever is on screen when
        // the last upload finishes.
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        SellerApplyReq req = new SellerApplyReq();
        req.setIntroduce(etShopIntroduce.getText().toString());
        req.setLicenceImgUrl(mBizLicenceUrlStr);
        req.setLogoImgUrl(mLogoUrlStr);
        req.setSellerName(etContacts.getText().toString());
        req.setSellerPhone(etTel.getText().toString());
        // Every resubmission sends the same fixed audit status string.
        req.setAuditStatus("0");
        req.setId(mId);

        // MyCallback decides between onSuccess and onFail; both branches dismiss the loading
        // dialog, which is shown only on the upload paths.
        requestService.submitSellerApply(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext,"重新申请成功");
                // Any EventBus subscriber that receives String events sees this value and can
                // refresh itself.
                EventBus.getDefault().post("event_refresh_seller_center");
                finish();
            }

            @Override
            protected void onFail(String message, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, message);
            }
        });
    }



    private boolean validateForm() {
        // The introduce and contacts checks only test for empty text, so whitespace-only input
        // passes.
        if (etShopIntroduce.getText().length() == 0) {
            ToastUtils.show(mContext, "请填写商户介绍");
            return false;
        }

        if (etContacts.getText().toString().length() == 0) {
            ToastUtils.show(mContext, "请填写联系人");
            return false;
        }

        String phoneNum = etTel.getText().toString();
        // The phone number must pass AppUtils.isMobile; the first failing check shows its toast
        // and stops the submit.
        if (!AppUtils.isMobile(phoneNum)) {
            ToastUtils.show(mContext, "请填写正确的联系电话");
            return false;
        }



        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_logo:
                mLogoDialog.show();
                break;
            case R.id.iv_cert:
                mBizLicenceDialog.show();
                break;
            case R.id.tv_submit:
                if (validateForm()) {
                    executeSubmit();
                }
                break;
        }
    }

    /********************************************************** 提交申请，分四种情况 **********************************************************/

    /**
     * 判断是否只更换了营业执照
     */
    private boolean onlyLicenceChanged() {
        // Only the PicItem Uris are checked; the images loaded from the server in
        // onHttpGetMyShopInfoSuccess never set them, so they count as unchanged.
        return mPicBizLicenceItem.getPicUri() != null
                && mPicLogoItem.getPicUri() == null;
    }

    /**
     * 判断是否只更换了 logo
     */
    private boolean onlyLogoChanged() {
        return mPicBizLicenceItem.getPicUri() == null
                && mPicLogoItem.getPicUri() != null;
    }

    /**
     * 判断是否上传了营业执照和 logo
     */
    private boolean licenceAndLogoChanged() {
        return mPicBizLicenceItem.getPicUri() != null
                && mPicLogoItem.getPicUri() != null;
    }

    /**
     * 只上传了 logo
     */
    private void uploadLogoThenText() {
        // Shown before the upload starts so it covers both the upload and the submit request that
        // follows.
        mLoadingDialog.show();
        new MyUploader().upload(mContext, AppUtils.getRealFilePath(mContext,
                mPicLogoItem.getPicUri()), new MyUploader.Callback() {

            @Override
            public void onUploadSuccess(String data) {
                mLogoUrlStr = data;
                httpSubmitSellerApply();
            }

            @Override
            public void onUploadFail(String message, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * 只上传了营业执照
     */
    private void uploadLicenceThenText() {
        // 上传营业执照，上传成功才能提交
        mLoadingDialog.show();
        new MyUploader().upload(mContext, AppUtils.getRealFilePath(mContext,
                mPicBizLicenceItem.getPicUri()), new MyUploader.Callback() {

            @Override
            public void onUploadSuccess(String data) {
                // The submit request starts only after the URL is stored, so it carries the new
                // licence URL.
                mBizLicenceUrlStr = data;
                httpSubmitSellerApply();
            }

            @Override
            public void onUploadFail(String message, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * 营业执照和 logo 都进行了上传
     */
    private void uploadLicenceThenLogoThenText() {
        mLoadingDialog.show();

        // 先上传营业执照，再上传 logo，全部上传完成才能提交
        new MyUploader().upload(mContext, AppUtils.getRealFilePath(mContext,
                mPicBizLicenceItem.getPicUri()), new MyUploader.Callback() {

            // 上传营业执照完成，上传 logo
            @Override
            public void onUploadSuccess(String data) {
                // The logo upload starts only inside this success callback, so the two uploads
                // never run at once.
                mBizLicenceUrlStr = data;
                new MyUploader().upload(mContext,
                        AppUtils.getRealFilePath(mContext,
                                mPicLogoItem.getPicUri()),
                        new MyUploader.Callback() {

                            // 上传 logo 完成，提交申请
                            @Override
                            public void onUploadSuccess(String data) {
                                mLogoUrlStr = data;
                                httpSubmitSellerApply();
                            }

                            @Override
                            public void onUploadFail(String message, int code) {
                                // If the logo upload fails, the licence URL is already stored but
                                // nothing is submitted; the Uris stay set, so the next submit
                                // uploads both images again.
                                mLoadingDialog.dismiss();
                                ToastUtils.show(mContext, message);
                            }
                        });
            }

            @Override
            public void onUploadFail(String message, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * The three checks plus the else cover all four combinations of the two Uris; for example,
     * with only a new logo chosen, onlyLicenceChanged is false, onlyLogoChanged is true, and only
     * the logo is uploaded.
     */
    private void executeSubmit() {
        if (onlyLicenceChanged()) {
            uploadLicenceThenText();
        } else if (onlyLogoChanged()) {
            uploadLogoThenText();
        } else if (licenceAndLogoChanged()) {
            uploadLicenceThenLogoThenText();
        } else {
            // No new image was chosen, so the request is sent with no upload and without showing
            // the loading dialog.
            httpSubmitSellerApply();
        }
    }

    // 照片 Logo 弹出框回调接口实现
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

    // 营业执照弹出框回调接口实现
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
     * The four request codes must stay distinct, because onActivityResult uses them alone to tell
     * which image and which source a result belongs to.
     */
    private final int CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE = 1; // 打开相册
    private final int CODE_TAKE_PHOTO_BIZ_LICENCE = 2; // 拍照
    private final int CODE_OPEN_PHOTO_ALBUM_LOGO = 3; // 打开相册
    private final int CODE_TAKE_PHOTO_LOGO = 4; // 拍照

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not read. For camera results, whether the target file exists decides if a
        // photo was taken; for album results, a null Intent is treated as a cancel.
        switch (requestCode) {
            case CODE_TAKE_PHOTO_LOGO:
                // The camera writes to the EXTRA_OUTPUT location instead of returning the image in
                // the Intent, so the file is checked rather than data.
                if (!mLogoPhotoFile.exists()) return;
                mLogoDialog.dismiss();
                updateLogoPhoto(Uri.fromFile(new File(mLogoPhotoFile.toString())));
                break;
            case CODE_OPEN_PHOTO_ALBUM_LOGO:
                // The dialog is dismissed before the null check, so a cancelled album pick still
                // closes it.
                mLogoDialog.dismiss();
                if (data == null) {
                    return;
                }
                // The album returns the chosen image's Uri via getData; getRealFilePath later
                // turns it into a path for uploading.
                updateLogoPhoto(data.getData());
                break;
            case CODE_TAKE_PHOTO_BIZ_LICENCE:
                if (!mBizLicencePhotoFile.exists()) return;
                mBizLicenceDialog.dismiss();
                updateBizLicencePhoto(Uri.fromFile(new File(mBizLicencePhotoFile.toString())));
                break;
            case CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE:
                mBizLicenceDialog.dismiss();
                if (data == null) {
                    return;
                }
                updateBizLicencePhoto(data.getData());
                break;
        }
    }

    /**
     * 更新 logo 图片
     */
    private void updateLogoPhoto(Uri uri) {
        mPicLogoItem.setPicUri(uri);
        // The scaled bitmap is used only for the preview; the upload reads the full image through
        // the stored Uri.
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri);
        ivLogo.setImageBitmap(bitmap);
    }

    /**
     * 更新营业执照图片
     */
    private void updateBizLicencePhoto(Uri uri) {
        mPicBizLicenceItem.setPicUri(uri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri);
        ivCert.setImageBitmap(bitmap);
    }

    public Intent getPhotoPickIntent() {
        // Asks the system for an app that can pick an item from the shared images collection.
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    private void takePhoto(int code) {
        try {
            // The return value of mkdirs is ignored, since it is also false when the folder
            // already exists.
            Constants.PHOTO_DIR.mkdirs();
            Intent intent = null;
            // A fresh file is created on each shot, so the field always points at the latest
            // capture for that image.
            if (code == CODE_TAKE_PHOTO_BIZ_LICENCE) {
                mBizLicencePhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
                intent = getTakePickIntent(mBizLicencePhotoFile);
            } else if (code == CODE_TAKE_PHOTO_LOGO) {
                mLogoPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
                intent = getTakePickIntent(mLogoPhotoFile);
            }
            startActivityForResult(intent, code);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    public Intent getTakePickIntent(File f) {
        // With EXTRA_OUTPUT set, the camera saves the full-size image at that Uri, which is why
        // onActivityResult reads the file and not the result data.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // 下面这句指定调用相机拍照后的照片存储的路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Builds a quoted literal prefix, then the date and time down to the second, then ".jpg";
        // two shots in the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /***************************************** 获取当前用户的公司信息 **********************************************/

    private void httpGetMyShopInfo() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        MyShopInfoReq req = new MyShopInfoReq();
        // The company id sent is the value stored under the "customer_user_id" preference key.
        req.setCompanyId(SPUtils.get("customer_user_id"));

        requestService.getMyShopInfo(req).enqueue(new MyCallback<Result<MyShopInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyShopInfoResp> result) {
                // A missing result or data is ignored silently, which leaves the form empty and
                // mId null.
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

    /**
     * 获取公司信息成功后更新界面信息
     */
    private void onHttpGetMyShopInfoSuccess(MyShopInfoResp data) {
        if (data == null) return;
        mId = data.getId();
        // Pre-fills the editable fields so an unchanged resubmission sends back the current
        // values; setting the introduce text also updates the counter through the TextWatcher.
        etShopIntroduce.setText(data.getIntroduce());
        tvCompanyName.setText(data.getName());
        etContacts.setText(data.getSellerName());
        etTel.setText(data.getSellerPhone());

        // Shows the current remote images without touching the PicItems, so these previews are not
        // treated as new selections.
        ImageUtils.displayImage(data.getLogoImgUrl(), ivLogo);
        ImageUtils.displayImage(data.getLicenceImgUrl(), ivCert);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_seller_apply;
    }


}
