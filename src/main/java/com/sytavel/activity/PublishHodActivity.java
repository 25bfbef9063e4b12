/*
 * Shows a form for creating or re-publishing an event: cover image, title, organizer, begin, end
 * and sign-up deadline times, capacity, place, price, details and an apply range. When launched
 * with an "activity_id" extra, it loads that event, fills the form and downloads its photo into a
 * local file so the same picture can be uploaded again. Submitting first validates the form and
 * then uploads the image through Uploader. Only the upload success callback sends the publish
 * request, and a successful publish posts a refresh event on EventBus and closes the screen.
 * mPicItem holds the chosen image URI and mPhotosUrlStr the remote URL; both are shared by
 * loading, picking and publishing.
 */
package com.sytavel.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.activity.dialog.ActivityRangeDialog;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.OneLevelItem;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.dialog.OneLevelSelectDialog;
import com.sytavel.dialog.adapter.ActivityRangeAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyActivityDetailReq;
import com.sytavel.http.bean.request.PublishActivityReq;
import com.sytavel.http.bean.response.ActivityDetailsResp;
import com.sytavel.http.bean.response.PublishActivityResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.Uploader;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.EditTextWithDel;
import com.sytavel.view.datepicker.CustomTimePicker;
import com.sytavel.view.datepicker.DateFormatUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Acts as the listener for view clicks, the photo-source dialog, image upload results, the
 * discard-confirm dialog and the range selection dialog, all registered in initListener.
 */
public class PublishHodActivity extends BaseActivity  implements View.OnClickListener, AddPhotoDialog.OnActionListener ,Uploader.OnUploadImgListener,ConfirmDialog.OnConfirmClickListener, OneLevelSelectDialog.OnItemSelectListener {

    private View  llAddPic;
    private EditTextWithDel etActivityTitle;
    private EditTextWithDel etActivityCreater;
    private EditTextWithDel etMaxPeople;
    private  EditTextWithDel  etPlace;
    private  EditTextWithDel  etPrice;
    private  EditTextWithDel  etDetails;
    private TextView tvBeginTime;
    private TextView tvEndTime;
    private TextView tvConfirm;
    private TextView tvSignEndTime;
    private TextView tv_range;

    private AddPhotoDialog mAddPhotoDialog;
    private ActivityRangeDialog  activityRangeDialog;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    static final int CODE_TAKE_PHOTO = 2;

    private Uploader mUploader = new Uploader();
    /**
     * Holds the URI of the current cover image. It is set by the album pick, the camera capture or
     * the background download of an existing photo. validateForm requires it to be non-null, and
     * httpUploadImg resolves it to a file path.
     */
    private PicItem mPicItem = new PicItem();

    private String mActivityId;
    /**
     * Target file for both the camera capture and the downloaded existing photo; onActivityResult
     * checks that it exists before using it.
     */
    private File mCurrentPhotoFile;

    private View ll_replace;
    private ImageView iv_head_pic;

    private ConfirmDialog mConfirmDialog;
    private LoadingDialog mLoadingDialog;
    /**
     * First holds the existing photo URL from the details response, then is replaced by the
     * uploaded image URL just before publishing.
     */
    private String mPhotosUrlStr;
    private CustomTimePicker mTimerPicker;
    private int mApplyRange=1; // 活动范围，"1"代表不限范围，2 代表“本企业内部活动”

    /**
     * When true, the publish request carries mActivityId; otherwise no id is sent, even if an
     * event was loaded.
     */
    private boolean republish=false;

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_hod;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("发布活动");
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The two extras set the mode: a non-empty id triggers loading in initData, and republish
        // decides whether that id goes into the publish request.
        mActivityId  =   getIntent().getStringExtra("activity_id");
        republish=getIntent().getBooleanExtra("republish",false);

        llAddPic=  findViewById(R.id.ll_add_pic);
        etActivityTitle=  (EditTextWithDel) findViewById(R.id.et_activity_title);
        etActivityCreater=  (EditTextWithDel) findViewById(R.id.et_activity_creater);
        tvBeginTime=  (TextView) findViewById(R.id.et_begin_time);
        tvEndTime=  (TextView) findViewById(R.id.et_end_time);
        etMaxPeople=  (EditTextWithDel) findViewById(R.id.et_max_people);
        etPlace=  (EditTextWithDel) findViewById(R.id.et_place);
        etPrice=  (EditTextWithDel) findViewById(R.id.et_price);
        etDetails=  (EditTextWithDel) findViewById(R.id.et_details);
        tvConfirm= (TextView) findViewById(R.id.tv_confirm);
        tvSignEndTime= (TextView) findViewById(R.id.tv_sign_end_time);
        tv_range= (TextView) findViewById(R.id.tv_range);
        ll_replace=  findViewById(R.id.ll_replace);
        iv_head_pic=  (ImageView) findViewById(R.id.iv_pic);

        // 用户(1)不需要 选取 活动范围
        View  ll_apply=  findViewById(R.id.ll_apply);
        String s = SPUtils.get("user_type");
        ll_apply.setVisibility(s.equals("1") ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        // 编辑 有 活动 id
        if(!TextUtils.isEmpty(mActivityId))
            httpGetActivityInfo();

        // initDialog must run before initListener, because initListener registers on
        // mAddPhotoDialog and mConfirmDialog, which are only created in initDialog.
        initDialog();
        initListener();
    }

    /**
     * Fetches the event by its id together with the stored customer user id. The local loading
     * dialog is dismissed on both success and failure; on failure the form simply stays empty.
     */
    private void httpGetActivityInfo(){
        final LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setText("正在加载中...");
        loadingDialog.show();

        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        MyActivityDetailReq req=new MyActivityDetailReq();
        req.setId(mActivityId);
        req.setCustomerUserId(SPUtils.get("customer_user_id"));

        requestService.getPublishDetailById(req).enqueue(new MyCallback<Result<ActivityDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ActivityDetailsResp> result) {
                updateViewInfo(result);
                loadingDialog.dismiss();
            }
            @Override
            protected void onFail(String errorMsg, int toastType) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Returns without changes when the result or its data is missing. Text fields are filled right
     * away on the calling thread, while the image is fetched on a separate thread and shown later.
     */
    private void updateViewInfo(Result<ActivityDetailsResp> result) {
        if (result == null||result.getData()==null)
            return;
        ActivityDetailsResp resp = result.getData();
        mPhotosUrlStr=resp.getPhoto();
        // The range string from the server becomes the int sent back on publish, for example "2"
        // becomes 2; the same string also picks the label set further down.
        mApplyRange=Integer.parseInt(resp.getApplyRange());

        // 下载已有图片并保存到本地文件，供重新发布时上传
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(mPhotosUrlStr).openStream();
                    try {
                        // Writes the shared drawable field declared at the end of the class, which
                        // the UI runnable below reads. The finally block closes the stream even
                        // when decoding throws.
                        drawable = Drawable.createFromStream(in, "image");
                    } finally {
                        in.close();
                    }
                    LogUtils.LogD("DDW","drawable0000 = "+drawable);
                    Constants.PHOTO_DIR.mkdirs();
                    mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
                    Uri outputFileUri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                    mPicItem.setPicUri(outputFileUri);
                    ImageUtils.saveBmpToPath(ImageUtils.drawable2Bitmap(drawable),mCurrentPhotoFile);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ll_replace.setVisibility(View.GONE);
                            iv_head_pic.setVisibility(View.VISIBLE);
                            iv_head_pic.setImageDrawable(drawable);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        etActivityTitle.setText(resp.getTitle());
        etActivityCreater.setText(resp.getSponsor());
        tvBeginTime.setText(resp.getBeginTime());
        tvEndTime.setText(resp.getEndTime());
        tvSignEndTime.setText(resp.getDeadline());
        // Any range value other than "1" shows the internal-event label.
        tv_range.setText(resp.getApplyRange().equals("1")?"不限范围":"企业内部活动");
        etMaxPeople.setText(resp.getMaxPeople());
        etPlace.setText(resp.getPlace());
        etPrice.setText(resp.getPrice());
        etDetails.setText(resp.getContent());
    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);
        llAddPic.setOnClickListener(this);
        mAddPhotoDialog.setOnActionListener(this);
        tvBeginTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        mUploader.setOnUploadListener(this);
        mConfirmDialog.setOnConfirmClickListener(this);
        tvSignEndTime.setOnClickListener(this);
        tv_range.setOnClickListener(this);

    }

    private void initDialog() {
        mAddPhotoDialog = new AddPhotoDialog(this);
        initLoadingDialog();
        initConfirmDialog();
        initSeletDialog();
        initTimePicker();
    }

    /**
     * Builds the two range options with the first one checked, and passes the same list to both
     * the adapter and the dialog. A choice reaches onItemSelected, which parses the item id into
     * mApplyRange.
     */
    private void initSeletDialog() {
        activityRangeDialog = new ActivityRangeDialog(this);

        ArrayList<OneLevelItem> list=new ArrayList<OneLevelItem>();
        OneLevelItem o1=new OneLevelItem();
        o1.setText("不限范围");
        o1.setId("1");//1代表不限范围
        o1.setChecked(true);
        OneLevelItem o2=new OneLevelItem();
        o2.setText("企业内部活动");
        o2.setId("2");//2代表“本企业内部活动”
        o2.setChecked(false);
        list.add(o1);
        list.add(o2);

        activityRangeDialog.setAdapter(new ActivityRangeAdapter(mContext,list));
        activityRangeDialog.setDataList(list);
        activityRangeDialog.setOnItemSelectListener(this);
    }

    /**
     * onConfirm closes the activity, and both the back arrow and the system Back key open this
     * dialog, so leaving the form always needs a confirmation.
     */
    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("确定放弃此次编辑吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Can be dismissed with Back but not by touching outside. It stays up from httpUploadImg until
     * the upload fails or the publish request finishes.
     */
    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The picker covers the span from now to the same moment three years later. The formatted
     * string is assumed to start with a four-digit year: substring(0,4) gives year Y, and Y+3 is
     * joined to the unchanged rest, so month, day and time are kept.
     */
    private void initTimePicker() {
        long nowTime = System.currentTimeMillis();
        String detailDate = DateFormatUtils.long2Str(nowTime, true);

        // 加三年
        int year = Integer.parseInt(detailDate.substring(0,4))+3;
        String sss = year + detailDate.substring(4, detailDate.length());
        long laterTime = DateFormatUtils.str2Long(sss, true);

        mTimerPicker = new CustomTimePicker(this, nowTime,  laterTime);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(false);
        mTimerPicker.setCanShowAnim(false);
        mTimerPicker.setBeginTimeToToday(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mConfirmDialog.show();
                break;
            case R.id.ll_add_pic:
                mAddPhotoDialog.show();
                break;
            case R.id.tv_confirm:
                // Submit only starts the image upload; the text fields are sent later, from
                // onUploadImgSuccess.
                if(validateForm())  httpUploadImg();
                break;
            case R.id.et_begin_time:
                showDateDialog(tvBeginTime);
                break;
            case R.id.et_end_time:
                showDateDialog(tvEndTime);
                break;
            case R.id.tv_sign_end_time:
                showDateDialog(tvSignEndTime);
                break;
            case R.id.tv_range:
                activityRangeDialog.show();
                break;

        }
    }

    /**
     * One picker serves all three date fields. Each call replaces its callback, so the chosen time
     * is written only to the TextView that was tapped. The picker always opens at the current
     * time, not at the field's existing value.
     */
    private void showDateDialog(final TextView tvTime) {
        mTimerPicker.invalidate();
        mTimerPicker.setCallback(new CustomTimePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                String detailDate = DateFormatUtils.long2Str(timestamp, true);
                tvTime.setText(detailDate);
            }
        });
        mTimerPicker.show(System.currentTimeMillis());
    }

    /**
     * AppUtils turns the stored URI into a file path for Uploader; the result arrives in
     * onUploadImgSuccess or onUploadImgFail.
     */
    private void httpUploadImg(){
        mLoadingDialog.show();
        String realPath = AppUtils.getRealFilePath(this, mPicItem.getPicUri());
        LogUtils.LogD("DDW","realPath = "+realPath);
        mUploader.uploadImg(this,  realPath);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: image, title, organizer,
     * begin time, end time, deadline, then place. Title, organizer and place are trimmed, so
     * whitespace alone counts as empty; the time fields are not trimmed. Capacity, price and
     * details are not checked and may be sent empty.
     */
    private boolean validateForm() {
        if (mPicItem.getPicUri() == null) {
            ToastUtil.showToast(mContext, "请添加图片");
            return false;
        }
        if (etActivityTitle.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(mContext, "请输入标题");
            return false;
        }

        if (etActivityCreater.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(mContext, "请输入主办方");
            return false;
        }

        if ( tvBeginTime.getText().length() == 0) {
            ToastUtil.showToast(mContext, "请选择开始时间");
            return false;
        }

        if ( tvEndTime.getText().length() == 0) {
            ToastUtil.showToast(mContext, "请选择结束时间");
            return false;
        }

        if ( tvSignEndTime.getText().length() == 0) {
            ToastUtil.showToast(mContext, "请选择报名截止时间");
            return false;
        }

        if ( etPlace.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(mContext, "请输入活动地点");
            return false;
        }

        return true;
    }
    @Override
    public void onShootClick() {
        takePhoto();
    }

    @Override
    public void onOpenPhotoAlbumClick() {
        startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
    }

    /**
     * The camera branch treats an existing file at mCurrentPhotoFile as a successful capture,
     * because the capture app writes to the path given as EXTRA_OUTPUT. The album branch always
     * closes the photo dialog and uses the URI returned in data, if there is one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_TAKE_PHOTO:
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    break;
                }
                mAddPhotoDialog.dismiss();
                Uri outputFileUri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                updatePhoto(outputFileUri);
                break;
            case CODE_OPEN_PHOTO_ALBUM:
                mAddPhotoDialog.dismiss();
                if (data == null) {
                    break;
                }

                updatePhoto(data.getData());
                break;
            default:
                break;
        }
    }


    /**
     * The URI is stored before decoding. If the scaled bitmap is null, the new URI is still kept
     * and uploaded later, while the preview keeps showing the old image.
     */
    private void updatePhoto(Uri uri) {
        mPicItem.setPicUri(uri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, mPicItem.getPicUri());
        if(bitmap == null) {
            return;
        }

        Drawable drawable = new BitmapDrawable(getResources(),bitmap);
        iv_head_pic.setImageDrawable(drawable);
        ll_replace.setVisibility(android.view.View.GONE);
        iv_head_pic.setVisibility(android.view.View.VISIBLE);
    }


    /**
     * Each call creates a new timestamped target file. A missing camera app or a denied permission
     * shows a toast instead of crashing.
     */
    private void takePhoto() {
        try {
            Constants.PHOTO_DIR.mkdirs();
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile), CODE_TAKE_PHOTO);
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
     * The quoted prefix is literal text, and the pattern resolves to seconds, so two captures
     * within the same second get the same name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormatter = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormatter.format(date) + ".jpg";
    }

    /**
     * AppUtils.file2Uri builds the URI that the capture app writes the photo into.
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext,f));
        return intent;
    }
    /**
     * Stores the uploaded URL and then publishes; the loading dialog stays open until the publish
     * request finishes.
     */
    @Override
    public void onUploadImgSuccess(String url) {
        mPhotosUrlStr = url;
        httpPublishHodText();
    }

    @Override
    public void onUploadImgFail(String errMsg, int code) {
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, errMsg);
    }


    /**
     * Reads every field at send time, takes the creator and park ids from SPUtils, and sends the
     * publish flag as "0". On failure the form is kept, so submitting again re-uploads the image
     * and retries.
     */
    private void httpPublishHodText(){
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PublishActivityReq req=new PublishActivityReq();
        req.setPhoto(mPhotosUrlStr);
        req.setPrice(etPrice.getText().toString());
        req.setContent(etDetails.getText().toString());
        req.setBeginTime(tvBeginTime.getText().toString());
        req.setEndTime(tvEndTime.getText().toString());
        req.setCreatorId(SPUtils.get("customer_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setMaxPeople(etMaxPeople.getText().toString());
        req.setPlace(etPlace.getText().toString());
        req.setTitle(etActivityTitle.getText().toString());
        req.setDeadline(tvSignEndTime.getText().toString());
        req.setPublish("0");
        req.setSponsor(etActivityCreater.getText().toString());
        req.setApplyRange(mApplyRange);
        // The id is attached only in republish mode; an id-only launch publishes without it.
        if(republish){
            req.setId(mActivityId);
        }
        service.publishActivity(req).enqueue(new MyCallback<Result<PublishActivityResp>>(this){
            @Override
            protected void onSuccess(Result<PublishActivityResp> result) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, R.string.publish_remind);
                // Other screens can refresh their event lists by listening for this string on
                // EventBus.
                EventBus.getDefault().post("event_park_activities_refresh");
                finish();
            }

            @Override
            protected void onFail(String errorMsg, int toastType) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext,errorMsg);
            }
        });
    }

    @Override
    public void onConfirm() {
        mConfirmDialog.dismiss();
        finish();
    }

    /**
     * Back never closes the screen directly; it always goes through the confirm dialog.
     */
    @Override
    public void onBackPressed() {
        mConfirmDialog.show();
    }

    /**
     * Item ids "1" or "2" are parsed into mApplyRange, which is sent on the next publish.
     */
    @Override
    public void onItemSelected(OneLevelItem item) {
        tv_range.setText(item.getText());
        mApplyRange=Integer.parseInt(item.getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared time picker is torn down together with the activity.
        mTimerPicker.onDestroy();
    }

    /**
     * Written by the download thread in updateViewInfo and read by the runnable it posts to the UI
     * thread.
     */
    Drawable drawable =null;
}
