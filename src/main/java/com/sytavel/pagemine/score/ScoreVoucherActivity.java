/*
 * Lets the user attach a photo as the voucher for a score exchange and submit it. Tapping the
 * image opens AddPhotoDialog, whose camera or album choice starts a system activity. The result
 * comes back to onActivityResult, which stores the picture Uri in mPicItem and shows a preview.
 * Tapping the confirm title button uploads the picture through MyUploader, then sends the returned
 * URL together with the id from the starting Intent. On success it posts the refresh event that
 * ScoreExchangeListActivity listens for, then closes.
 */
package com.sytavel.pagemine.score;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.base.MyUploader;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ApplyScoreExchangeReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.Constants;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 积分凭证界面
 */
public class ScoreVoucherActivity extends BaseActivity implements View.OnClickListener,
        AddPhotoDialog.OnActionListener {

    private ImageView ivPhoto;

    private LoadingDialog mLoadingDialog;
    private AddPhotoDialog mAddPhotoDialog;

    /**
     * Set just before the camera starts and read back when request code 2 returns, to check that
     * the camera actually wrote the file.
     */
    private File mCurrentPhotoFile;//照相机拍照得到的图片
    private PicItem mPicItem = new PicItem();

    /**
     * mId comes from the starting Intent's id extra. mPhotosUrlStr holds the uploaded image URL
     * between the upload callback and the exchange request.
     */
    private String mId;
    private String mPhotosUrlStr;

    @Override
    protected int getContentView() {
        return R.layout.activity_score_voucher;
    }

    @Override
    protected void initView() {
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("上传凭证");
        tvRight.setText("确定");
        tvRight.setTextColor(mContext.getResources().getColor(R.color.blue1494ff));
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        // The dialogs must exist before initListener runs, because it sets this activity as the
        // photo dialog's listener.
        initDialog();
        initListener();
    }

    private void initListener(){
        tvRight.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        mAddPhotoDialog.setOnActionListener(this);
    }

    private void initDialog() {
        mAddPhotoDialog = new AddPhotoDialog(this);
        initLoadingDialog();
    }

    /**
     * 上传服务器
     */
    private void executeSubmit() {
        // The loading dialog stays up across both network steps. It is dismissed here if the
        // upload fails, or by httpConvertIntegral once the exchange request finishes.
        mLoadingDialog.show();
        String realFilePath = AppUtils.getRealFilePath(this, mPicItem.getPicUri());
        new MyUploader().upload(mContext, realFilePath, new MyUploader.Callback() {
            @Override
            public void onUploadSuccess(String url) {
                mPhotosUrlStr = url;
                httpConvertIntegral();
            }

            @Override
            public void onUploadFail(String msg, int errorCode) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText("正在上传凭证，请稍等...");
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The cases match the request codes given to startActivityForResult: 1 from
        // onOpenPhotoAlbumClick and 2 from takePhoto. resultCode is not read, so a cancelled pick
        // shows up only as missing data or a missing file.
        switch (requestCode) {
            case 1://系统图库
                mAddPhotoDialog.dismiss();

                if (data != null) {
                    updatePhoto(data.getData());
                }
                break;

            case 2://系统相机
                // The camera writes straight to mCurrentPhotoFile through EXTRA_OUTPUT and returns
                // no data, so the file's existence is the success test. If the file is absent, the
                // dialog stays open for another try.
                if (!mCurrentPhotoFile.exists()) {
                    return;
                }
                mAddPhotoDialog.dismiss();
                Uri uri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                updatePhoto(uri);
                break;
        }
    }

    /**
     * 拍完照之后点击确定会走到这
     */
    private void updatePhoto(Uri uri) {
        // Only the Uri is kept for the upload, and the scaled bitmap is used just for the preview.
        mPicItem.setPicUri(uri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri);
        ivPhoto.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo:
                if (!mAddPhotoDialog.isShowing()) {
                    mAddPhotoDialog.show();
                }
                break;
            case R.id.tv_right:
                executeSubmit();
                break;
        }
    }

    @Override
    public void onPreviewClick() {
        //请在这里处理预览操作
    }

    /**
     * 拍照
     */
    @Override
    public void onShootClick() {
        takePhoto();
    }


    private void takePhoto(){
        try{
            //存放照相机拍照得到的图片
            Constants.PHOTO_DIR.mkdirs();
            // The directory is created first, so the new file's parent exists before its Uri is
            // handed to the camera.
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, AppUtils.getPhotoFileName());

            // startActivityForResult throws ActivityNotFoundException when no app handles the
            // capture intent and SecurityException when the launch is denied. Both are caught
            // below and only show a message.
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile),
                    2);
        }catch (ActivityNotFoundException e){
            ToastUtils.show(mContext, R.string.photo_picker_error);
        }catch (SecurityException e){
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /**
     * 用于拍照图片有了之后，因为在该uri关联的图片上进行修改，所以启动拍照界面需要传uri
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT makes the camera app save the full image at this Uri, which is why
        // onActivityResult reads the file instead of the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /**
     * 打开相册
     */
    @Override
    public void onOpenPhotoAlbumClick() {
        startActivityForResult(getPhotoPickIntent(), 1);
    }

    public Intent getPhotoPickIntent() {
        // ACTION_PICK over external image media returns the chosen image's Uri in the result data,
        // which case 1 of onActivityResult reads.
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * 积分兑换接口
     */
    private void httpConvertIntegral(){
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        ApplyScoreExchangeReq req = new ApplyScoreExchangeReq();
        req.setCredenceUrl(mPhotosUrlStr);
        req.setId(mId);
        Call<Result<Void>> call = service.convertIntegral(req);
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, "兑换申请提交成功，待运营方审核");
                // This string must match the one ScoreExchangeListActivity compares in
                // onEventMainThread, or the list is not refreshed after this screen finishes.
                EventBus.getDefault().post("event_refresh_score_exchange_list");
                finish();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }

        });
    }

}
