/*
 * Runs a screen for filing a repair report against one piece of equipment, with a description, a
 * work type and up to three photos. initView restores the first draft that OrderHandleDao holds
 * and, for a type "3" draft with a device id, fetches that device's details again. A device
 * arrives from the QR scanner through onActivityResult, or from SelectEquipmentLocationActivity as
 * an EquipmentId event on Rxbus. A work type arrives as a RepairWorkType event on Rxbus.
 * Submitting runs the checks in onClick and then the confirm dialog, uploads the photos through
 * Uploader, and onUploadImgSuccess then calls submitMatter to post the form.
 */
package com.sytavel.ums.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.activity.ImageDetailsActivity2;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.ems.util.SelectPhotosManager;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.Result2;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.ums.activity.PermissionsActivity;
import com.sytavel.ums.activity.SelectEquipmentLocationActivity;
import com.sytavel.ums.activity.WorkOrderTypeActivity1;
import com.sytavel.ums.bean.DoBean;
import com.sytavel.ums.bean.EquipmentDetail;
import com.sytavel.ums.bean.EquipmentId;
import com.sytavel.ums.bean.MatterModel;
import com.sytavel.ums.bean.PhotoInfo;
import com.sytavel.ums.bean.RepairWorkType;
import com.sytavel.ums.bean.SelectHome;
import com.sytavel.ums.bean.WorkunitList;
import com.sytavel.ums.itface.SelectPhotosCallback;
import com.sytavel.ums.itface.TheMatterContract;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.sqlite.OrderHandleDao;
import com.sytavel.ums.util.DeviceUtil;
import com.sytavel.ums.util.ImageUtils;
import com.sytavel.ums.util.NetUtil;
import com.sytavel.ums.util.PictureUtil;
import com.sytavel.ums.util.Rxbus;
import com.sytavel.ums.view.ScrollLayout;
import com.sytavel.ums.view.ScrollTextView;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.StaticObjectUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.loadding.LoadingDialog;
import com.sytavel.zxing.CaptureActivity;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//报事报修
@SuppressWarnings("deprecation")
@SuppressLint("ValidFragment")
public class TheMatterRepairFrg extends BaseCommFrg implements TheMatterContract.View,
        AMap.OnMyLocationChangeListener, View.OnClickListener, AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,
        Uploader.OnUploadImgListener {

    /**
     * Root view inflated in onCreateView; initView and the photo slots look up their child views
     * in it, so it must be set before initView runs.
     */
    private View mView;

    @BindView(R.id.rl_gdlx)
    RelativeLayout rlGdlx;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Request code for the QR scanner; onActivityResult handles this code even when the result is
     * not RESULT_OK.
     */
    public static final int REQUEST_CODE = 101;

    /**
     * Request code for PermissionsActivity; a granted result goes straight on to
     * takePhotoByCamera.
     */
    public static final int PermissionsCode = 0;
    /**
     * Matter type sent as EVENT_TYPE and stored in the draft; saving and confirming both set it to
     * "3", and initView restores a draft only when it is "3".
     */
    private String EVENT_TYPE = "0";
    private String CUSTOMER_NAME = "";//用户姓名
    private String CUSTOMER_ADDR = "";//地址
    private String CUSTOMER_PHONE = "";//联系电话
    private String IMPORTENT_LEVEL = "0";//等级
    private String stageId="";
    private String houseId;//租户
    /**
     * Id of the chosen device as a string; an empty value makes submitMatter stop with "请选择设备".
     */
    private String equipmentID = "";
    /**
     * Coordinates of the chosen device, set from an EquipmentId event or from setEquipmentInfo;
     * submitMatter sends them as lat/lng when both this and longitude_1 are non-empty.
     */
    private String latitude_1 = "";
    private String longitude_1 = "";
    private String latitude_2 = "";
    private String longitude_2 = "";
    private String latitude_ = "";
    private String longitude_ = "";
    /**
     * Absolute path of the last camera target file, set by createImageFile.
     */
    private String mCurrentPhotoPath;
    /**
     * Last EquipmentId received over Rxbus, kept so its coordinates can be read into latitude_1
     * and longitude_1.
     */
    private EquipmentId equipmentId;
    private String floorId;
    /**
     * Holds this fragment as the contract view; the network callbacks call setEquipmentInfo
     * through it.
     */
    private TheMatterContract.View mTasksView;
    /**
     * Loading-status controller; every use checks it for null first, and it is never assigned in
     * this class.
     */
    private IViewController mView2;
    private String PARKID;
    /**
     * Work type id from the restored draft or from a RepairWorkType event; getWORKTYPE_ID turns
     * null into "".
     */
    private String worktypeId;
    private TextView tvWorktype;
    private SelectHome select;
    private AMap aMap;
    private MapView mapView;
    private RelativeLayout rlTj;
    /**
     * Rxbus subscription made in initListener and disposed in onDestroy.
     */
    private Disposable disposable;
    private MyLocationStyle myLocationStyle;
    private ImageView ivCx;
    private ImageView ivCx2;
    private TextView tvBm;
    private TextView tvName;
    private TextView tvFl;
    private TextView tvXh;
    EditText etMs;
    private ScrollLayout mScrollLayout;
    private ScrollTextView mScrollTextView;
    private String place;
    private ImageView ivSave;
    private TextView tvBshome;
    private String addressId;
    private View ll_sbwz;

    /**
     * Creates the fragment with an empty argument bundle; all state comes from the draft store and
     * from later user choices.
     */
    public static TheMatterRepairFrg newInstance() {
        TheMatterRepairFrg f = new TheMatterRepairFrg();
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

    /**
     * 照片集合
     */
    @SuppressWarnings("FieldCanBeLocal")
    GridLayout mPicGLayout;
    /**
     * Number of photo slot children in the grid, read once in initView. Pictures are added inside
     * these slots and never to the grid, so the count stays fixed. The matching showPics list
     * holds the paths of the watermarked photo copies, at most three, in slot order.
     */
    private int mIntPicLayoutChildCount = 0;

    /**
     * 显示的图片集合
     */
    private ArrayList<String> showPics = new ArrayList<>();
    /**
     * Camera output file for request 112; onActivityResult reads it when the camera returns.
     */
    private File tempFile;
    private LoadingDialogFrament loadingDialogFrament;
    /**
     * Draft record: loaded from OrderHandleDao in initView, filled in by saveLocationMatter, and
     * deleted from the store when submission is confirmed.
     */
    private MatterModel mSaveMatterModel;
    /**
     * Uploads the photos for submission and reports back through onUploadImgSuccess or
     * onUploadImgFail, once initListener has registered this fragment as the listener.
     */
    private Uploader mUploader = new Uploader();

    /**
     * Inflates the layout, lets loadView process it, then builds the screen. initView needs mView
     * set first.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setupActivityComponent();
        mView = inflater.inflate(R.layout.frg_the_matter_three, null, false);
        mView = loadView(inflater, mView);
        initView();
        // Assigned after initView even though initView's equipment request uses mTasksView. This
        // works because enqueue delivers that callback later, after this method has returned.
        mTasksView = this;
        return mView;
    }

    @Override
    public void setupActivityComponent() {
        super.setupActivityComponent();
    }

    @Override
    public void onAttach(Context _activity) {
        super.onAttach(_activity);
    }

    /**
     * Binds the views, restores the draft, lays out the photo slots, and sets up the listeners and
     * the confirm dialog, in that order.
     */
    @Override
    public void initView() {
        loadingDialogFrament = new LoadingDialogFrament();
        mPicGLayout = mView.findViewById(R.id.pic_layout1);
        rlGdlx = (RelativeLayout) mView.findViewById(R.id.rl_gdlx);
        tvWorktype = (TextView) mView.findViewById(R.id.tv_worktype3);
        etMs = (EditText) mView.findViewById(R.id.et_ms);
        ivSave = (ImageView) mView.findViewById(R.id.id_save_baoshi_img);
        rlTj = (RelativeLayout) mView.findViewById(R.id.rl_tj);
        tvBshome = (TextView) mView.findViewById(R.id.tv_bsfw);
        ivCx = (ImageView) mView.findViewById(R.id.iv_cx);
        ivCx2 = (ImageView) mView.findViewById(R.id.iv_cx2);
        tvBm = (TextView) mView.findViewById(R.id.tv_bm);
        tvName = (TextView) mView.findViewById(R.id.tv_name);
        tvFl = (TextView) mView.findViewById(R.id.tv_fl);
        tvXh = (TextView) mView.findViewById(R.id.tv_xh);
        tvAddress = (TextView) mView.findViewById(R.id.tv_address);
        ll_sbwz = mView.findViewById(R.id.ll_sbwz);
        // Only the first stored matter is used; with none stored, a blank MatterModel becomes the
        // draft.
        List<MatterModel> list = OrderHandleDao.getInstance().findMatters();
        if (list.isEmpty()) {
            mSaveMatterModel = new MatterModel();
        } else {
            mSaveMatterModel = list.get(0);
        }
        EVENT_TYPE = mSaveMatterModel.getMatter_type();
        equipmentID = String.valueOf(mSaveMatterModel.getDevice_code_id());
        // Project id of the current session; the location picker receives it as PARK_ID.
        PARKID = Session.getProjectId();
        // Restores fields only for a type "3" draft with a device id: work type, description,
        // place, photo paths and the device's details.
        if (EVENT_TYPE.equals("3")) {
            if (!TextUtils.isEmpty(equipmentID)) {
                worktypeId = mSaveMatterModel.getWork_type_id();
                etMs.setText(mSaveMatterModel.getMatter_desc());
                tvBshome.setText(mSaveMatterModel.getMatter_place());
                // Photo paths are stored as one comma-joined string, so splitting on "," gives
                // back the list that saveLocationMatter built.
                if (!StringUtils.isEmpty(mSaveMatterModel.getSave_pic()))
                    showPics.addAll(Arrays.asList(mSaveMatterModel.getSave_pic().split(",")));
                longitude_ = latitude_ = latitude_1;
                mSaveMatterModel.setIs_device_task("1");
                tvWorktype.setText(mSaveMatterModel.getWork_type());
                Map<String, String> map = new HashMap<>();
                map.put("token", "xxx");
                map.put("parkId", "xxx");
                map.put("ems", "true");
                // Fetches the stored device's details so the name, address and coordinates are
                // filled in from the server rather than from the draft.
                RetrofitFactory.getInstance(MyApplication.getgAppContext())
                        .create(RequestService.class)
                        .getEquipmentDetail(SPUtils.get("token"), Long.valueOf(equipmentID), "true")
                        .enqueue(new MyCallback<Result<EquipmentDetail>>(getActivity()) {
                            @Override
                            protected void onSuccess(Result<EquipmentDetail> resp) {
                                // A non-null response goes to setEquipmentInfo, which ignores null
                                // data, so a response without data changes nothing.
                                if (resp != null) {
                                    mTasksView.setEquipmentInfo(resp.getData());
                                }
                            }

                            @Override
                            protected void onFail(String msg, int errorCode) {
                                // Failures and token expiry only report a loading status, and only
                                // if a controller exists; the device fields stay empty.
                                if (mView2 != null)
                                    mView2.onLoadingStatus(mView2, false, 1002, 1002, msg);
                            }

                            @Override
                            public void onTokenOut() {
                                if (mView2 != null)
                                    mView2.onLoadingStatus(mView2, false, 1002, 1002, "");
                            }
                        });
            }
        }
        // The child count must be read before setPicLayout, which loops over it to reset every
        // slot.
        mIntPicLayoutChildCount = mPicGLayout.getChildCount();
        setPicLayout();
        initListener();
        initDialog();
    }

    private ConfirmDialog confirmDialog;

    /**
     * Builds the dialog shown after the submit checks pass. Its content names the session project
     * as the place the report goes to.
     */
    private void initDialog() {
        confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setContent("您的报事提交至" + Session.getProjectName() + "运营中心？");
        confirmDialog.setConfirmText("确认");
        confirmDialog.setCancelText("取消");
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.setOnCancelClickListener(new ConfirmDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
            }
        });
        // On confirm the stored draft is deleted before the upload starts, whatever the upload's
        // outcome.
        confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                OrderHandleDao.getInstance().deleteMatters();
                EVENT_TYPE = "3";
                LoadingDialog.make(getActivity())
                        .setMessage("请稍后...")
                        .show();
                // With photos, submission waits for the uploader's success callback; without
                // photos it posts at once with an empty PICTURE.
                if (showPics.size() > 0) {
                    mUploader.uploadQiniu(getActivity(), showPics, 80);
                } else {
                    submitMatter("", true);
                }
            }
        });

    }

    //设置监听
    private void initListener() {
        // iv_cx and iv_cx2 are not listed in the @OnClick annotation, so these explicit
        // registrations are how their taps reach onClick.
        rlGdlx.setOnClickListener(this);
        ivSave.setOnClickListener(this);
        rlTj.setOnClickListener(this);
        ivCx.setOnClickListener(this);
        ivCx2.setOnClickListener(this);
        // Listens to the app-wide bus for results that the device-location and work-type pages
        // post, because those pages are started with startActivity and give back no activity
        // result.
        disposable = Rxbus.getDefault()
                .toObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A device choice shows the location block, sets the name and address
                        // text, and keeps the id and coordinates for submission.
                        if (o instanceof EquipmentId) {
                            ll_sbwz.setVisibility(View.VISIBLE);
                            equipmentID = ((EquipmentId) o).getId();
                            tvName.setText("设备惯用名:" + ((EquipmentId) o).getSimpleName());
                            tvAddress.setText("位置:" + ((EquipmentId) o).getAddress());
                            equipmentId = (EquipmentId) o;
                            latitude_1 = equipmentId.getLatitude_();
                            longitude_1 = equipmentId.getLongitude_();
                        } else if (o instanceof RepairWorkType) {
                            tvWorktype.setText(((RepairWorkType) o).getWorkType());
                            worktypeId = ((RepairWorkType) o).getWorkTypeId();
                        }
                    }
                });
        // Without this registration the upload callbacks never reach submitMatter.
        mUploader.setOnUploadListener(this);
    }

    /**
     * Sends the report with the URL string the uploader returns as PICTURE, always as a device
     * matter.
     */
    @Override
    public void onUploadImgSuccess(String imgUrl) {
        Log.e("EmergencyOrderExecute", "onUploadImgSuccess: 图片上传成功 " + imgUrl);
        submitMatter(imgUrl, true);
    }

    /**
     * Closes the loading dialog and stops; nothing is posted and the draft is already gone.
     */
    @Override
    public void onUploadImgFail(String errMsg, int code) {
        Log.e("EmergencyOrderExecute", "onUploadImgSuccess: 图片上传失败");
        LoadingDialog.cancel();
        ToastUtils.showLong(getActivity(), "上传图片失败");
    }

    /**
     * Rebuilds the photo slots from showPics. Each slot is hidden and emptied, then the first
     * slots show thumbnails and the next one shows a camera button while fewer than three photos
     * exist. For example, two photos fill slots 0 and 1 and put the camera in slot 2, while three
     * photos leave no camera slot. The grid must have at least three slot children.
     */
    public void setPicLayout() {
        for (int i = 0; i < mIntPicLayoutChildCount; i++) {
            RelativeLayout v = (RelativeLayout) mPicGLayout.getChildAt(i);
            if (v != null) {
                v.setVisibility(View.GONE);
                v.removeAllViews();
            }
        }
        // Zero photos takes the first branch, where slot 0 holds only the camera button.
        int s = showPics.size();
        if (s == 0) {
            RelativeLayout v = (RelativeLayout) mPicGLayout.getChildAt(0);
            v.setVisibility(View.VISIBLE);
            View div = getPicLayoutChildForYyzz(null, 0);
            if (null != div) {
                v.addView(div);
            }
        } else if (s > 0) {
            for (int i = 0; i < s; i++) {
                // Entries are local file paths, so they are turned into file URIs for Glide.
                Uri uri = Uri.fromFile(new File(showPics.get(i)));
                RelativeLayout v = (RelativeLayout) mPicGLayout.getChildAt(i);
                v.setVisibility(View.VISIBLE);
                View div = getPicLayoutChildForYyzz(uri, i);
                if (null != div) {
                    v.addView(div);
                }
            }
            // The camera slot is added only below three photos; this and the picker limit keep
            // showPics at three or fewer.
            if (s < 3) {
                RelativeLayout v = (RelativeLayout) mPicGLayout.getChildAt(s);
                v.setVisibility(View.VISIBLE);
                View div = getPicLayoutChildForYyzz(null, s);
                if (null != div) {
                    v.addView(div);
                }
            }
        }
    }

    /**
     * Builds one slot's content. A non-null URI gives a thumbnail with a delete badge, and null
     * gives the camera button that opens the photo picker.
     */
    private View getPicLayoutChildForYyzz(final Uri img, final int pos) {
        View v1 = View.inflate(frg, R.layout.item_send_dynamic_img, null);
        ImageView imgIv = (ImageView) v1.findViewById(R.id.send_img);
        ImageView delImg = (ImageView) v1.findViewById(R.id.del_img);
        delImg.setVisibility(View.GONE);
        imgIv.setVisibility(View.GONE);
        // Clicking the thumbnail hands the whole path list to the preview and opens it at this
        // slot's position.
        if (null != img) {
            delImg.setVisibility(View.VISIBLE);
            imgIv.setVisibility(View.VISIBLE);
            Glide.with(frg).load(img).into(imgIv);
            Glide.with(frg).load(R.drawable.ic_delete_photo).into(delImg);
            imgIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StaticObjectUtils.setImageUrls(showPics);
                    toDetailPreAct(pos);
                }
            });
            // pos was fixed when the slot was built. It stays valid because every add or removal
            // calls setPicLayout, which rebuilds all slots.
            delImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showPics.size() == 1) {
                        showPics.clear();
                    } else {
                        showPics.remove(pos);
                    }
                    setPicLayout();
                }
            });
        } else {
            delImg.setVisibility(View.GONE);
            imgIv.setVisibility(View.VISIBLE);
            Glide.with(frg).load(R.mipmap.camera).into(imgIv);
            imgIv.setOnClickListener(showPicDialogListener_yyzz);
        }
        return v1;
    }

    /**
     * Opens the full-screen preview at the given index, with request code 10, which
     * onActivityResult does not handle.
     */
    private void toDetailPreAct(int Pos) {
        Intent intent = new Intent(frg, ImageDetailsActivity2.class);
        intent.putExtra("image_position", Pos);
        intent.putExtra("key_type", 1);
        startActivityForResult(intent, 10);
        overridePendingTransitionEnter();
    }

    /**
     * Opens the photo picker allowing 3 minus the current count, so one existing photo allows two
     * more.
     */
    View.OnClickListener showPicDialogListener_yyzz = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SelectPhotosManager.getInstance().showPicDialog(frg,
                    3 - showPics.size(), new SelectPhotosCallback() {
                        @Override
                        public void selectPhotosSucceed(int reqestCode, List<PhotoInfo> resultList) {
                            if (null != resultList) {
                                for (int i = 0; i < resultList.size(); i++) {
                                    PhotoInfo info = resultList.get(i);
                                    String path = info.getPhotoPath();
                                    // Photos with a nonzero rotation in their metadata are rotated
                                    // and written back over the original file before the watermark
                                    // step.
                                    float degree = ImageUtils.readPictureDegree(path);
                                    if (degree != 0f) {
                                        ImageUtils.saveBmpToPath(ImageUtils.setRotate(
                                                BitmapFactory.decodeFile(path),
                                                degree), path);
                                    }
                                    // State 0 means a photo with no recorded time is stamped
                                    // "时间未知" instead of the current time.
                                    String photoPath = addWater(path, (info).getPhotoTime(), 0);
                                    // An empty path means addWater failed, so that photo is
                                    // skipped and the rest are still added.
                                    if (!StringUtils.isEmpty(photoPath)) {
                                        showPics.add(photoPath);
                                    }
                                }
                                setPicLayout();
                            }
                        }

                        @Override
                        public void selectPhotosFail(int reqestCode, String events) {
                            ToastUtils.showLong(getActivity(), events);
                        }

                        @Override
                        public void startPermissionsActivity() {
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
     * Requests the app's permission set; the answer returns to onActivityResult as
     * PermissionsCode.
     */
    private void startPermissionsActivitySelf() {
        PermissionsActivity.startActivityForResult(getActivity(), PermissionsCode,
                MyApplication.PERMISSIONS);
    }

    /**
     * Starts the system camera writing to a new file in the album folder, with request code 112.
     */
    private void takePhotoByCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            tempFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri urif = FileProvider.getUriForFile(
                    frg, "com.sytavel.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, urif);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, 112);
    }

    /**
     * Names the file "ovu" plus a yyyyMMdd_HHmmss timestamp plus ".jpg", so two shots in the same
     * second map to the same file.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "ovu" + timeStamp + ".jpg";
        File storageDir = new File(PictureUtil.getAlbumDir(), imageFileName);
        mCurrentPhotoPath = storageDir.getAbsolutePath();
        return storageDir;
    }

    /**
     * Makes a reduced copy of the photo, stamps it with a time, and saves it as "small_" plus the
     * original name in the album folder, returning that path. An empty photoTime becomes the
     * current time when state is 1 (camera) and "时间未知" otherwise. Any exception while writing
     * returns "", which callers treat as failure.
     */
    public String addWater(String path, String photoTime, int state) {
        File file = new File(path);
        // Works on a downscaled bitmap, so the original file is left unchanged.
        Bitmap bitmap = DeviceUtil.getSmallBitmap(path);
        String time = photoTime;
        if (StringUtils.isEmpty(time)) {
            if (state == 1) {
                time = new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            } else {
                time = "时间未知";
            }
        }
        bitmap = ImageUtils.addWatermarkBitmap(bitmap, time,
                bitmap.getWidth(), bitmap.getHeight());
        try {
            // JPEG quality 90; the stream is closed before the path is built again from the same
            // folder and name.
            FileOutputStream fos = new FileOutputStream(new File(PictureUtil.getAlbumDir(), "small_" + file.getName()));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
            return new File(PictureUtil.getAlbumDir(), "small_" + file.getName()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getToken() {
        return Session.getUserToken();
    }

    @Override
    public String getCUSTOMER_ADDR() {
        return CUSTOMER_ADDR;
    }

    @Override
    public String getEVENT_TYPE() {
        return EVENT_TYPE;
    }

    /**
     * Many getters below return fixed values or null. submitMatter checks each with
     * TextUtils.isEmpty, so a null simply leaves that key out or falls through to another source.
     */
    @Override
    public String getEVENT_ADDR() {
        return null;
    }

    @Override
    public String getCUSTOMER_NAME() {
        return CUSTOMER_NAME;
    }

    @Override
    public String getCUSTOMER_PHONE() {
        return CUSTOMER_PHONE;
    }

    @Override
    public String getIMPORTENT_LEVEL() {
        return IMPORTENT_LEVEL;
    }

    @Override
    public String getSTAGE_ID() {
        return null;
    }

    @Override
    public String getFLOOR_ID() {
        return null;
    }

    @Override
    public String getHOUSE_ID() {
        return null;
    }

    /**
     * Never returns null; a missing project id becomes "".
     */
    @Override
    public String getPARK_ID() {
        return !TextUtils.isEmpty(PARKID) ? PARKID : "";
    }

    @Override
    public String getEXEC_DATE() {
        return "";
    }

    /**
     * Always "0"; submitMatter sends it as REPRE_TYPE.
     */
    @Override
    public String getREPRE_TYPE() {
        return String.valueOf(0);
    }

    /**
     * Maps null to "" so the emptiness checks and the form map never see null.
     */
    @Override
    public String getWORKTYPE_ID() {
        return worktypeId != null ? worktypeId : "";
    }

    @Override
    public void finishAct() {
        frg.finish();
    }

    @Override
    public String getLatitude_1() {
        return latitude_1;
    }

    @Override
    public String getLongitude_1() {
        return longitude_1;
    }

    /**
     * Because this and longitude_2 return null, non-device submissions always take the
     * StaticObjectUtils coordinates.
     */
    @Override
    public String getLatitude_2() {
        return null;
    }

    @Override
    public String getLongitude_2() {
        return null;
    }

    @Override
    public String getLatitude_() {
        return null;
    }

    @Override
    public String getLongitude_() {
        return null;
    }

    /**
     * Because getLat and getLng return null, the second coordinate branch in submitMatter is never
     * taken.
     */
    @Override
    public String getLat() {
        return null;
    }

    @Override
    public String getLng() {
        return null;
    }

    /**
     * Returns null, so submitMatter sends EVENT_ADDR as "" and the draft's detail place is set to
     * null.
     */
    @Override
    public String getRemarks() {
        return null;
    }

    /**
     * Disables the submit row while the loading fragment is shown, so it cannot be pressed twice.
     */
    @Override
    public void showLoadingDialog() {
        rlTj.setClickable(false);
        loadingDialogFrament.show(getFragmentManager(), "loadingdialog");
    }

    /**
     * Skips the dismissal when the activity is finishing or the dialog is detached or being
     * removed; otherwise re-enables submit and dismisses on the UI thread, because callers may run
     * off it.
     */
    @Override
    public void dismissLoadingDialog() {
        if (!frg.isFinishing() && !loadingDialogFrament.isDetached() && !loadingDialogFrament.isRemoving()) {
            frg.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rlTj.setClickable(true);
                    loadingDialogFrament.dismiss();
                }
            });
        }
    }

    /**
     * Returns the description text, mapping an empty one to "".
     */
    @Override
    public String getDESCRIPTION() {
        return StringUtils.isEmpty(etMs.getText().toString()) ? "" : etMs.getText().toString();
    }

    @Override
    public String getEquipmentId() {
        return equipmentID;
    }

    @Override
    public void updateDatas(WorkunitList workunitList) {

    }

    /**
     * Fills the device block from a server record and replaces the id and coordinates used for
     * submission. A null record changes nothing.
     */
    @Override
    public void setEquipmentInfo(EquipmentDetail equipmentInfo) {
        if (equipmentInfo != null) {
            ll_sbwz.setVisibility(View.VISIBLE);
            latitude_1 = equipmentInfo.getLatitude_();
            longitude_1 = equipmentInfo.getLongitude_();
            equipmentID = String.valueOf(equipmentInfo.getId());
            tvName.setText("设备惯用名:" + StringUtils.checkNullStr(equipmentInfo.getEquip_simple_name()));
            // Joins stage, floor and house names with empty parts dropped. For example, "A栋", "3层"
            // and null give "位置:A栋3层".
            tvAddress.setText("位置:" +
                    (TextUtils.isEmpty(equipmentInfo.getStage_name()) ? "" : equipmentInfo.getStage_name())
                    +
                    (TextUtils.isEmpty(equipmentInfo.getFloor_name()) ? "" : equipmentInfo.getFloor_name())
                    +
                    (TextUtils.isEmpty(equipmentInfo.getHouse_name()) ? "" : equipmentInfo.getHouse_name())
            );
        }
    }

    /**
     * The info-window, marker, map-load and location callbacks do nothing: both info-window
     * methods return null and onMarkerClick returns false.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onMyLocationChange(Location location) {

    }

    /**
     * The contract methods below have empty bodies; nothing on this screen uses them.
     */
    @Override
    public void setPresenter(TheMatterContract.Presenter presenter) {

    }

    @Override
    public void setParkId(String parkId) {

    }

    @Override
    public void toLoginAct(boolean canback) {

    }

    @Override
    public void setLoopViewDatas(List<String> datas) {

    }

    @Override
    public void getParkIdList(List<String> datas) {

    }

    @Override
    public void setProject(String projectName) {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @OnClick({R.id.rl_gdlx, R.id.rl_tj, R.id.id_save_baoshi_img})
    public void onClick(View v) {
        // The work-type and location pages return their choice over Rxbus, while the scanner
        // returns through onActivityResult.
        switch (v.getId()) {
            case R.id.rl_gdlx:
                Intent intent2 = new Intent(frg, WorkOrderTypeActivity1.class);//选择工单类型
                intent2.putExtra("workTypeStatus", "3");
                startActivity(intent2);
                overridePendingTransitionEnter();
                break;
            // Saves the current form as a type "3" draft without sending anything.
            case R.id.id_save_baoshi_img:
                EVENT_TYPE = "3";
                saveLocationMatter();
                break;
            case R.id.iv_cx:
                Intent intent = new Intent(frg, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                overridePendingTransitionEnter();
                break;
            // Checks run in this order: address text (set only once a device is chosen),
            // description, work type, then network. The first failure shows its message and stops
            // before the confirm dialog.
            case R.id.rl_tj:
                if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
                    ToastUtils.showLong(getActivity(), "请选择设备位置");
                    return;
                }
                if (TextUtils.isEmpty(etMs.getText().toString())) {
                    ToastUtils.showLong(getActivity(), "请输入描述内容");
                    return;
                }
                if (TextUtils.isEmpty(getWORKTYPE_ID())) {
                    ToastUtils.showLong(getActivity(), "请选择一个工单类型");
                    return;
                }
                if (!NetUtil.isNetworkConnected(frg)) {
                    ToastUtils.showLong(getActivity(), "暂无网络");
                    return;
                }
                confirmDialog.show();
                break;
            case R.id.iv_cx2:
                intent = new Intent(frg, SelectEquipmentLocationActivity.class);
                intent.putExtra("PARK_ID", PARKID);
                startActivity(intent);
                overridePendingTransitionEnter();
                break;
        }
    }

    /**
     * Builds the report form and posts it with workunitEmerSave. It checks the work type and, when
     * isSbWork is true, the device id again, closing the loading dialog on failure. Coordinates
     * come from the device when both are present, otherwise from StaticObjectUtils. The loading
     * dialog is cancelled whatever the response; success clears the form.
     */
    public void submitMatter(String PICTRUE, boolean isSbWork) {
        // Customer fields go into the map only when non-empty, so empty values are left out rather
        // than sent as "".
        Map<String, String> map = new HashMap<>();
        //用户的信息
        if (!TextUtils.isEmpty(getCUSTOMER_ADDR())) {
            map.put("CUSTOMER_ADDR", getCUSTOMER_ADDR());
        }
        if (!TextUtils.isEmpty(getCUSTOMER_PHONE())) {
            map.put("CUSTOMER_PHONE", getCUSTOMER_PHONE());
        }
        if (!TextUtils.isEmpty(getCUSTOMER_NAME())) {
            map.put("CUSTOMER_NAME", getCUSTOMER_NAME());
        }
        if (!TextUtils.isEmpty(getEVENT_TYPE())) {
            map.put("EVENT_TYPE", getEVENT_TYPE());
        }
        if (TextUtils.isEmpty(getWORKTYPE_ID())) {
            ToastUtils.showLong(getActivity(), "请选择一个工单类型");
            dismissLoadingDialog();
            return;
        }
        if (isSbWork && TextUtils.isEmpty(getEquipmentId())) {
            ToastUtils.showLong(getActivity(), "请选择设备");
            dismissLoadingDialog();
            return;
        }
        //设备的经纬度
        if (isSbWork) {
            map.put("equipment_id", getEquipmentId());
            // The device's own coordinates win; failing both device and getLat/getLng values, the
            // coordinates held by StaticObjectUtils are sent.
            if (!TextUtils.isEmpty(getLongitude_1()) && !TextUtils.isEmpty(getLatitude_1())) {
                map.put("lng", "" + getLongitude_1());
                map.put("lat", "" + getLatitude_1());
            } else if (!TextUtils.isEmpty(getLat()) && !TextUtils.isEmpty(getLng())) {
                map.put("lat", getLat());
                map.put("lng", getLng());
            } else {
                Log.e("dev_a: ", "map:lat" + getLat());
                Log.e("dev_a: ", "map:lng" + getLng());
                map.put("lng", "" + StaticObjectUtils.getLon());
                map.put("lat", "" + StaticObjectUtils.getLai());
            }
        } else {
            // Non-device reports use the second coordinate pair if set, otherwise the coordinates
            // from StaticObjectUtils.
            if (!TextUtils.isEmpty(getLongitude_2()) && !TextUtils.isEmpty(getLatitude_2())) {
                map.put("lng", "" + getLongitude_2());
                map.put("lat", "" + getLatitude_2());
            } else {
                map.put("lng", "" + StaticObjectUtils.getLon());
                map.put("lat", "" + StaticObjectUtils.getLai());
            }
        }

        map.put("WORKTYPE_ID", getWORKTYPE_ID());
        // The stored token and the session project id are sent on every report.
        map.put("token", SPUtils.get("token"));
        map.put("PARK_ID", Session.getProjectId());
        if (!TextUtils.isEmpty(getSTAGE_ID())) {
            map.put("STAGE_ID", getSTAGE_ID());//客户所在楼号的ID
        }
        if (!TextUtils.isEmpty(getFLOOR_ID())) {
            map.put("FLOOR_ID", getFLOOR_ID());//客户所在楼层ID
        }
        if (!TextUtils.isEmpty(getHOUSE_ID())) {
            map.put("HOUSE_ID", getHOUSE_ID());//客户所在房间ID
        }
        map.put("ems", "true");
        map.put("EXEC_DATE", "");
        map.put("IMPORTENT_LEVEL", getIMPORTENT_LEVEL());
        map.put("REPRE_TYPE", getREPRE_TYPE());
        // PICTURE is the uploader's URL string, or "" when there were no photos.
        map.put("PICTURE", PICTRUE);
        map.put("EVENT_ADDR", !TextUtils.isEmpty(getRemarks()) ? getRemarks() : "");
        map.put("DESCRIPTION", getDESCRIPTION());
        map.put("deptId", Session.getDeptId());
        RetrofitFactory.getInstance(MyApplication.getgAppContext())
                .create(RequestService.class)
                .workunitEmerSave(map)
                .enqueue(new Callback<Result2<DoBean>>() {
                    @Override
                    public void onResponse(Call<Result2<DoBean>> call, Response<Result2<DoBean>> response) {
                        LoadingDialog.cancel();
                        // Only a body whose CODE is "0" counts as success; a missing body or any
                        // other code shows the failure toast and keeps the form.
                        if (response.body() != null && "0".equals(response.body().getCODE())) {
                            ToastUtils.showLong(getActivity(), "报事提交成功");
                            clearText();
                        } else {
                            ToastUtils.showLong(getActivity(), "报事提交失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<Result2<DoBean>> call, Throwable t) {
                        LoadingDialog.cancel();
                        ToastUtils.showLong(getActivity(), "报事失败");
                    }
                });
    }

    /**
     * Empties the form after a successful submit: hides the device block, blanks the labels and
     * description, clears the ids and photos, and rebuilds the slots so only the camera button
     * shows.
     */
    public void clearText() {
        ll_sbwz.setVisibility(View.GONE);
        tvBm.setText("");
        tvName.setText("");
        tvBshome.setText("");
        tvFl.setText("");
        etMs.setText("");
        tvXh.setText("");
        tvAddress.setText("");
        tvWorktype.setText("");
        equipmentID = "";
        worktypeId = "";
        showPics.clear();
        worktypeId = "";
        floorId = "";
        stageId = "";
        houseId = "";
        setPicLayout();
    }

    /**
     * Copies the form into the draft record and stores it. Place and location ids are saved blank,
     * and the device fields come from the visible labels.
     */
    public void saveLocationMatter() {
        mSaveMatterModel.setMatter_type(EVENT_TYPE);
        mSaveMatterModel.setGuest_name(getCUSTOMER_NAME());
        mSaveMatterModel.setGuest_phone(getCUSTOMER_PHONE());
        mSaveMatterModel.setWork_type(tvWorktype.getText().toString().trim());
        mSaveMatterModel.setWork_type_id(getWORKTYPE_ID());
        mSaveMatterModel.setMatter_place("");
        mSaveMatterModel.setAddressId("");
        mSaveMatterModel.setStageId("");
        mSaveMatterModel.setFloorId("");
        mSaveMatterModel.setHouseId("");
        mSaveMatterModel.setPlace("");
        mSaveMatterModel.setDevice_code_id(getEquipmentId());
        mSaveMatterModel.setDevice_code(tvBm.getText().toString().trim());
        mSaveMatterModel.setDevice_name(tvName.getText().toString().trim());
        mSaveMatterModel.setDevice_type(tvFl.getText().toString().trim());
        mSaveMatterModel.setDevice_model(tvXh.getText().toString().trim());
        mSaveMatterModel.setDetail_place(getRemarks());
        mSaveMatterModel.setMatter_desc(getDESCRIPTION());
        // save_pic is cleared when there are no pictures.
        if (!showPics.isEmpty()) {
            // Joins non-empty photo paths with commas and drops the last comma. For example,
            // "/a.jpg" and "/b.jpg" give "/a.jpg,/b.jpg", which initView splits back apart.
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < showPics.size(); i++) {
                String photoPath = showPics.get(i);
                if (!StringUtils.isEmpty(photoPath))
                    str.append(photoPath + ",");
            }
            str.deleteCharAt(str.length() - 1);
            mSaveMatterModel.setSave_pic(str.toString());
        } else {
            mSaveMatterModel.setSave_pic("");
        }
        // Writes the draft through OrderHandleDao; initView later restores the first stored
        // matter.
        OrderHandleDao.getInstance().insertHandleMatterId(mSaveMatterModel);
        ToastUtils.showLong(getActivity(), "保存成功");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A denied permission stops here; a granted one retakes the photo before the result checks
        // below.
        if (requestCode == PermissionsCode && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            ToastUtils.showLong(getActivity(), getResources().getString(R.string.qxjj));
            return;
        }
        if (requestCode == PermissionsCode && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            takePhotoByCamera();
        }
        // Everything below, except the scan result, runs only on RESULT_OK.
        if (resultCode != Activity.RESULT_OK && requestCode != REQUEST_CODE) {
            return;
        }
        // Camera result: rotate the file if its metadata says so, then add the watermarked copy. A
        // missing file shows a camera-failure toast.
        if (requestCode == 112) {
            if (tempFile == null) {
                return;
            }
            if (tempFile.exists()) {
                String photoPath = tempFile.getAbsolutePath();
                if (!TextUtils.isEmpty(photoPath)) {
                    float degree = ImageUtils.readPictureDegree(photoPath);
                    if (degree != 0f) {
                        ImageUtils.saveBmpToPath(ImageUtils.setRotate(
                                BitmapFactory.decodeFile(photoPath),
                                degree), photoPath);
                    }
                    // State 1 with an empty time stamps the current time onto the camera photo.
                    String p = addWater(photoPath, "", 1);
                    if (!StringUtils.isEmpty(p)) {
                        showPics.add(p);
                        setPicLayout();
                    } else {
                        ToastUtils.showLong(getActivity(), "图片路径有问题");
                    }
                }
            } else {
                ToastUtils.showLong(getActivity(), "调用系统拍照失败");
            }
        }
        // Scanner result: the extras bundle must be present before the result code is even
        // checked.
        if (requestCode == REQUEST_CODE) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            if (resultCode == Activity.RESULT_OK) {
                String mScanResult = data.getStringExtra("result");
                LogUtils.LogE("dev_b", mScanResult);
                if (TextUtils.isEmpty(mScanResult)) {
                    ToastUtils.showLong(getActivity(), "请重新扫描");
                } else {
                    // Accepts only text containing "equip.html" and "id=", with "id=" ending no
                    // later than "&app" starts. If "&app" is missing, indexOf gives -1 and the
                    // check fails.
                    if (mScanResult.contains("equip.html") && mScanResult.indexOf("id=") >= 0
                            && mScanResult.indexOf("id=") + 3 <= mScanResult.indexOf("&app")) {
                        Log.e("dev_a: ", "1111---id");
                        // Takes the text between "id=" and "&app". For example,
                        // "equip.html?id=42&app=x" gives id "42" and update "x".
                        String id = mScanResult.substring(mScanResult.indexOf("id=") + 3, mScanResult.indexOf("&app"));
                        String update = mScanResult.substring(mScanResult.indexOf("&app=") + 5);
                        Map<String, String> map = new HashMap<>();
                        map.put("token", "xxx");
                        map.put("parkId", "xxx");
                        map.put("ems", "true");
                        // Looks up the scanned device; success goes to setEquipmentInfo, which
                        // replaces any device chosen before.
                        RetrofitFactory.getInstance(MyApplication.getgAppContext())
                                .create(RequestService.class)
                                .getEquipmentDetailScan(SPUtils.get("token"), id, update, "true")
                                .enqueue(new MyCallback<Result<EquipmentDetail>>(getActivity()) {
                                    @Override
                                    protected void onSuccess(Result<EquipmentDetail> resp) {
                                        if (resp != null) {
                                            mTasksView.setEquipmentInfo(resp.getData());
                                        }
                                    }

                                    @Override
                                    protected void onFail(String msg, int errorCode) {
                                        if (mView2 != null)
                                            mView2.onLoadingStatus(mView2, false, 1002, 1002, msg);
                                    }

                                    @Override
                                    public void onTokenOut() {
                                        if (mView2 != null)
                                            mView2.onLoadingStatus(mView2, false, 1002, 1002, "");
                                    }
                                });
                    } else {
                        Log.e("sysm:else ", mScanResult);
                        ToastUtils.showLong(getActivity(), "非系统设备二维码");
                    }
                }
            } else if (bundle.getInt("result_type") == 2) {
                // A cancelled scan with result_type 2 means decoding failed; other cancelled
                // results are ignored.
                ToastUtils.showLong(getActivity(), "解析二维码失败");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the Rxbus subscription so bus events no longer reach this fragment's views after it
        // is destroyed; initListener must have run to set it.
        disposable.dispose();
    }
}
