/*
 * Account-info screen for staff users. On start it loads the profile from the server into the
 * form, lets the user pick a new head photo from the gallery or the camera, and saves the editable
 * fields back. The photo dialog reports the chosen source through OnActionListener.
 * onActivityResult turns the result into a URI in mPicItem and shows a preview. Save branches on
 * that URI: with no new photo it posts the profile at once; with one it first uploads the image
 * through Uploader, whose success callback stores the returned URLs in mPhotosUrlStr and then
 * posts the profile.
 */
package com.sytavel.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PersonalInfoReq;
import com.sytavel.http.bean.request.SavePersonalReq;
import com.sytavel.http.bean.response.PersonalInfoResp;
import com.sytavel.http.bean.response.SavePersonalResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.CircleImageView;
import com.sytavel.view.EditTextWithDel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;

public class StaffAccountInfoActivity extends BaseActivity implements View.OnClickListener, AddPhotoDialog.OnActionListener, Uploader.OnUploadImgListener {
    private CircleImageView ivHead;
    private TextView tvUsername;
    private TextView tvCompyName;
    private EditTextWithDel etTel;
    private EditTextWithDel etEmail;
    private TextView tvAccount;
    private EditTextWithDel etHobby;
    private EditTextWithDel etSpeciality;
    private EditTextWithDel etNickname;
    private TextView tvJobName;
    private TextView tvGender;
    private TextView tvDept;

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a gallery
     * pick from a camera shot.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    static final int CODE_TAKE_PHOTO = 2;

    private AddPhotoDialog mAddPhotoDialog;
    /**
     * Target file handed to the camera app in takePhoto, then checked in onActivityResult. It is
     * null until a shot has been started.
     */
    private File mCurrentPhotoFile;

    /**
     * Holds the URI of a newly chosen photo. A non-null URI is what makes Save upload before
     * saving.
     */
    private PicItem mPicItem = new PicItem();

    private Uploader mUploader = new Uploader();
    private LoadingDialog mLoadingDialog;

    /**
     * Icon URL sent with the save. It is first set from the loaded profile, so a save without a
     * new photo resends the existing icon, and it is replaced by the upload result when there is
     * one.
     */
    private String mPhotosUrlStr;

    @Override
    protected void initView() {
        ivHead = (CircleImageView) findViewById(R.id.iv_head);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        tvCompyName = (TextView) findViewById(R.id.tv_compy_name);
        etTel = (EditTextWithDel) findViewById(R.id.et_tel);
        etEmail = (EditTextWithDel) findViewById(R.id.et_email);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        etHobby = (EditTextWithDel) findViewById(R.id.et_hobby);
        etSpeciality = (EditTextWithDel) findViewById(R.id.et_speciality);
        etNickname = (EditTextWithDel) findViewById(R.id.et_nickname);
        tvJobName = (TextView) findViewById(R.id.tv_job_name);
        tvGender = (TextView) findViewById(R.id.tv_gender);
        tvDept = (TextView) findViewById(R.id.tv_dept);
    }


    private void initListener() {
        ivHead.setOnClickListener(this);
        // Needs mAddPhotoDialog to exist already, which is why initData creates the dialog before
        // calling initListener.
        mAddPhotoDialog.setOnActionListener(this);
        mUploader.setOnUploadListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("账户信息");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mAddPhotoDialog = new AddPhotoDialog(this);
        initLoadingDialog();
        initListener();
        httpGetPersonalInfo();
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText("正在保存");
        // Back can dismiss the saving dialog, but touches outside it do not.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }


    private void httpGetPersonalInfo() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        PersonalInfoReq personalInfoReq = new PersonalInfoReq();
        // The profile is looked up by the customer_user_id stored in preferences; the same id is
        // sent as the record id on save.
        personalInfoReq.setCustomerUserId(SPUtils.get("customer_user_id"));
        Call<Result<PersonalInfoResp>> call = requestService.getPersonalInfo(personalInfoReq);
        call.enqueue(new MyCallback<Result<PersonalInfoResp>>(this) {
            @Override
            protected void onSuccess(Result<PersonalInfoResp> result) {
                // A null result leaves the form empty. Otherwise the data object is passed
                // straight to the field-filling method.
                if (result == null) return;
                onHttpGetPersonalInfoSuccess(result.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    private void onHttpGetPersonalInfoSuccess(PersonalInfoResp personalInfoResp) {
        // The loaded icon URL is kept so that a save without a new photo sends it back unchanged.
        mPhotosUrlStr = personalInfoResp.getUserIcon();
        ImageUtils.displayImage(personalInfoResp.getUserIcon(), ivHead, ImageUtils.getUserIconOptions());
        tvUsername.setText(personalInfoResp.getName());
        etTel.setText(personalInfoResp.getPhone());
        etEmail.setText(personalInfoResp.getEmail());
        tvAccount.setText(personalInfoResp.getLoginName());
        tvCompyName.setText(personalInfoResp.getParentCompany());
        etHobby.setText(personalInfoResp.getHobby());
        tvDept.setText(personalInfoResp.getDeptName());
        etSpeciality.setText(personalInfoResp.getSpeciality());
        etNickname.setText(personalInfoResp.getNickname());
        tvJobName.setText(personalInfoResp.getJob());
        // The server sends sex as a code: 0 shows male and 1 shows female. Any other value leaves
        // the gender text as it was in the layout.
        if ("0".equals(personalInfoResp.getSex())) {
            tvGender.setText("男");
        } else if ("1".equals(personalInfoResp.getSex())) {
            tvGender.setText("女");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                mAddPhotoDialog.show();
                break;
            case R.id.tv_right:
                // With no new photo the profile is saved at once, and the loading dialog is not
                // shown. With a photo, upload comes first and onUploadImgSuccess continues with
                // the save.
                if (mPicItem.getPicUri() == null) {
                    httpSavePersonal();
                } else {
                    httpUploadImg();
                }

                break;
        }
    }

    private void httpUploadImg() {
        mLoadingDialog.show();
        // The content or file URI is resolved to a filesystem path, because Uploader builds its
        // request body from a File.
        String path = AppUtils.getRealFilePath(this, mPicItem.getPicUri());
        mUploader.uploadImg(this, path);
    }

    @Override
    public void onShootClick() {
        takePhoto();
    }

    @Override
    public void onOpenPhotoAlbumClick() {
        Intent intent = getPhotoPickIntent();
        startActivityForResult(intent, CODE_OPEN_PHOTO_ALBUM);
    }

    private void httpSavePersonal() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        SavePersonalReq savePersonalReq = new SavePersonalReq();
        savePersonalReq.setId(SPUtils.get("customer_user_id"));
        savePersonalReq.setEmail(etEmail.getText().toString());
        savePersonalReq.setHobby(etHobby.getText().toString());
        savePersonalReq.setNickname(etNickname.getText().toString());
        savePersonalReq.setPhone(etTel.getText().toString());
        savePersonalReq.setSpecialty(etSpeciality.getText().toString());
        // Only the phone, email, hobby, specialty and nickname fields are editable and sent. Name,
        // company, department, job and gender are display-only and left out of the request.
        savePersonalReq.setUserIcon(mPhotosUrlStr);
        savePersonalReq.setUserType(SPUtils.get("user_type"));

        Call<Result<SavePersonalResp>> call = requestService.savePersonalInfo(savePersonalReq);
        call.enqueue(new MyCallback<Result<SavePersonalResp>>(this) {
            @Override
            protected void onSuccess(Result<SavePersonalResp> result) {
                // The dialog is dismissed on both outcomes, because on the upload path it was
                // shown before the upload began. On success the screen closes.
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, "保存成功");
                finish();
            }

            @Override
            protected void onFail(String message, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, message);

            }
        });
    }

    @Override
    public void onUploadImgSuccess(String urls) {
        // The URLs returned by the upload become the icon for the save request, so the new photo
        // is stored only if this second call succeeds.
        mPhotosUrlStr = urls;
        httpSavePersonal();
    }

    @Override
    public void onUploadImgFail(String message, int code) {
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                mAddPhotoDialog.dismiss();
                // A cancelled gallery pick returns no data. The code judges success by whether
                // data is present, not by resultCode, and leaves the current photo as it is.
                if (data == null) {
                    return;
                }
                Uri photoUri = data.getData();
                updatePhoto(photoUri);
                break;
            case CODE_TAKE_PHOTO:
                // The camera writes to the file given in EXTRA_OUTPUT. If no file was written, for
                // example after a cancelled shot, the dialog stays open and nothing changes.
                if (!mCurrentPhotoFile.exists()) {
                    return;
                }
                mAddPhotoDialog.dismiss();
                photoUri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                updatePhoto(photoUri);
                break;
        }
    }


    private void takePhoto() {
        try {
            // Makes sure the photo folder exists before a file path inside it is handed to the
            // camera.
            Constants.PHOTO_DIR.mkdirs();
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR,
                    getPhotoFileName());// 用当前时间给取得的图片命名
            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * 以当前时间重新命名图片文件名，防止图片命名重复
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The timestamp gives names that are unique only to the second, for example PIC_ followed
        // by the date and time, then .jpg.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'PIC'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT makes the camera write the full image to this file instead of returning a
        // thumbnail in the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    private void updatePhoto(Uri uri) {
        mPicItem.setPicUri(uri);
        // Sets the URI first so the next Save takes the upload path. The preview is a bitmap
        // requested at 60dp by 60dp, and the full file is uploaded later.
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri, AppUtils.dp2px(mContext, 60), AppUtils.dp2px(mContext, 60));
        ivHead.setImageBitmap(bitmap);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_staff_account_info;
    }
}
