/*
 * Screen for adding or editing a house-check issue, with a description and up to three photos. It
 * prefills both from intent extras and lets the user shoot or pick a photo for the tapped slot. It
 * uploads that photo and finally submits everything in one request. Each slot's ImageView tag
 * holds that slot's uploaded URL, and an empty string marks an empty slot. picPosition is set when
 * a slot is tapped and read when the upload succeeds, so it decides which tag is filled. On
 * success the screen posts a refresh event and closes.
 */
package com.sytavel.pagemine.checkhouse;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CheckHouseAddQuestionReq;
import com.sytavel.http.bean.response.CheckHouseAddQuestionResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.utils.Constants;
import com.sytavel.utils.SoftKeyBoardUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class CheckHouseAddQuestionActivity extends BaseActivity implements AddPhotoDialog.OnActionListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.saveBtn)
    TextView saveBtn;
    @BindView(R.id.confirmBtn)
    TextView confirmBtn;

    // 拍照所得的图片
    private File mCurrentPhotoFile;
    // 从相册中选择
    private final static int CODE_OPEN_PHOTO_ALBUM = 1;
    // 拍照
    private final static int CODE_TAKE_PHOTO = 2;
    // 用于上传图片
    private Uploader mUploader = new Uploader();
    // 图片栏位
    private int picPosition = 1;
    private AddPhotoDialog mAddPhotoDialog;
    /**
     * initData overwrites these with getStringExtra, which gives null for an extra that was not
     * passed, so these empty defaults do not survive.
     */
    private String houseId = "";
    private String issueType = "";
    private String parkId = "";
    private String desc = "";
    private String imgs = "";
    private String id = "";

    @Override
    protected int getContentView() {
        // The window is set so the keyboard stays hidden when the screen opens, even though the
        // layout contains an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return R.layout.activity_checkhouse_addquestion;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        SoftKeyBoardUtils.init(rootView, edit, this);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("问题添加");
    }

    @Override
    protected void initData() {
        houseId = getIntent().getStringExtra("houseId");
        issueType = getIntent().getStringExtra("issueType");
        parkId = getIntent().getStringExtra("parkId");
        desc = getIntent().getStringExtra("desc");
        imgs = getIntent().getStringExtra("imgs");
        id = getIntent().getStringExtra("id");
        // The dialog reports the user's choice back through onShootClick, onOpenPhotoAlbumClick
        // and onPreviewClick below.
        mAddPhotoDialog = new AddPhotoDialog(this);
        mAddPhotoDialog.setOnActionListener(this);

        // Every tag starts as an empty string, so saveOrConfirm can call getTag().toString()
        // safely and treat unfilled slots as empty.
        img1.setTag("");
        img2.setTag("");
        img3.setTag("");

        edit.setText(desc);
        // For example, "a.jpg,b.jpg" fills slots 1 and 2, and a value without a comma fills slot 1
        // only. Entries after the third are ignored because the loop acts only on indexes 0 to 2.
        if(!TextUtils.isEmpty(imgs)){
            if(imgs.contains(",")){
                String[] imgArray = imgs.split(",");
                for(int i = 0 ; i < imgArray.length ; i++   ){
                    if(i==0){
                        img1.setTag(imgArray[0]);
                        ImageUtils.displayImage(imgArray[0],img1);
                    }
                    if(i==1){
                        img2.setTag(imgArray[1]);
                        ImageUtils.displayImage(imgArray[1],img2);

                    }
                    if(i==2){
                        img3.setTag(imgArray[2]);
                        ImageUtils.displayImage(imgArray[2],img3);

                    }
                }

            }else{
                img1.setTag(imgs);
                ImageUtils.displayImage(imgs,img1);
            }
        }
    }

    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.saveBtn,
            R.id.confirmBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.saveBtn:
                // The button pressed decides the checkStatus sent: "0" from saveBtn, "1" from
                // confirmBtn. Otherwise the same request is sent.
                saveOrConfirm("0");
                break;
            case R.id.confirmBtn:
                saveOrConfirm("1");

                break;
            case R.id.img1:
                // The slot must be recorded before the dialog opens, because the result comes back
                // asynchronously and the callback has no other way to know the target slot.
                picPosition= 1;
                mAddPhotoDialog.show();
                break;
            case R.id.img2:
                picPosition= 2;
                mAddPhotoDialog.show();

                break;
            case R.id.img3:
                picPosition= 3;
                mAddPhotoDialog.show();
                break;

        }
    }

    private void saveOrConfirm(String checkStatus){

        String u1 = img1.getTag().toString();
        String u2 = img2.getTag().toString();
        String u3 = img3.getTag().toString();
        // At least one photo and a non-blank description are required. If either is missing, the
        // user sees a toast and no request is sent.
        if(TextUtils.isEmpty(u1)&&TextUtils.isEmpty(u2)&&TextUtils.isEmpty(u3)){
            ToastUtil.showToast(mContext,"至少上传一张图片");
            return;
        }

        if (TextUtils.isEmpty(edit.getText().toString().trim())) {
            ToastUtil.showToast(mContext,"请填写问题描述");
            return;
        }

        // Builds a comma-joined list of the filled slots. For example, u1="a", u2="", u3="c" gives
        // "a,c". With u1="a", u2="b", u3="" it gives "a,b,", and the check below trims that to
        // "a,b".
        String url = "";
        if(!TextUtils.isEmpty(u1)){
            url=url+u1+",";
        }
        if(!TextUtils.isEmpty(u2)){
            url=url+u2+",";
        }
        if(!TextUtils.isEmpty(u3)){
            url=url+u3;
        }
        // A trailing comma can only appear when the third slot is empty, since u3 is appended
        // without one.
        if(url.endsWith(",")){
            int last = url.lastIndexOf(",");
            url=url.substring(0,last);
        }
        // Both callbacks call hideLoading, so the loading indicator is cleared whether the request
        // succeeds or fails.
        showLoading();

        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        CheckHouseAddQuestionReq req = new CheckHouseAddQuestionReq();
        req.setCheckStatus(checkStatus);
        req.setHouseId(houseId);
        req.setIssueDesc(edit.getText().toString().trim());
        req.setIssueType(issueType);
        req.setParkId(parkId);
        req.setId(id);
        req.setIssueImg(url);
        Call<Result<CheckHouseAddQuestionResp>> call = requestService.addCheckHouseQuestion(req);
        call.enqueue(new MyCallback<Result<CheckHouseAddQuestionResp>>(mContext) {
            @Override
            protected void onSuccess(Result<CheckHouseAddQuestionResp> result) {
                hideLoading();
                // A plain String is posted as the event. After that, onBackPressed leaves this
                // screen.
                EventBus.getDefault().post("event_refresh_check_house_list");
                ToastUtils.show(mContext, "已添加！");
                onBackPressed();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();
                ToastUtils.show(mContext, msg);

            }
        });
    }
    @Override
    public void onShootClick() {
        // The dialog is dismissed first, so it is gone when the camera or gallery returns.
        mAddPhotoDialog.dismiss();
        takePhoto();
    }

    @Override
    public void onOpenPhotoAlbumClick() {
        mAddPhotoDialog.dismiss();
        // The chosen image comes back in onActivityResult under CODE_OPEN_PHOTO_ALBUM.
        startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
    }

    @Override
    public void onPreviewClick() {

    }

    /**
     * 拍照
     */
    private void takePhoto() {
        try {
            // The directory must exist before the camera is asked to write into a file inside it.
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            // The file is kept in a field because onActivityResult reads the photo from this path
            // once the camera returns.
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            final Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT makes the camera write the full image to the given URI instead of returning
        // it in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /**
     * 从相册中获取图片的intent
     *
     * @return Intent
     */
    public Intent getPhotoPickIntent() {
        // ACTION_PICK on the external images collection returns the chosen image as a content URI
        // in data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent;
    }

    private String getPhotoFileName() {
        // The file name carries the current time down to the second, so each shot gets a new file.
        // The quoted prefix is written literally.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are dispatched only by requestCode; other request codes fall through and do
        // nothing.
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM: // 从相册中获取照片
                // When no intent comes back, no image was chosen, so nothing is uploaded.
                if (data == null)
                    return;

                // The content URI is turned into a file path because the uploader and the preview
                // both work from a path.
                String filePath = ImageUtils.getRealFilePath(this, data.getData());
                uploadUrl(filePath);
                break;
            case CODE_TAKE_PHOTO: // 拍照

                // No file means the camera was cancelled or wrote nothing. A screen recreated while
                // the camera was open has no file either.
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists())
                    return;
                String photoPath = mCurrentPhotoFile.getAbsolutePath();
                if (!TextUtils.isEmpty(photoPath)) {
                    // The photo file is overwritten with the bitmap from getScaledBitmap before
                    // the upload, so the rewritten file is what gets uploaded.
                    ImageUtils.saveBmpToPath(ImageUtils.getScaledBitmap(this, Uri.fromFile(new File(photoPath))), photoPath);
                    uploadUrl(photoPath);
                }

                break;
        }
    }



    // 上传图片
    private void uploadUrl(final String realPath) {

        // A new listener is attached for each upload, and it captures realPath so the preview can
        // show the local file.
        showLoading();
        mUploader.setOnUploadListener(new Uploader.OnUploadImgListener() {
            @Override
            public void onUploadImgSuccess(String url) {
                hideLoading();
                // picPosition is read when the callback runs, so the slot tapped most recently
                // receives the URL.
                if (picPosition == 1){
                    img1.setTag(url);
                    ImageUtils.displayImage("file://" + realPath, img1);
                }
                else if (picPosition == 2){
                    img2.setTag(url);
                    ImageUtils.displayImage("file://" + realPath, img2);
                }
                else if (picPosition == 3){
                    img3.setTag(url);
                    ImageUtils.displayImage("file://" + realPath, img3);
                }
            }

            @Override
            public void onUploadImgFail(String msg, int errorCode) {
                hideLoading();
                ToastUtils.show(mContext, msg);
            }
        });
        // The upload runs with the loading indicator showing; one of the two listener methods
        // above hides it again.
        mUploader.uploadImg3(this, realPath, 100);
    }



}
