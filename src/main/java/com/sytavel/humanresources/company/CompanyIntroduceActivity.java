/*
 * Loads the signed-in user's company introduction (logo, website, text, city and tags) into an
 * edit form and saves the edited values back to the server. A new logo can come from the gallery
 * or the camera and is kept in mPicItem. On save, if no new logo was chosen, the request is sent
 * at once with the current logo URL. Otherwise the image is uploaded first through Uploader, and
 * onUploadImgSuccess stores the returned URL and then sends the save. City code, selected tag IDs
 * and the company ID are kept in fields between loading and saving.
 */
package com.sytavel.humanresources.company;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.HrCompanyIntroReq;
import com.sytavel.http.bean.request.SaveCompanyIntroduceReq;
import com.sytavel.http.bean.response.HrCompanyIntroResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.dialog.ProvCitySelectDialog;
import com.sytavel.mine.Uploader;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.CircleImageView;
import com.sytavel.view.FlowLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 企业介绍
 */
public class CompanyIntroduceActivity extends BaseActivity implements View.OnClickListener, AddPhotoDialog.OnActionListener, Uploader.OnUploadImgListener {

    private AddPhotoDialog mAddPhotoDialog;
    /**
     * Camera output file; takePhoto sets it before starting the capture, and the request-code-2
     * branch of onActivityResult reads it back.
     */
    private File mCurrentPhotoFile;
    /**
     * Its URI stays null until a photo is picked or taken, and that null check decides whether
     * saving uploads an image first.
     */
    private PicItem mPicItem;

    private CircleImageView ivLogo;
    private EditText etWebsite;
    private FlowLayout flTags;
    private TextView tvChooseCity;
    private EditText etIntroduce;

    private Uploader mUploader;
    /**
     * Logo URL placed in the save request: first the URL loaded from the server, then the URL
     * returned by a successful upload.
     */
    private String mPhotosUrlStr;
    private LoadingDialog mLoadingDialog;
    private ProvCitySelectDialog mProvCitySelectDialog;
    /**
     * Filled from the loaded city or from the selection dialog, and sent as-is on save, so it
     * stays null if neither supplies one.
     */
    private String mSelectedCityCode;
    /**
     * IDs of the selected tags, in the order they were selected; the tag click listener keeps at
     * most five by its own taps.
     */
    private List<String> mSelectedMarker = new LinkedList<>();
    /**
     * ID of the loaded company record, sent back with the save so the server can tell which record
     * to update.
     */
    private String mCompanyId;

    /**
     * Both objects exist from construction, so initData can register the upload listener and
     * onClick can check mPicItem before anything is picked.
     */
    public CompanyIntroduceActivity() {
        mUploader = new Uploader();
        mPicItem = new PicItem();
    }


    @Override
    protected void initView() {
        ivLogo = (CircleImageView) findViewById(R.id.iv_logo);
        etWebsite = (EditText) findViewById(R.id.et_website);
        flTags = (FlowLayout) findViewById(R.id.fl_tags);
        tvChooseCity = (TextView) findViewById(R.id.tv_choose_city);
        etIntroduce = (EditText) findViewById(R.id.et_introduce);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("企业介绍");
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.blue0063f3));
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Dialogs and click listeners are set up before the fetch starts, so the form is interactive
     * while the info loads.
     */
    @Override
    protected void initData() {
        mAddPhotoDialog = new AddPhotoDialog(this);
        mAddPhotoDialog.setOnActionListener(this);
        mUploader.setOnUploadListener(this);

        initListener();
        initLoadingDialog();
        initProvCitySelectDialog();

        httpGetCompanyIntroduceInfo();
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText("正在保存");
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initListener() {
        tvChooseCity.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivLogo.setOnClickListener(this);
    }

    private void initProvCitySelectDialog() {
        mProvCitySelectDialog = new ProvCitySelectDialog(mContext);
        mProvCitySelectDialog.setOnSelectListener(new ProvCitySelectDialog.OnSelectListener() {
            @Override
            public void onSelect(String cityName, String cityCode) {
                tvChooseCity.setText(cityName);
                mSelectedCityCode = cityCode;
            }
        });
    }

    /**
     * Uses the stored login ID; a null result or null data leaves the form empty without any
     * message.
     */
    private void httpGetCompanyIntroduceInfo() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        HrCompanyIntroReq req = new HrCompanyIntroReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        service.getCompanyIntroduceInfo(req).enqueue(new MyCallback<Result<HrCompanyIntroResp>>(mContext) {
            @Override
            protected void onSuccess(Result<HrCompanyIntroResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                onHttpGetCompanyIntroduceInfoSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Tags are built only when info is present, so a response without info shows no tags and keeps
     * no selection.
     */
    private void onHttpGetCompanyIntroduceInfoSuccess(HrCompanyIntroResp bean) {
        if (bean == null) {
            return;
        }
        HrCompanyIntroResp.Info info = bean.getInfo();
        if (info != null) {
            mCompanyId = info.getId();
            mPhotosUrlStr = info.getLogo();
            ImageUtils.displayImage(info.getLogo(), ivLogo, ImageUtils.getDefaultCompanyLogo2());
            etWebsite.setText(info.getUrl());
            etIntroduce.setText(info.getIntroduce());
            HrCompanyIntroResp.Info.City city = info.getCity();
            if (city != null) {
                tvChooseCity.setText(city.getText());
                mSelectedCityCode = city.getValue();
            }
            //显示标签TAGS
            for (HrCompanyIntroResp.Marker tag : bean.getMarkers()) {
                TextView tagView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_company_tag, null);
                tagView.setText(tag.getName());
                // Status "0" marks an unselected tag; any other status shows it selected and adds
                // its ID, which is what a save without tag taps sends back.
                if ("0".equals(tag.getStatus())) {//未选择
                    tagView.setSelected(false);
                } else {
                    tagView.setSelected(true);
                    mSelectedMarker.add(tag.getId());
                }
                tagView.setOnClickListener(new OnTagClickListener(tag));
                flTags.addView(tagView);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_logo:
                mAddPhotoDialog.show();
                break;
            case R.id.tv_choose_city:
                mProvCitySelectDialog.show();
                break;
            case R.id.tv_right:
                // Without a new image the save goes straight out; with one, the upload runs and
                // the save follows from onUploadImgSuccess.
                if (mPicItem.getPicUri() == null) {
                    httpSaveCompanyIntroduce();
                } else {
                    httpUploadImg();
                }
                break;
        }
    }

    /**
     * Reads every field from the current form state at call time, and joins the tag IDs with
     * convertListToDotString.
     */
    private void httpSaveCompanyIntroduce() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        SaveCompanyIntroduceReq req = new SaveCompanyIntroduceReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setCityCode(mSelectedCityCode);
        req.setIntroduce(etIntroduce.getText().toString());
        // mPhotosUrlStr holds the loaded logo until a successful upload replaces it, so a save
        // without a new logo resends the existing one.
        req.setLogo(mPhotosUrlStr);
        req.setMarkerIds(convertListToDotString(mSelectedMarker));
        req.setUrl(etWebsite.getText().toString());
        req.setId(mCompanyId);
        service.saveCompanyIntroduce(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, "保存成功");
                finish();
            }

            @Override
            protected void onFail(String msg, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * The loading dialog is shown here and dismissed by the upload-failure callback or by the
     * callbacks of the save that follows the upload.
     */
    private void httpUploadImg() {
        mLoadingDialog.show();
        String realFilePath = AppUtils.getRealFilePath(this, mPicItem.getPicUri());
        mUploader.uploadImg(this, realFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 match the gallery request in onOpenPhotoAlbumClick and the camera request
        // in takePhoto.
        switch (requestCode) {
            // 如果是直接从相册获取
            case 1:
                mAddPhotoDialog.dismiss();
                // A cancelled gallery pick returns null data; the dialog is already dismissed and
                // the previous logo stays.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                updatePhoto(uri);
                break;
            case 2:
                // The camera writes to the file passed as EXTRA_OUTPUT; if the file does not
                // exist, no photo was written, so the dialog stays open and nothing changes.
                if (!mCurrentPhotoFile.exists()) {
                    return;
                }

                mAddPhotoDialog.dismiss();
                uri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                updatePhoto(uri);
                break;
        }
    }

    /**
     * Only the URI is kept here; the upload waits until save, and the scaled bitmap is just a
     * preview.
     */
    private void updatePhoto(Uri uri) {
        mPicItem.setPicUri(uri);
        Bitmap bm = ImageUtils.getScaledBitmap(mContext, uri);
        ivLogo.setImageBitmap(bm);
    }

    @Override
    public void onShootClick() {
        takePhoto();
    }

    @Override
    public void onOpenPhotoAlbumClick() {
        startActivityForResult(getPhotoPickIntent(),
                1);
    }

    @Override
    public void onUploadImgSuccess(String uploadRes) {
        // The uploaded URL replaces the old logo before the save is built, so the request carries
        // the new image.
        mPhotosUrlStr = uploadRes;
        httpSaveCompanyIntroduce();
    }

    @Override
    public void onUploadImgFail(String msg, int code) {
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }

    /**
     * One listener per tag view; it toggles selection and keeps mSelectedMarker in step with what
     * is shown on screen.
     */
    private class OnTagClickListener implements View.OnClickListener {
        private HrCompanyIntroResp.Marker mMarker;

        public OnTagClickListener(HrCompanyIntroResp.Marker tag) {
            mMarker = tag;
        }

        @Override
        public void onClick(View v) {
            if (v.isSelected()) {
                v.setSelected(false);
                mSelectedMarker.remove(mMarker.getId());
            } else if (mSelectedMarker.size() < 5) {
                v.setSelected(true);
                mSelectedMarker.add(mMarker.getId());
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_company_introduce;
    }

    /**
     * Opens the system image picker over external media images; the chosen item's URI comes back
     * in the result data.
     */
    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    private void takePhoto() {
        try {
            // Creates the photo directory if missing; a fresh file is named for each shot and
            // remembered for onActivityResult.
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
            // 照相
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile),
                    2);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // The output URI comes from AppUtils.file2Uri, so the camera app writes the image straight
        // into mCurrentPhotoFile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /**
     * The name is a quoted literal prefix, then the current date and time to the second, then
     * ".jpg", so two shots in the same second get the same name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }
}
