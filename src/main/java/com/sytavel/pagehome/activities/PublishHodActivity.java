/*
 * Lets a user fill in and publish a park activity with a title, sponsor, begin, end and sign-up
 * deadline times, capacity, place, price, details, apply range, park and one cover image. On start
 * it quietly preloads the park list, and when an activity id arrives in the intent it loads that
 * activity, fills the form and downloads its image into a local file so it can be uploaded again.
 * The cover comes from the camera or the album and is cropped with UCrop to 16:9, and its URI is
 * kept in mPicItem. Confirm runs validateForm, uploads the image through Uploader, and only the
 * upload success callback sends the publish request, which on success posts an EventBus refresh
 * event and finishes.
 */
package com.sytavel.pagehome.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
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
import com.sytavel.http.bean.response.CompanyParkListResp;
import com.sytavel.http.bean.response.PublishActivityResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.activities.dialog.ActivityRangeDialog;
import com.sytavel.pagehome.adapter.ParkSelectAdapter;
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.Constants;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.EditTextWithDel;
import com.sytavel.view.datepicker.CustomTimePicker;
import com.sytavel.view.datepicker.DateFormatUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布活动
 */

public class PublishHodActivity extends BaseActivity
        implements View.OnClickListener, AddPhotoDialog.OnActionListener, Uploader.OnUploadImgListener,
        ConfirmDialog.OnConfirmClickListener, OneLevelSelectDialog.OnItemSelectListener
{
    /**
     * Shared by the upload and the publish steps: httpUploadImg shows it, and it is dismissed on
     * upload failure or in either publish callback, so it stays up across the whole chain.
     */
    private LoadingDialog mLoadingDialog;
    private ConfirmDialog mConfirmDialog;
    private TextView tvBeginTime, tvEndTime, tvConfirm, tvSignEndTime;
    private CustomTimePicker mTimerPicker;
    private View llAddPic;
    private ImageView iv_head_pic;
    private EditTextWithDel etActivityTitle, etActivityCreater, etMaxPeople, etPlace, etPrice, etDetails;
    /**
     * Timestamp of the begin time picked in this session. It stays 0 until the picker sets it, and
     * while it is 0 the end-time picker will not open.
     */
    private long mBeginTime;
    /**
     * After a detail load this holds the existing photo URL used for the download. A successful
     * upload then replaces it with the returned path, and that path is what gets published.
     */
    private String mPhotosUrlStr;// 上传图片得到的资源名
    private Uploader mUploader = new Uploader();
    /**
     * A non-empty value triggers the detail load in initData. It is sent as the request id only
     * when republish is true.
     */
    private String mActivityId;

    private TextView tv_park,tv_range;
    private View ll_replace;
    /**
     * Its URI is the image that will be uploaded, and a null URI fails validation. The crop
     * result, updatePhoto and the background download thread each set it.
     */
    private PicItem mPicItem = new PicItem();
    private AddPhotoDialog mAddPhotoDialog;

    private ActivityRangeDialog activityRangeDialog;
    /**
     * Holds 1 or 2, matching the ids of the two range options built in initSeletDialog.
     */
    private int mApplyRange = 1;//默认不限范围

    private boolean republish = false;//标识是否为二次编辑发布

    /**
     * updateParkStatus shows the name only when both values are non-empty, while validateForm
     * checks only the id.
     */
    private String mParkId, mParkName;
    private ListView lv_ParkList;
    private ParkSelectAdapter mParkAdapter;
    /**
     * Backs mParkAdapter and is changed in place, so the adapter sees new items once
     * notifyDataSetChanged is called.
     */
    private List<CompanyParkListResp.Item> mParkList = new ArrayList<>();
    private LinearLayout ll_ParkList;

    @Override
    protected int getContentView() 
    {
        return R.layout.activity_publish_hod;
    }

    @Override
    protected void initView()
    {
        // The extras are read here so that initData can decide whether to load an existing
        // activity.
        mActivityId = getIntent().getStringExtra("activity_id");
        republish = getIntent().getBooleanExtra("republish",false);
        llAddPic = findViewById(R.id.ll_add_pic);
        etActivityTitle = findViewById(R.id.et_activity_title);
        etActivityCreater = findViewById(R.id.et_activity_creater);
        tvBeginTime = findViewById(R.id.et_begin_time);
        tvEndTime = findViewById(R.id.et_end_time);
        etMaxPeople = findViewById(R.id.et_max_people);
        etPlace = findViewById(R.id.et_place);
        etPrice = findViewById(R.id.et_price);
        etDetails = findViewById(R.id.et_details);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvSignEndTime = findViewById(R.id.tv_sign_end_time);
        tv_range = findViewById(R.id.tv_range);
        tv_park = findViewById(R.id.tv_park);
        ll_replace = findViewById(R.id.ll_replace);
        iv_head_pic = findViewById(R.id.iv_pic);

        View view = findViewById(R.id.ll_apply);
        // The apply section is hidden when the stored user_type is "1" and shown for any other
        // value.
        view.setVisibility(SPUtils.get("user_type").equals("1") ? View.GONE : View.VISIBLE);
        ll_ParkList = findViewById(R.id.ll_parkList);

        mParkAdapter = new ParkSelectAdapter(this, R.layout.item_park_select, mParkList);
        lv_ParkList = (ListView) findViewById(R.id.lv_parkList);
        lv_ParkList.setAdapter(mParkAdapter);

        lv_ParkList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Entries with an empty id or text are ignored, and the list stays open with the
                // previous selection kept.
                CompanyParkListResp.Item item = (CompanyParkListResp.Item) lv_ParkList.getAdapter().getItem(position);
                Log.e(TAG, "onItemClick: "+item.getText() );
                if (TextUtils.isEmpty(item.getId())||TextUtils.isEmpty(item.getText())){
                    return;
                }

                mParkName = item.getText();
                mParkId = item.getId();

                // The label is refreshed before the list collapses, so the chosen park is already
                // shown when the list disappears.
                updateParkStatus();
                ll_ParkList.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initTitle() 
    {
        tvTitle.setText("发布活动");
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initData() 
    {
        // initDialog must run before initListener, because initListener registers callbacks on
        // mAddPhotoDialog and mConfirmDialog, which initDialog creates.
        initDialog();
        initListener();
        updateParkStatus();
        // A silent preload with loading set to false, so a later tap on tv_park can open the
        // cached list at once. A failure here shows nothing.
        httpGetParkList(false);

        if (!TextUtils.isEmpty(mActivityId))
            httpGetActivityInfo();
    }

    private void httpGetActivityInfo()
    {
        // A local dialog just for this request, separate from mLoadingDialog. Both callbacks
        // dismiss it.
        final LoadingDialog loadingDialog  = new LoadingDialog(mContext);
        loadingDialog.setText("正在加载中...");
        loadingDialog.show();

        MyActivityDetailReq req = new MyActivityDetailReq();
        req.setId(mActivityId);
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        RetrofitFactory.getInstance(PublishHodActivity.this).create(RequestService.class).getPublishDetailById(req).enqueue(new MyCallback<Result<ActivityDetailsResp>>(mContext)
        {
            @Override
            protected void onSuccess(Result<ActivityDetailsResp> resp)
            {
                updateViewInfo(resp);
                loadingDialog.dismiss();
            }

            @Override
            protected void onFail(String msg, int errorCode)
            {
                loadingDialog.dismiss();
            }
        });
    }

    private void updateViewInfo(Result<ActivityDetailsResp> resp)
    {
        // A null result or null data leaves the form as it is.
        if (resp == null || resp.getData() == null) return;
        ActivityDetailsResp data = resp.getData();

        mPhotosUrlStr = data.getPhoto();

        // The apply range must be a decimal integer string for Integer.parseInt. The label below
        // shows 不限范围 for "1" and 企业内部活动 for any other value.
        mApplyRange = Integer.parseInt(data.getApplyRange());

        // 后台线程下载已发布的图片并保存到本地，作为当前待上传图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(mPhotosUrlStr).openStream();
                    try {
                        // Stored in the activity field so the UI runnable below can read it after
                        // the stream is closed.
                        drawable = Drawable.createFromStream(in, "image");
                    } finally {
                        in.close();
                    }
                    LogUtils.LogD("DDW","drawable0000 = " + drawable);
                    Constants.PHOTO_DIR.mkdirs();
                    // Reuses the camera's temp-file field and naming, so a later camera shot
                    // replaces this file reference.
                    mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
                    Uri uri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                    // The URI is set before the bitmap is saved, so validateForm already accepts
                    // the image while the write is still in progress.
                    mPicItem.setPicUri(uri);

                    ImageUtils.saveBmpToPath(ImageUtils.drawable2Bitmap(drawable), mCurrentPhotoFile);

                    // Views may only be touched on the UI thread, so the preview swap is posted
                    // there.
                    PublishHodActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ll_replace.setVisibility(View.GONE);
                            iv_head_pic.setVisibility(View.VISIBLE);
                            iv_head_pic.setImageDrawable(drawable);

                        }
                    });

                } catch (IOException e) {
                    // On an IOException only the stack trace is printed: no image is shown, and
                    // the form text is still filled below.
                    e.printStackTrace();
                }
            }
        }).start();

        // The text fields are filled at once on the main thread, while the image is still being
        // downloaded.
        etActivityTitle.setText(data.getTitle());
        etActivityCreater.setText(data.getSponsor());
        tvBeginTime.setText(data.getBeginTime());
        tvEndTime.setText(data.getEndTime());
        tvSignEndTime.setText(data.getDeadline());
        tv_range.setText(data.getApplyRange().equals("1") ? "不限范围" : "企业内部活动");
        etMaxPeople.setText(data.getMaxPeople());
        etPlace.setText(data.getPlace());
        etPrice.setText(data.getPrice());
        etDetails.setText(data.getContent());


        // The park is taken only when both the name and the id are present; otherwise any earlier
        // choice is kept.
        if (!TextUtils.isEmpty(data.getParkName())&&!TextUtils.isEmpty(data.getParkId())){
            mParkName = data.getParkName();
            mParkId = data.getParkId();
        }
        updateParkStatus();
    }


    /**
     * With loading set to true, as on a tap of tv_park with an empty cache, this shows a dialog,
     * reports failure or an empty result with a toast, and opens the list on success. With false,
     * it only refreshes the cache.
     */
    private void httpGetParkList(final boolean loading)
    {
        final LoadingDialog loadingDialog  = new LoadingDialog(mContext);
        loadingDialog.setText("正在加载中...");
        if(loading)
        loadingDialog.show();
        RetrofitFactory
                .getInstance(this)
                .create(RequestService.class)
                .getCompanyParkList()
                .enqueue(new MyCallback<Result<List<CompanyParkListResp.Item>>>(mContext)
                {
                    @Override
                    protected void onSuccess(Result<List<CompanyParkListResp.Item>> resp)
                    {
                        if (loading) {
                            loadingDialog.dismiss();
                        }
                        // 请求成功
                        if (resp.getData().size()>0) {
                            mParkList.clear();
                            mParkList.addAll(resp.getData());
                        }
                        Log.e(TAG, "onSuccess: "+mParkList.size() );
                        mParkAdapter.notifyDataSetChanged();
                        if (loading)
                        {
                            // An empty list is reported only on a user-requested load; otherwise
                            // the list is opened.
                            if (mParkList.size()==0){
                                ToastUtil.showToast(mContext,"暂无入驻园区");
                            }else {
                                ll_ParkList.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    protected void onFail(String msg, int errorCode)
                    {
                        // 请求失败
                        if (loading)
                        {
                            loadingDialog.dismiss();
                            ToastUtil.showToast(mContext,"请求入驻园区失败");
                        }
                    }
                });
    }

    private void initDialog() 
    {
        mAddPhotoDialog = new AddPhotoDialog(this);
        initLoadingDialog();
        initConfirmDialog();
        // Builds the range dialog; the time picker is built last.
        initSeletDialog();
        initTimePicker();
    }

    private void initListener()
    {
        tvConfirm.setOnClickListener(this);
        llAddPic.setOnClickListener(this);
        mAddPhotoDialog.setOnActionListener(this);
        tvBeginTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        mUploader.setOnUploadListener(this);
        mConfirmDialog.setOnConfirmClickListener(this);
        tvSignEndTime.setOnClickListener(this);
        tv_range.setOnClickListener(this);
        tv_park.setOnClickListener(this);
        ll_ParkList.setOnClickListener(this);
    }

    private void initSeletDialog()
    {
        activityRangeDialog = new ActivityRangeDialog(this);

        ArrayList<OneLevelItem> dataList = new ArrayList<>();
        OneLevelItem item = new OneLevelItem();
        // Two fixed options with ids "1" and "2". The first is pre-checked, which matches the
        // default mApplyRange of 1.
        item.setText("不限范围");item.setId("1");item.setChecked(true);

        OneLevelItem item2 = new OneLevelItem();
        item2.setText("企业内部活动");item2.setId("2");item2.setChecked(false);

        dataList.add(item);
        dataList.add(item2);

        // The same list instance goes to both the adapter and the dialog, so check state changes
        // are seen by both.
        activityRangeDialog.setAdapter(new ActivityRangeAdapter(mContext,dataList));
        activityRangeDialog.setDataList(dataList);

        activityRangeDialog.setOnItemSelectListener(this);
    }

    private void initConfirmDialog()
    {
        mConfirmDialog = new ConfirmDialog(this);
        // One dialog serves both the back icon and the back key; onConfirm finishes the screen.
        mConfirmDialog.setContent("确定放弃此次编辑吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
    }

    private void initLoadingDialog() 
    {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        // The back key can cancel the publishing dialog, but a touch outside cannot.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initTimePicker() 
    {
        long cur = System.currentTimeMillis();
        String curStr = DateFormatUtils.long2Str(cur, true);
        // 可选时间范围：当前时间至三年后
        int year = Integer.parseInt(curStr.substring(0, 4)) + 3;
        long maxEnd = DateFormatUtils.str2Long(("" + year) + curStr.substring(4, curStr.length()), true);
        mTimerPicker = new CustomTimePicker(this, cur, maxEnd);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(false);
        mTimerPicker.setCanShowAnim(false);
        mTimerPicker.setBeginTimeToToday(true);
    }

    @Override
    public void onClick(View v) 
    {
        switch (v.getId()) 
        {
        case R.id.iv_back:
            mConfirmDialog.show();
            break;
        case R.id.ll_add_pic:
            Log.e(TAG, "onClick: 图片");
            mAddPhotoDialog.show();
            // Called after show, so the preview option appears only when an image is actually
            // displayed.
            mAddPhotoDialog.setPreviewShowStatus(iv_head_pic.getVisibility() == View.VISIBLE);
            break;
        case R.id.tv_confirm:
            // Only the upload starts here; publishing follows in onUploadImgSuccess.
            if (validateForm())
                httpUploadImg();
            break;
        case R.id.et_begin_time:
            showDateDialog(tvBeginTime);
            break;
        case R.id.et_end_time:
            // This checks mBeginTime, not the text, so after a detail load the begin time has to
            // be picked again before the end time can be chosen.
            if (0 == mBeginTime) 
            {// 未选时间
                ToastUtils.show(mContext, "请先选择活动开始时间");
                return;
            }
            showDateDialog(tvEndTime);
            break;
        case R.id.tv_sign_end_time:
            showDateDialog(tvSignEndTime);
            break;
            case R.id.tv_range:
                activityRangeDialog.show();

                break;

            case R.id.tv_park:
                Log.e(TAG, "onClick: 园区选择");
                // Opens the cached list when it has items; otherwise it fetches with a loading
                // dialog, and that fetch opens the list itself.
                if (mParkList.size()>0){
                    ll_ParkList.setVisibility(View.VISIBLE);
                }else {
                    httpGetParkList(true);
                }
                break;

            case R.id.ll_parkList:
                Log.e(TAG, "onClick: 园区列表视图");
                // A tap on the list container hides it and leaves the selection unchanged.
                ll_ParkList.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the park name in text666 when both the name and the id are set; otherwise it shows a
     * placeholder in divider_ccc.
     */
    private void updateParkStatus() {
        if (!(TextUtils.isEmpty(mParkName)||TextUtils.isEmpty(mParkId))){
            tv_park.setText(mParkName);
            tv_park.setTextColor(mContext.getResources().getColor(R.color.text666));
        }else {
            tv_park.setText("请选择园区");
            tv_park.setTextColor(mContext.getResources().getColor(R.color.divider_ccc));
        }
    }

    private void showDateDialog(final TextView tvTime) 
    {
        // One picker is shared by all three time fields. The callback is replaced on every call so
        // the picked value goes to the TextView that opened it.
        mTimerPicker.invalidate();
        mTimerPicker.setCallback(new CustomTimePicker.Callback() 
        {
            @Override
            public void onTimeSelected(long timestamp)
            {
                // TextView equality is identity here, so only the begin field records mBeginTime.
                if (tvTime.equals(tvBeginTime)) mBeginTime = timestamp;
                String time = DateFormatUtils.long2Str(timestamp, true);
                tvTime.setText(time);
            }
        });
        // The end picker starts at the chosen begin time; the begin and deadline pickers start at
        // the current time.
        if (tvTime.equals(tvEndTime))
            mTimerPicker.show(mBeginTime);
        else 
            mTimerPicker.show(System.currentTimeMillis());
    }

    private void httpUploadImg() 
    {
        mLoadingDialog.show();
        // The URI is resolved to a file path for the uploader. The result comes back through
        // onUploadImgSuccess or onUploadImgFail, which initListener registered.
        String realPath = AppUtils.getRealFilePath(this, mPicItem.getPicUri());
        LogUtils.LogD("DDW","realPath = " + realPath);
        mUploader.uploadImg3(this, realPath, 100);
    }

    /**
     * The checks run in a fixed order (image, title, sponsor, begin, end, deadline, park id,
     * place), and the first failure shows its toast and returns false. Capacity, price, details
     * and range are not checked, and the time fields are not trimmed.
     */
    private boolean validateForm()
    {
        if (null == mPicItem.getPicUri())
        {
            ToastUtil.showToast(mContext,"请添加图片");
            return false;
        }

        if (etActivityTitle.getText().toString().trim().length() == 0)
        {
            ToastUtil.showToast(mContext,"请输入标题");
            return false;
        }

        if (etActivityCreater.getText().toString().trim().length() == 0)
        {
            ToastUtil.showToast(mContext,"请输入主办方");
            return false;
        }

        if (tvBeginTime.getText().length() == 0)
        {
            ToastUtil.showToast(mContext,"请选择开始时间");
            return false;
        }

        if (tvEndTime.getText().length() == 0)
        {
            ToastUtil.showToast(mContext,"请选择结束时间");
            return false;
        }
        if (tvSignEndTime.getText().length() == 0)
        {
            ToastUtil.showToast(mContext,"请选择报名截止时间");
            return false;
        }
        if (TextUtils.isEmpty(mParkId))
        {
            ToastUtil.showToast(mContext,"请选择园区");
            return false;
        }
        if (etPlace.getText().toString().trim().length() == 0)
        {
            ToastUtil.showToast(mContext,"请输入活动地点");
            return false;
        }
        return true;
    }

    @Override
    public void onPreviewClick()
    {
        Log.e(TAG, "预览");
        mAddPhotoDialog.dismiss();
        // When the path resolves to empty, the dialog is already closed and nothing else happens.
        String realPath = AppUtils.getRealFilePath(this, mPicItem.getPicUri());
        if (TextUtils.isEmpty(realPath))
            return;

        // 预览图片
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        intent.putExtra("ImagePath", realPath);
        startActivity(intent);
    }

    @Override
    public void onShootClick()
    {
        Log.e(TAG, "相机");
        mAddPhotoDialog.dismiss();
        takePhoto();
    }

    @Override
    public void onOpenPhotoAlbumClick()
    {
        Log.e(TAG, "相册");
        mAddPhotoDialog.dismiss();
        startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Crop success is tested first. The crop error is tested by result code alone, whatever
        // the request code. The album and camera branches then match on request code without
        // checking resultCode.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP)
        {//UCrop.REQUEST_CROP == 69
            Log.e(TAG, "onActivityResult: 裁剪成功");
            final Uri resultUri = UCrop.getOutput(data);
            Log.e(TAG, "resultUri: " + resultUri.getPath());
            // The cropped file replaces the URI set in updatePhoto, so the cropped image is the
            // one uploaded.
            mPicItem.setPicUri(resultUri);
            Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, resultUri);
            // A null bitmap keeps the new URI but leaves the earlier preview on screen.
            if (null == bitmap) return;
            Drawable bmpDraw = new BitmapDrawable(getResources(), bitmap);
            iv_head_pic.setImageDrawable(bmpDraw);

            ll_replace.setVisibility(View.GONE);
            iv_head_pic.setVisibility(View.VISIBLE);
        }
        else if (resultCode == UCrop.RESULT_ERROR)
        {//UCrop.RESULT_ERROR == 96
            Log.e(TAG, "onActivityResult: 裁剪失败");
            final Throwable cropError = UCrop.getError(data);
        }
        else if (requestCode == CODE_OPEN_PHOTO_ALBUM)
        {
            Log.e(TAG, "onActivityResult: 相册");
            mAddPhotoDialog.dismiss();
            // A null intent, for example a cancelled pick, is ignored.
            if (data != null) updatePhoto(data.getData());
        }
        else if (requestCode == CODE_TAKE_PHOTO)
        {
            Log.e(TAG, "onActivityResult: 相机");
            // A cancelled capture leaves the file unwritten, so nothing more happens.
            if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) return;
            mAddPhotoDialog.dismiss();
            updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
        }
    }

    /**
     * Stores the URI and shows a scaled preview at once, then launches UCrop, whose result returns
     * through onActivityResult as a crop request. A null bitmap returns before the crop is
     * started, but the URI is already stored.
     */
    private void updatePhoto(Uri uri)
    {
        if (null == uri) return;
        Log.e(TAG, "updatePhoto: " + uri.getPath());
        mPicItem.setPicUri(uri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri);
        if (null == bitmap) return;
        Drawable bmpDraw = new BitmapDrawable(getResources(), bitmap);
        iv_head_pic.setImageDrawable(bmpDraw);

        ll_replace.setVisibility(View.GONE);
        iv_head_pic.setVisibility(View.VISIBLE);

        // UCrop 裁剪图片
        String realPath = AppUtils.getRealFilePath(this, mPicItem.getPicUri());
        Log.e(TAG, "realPath: " + realPath);
        // The crop output goes to a fixed cache file name, so each crop overwrites the previous
        // one.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "ovu_ucrop.jpg"));
        Log.e(TAG, "destinationUri: " + destinationUri.getPath());
        UCrop.Options options = new UCrop.Options();
        //剪切界面相关信息
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setFreeStyleCropEnabled(false);//是否自由剪切
        options.setShowCropGrid(true);
        options.setShowCropFrame(true);
        options.setHideBottomControls(false);
        //设定颜色
        options.setStatusBarColor(Color.parseColor("#000000"));//状态栏颜色

        // Locks the crop to 16:9 and caps the result at 1280 by 720, which fits that ratio
        // exactly.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(16, 9)//指定宽高比例
                .withMaxResultSize(1280, 720)//指定大小
                .withOptions(options)//配置 UCrop 的属性
                .start(this);
    }

    // 相机拍摄照片后的临时路径
    private File mCurrentPhotoFile;
    /**
     * Creates the photo directory and a timestamped file, then hands the file to the camera app as
     * its output. A missing camera app and a missing permission each get their own toast.
     */
    private void takePhoto()
    {
        try
        {
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            final Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);
        }
        catch (ActivityNotFoundException e)
        {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        }
        catch (SecurityException e)
        {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    // 请求打开外部相册的requestCode
    final static int CODE_OPEN_PHOTO_ALBUM = 1;
    // 请求打开相机拍摄的requestCode
    final static int CODE_TAKE_PHOTO = 2;
    // 请求裁剪照片的requestCode
    final static int CODE_CROP_PHOTO = 3;

    // 打开外部相册的Intent
    public static Intent getPhotoPickIntent()
    {
        // ACTION_PICK on the external images collection returns the chosen image's content URI in
        // the result intent's data.
        return new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    private String getPhotoFileName()
    {
        Date date = new Date(System.currentTimeMillis());
        // The quoted OVU is a literal prefix. Names resolve only to the second, so two calls
        // within the same second give the same file.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    // 打开相机拍照的Intent
    public Intent getTakePickIntent(File file)
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT makes the camera write the full image to this URI instead of returning a
        // thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, file));
        return intent;
    }

    @Override
    public void onUploadImgSuccess(String ossPath) 
    {
        // The loading dialog stays shown, because the publish callbacks dismiss it.
        mPhotosUrlStr = ossPath;
        httpPublishHodText();
    }

    @Override
    public void onUploadImgFail(String errString, int errCode) 
    {
        // On failure the form is left as it is, so the user can confirm again.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, errString);
    }

    private void httpPublishHodText()
    {
        // 发布活动
        PublishActivityReq req = new PublishActivityReq();
        req.setPhoto(mPhotosUrlStr);
        req.setPrice(etPrice.getText().toString());
        req.setContent(etDetails.getText().toString());
        req.setBeginTime(tvBeginTime.getText().toString());
        req.setEndTime(tvEndTime.getText().toString());
        // Uses the same stored park_user_id that the detail request sends as the customer id.
        req.setCreatorId(SPUtils.get("park_user_id"));
        req.setParkId(mParkId);
        req.setMaxPeople(etMaxPeople.getText().toString());
        req.setPlace(etPlace.getText().toString());
        req.setTitle(etActivityTitle.getText().toString());
        req.setDeadline(tvSignEndTime.getText().toString());
        req.setPublish("0");
        req.setSponsor(etActivityCreater.getText().toString());
        req.setApplyRange(mApplyRange);// 适用范围
        if (republish){//如果是二次编辑发布至少传递编辑活动Id给后台，否则按新建活动处理
            req.setId(mActivityId);
        }

        RetrofitFactory
                .getInstance(this)
                .create(RequestService.class)
                .publishActivity(req)
                .enqueue(new MyCallback<Result<PublishActivityResp>>(this)
                {
                    @Override
                    protected void onSuccess(Result<PublishActivityResp> resp)
                    {
                        // 请求成功
                        mLoadingDialog.dismiss();
                        ToastUtils.show(mContext, R.string.publish_remind);
                        // Subscribers that listen for this string refresh their activity lists;
                        // the screen then finishes.
                        EventBus.getDefault().post("event_park_activities_refresh");
                        finish();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode)
                    {
                        // 请求失败
                        mLoadingDialog.dismiss();
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    @Override
    public void onConfirm() 
    {
        // Dismissed before finishing, so the dialog does not outlive the activity window.
        mConfirmDialog.dismiss();
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // super is not called, so the back key only shows the confirm dialog, and leaving needs
        // onConfirm.
        mConfirmDialog.show();
    }

    @Override
    public void onItemSelected(OneLevelItem item)
    {
        tv_range.setText(item.getText());
        // The option ids "1" and "2" become the numeric range sent with the publish request.
        mApplyRange = Integer.parseInt(item.getId());
    }

    @Override
    public void onDestroy() 
    {
        super.onDestroy();
        // Releases the shared picker after the base teardown.
        mTimerPicker.onDestroy();
    }

    /**
     * Written by the download thread and read inside its runOnUiThread runnable.
     */
    Drawable drawable = null;
}
