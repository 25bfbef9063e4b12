/*
 * Runs a seller application form: it pre-fills the company name, contact and phone from a
 * company-info request, lets the user write an introduction and attach a logo and a business
 * licence from the camera or the gallery, then submits. Picked images come back through
 * onActivityResult, which stores their Uri in a PicItem and shows a scaled preview. On submit the
 * form is validated, the licence is uploaded, then the logo, and only then is the application
 * request sent with both returned URLs. Back is intercepted by a confirm dialog, so the page
 * closes only on confirm or after a successful submit.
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
import com.sytavel.http.bean.request.CompyInfoReq;
import com.sytavel.http.bean.request.SellerApplyReq;
import com.sytavel.http.bean.response.CompyInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.Constants;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 商户申请页
 */

public class SellerApplyActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Filled only from the company-info response and sent as the application's name; the user does
     * not type it.
     */
    private TextView tvCompanyName;
    private EditText etShopIntroduce;
    private TextView tvInputNum;
    private EditText etContacts;
    private EditText etTel;
    private ImageView ivLogo;
    private ImageView ivCert;
    private TextView tvSubmit;
    /**
     * Shown instead of the default back behaviour; its confirm listener is attached in
     * initListener.
     */
    private ConfirmDialog mConfirmDialog;
    /**
     * Separate dialog instances for licence and logo so each gets its own listener and its own
     * request codes.
     */
    private AddPhotoDialog mBizLicenceDialog;
    private AddPhotoDialog mLogoDialog;
    /**
     * Stays visible across the whole chain of two uploads and the final request, and is dismissed
     * on success or on any failure.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void initView()
    {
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
    protected void initTitle()
    {
        tvTitle.setText("商户申请");
    }

    @Override
    protected void initData()
    {
        // Order matters: every dialog must exist before initListener attaches listeners to them,
        // or those calls would hit null fields.
        mBizLicenceDialog = new AddPhotoDialog(this);
        mLogoDialog = new AddPhotoDialog(this);
        initLoadingDialog();
        initConfirmDialog();
        initListener();
        // Fired on open so the name, phone and contact fields are pre-filled when the response
        // arrives.
        httpGetCompyInfo();
    }

    @Override
    public void onBackPressed()
    {
        // super is not called, so back never closes the page directly; it only finishes through
        // the dialog's confirm button.
        mConfirmDialog.show();
    }

    private void initConfirmDialog()
    {
        this.mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("确定放弃此次编辑吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
        mConfirmDialog.setConfirmTextColor(R.color.red_fe4b30);
    }

    private void initLoadingDialog()
    {
        this.mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initListener()
    {
        mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener()
        {
            @Override
            public void onConfirm()
            {
                mConfirmDialog.dismiss();
                finish();
            }
        });
        tvSubmit.setOnClickListener(this);
        mLogoDialog.setOnActionListener(new LogoDialogImpl());
        mBizLicenceDialog.setOnActionListener(new BizLicenceDialogImpl());
        ivLogo.setOnClickListener(this);
        ivCert.setOnClickListener(this);
        this.etShopIntroduce.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Shows the current length against 300, e.g. 12 characters gives "12/300".
                tvInputNum.setText(s.length() + "/300");
            }
        });
    }

    private void httpSubmitSellerApply()
    {
        // Must run only after both uploads succeed, since it reads the licence and logo URLs that
        // the upload chain stores in fields.
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        SellerApplyReq req = new SellerApplyReq();
        // Company id and creator id both come from the same stored user id.
        req.setCompanyId(SPUtils.get("park_user_id"));
        req.setCreateId(SPUtils.get("park_user_id"));
        req.setIntroduce(etShopIntroduce.getText().toString());
        req.setLicenceImgUrl(mBizLicenceUrlStr);
        req.setLogoImgUrl(mLogoUrlStr);
        req.setName(tvCompanyName.getText().toString());
        req.setSellerName(etContacts.getText().toString());
        req.setSellerPhone(etTel.getText().toString());
        service.submitSellerApply(req).enqueue(new MyCallback<Result<Void>>(mContext)
        {
            @Override
            protected void onSuccess(Result<Void> resp)
            {
                // Posts a plain string event so other screens subscribed on the default EventBus
                // can refresh the seller centre.
                mLoadingDialog.dismiss();
                finish();
                ToastUtils.show(mContext, "申请成功，请等待审核");
                EventBus.getDefault().post("event_refresh_seller_center");
            }

            @Override
            protected void onFail(String msg, int errorCode)
            {
                // The page stays open with the user's input intact, so submit can be tried again.
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }


    /**
     * Checks run in this order and stop at the first failure, showing one message and returning
     * false; the image checks pass only after a picture has been set through updateLogoPhoto or
     * updateBizLicencePhoto.
     */
    private boolean validateForm()
    {
        if (this.etShopIntroduce.getText().length() == 0)
        {
            ToastUtils.show(mContext, "请填写商户介绍");
            return false;
        }
        if (this.etContacts.getText().toString().length() == 0)
        {
            ToastUtils.show(mContext, "请填写联系人");
            return false;
        }
        // The phone must pass AppUtils.isMobile, not just be non-empty.
        if (!AppUtils.isMobile(etTel.getText().toString()))
        {
            ToastUtils.show(mContext, "请填写正确的联系电话");
            return false;
        }
        if (mPicLogoItem.getPicUri() == null)
        {
            ToastUtil.showToast(mContext, "请添加商户LOGO");
            return false;
        }
        if (mPicBizLicenceItem.getPicUri() == null)
        {
            ToastUtil.showToast(mContext, "请添加营业执照");
            return false;
        }
        return true;
    }

    /**
     * Requests the company profile for the stored user and park ids; on success it overwrites the
     * name, phone and contact fields, even if the user has already typed in them.
     */
    private void httpGetCompyInfo()
    {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        CompyInfoReq req = new CompyInfoReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        service.getCompyInfo(req).enqueue(new MyCallback<Result<CompyInfoResp>>(this)
        {
            @Override
            protected void onSuccess(Result<CompyInfoResp> resp)
            {
                // A missing body or missing data leaves the fields unchanged without any message.
                if (resp != null && resp.getData() != null)
                {
                    CompyInfoResp data = resp.getData();
                    tvCompanyName.setText(data.getName());
                    etTel.setText(data.getMobile());
                    etContacts.setText(data.getLinkMan());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode)
            {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_logo:
            {
                this.mLogoDialog.show();
            }
            break;
            case R.id.iv_cert:
            {
                this.mBizLicenceDialog.show();
            }
            break;
            case R.id.tv_submit:
            {
                // Nothing is uploaded unless every field and both images pass validation.
                if (!validateForm()) return;
                executeSubmit();
            }
            break;
        }
    }

    private void executeSubmit()
    {
        uploadLicenceThenLogoThenText();
    }

    /**
     * Set by the upload callbacks and read by httpSubmitSellerApply; they stay null until their
     * upload succeeds.
     */
    private String mBizLicenceUrlStr;
    private String mLogoUrlStr;
    /**
     * Runs strictly in sequence: the logo upload starts only inside the licence upload's success
     * callback, and the request is sent only inside the logo's. A failure at either step dismisses
     * the loading dialog, shows the message and stops the chain.
     */
    private void uploadLicenceThenLogoThenText()
    {
        mLoadingDialog.show();
        new MyUploader().upload(mContext, AppUtils.getRealFilePath(mContext, mPicBizLicenceItem.getPicUri()), new MyUploader.Callback()
        {
            @Override
            public void onUploadSuccess(String url)
            {
                mBizLicenceUrlStr = url;
                new MyUploader().upload(mContext, AppUtils.getRealFilePath(mContext, mPicLogoItem.getPicUri()), new MyUploader.Callback()
                {
                    @Override
                    public void onUploadSuccess(String url)
                    {
                        mLogoUrlStr = url;
                        httpSubmitSellerApply();
                    }

                    @Override
                    public void onUploadFail(String msg, int errorCode)
                    {
                        mLoadingDialog.dismiss();
                        ToastUtils.show(mContext, msg);
                    }
                });
            }

            @Override
            public void onUploadFail(String msg, int errorCode)
            {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Routes camera and gallery actions from the logo dialog to the logo request codes; preview
     * does nothing.
     */
    class LogoDialogImpl implements AddPhotoDialog.OnActionListener
    {
        @Override
        public void onShootClick()
        {
            takePhoto(CODE_TAKE_PHOTO_LOGO);
        }

        @Override
        public void onOpenPhotoAlbumClick()
        {
            startActivityForResult(SellerApplyActivity.getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM_LOGO);
        }

        @Override
        public void onPreviewClick()
        {

        }
    }

    /**
     * Same as the logo listener but with the business-licence request codes, so results update the
     * licence image.
     */
    class BizLicenceDialogImpl implements AddPhotoDialog.OnActionListener
    {
        @Override
        public void onShootClick()
        {
            takePhoto(CODE_TAKE_PHOTO_BIZ_LICENCE);
        }

        @Override
        public void onOpenPhotoAlbumClick()
        {
            startActivityForResult(SellerApplyActivity.getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE);
        }

        @Override
        public void onPreviewClick()
        {

        }
    }

    /**
     * resultCode is not checked; gallery cases rely on a null Intent, and camera cases on whether
     * the output file exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE:
                this.mBizLicenceDialog.dismiss();
                // A cancelled pick returns no Intent, so the stored image is left unchanged.
                if (data == null) return;

                updateBizLicencePhoto(data.getData());
                break;
            case CODE_TAKE_PHOTO_BIZ_LICENCE:
            {
                // The camera writes to the file passed as EXTRA_OUTPUT rather than returning data,
                // so the file's existence is the only success signal; if it is missing the dialog
                // stays open.
                if (this.mBizLicencePhotoFile == null || !this.mBizLicencePhotoFile.exists()) return;

                this.mBizLicenceDialog.dismiss();
                updateBizLicencePhoto(Uri.fromFile(new File(mBizLicencePhotoFile.toString())));
            }
            break;
            case CODE_OPEN_PHOTO_ALBUM_LOGO:
                this.mLogoDialog.dismiss();
                if (data == null) return;

                updateLogoPhoto(data.getData());
                break;
            case CODE_TAKE_PHOTO_LOGO:
            {
                if (this.mLogoPhotoFile == null || !this.mLogoPhotoFile.exists()) return;

                this.mLogoDialog.dismiss();
                updateLogoPhoto(Uri.fromFile(new File(mLogoPhotoFile.toString())));
            }
            break;
        }

    }

    /**
     * The stored Uri is what validateForm checks and what the upload resolves to a file path; the
     * preview uses a scaled bitmap rather than the full image.
     */
    private void updateLogoPhoto(Uri uri)
    {
        this.mPicLogoItem.setPicUri(uri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri);
        this.ivLogo.setImageBitmap(bitmap);
    }

    private void updateBizLicencePhoto(Uri uri)
    {
        this.mPicBizLicenceItem.setPicUri(uri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri);
        this.ivCert.setImageBitmap(bitmap);
    }

    /**
     * Opens the gallery over external image media; the chosen image's Uri comes back as the result
     * Intent's data.
     */
    public static Intent getPhotoPickIntent()
    {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * whoTake serves both as the selector for which file field to fill and as the request code, so
     * the result lands in the matching onActivityResult case.
     */
    private void takePhoto(int whoTake)
    {
        try
        {
            // Ensures the photo directory exists before the camera app is asked to write into it.
            Constants.PHOTO_DIR.mkdirs();
            Intent intent = null;
            switch (whoTake)
            {
                case CODE_TAKE_PHOTO_BIZ_LICENCE:
                {
                    // A new file per shot is kept in a field so onActivityResult can find and
                    // check it later.
                    this.mBizLicencePhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
                    intent = getTakePickIntent(this.mBizLicencePhotoFile);
                }
                break;
                case CODE_TAKE_PHOTO_LOGO:
                {
                    this.mLogoPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
                    intent = getTakePickIntent(this.mLogoPhotoFile);
                }
                break;
            }

            // 直接使用，没有相机做不了拍照
            startActivityForResult(intent, whoTake);
        } catch (ActivityNotFoundException e)
        {
            // Raised when no app can handle the capture Intent.
            ToastUtils.show(mContext, (R.string.photo_picker_error));
        } catch (SecurityException e)
        {
            // Raised when the capture cannot be started for lack of permission.
            ToastUtils.show(mContext, (R.string.photo_picker_permission));
        }
    }

    /**
     * Wraps the target file in a Uri from AppUtils.file2Uri and passes it as EXTRA_OUTPUT so the
     * camera saves the full image there.
     */
    public Intent getTakePickIntent(File f)
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    private String getPhotoFileName()
    {
        Date date = new Date(System.currentTimeMillis());
        // The quoted part is a literal prefix, followed by the date and time to the second, so
        // each shot taken in a different second gets a distinct name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    private File mBizLicencePhotoFile;
    private File mLogoPhotoFile;
    /**
     * Start with no Uri, which is what makes validateForm reject a form that has no images.
     */
    private PicItem mPicBizLicenceItem = new PicItem();
    private PicItem mPicLogoItem = new PicItem();

    /**
     * Four distinct request codes so onActivityResult can tell gallery from camera and logo from
     * licence.
     */
    private final int CODE_OPEN_PHOTO_ALBUM_BIZ_LICENCE = 1;
    private final int CODE_TAKE_PHOTO_BIZ_LICENCE = 2;
    private final int CODE_OPEN_PHOTO_ALBUM_LOGO = 3;
    private final int CODE_TAKE_PHOTO_LOGO = 4;


    @Override
    protected int getContentView()
    {
        // Layout that must contain every view id looked up in initView.
        return R.layout.activity_seller_apply;
    }
}
