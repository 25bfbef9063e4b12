/*
 * Lets the user rate a work order, write a description and attach up to three photos, then submits
 * the evaluation. Photos come from the shared picker dialog or the system camera and are
 * watermarked through ImageUtils. Their paths collect in showPics, which setPicLayout redraws into
 * the grid slots. On submit, evaluateSave first uploads each photo in turn on an IO thread and
 * joins the returned names with commas into PICTURE. Only after that upload stream completes does
 * it post the score, text, work unit id and type, and a success code makes finAct broadcast
 * refresh keys over EventBus and close the screen a second later.
 */
package com.sytavel.ums.offline.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.ems.util.SelectPhotosManager;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.UserObserver;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.activity.BaseActivity;
import com.sytavel.ums.activity.PermissionsActivity;
import com.sytavel.ums.bean.DoBean;
import com.sytavel.ums.bean.PhotoInfo;
import com.sytavel.ums.fragment.LoadingDialogFrament;
import com.sytavel.ums.itface.SelectPhotosCallback;
import com.sytavel.ums.itface.WorkEvaluationContract;
import com.sytavel.ums.offline.bean.UploadPics;
import com.sytavel.ums.util.ImageUtils;
import com.sytavel.ums.util.NetUtil;
import com.sytavel.ums.util.PictureUtil;
import com.sytavel.ums.view.MyEditext;
import com.sytavel.ums.view.RatingBar;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 工单评价
 */
public class WorkOrderRvaluateActivity extends BaseActivity implements WorkEvaluationContract.View {

    /**
     * Set to this activity by setPresenter; the submit flow calls the view methods through it.
     */
    private WorkEvaluationContract.View mTasksView;
    private LoadingDialogFrament loadingDialogFrament;
    /**
     * Last value reported by the rating bar; it stays 0 until the user touches the bar, so an
     * untouched bar submits a score of "0".
     */
    private float ratingScore;
    /**
     * Reset to 0 by each uploadPic call and incremented for each photo the server accepted.
     */
    private int uploadsuccess = 0;
    /**
     * Read from the "key_type" intent extra, -1 when absent, and sent unchanged as EVALUATE_TYPE.
     */
    private int EVALUATE_TYPE;
    public static final int PermissionsCode = 0;
    /**
     * Requested as one set through PermissionsActivity whenever the picker asks for permissions; a
     * granted result leads straight to the camera.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.iv_pz)
    ImageView ivPz;
    @BindView(R.id.et_ms)
    MyEditext etMs;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.pic_layout)
    GridLayout mPicGLayout;
    // 相机
    private File tempFile;
    /**
     * Absolute path of the file last built by createImageFile, set alongside tempFile.
     */
    private String mCurrentPhotoPath;
    // 图片
    private int mIntPicLayoutChildCount = 0;
    /**
     * Paths of the attached photos in display order. The list stays at three or fewer because the
     * add slot, the only way to add photos, appears only while there are fewer than three.
     */
    private ArrayList<String> showPics = new ArrayList<>();
    /**
     * Comma-joined upload names built during a submit; it is cleared at the start of each
     * evaluateSave.
     */
    private String PICTURE = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarColor(mActivity, R.color.bk);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_work_order_rvaluate);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EVALUATE_TYPE=getIntent().getIntExtra("key_type",-1);
        loadingDialogFrament = new LoadingDialogFrament();
        // The slot count must be read before setPicLayout, which loops over it.
        mIntPicLayoutChildCount = mPicGLayout.getChildCount();
        setPicLayout();
    }

    /**
     * Rebuilds the photo grid from showPics: every slot is hidden, each stored photo gets an image
     * slot at its own index, and a camera slot follows when there are fewer than three photos. For
     * example, two photos show slots 0 and 1 as images and slot 2 as the camera button, while
     * three photos show no camera slot.
     */
    public void setPicLayout() {
        for (int i = 0; i < mIntPicLayoutChildCount; i++) {
            RelativeLayout childView = (RelativeLayout) mPicGLayout.getChildAt(i);
            if (childView != null) {
                childView.setVisibility(View.GONE);
            }
        }

        int showPicCount = showPics.size();
        // With no photos, only slot 0 is shown, holding the camera button.
        if (showPicCount == 0) {
            RelativeLayout childView = (RelativeLayout) mPicGLayout.getChildAt(0);
            childView.setVisibility(View.VISIBLE);
            // Old child views are removed so that repeated redraws do not stack items in one slot.
            childView.removeAllViews();
            View child = getPicLayoutChildForYyzz(null, 0);
            if (child != null) {
                childView.addView(child);
            }
        } else if (showPicCount > 0) {
            for (int i = 0; i < showPicCount; i++) {
                Uri imgUri = Uri.fromFile(new File(showPics.get(i)));

                RelativeLayout childView = (RelativeLayout) mPicGLayout.getChildAt(i);
                childView.setVisibility(View.VISIBLE);
                childView.removeAllViews();
                View child = getPicLayoutChildForYyzz(imgUri, i);
                if (child != null) {
                    childView.addView(child);
                }
            }

            // Three is the photo limit, so the add button appears only below it, in the slot right
            // after the last photo.
            if (showPicCount < 3) {
                RelativeLayout childView = (RelativeLayout) mPicGLayout.getChildAt(showPicCount);
                childView.setVisibility(View.VISIBLE);
                childView.removeAllViews();
                View child = getPicLayoutChildForYyzz(null, showPicCount);
                if (child != null) {
                    childView.addView(child);
                }
            }
        }
    }

    /**
     * Opens the shared picker asking for at most 3 minus the current count, so the grid never goes
     * past three; with two photos it allows one more.
     */
    View.OnClickListener showPicDialogListener_yyzz = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            SelectPhotosManager.getInstance().showPicDialog(mActivity, 3 - showPics.size(), new SelectPhotosCallback() {
                @Override
                public void selectPhotosSucceed(int reqeustCode, List<PhotoInfo> resultList) {
                    if (resultList != null) {
                        for (int i = 0; i < resultList.size(); i++) {
                            PhotoInfo photoInfo = resultList.get(i);
                            // Each picked photo is watermarked with its own time in mode 0. It is
                            // kept only if a non-empty name comes back, and the picked photo's
                            // original path is what gets stored.
                            String fileName = ImageUtils.addWaterPic(mContext, photoInfo.getPhotoPath(), photoInfo.getPhotoTime(), 0);
                            if (!StringUtils.isEmpty(fileName)) {
                                showPics.add(photoInfo.getPhotoPath());
                            }
                        }
                        // The grid is redrawn once after the whole batch is added.
                        setPicLayout();
                    }
                }

                @Override
                public void selectPhotosFail(int requestCode, String errorMsg) {
                    ToastUtils.show(mContext, errorMsg);
                }

                @Override
                public void startPermissionsActivity() {
                    // The picker hands permission requests and camera capture back to this
                    // activity, whose results return in onActivityResult.
                    startPermissionsActivitySelf();
                }

                @Override
                public void takePhoto() {
                    takePhotoByCamera();
                }
            });
        }
    };
    /**
     * 每个 pic
     *
     * @param imgUri
     * @param pos
     * @return
     */
    private View getPicLayoutChildForYyzz(Uri imgUri, final int pos) {
        // Inflates one slot item. A non-null uri shows that photo, and a null uri shows the camera
        // icon wired to the picker listener.
        View view = View.inflate(mContext, R.layout.item_send_dynamic_img, null);
        ImageView sendImg = view.findViewById(R.id.send_img);
        ImageView delImg = view.findViewById(R.id.del_img);
        // Both images start hidden and are made visible in each case below.
        delImg.setVisibility(View.GONE);
        sendImg.setVisibility(View.GONE);

        if (imgUri != null) {
            Glide.with(mActivity).load(imgUri).into(sendImg);
            Glide.with(mActivity).load(R.drawable.ic_delete_photo).into(delImg);
            sendImg.setVisibility(View.VISIBLE);

            sendImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else {
            delImg.setVisibility(View.GONE);
            sendImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(R.mipmap.camera).into(sendImg);
            sendImg.setOnClickListener(showPicDialogListener_yyzz);
        }

        return view;
    }
    /* 根据相机获取照片 */
    private void takePhotoByCamera() {
        try {
            // The target file is built before the intent so that the camera writes straight into
            // it; onActivityResult later reads the same tempFile.
            tempFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 读权限
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(mContext, "com.sytavel.fileProvider", tempFile)); // 传递路径
        } else {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile)); // 传递路径
        }
        // Request code 112 is matched in onActivityResult to pick up the shot.
        startActivityForResult(takePictureIntent, 112);
    }

    /**
     * 根据系统时间、前缀、后缀产生一个文件
     */
    @SuppressLint("SimpleDateFormat")
    private File createImageFile() throws IOException {
        // The name has one-second resolution, so two shots taken within the same second map to the
        // same file in the album directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "ovu" + timeStamp + ".jpg";
        File image = new File(PictureUtil.getAlbumDir(), imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }
    private void startPermissionsActivitySelf() {
        // PermissionsCode tags the result so that onActivityResult can tell a grant or denial
        // apart from a camera result.
        PermissionsActivity.startActivityForResult(this, PermissionsCode, PERMISSIONS);
    }
    @Override
    public void initListener() {
        ratingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratingScore = RatingCount;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_ok,  R.id.iv_pz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransitionOut();
                break;
            case R.id.tv_ok:
                // Submitting needs a connection because both the uploads and the save go to the
                // server; when offline, only a toast is shown.
                if (NetUtil.isNetworkConnected(mContext)){
                    // WORKUNIT_ID comes straight from the launching intent; the photo list is
                    // passed by reference and read during upload.
                    evaluateSave(String.valueOf(ratingScore),etMs.getText().toString(),getIntent().getStringExtra("WORKUNIT_ID"),showPics,EVALUATE_TYPE);
                }else {
                    ToastUtils.show(mContext,"暂无网络");
                }

                break;

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission results are handled before the RESULT_OK check because they carry their own
        // result codes; a grant resumes the pending camera capture.
        if (requestCode == PermissionsCode && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            ToastUtils.show(mContext, getResources().getString(R.string.qxjj));
        } else if (requestCode == PermissionsCode && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            takePhotoByCamera();// 拍照
        }

        // A cancelled or failed capture returns here without touching the photo list.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 113) {

        } else if (requestCode == 112) {
            // The camera writes into tempFile, so its existence shows whether a photo was actually
            // saved.
            if (tempFile.exists()) {
                String path = tempFile.getAbsolutePath();
                if (!TextUtils.isEmpty(path)) {
                    // Camera shots are watermarked in mode 1 with an empty time, and the returned
                    // name is what gets stored.
                    String fileName = ImageUtils.addWaterPic(mContext, path, "", 1);
                    if (!StringUtils.isEmpty(fileName)) {
                        showPics.add(fileName);
                    }
                    setPicLayout();
                }
            } else {
                ToastUtils.show(mContext, "调用系统拍照失败");
            }
        }
    }

    @Override
    public String getToken() {
        return SPUtils.get("token");
    }

    @Override
    public void finAct() {
        // After a 1000 ms delay on this thread's looper, one event carrying both refresh keys is
        // posted so that order lists and detail screens can reload, and then the screen closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.data = "key_refresh_all_order";
                baseEvent.data1 = "key_refresh_order_detail";
                EventBus.getDefault().post(baseEvent);
                finish();
                overridePendingTransitionOut();
            }
        }, 1000);
    }

    @Override
    public void setupActivityComponent() {
        // setPresenter ignores its argument and points mTasksView at this activity.
        setPresenter(null);
    }

    @Override
    public void showLoadingDialog() {
        loadingDialogFrament.show(getSupportFragmentManager(), "loadingdialog");
    }

    @Override
    public void dismissLoadingDialog() {
        // Dismissal is attempted only while the dialog fragment is attached to a fragment manager,
        // so a dismiss before any show or after removal is skipped.
        if (loadingDialogFrament != null && loadingDialogFrament.getFragmentManager() != null) {
            loadingDialogFrament.dismiss();
        }
    }

    @Override
    public void setPresenter(WorkEvaluationContract.Presenter presenter) {
        mTasksView = this;
    }

    @Override
    public void toLoginAct(boolean isneedcallback) {
        toLoginActBase(isneedcallback);
    }

    /**
     * 发布评价本地照片文件上传
     *
     * @param pics
     */
    public void evaluateSave(final String EVALUATE_SCORE, final String EVALUATE_TEXT, final String WORKUNIT_ID, final List<String> pics, final int EVALUATE_TYPE) {
        // PICTURE is cleared first so that names from an earlier attempt are not carried into this
        // one.
        PICTURE="";
        mTasksView.showLoadingDialog();
        // The uploads run before the save request. The save is chained in onComplete, so it starts
        // only after the upload stream finishes without error.
        uploadPic(mTasksView.getToken(),pics).subscribe(new UserObserver<List<String>>() {
            @Override
            public void doError(Throwable e) {
                e.printStackTrace();
                mTasksView.dismissLoadingDialog();
                // Any exception from an upload request ends here, and no evaluation is saved.
                ToastUtils.show(mContext, "图片上传失败");
            }
            @Override
            public void onNext(List<String> value) {
                super.onNext(value);
                // Names are joined only when every photo was accepted; if any upload was refused,
                // PICTURE stays empty and the evaluation is saved without pictures. Two names a
                // and b give "a,b,".
                if (value.size() == pics.size()) {
                    if (value.size() > 0) {
                        for (String s : value) {
                            PICTURE = PICTURE + s + ",";
                        }
                    }
                }
            }
            @Override
            public void onComplete() {
                super.onComplete();
                Map<String, String> map = new HashMap();
                map.put("token", mTasksView.getToken());
                // A whole score such as 4.0 becomes "4", while 3.5 is sent as "3.5".
                map.put("EVALUATE_SCORE", EVALUATE_SCORE.replace(".0",""));
                map.put("EVALUATE_TEXT", EVALUATE_TEXT);
                map.put("WORKUNIT_ID", WORKUNIT_ID);
                map.put("EVALUATE_TYPE", EVALUATE_TYPE+"");
                // The trailing comma is cut, so "a,b," is sent as "a,b"; with no pictures the key
                // is left out entirely.
                if (!TextUtils.isEmpty(PICTURE)){
                    map.put("PICTURE", PICTURE.substring(0,PICTURE.length()-1));
                }
                evaluateSaveGo(map).subscribe(new UserObserver<DoBean>() {
                    @Override
                    public void doError(Throwable e) {
                        e.printStackTrace();
                        mTasksView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(DoBean value) {
                        super.onNext(value);
                        // CODE "0" means success; any other code shows the server message and
                        // keeps the screen open. The loading dialog is dismissed in onComplete
                        // either way.
                        if (value.getCODE().equals("0")) {
                            ToastUtils.show(mContext,"评价工单成功");
                            mTasksView.finAct();
                        } else {
                            ToastUtils.show(mContext,value.getMSG());
                        }
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mTasksView.dismissLoadingDialog();
                    }

                    @Override
                    public void onTokenOut() {
                    }
                });
            }

            @Override
            public void onTokenOut() {
            }
        });
    }



    public Observable<List<String>> uploadPic(final String token, final List<String> picPaths){
        // Filled inside the subscription with the names the server returned, then emitted as a
        // single list.
        final List<String> pics=new ArrayList<>();
        uploadsuccess=0;
        // The uploads run one after another on an IO thread, each blocking until its response
        // arrives, and the single list and completion are delivered on the main thread. An
        // exception from any request is routed to onError, so the remaining photos are not sent.
        // An empty path list emits an empty list at once.
        return  Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<String>>sub) throws Exception {
                // One request per picture; the names of the ones the server took are passed on.
                RequestBody tokenBody = RequestBody.create(MediaType.parse("text/plain"), token == null ? "" : token);
                for (String path : picPaths) {
                    File file = new File(path);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file));
                    UploadPics uploaded = uploadPic(tokenBody, part).blockingFirst();
                    // Only responses with CODE "0" add a name; others are dropped without notice,
                    // leaving the list shorter than the input.
                    if ("0".equals(uploaded.getCODE())) {
                        pics.add(uploaded.getUrls());
                        uploadsuccess++;
                    }
                }
                sub.onNext(pics);
                sub.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }
    /**
     * Builds the Retrofit call for one multipart photo. It sets no schedulers, since the caller
     * blocks on it from the IO thread.
     */
    public Observable<UploadPics> uploadPic(RequestBody token,MultipartBody.Part path) {
        return RetrofitFactory
                .getInstance(this)
                .create(RequestService.class)
                .uploadPicWork(token,path);
    }
    /**
     * 发布评价
     *
     */
    public Observable<DoBean> evaluateSaveGo(Map<String, String> map) {
        // Unlike the single upload call, this request is switched to an IO thread and observed on
        // the main thread, because its callbacks update the UI.
        return RetrofitFactory
                .getInstance(this)
                .create(RequestService.class)
                .evaluateSave(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
