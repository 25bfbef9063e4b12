/*
 * Lets the user attach a voucher image and submit it as a score exchange application for the id
 * passed in the launching Intent. Tapping the image opens AddPhotoDialog. Its camera or album
 * choice comes back through onActivityResult, and updatePhoto stores the Uri in mPicItem and shows
 * a preview. Tapping the title's right text runs executeSubmit. It first uploads the image file
 * through MyUploader, then sends the returned URL and the id in an ApplyScoreExchangeReq. One
 * loading dialog stays up across both requests, and each failure path dismisses it.
 */
package com.sytavel.score;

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
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.File;

public class ScoreVoucherActivity extends BaseActivity implements View.OnClickListener, AddPhotoDialog.OnActionListener {

    @Override
    protected int getContentView() {
        return R.layout.activity_score_voucher;
    }

    /**
     * Tapping it opens the photo dialog, and updatePhoto draws the chosen image into it.
     */
    private ImageView ivPhoto;
    private AddPhotoDialog mAddPhotoDialog;
    /**
     * Target file handed to the camera in takePhoto and checked again in onActivityResult for
     * request code 2. It is null until the shoot option has been used.
     */
    private File mCurrentPhotoFile;
    /**
     * Read from the launching Intent's "id" extra and sent unchanged as the request id. It is null
     * if the extra is absent.
     */
    private String mId;
    /**
     * Holds the chosen image Uri. executeSubmit treats a null Uri as no image selected.
     */
    private PicItem mPicItem = new PicItem();
    private LoadingDialog mLoadingDialog;

    /**
     * URL returned by the uploader. It is set just before httpConvertIntegral reads it.
     */
    private String mPhotosUrlStr;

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
        // initDialog must run before initListener, which registers this activity on
        // mAddPhotoDialog. initListener also needs ivPhoto, which initView sets.
        initDialog();
        initListener();
    }

    private void initListener() {
        tvRight.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        mAddPhotoDialog.setOnActionListener(this);
    }

    private void initDialog() {
        mAddPhotoDialog = new AddPhotoDialog(this);
        initLoadingDialog();
    }

    /**
     * Only the URL returned by the upload goes into the exchange request, not the local file, so
     * the second request starts only from onUploadSuccess.
     */
    private void executeSubmit() {
        if (mPicItem.getPicUri() == null) {
            ToastUtils.show(mContext, "请先选择凭证图片");
            return;
        }
        mLoadingDialog.show();
        // Turns the stored Uri into a filesystem path, because the uploader takes a path.
        String imgPath = AppUtils.getRealFilePath(this, mPicItem.getPicUri());
        new MyUploader().upload(mContext, imgPath, new MyUploader.Callback() {

            @Override
            public void onUploadSuccess(String imgUrl) {
                mPhotosUrlStr = imgUrl;
                httpConvertIntegral();
            }

            @Override
            public void onUploadFail(String errorMsg, int errorCode) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, errorMsg);
            }
        });
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText("正在上传凭证，请稍等...");
        // The back key can dismiss it, but touches outside it cannot.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the album pick from onOpenPhotoAlbumClick and 2 is the camera from
        // takePhoto. resultCode is not examined, so each case decides from the returned Intent or
        // the file alone.
        switch (requestCode) {
            case 1:
                mAddPhotoDialog.dismiss();
                // A pick that returns no Intent leaves the previous photo in place. The dialog has
                // already been closed.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                updatePhoto(uri);
                break;
            case 2:
                // The camera delivers its image by writing to mCurrentPhotoFile. If the file is
                // absent, no photo arrived and the dialog stays open.
                if (!mCurrentPhotoFile.exists()) {
                    return;
                }
                mAddPhotoDialog.dismiss();
                uri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                updatePhoto(uri);
                break;
        }
    }

    private void updatePhoto(Uri uri) {
        // The Uri is stored before decoding, so submit uploads the image being previewed. A later
        // pick replaces the earlier one.
        mPicItem.setPicUri(uri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri);
        ivPhoto.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                executeSubmit();
                break;
            case R.id.iv_photo:
                // The guard stops repeated taps from calling show on a dialog that is already
                // visible.
                if (!mAddPhotoDialog.isShowing()) {
                    mAddPhotoDialog.show();
                }
                break;
        }
    }

    @Override
    public void onShootClick() {
        takePhoto();
    }

    private void takePhoto() {
        try {
            // Launch camera to take photo
            Constants.PHOTO_DIR.mkdirs(); // Create folder if it does not exist.
            // Each shot gets a new file name, and this field is how onActivityResult finds the
            // file again.
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, AppUtils.getPhotoFileName());

            // Request code 2 routes the result to the camera branch of onActivityResult.
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile), 2);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            // Missing permission, tell the user.
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /**
     * Creates a new {@code Intent} to take a photo and store it at {@code f}.
     *
     * @param f the file to store the photo full-sized.
     * @return the {@code Intent} used to take a photo.
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT tells the camera to write the full-size image to f. The Uri for it comes
        // from AppUtils.file2Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    @Override
    public void onOpenPhotoAlbumClick() {
        Intent intent = getPhotoPickIntent();
        startActivityForResult(intent, 1);
    }

    /**
     * Creates a new {@code Intent} to pick a photo from a local photo storage.
     *
     * @return the {@code Intent} used to pick a photo.
     */
    public Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    private void httpConvertIntegral() {
        // Called only after a successful upload, so mPhotosUrlStr already holds the uploaded URL.
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        ApplyScoreExchangeReq req = new ApplyScoreExchangeReq();
        req.setCredenceUrl(mPhotosUrlStr);
        req.setId(mId);

        requestService.convertIntegral(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, "兑换申请提交成功，待运营方审核");
                // Posts a plain string event on the default EventBus so that subscribers to the
                // exchange list can reload before this screen finishes.
                EventBus.getDefault().post("event_refresh_score_exchange_list");
                finish();
            }

            @Override
            protected void onFail(String errorMsg, int errorCode) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, errorMsg);
            }
        });
    }
}
