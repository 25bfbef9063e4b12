/*
 * Lets a user file a customer incident report with a place, a work-order type, a description and
 * up to three photos, save it as a local draft, or submit it to the server. Picker screens publish
 * their choices on the Rxbus stream, and the subscription set up in initListener copies them into
 * this fragment's fields. Photos come from the shared picker or the camera; each is straightened,
 * watermarked with a time and added to showPics, which setPicLayout redraws into the grid.
 * Submitting runs the confirm dialog, then uploads the photos if there are any, and
 * onUploadImgSuccess passes the returned URL to submitMatter.
 */
package com.sytavel.ums.fragment;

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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.activity.ImageDetailsActivity2;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.ems.util.SelectPhotosManager;
import com.sytavel.http.Result2;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.ums.activity.PermissionsActivity;
import com.sytavel.ums.activity.TheMatterPlaceAty;
import com.sytavel.ums.activity.WorkOrderTypeActivity1;
import com.sytavel.ums.bean.CustomerWorkType;
import com.sytavel.ums.bean.DoBean;
import com.sytavel.ums.bean.EquipmentDetail;
import com.sytavel.ums.bean.MatterModel;
import com.sytavel.ums.bean.PhotoInfo;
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
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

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

/**
 * Most of the map, marker and contract callbacks are empty or return null, so the work happens in
 * the photo grid, the Rxbus subscription, the draft save and submitMatter.
 */
public class TheMatterCustomerFrg extends BaseCommFrg implements TheMatterContract.View, AMap.OnMyLocationChangeListener, View.OnClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, Uploader.OnUploadImgListener {
    /**
     * Request code passed to PermissionsActivity; onActivityResult matches it to start the camera
     * once permissions are granted.
     */
    public static final int PermissionsCode = 0x00;

    private String CUSTOMER_ADDR;
    private String CUSTOMER_NAME;
    /**
     * Request code whose result onActivityResult reads as a QR scan bundle with "result_type" and
     * "result_string".
     */
    public static final int REQUEST_CODE = 0x6f;
    private View mView;
    private IViewController mView2;
    private MapView mapView;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    GridLayout mPicGLayout;
    private RelativeLayout rlTj;
    private RelativeLayout rl_chose_address;
    private ScrollLayout mScrollLayout;
    private TextView tvWorktype, tvBshome;
    protected Context mContext;
    @BindView(R.id.tv_address_)
    TextView tvAddress;
    @BindView(R.id.rl_gdlx)
    RelativeLayout rlGdlx;
    EditText etMs;
    private ScrollTextView mScrollTextView;
    /**
     * Number of slot children in the photo grid, read once in initView; setPicLayout clears only
     * this many slots.
     */
    private int mIntPicLayoutChildCount = 0;
    /**
     * Local file paths of the watermarked photos, in display order; a grid slot's position is its
     * index here, and the picker allows at most three in total.
     */
    private ArrayList<String> showPics = new ArrayList<>();
    private ImageView ivSave, ivCx2;
    private String CUSTOMER_PHONE;
    private String PARKID;
    private String place;
    private String worktypeId;
    /**
     * "1" marks a report being saved or submitted; initView restores the saved draft's fields only
     * when the stored type is "1".
     */
    private String EVENT_TYPE = "0";
    private String IMPORTENT_LEVEL = "0";
    private String stageId = "";
    private String floorId;
    private String houseId;
    /**
     * Set from the chosen SelectHome, but getLatitude_2 and getLongitude_2 return null, so
     * submitMatter does not read these fields.
     */
    private String latitude_2 = "";
    private String longitude_2 = "";
    private String addressId;
    /**
     * Rxbus subscription made in initListener and disposed in onDestroy, so picker events stop
     * reaching a destroyed fragment.
     */
    private Disposable disposable;
    private ConfirmDialog confirmDialog;
    private LoadingDialogFrament loadingDialogFrament;
    /**
     * Draft record from OrderHandleDao; the first stored matter is reused, or a new one is made
     * when none is stored.
     */
    private MatterModel mSaveMatterModel;
    private SelectHome select;
    // 七牛oss sdk 相关工具类
    private Uploader mUploader = new Uploader();

    /**
     * Returns the fragment with an empty argument Bundle.
     */
    public static TheMatterCustomerFrg newInstance() {
        TheMatterCustomerFrg protectFrg = new TheMatterCustomerFrg();
        Bundle bundle = new Bundle();
        protectFrg.setArguments(bundle);
        return protectFrg;
    }

    /**
     * Inflates the layout and runs it through loadView before initView, because initView looks up
     * its child views from mView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupActivityComponent();
        mView = inflater.inflate(R.layout.frg_the_matter_two, null);
        mView = loadView(inflater, mView);
        mView2 = this;
        initView();
        return mView;
    }

    @Override
    public void setupActivityComponent() {
        super.setupActivityComponent();
    }


    /**
     * Keeps the attached Context, which submitMatter passes to RetrofitFactory.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Binds the views, restores any saved draft, draws the photo grid, then wires listeners and
     * the confirm dialog; setPicLayout needs mPicGLayout and mIntPicLayoutChildCount set first.
     */
    @Override
    public void initView() {
        loadingDialogFrament = new LoadingDialogFrament();

        mPicGLayout = mView.findViewById(R.id.pic_layout1);
        rlGdlx = mView.findViewById(R.id.rl_gdlx);
        tvWorktype = mView.findViewById(R.id.tv_worktype2);
        etMs = mView.findViewById(R.id.et_ms);
        ivSave = mView.findViewById(R.id.id_save_baoshi_img);
        rlTj = mView.findViewById(R.id.rl_tj);
        tvBshome = mView.findViewById(R.id.tv_bsfw);
        rl_chose_address = mView.findViewById(R.id.rl_chose_address);
        ivCx2 = mView.findViewById(R.id.iv_cx2);

        List<MatterModel> list = OrderHandleDao.getInstance().findMatters();
        if (list.isEmpty()) {
            mSaveMatterModel = new MatterModel();
        } else {
            mSaveMatterModel = list.get(0);
        }

        // The event type comes from the draft, so for a new MatterModel it is whatever that class
        // defaults to, not the field's initial "0".
        EVENT_TYPE = mSaveMatterModel.getMatter_type();

        PARKID = Session.getProjectId();
        // Only a draft saved as type "1" refills the fields; its saved photo paths are split on
        // commas, the same separator saveLocationMatter joins them with.
        if (EVENT_TYPE.equals("1")) {
            worktypeId = mSaveMatterModel.getWork_type_id();
            etMs.setText(mSaveMatterModel.getMatter_desc());
            tvBshome.setText(mSaveMatterModel.getMatter_place());
            addressId = mSaveMatterModel.getAddressId();
            stageId = mSaveMatterModel.getStageId();
            floorId = mSaveMatterModel.getFloorId();
            houseId = mSaveMatterModel.getHouseId();
            place = mSaveMatterModel.getPlace();
            CUSTOMER_NAME = mSaveMatterModel.getGuest_name();
            CUSTOMER_PHONE = mSaveMatterModel.getGuest_phone();
            if (!StringUtils.isEmpty(mSaveMatterModel.getSave_pic()))
                showPics.addAll(Arrays.asList(mSaveMatterModel.getSave_pic().split(",")));
            tvWorktype.setText(mSaveMatterModel.getWork_type());
        }

        // The child count must be read before setPicLayout, which uses it to clear each slot.
        mIntPicLayoutChildCount = mPicGLayout.getChildCount();
        setPicLayout();
        initListener();
        initDialog();
    }

    /**
     * The dialog asks whether to send the report to the current project's operations center;
     * cancelling only closes it.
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
        confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // Stored drafts are deleted before upload starts, so a failed upload or submit
                // leaves no saved draft behind.
                OrderHandleDao.getInstance().deleteMatters();
                EVENT_TYPE = "1";
                LoadingDialog.make(getActivity()).setMessage("请稍后...").show();
                // With photos, submission waits for the uploader callback, which supplies the
                // picture URL; without photos it submits at once with an empty picture value.
                if (showPics.size() > 0) {
                    mUploader.uploadQiniu(getActivity(), showPics, 80);
                } else {
                    submitMatter("", false);
                }

            }
        });
    }

    /**
     * The click listeners route through onClick, which switches on the view id.
     */
    private void initListener() {
        rlGdlx.setOnClickListener((View.OnClickListener) this);
        ivSave.setOnClickListener((View.OnClickListener) this);
        rlTj.setOnClickListener((View.OnClickListener) this);
        rl_chose_address.setOnClickListener((View.OnClickListener) this);
        ivCx2.setOnClickListener((View.OnClickListener) this);

        // Receives choices from other screens: a SelectHome from the place picker fills the
        // location ids, coordinates and customer details, and a CustomerWorkType fills the
        // work-order type.
        disposable = Rxbus.getDefault().toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof SelectHome) {
                    addressId = ((SelectHome) o).getId();
                    stageId = ((SelectHome) o).getStageId();
                    floorId = ((SelectHome) o).getFloorId();
                    houseId = ((SelectHome) o).getHouseId();
                    select = (SelectHome) o;
                    latitude_2=select.getLatitude_();
                    longitude_2=select.getLongitude_();
                    // The place text joins stage, building, unit, floor and house; for example
                    // stage "A", building "3", unit "2", floor "5" and house "501" give
                    // "A32单元5层501号".
                    place = select.getStageName() + select.getBuildName() + select.getUnitNo() + "单元" + select.getGroundNo() + "层" + select.getHouseCode() + "号";
                    tvBshome.setText(place);
                    // Customer name, address and phone are only overwritten by non-empty values,
                    // so a selection without them keeps the earlier ones.
                    if (!TextUtils.isEmpty(((SelectHome) o).getName())) {
                        CUSTOMER_NAME = ((SelectHome) o).getName();
                    }
                    if (!TextUtils.isEmpty(((SelectHome) o).getAddress())) {
                        CUSTOMER_ADDR = ((SelectHome) o).getAddress();
                    }
                    if (!TextUtils.isEmpty(((SelectHome) o).getPhone())) {
                        CUSTOMER_PHONE = ((SelectHome) o).getPhone();
                    }
                } else if (o instanceof CustomerWorkType) {
                    tvWorktype.setText(((CustomerWorkType) o).getWorkType());
                    worktypeId = ((CustomerWorkType) o).getWorkTypeId();
                }
            }
        });

        // Registers this fragment for upload results, which lead to onUploadImgSuccess or
        // onUploadImgFail.
        mUploader.setOnUploadListener(this);
    }


    /**
     * Upload finished: the returned URL is sent as the PICTURE value of a normal (non-equipment)
     * submission.
     */
    @Override
    public void onUploadImgSuccess(String url) {
        Log.e("TheMatterCustomerFrg", "onUploadImgSuccess: 图片上传成功 " + url);
        submitMatter(url, false);
    }

    /**
     * Upload failed: the loading dialog is closed and the report is not submitted; the draft
     * deleted at confirmation stays deleted.
     */
    @Override
    public void onUploadImgFail(String msg, int errorCode) {
        Log.e("TheMatterCustomerFrg", "onUploadImgSuccess: 图片上传失败");
        LoadingDialog.cancel();
        ToastUtils.showLong(getActivity(), "上传图片失败");
    }

    @Override
    public void getParkIdList(List<String> datas) {

    }

    @Override
    public void setPresenter(TheMatterContract.Presenter p) {

    }

    @Override
    public void setProject(String name) {

    }

    /**
     * Sets the my-location marker style with a custom icon, a zero-width accuracy stroke, a
     * transparent accuracy fill and a refresh interval of 5000 ms.
     */
    private void setupLocationStyle() {
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.interval(5000);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fire_position_blue));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }


    @Override
    public void onMyLocationChange(Location location) {

    }

    /**
     * Shows the scrolling text only for flag 2 and hides it for any other value.
     */
    private void scrollLayoutChange(int flag) {
        if (flag == 2) {
            mScrollTextView.setVisibility(View.VISIBLE);
        } else {
            mScrollTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoopViewDatas(List<String> datas) {

    }

    @Override
    public void setParkId(String data) {

    }


    @Override
    public void updateDatas(WorkunitList workunitList) {

    }

    /**
     * Rebuilds the photo grid from showPics: every slot is hidden and emptied, then one slot per
     * photo is filled, followed by a camera slot while fewer than three photos exist.
     */
    public void setPicLayout() {
        for (int i = 0; i < mIntPicLayoutChildCount; i++) {
            RelativeLayout picLayoutChild = (RelativeLayout) mPicGLayout.getChildAt(i);
            if (picLayoutChild != null) {
                picLayoutChild.setVisibility(View.GONE);
                picLayoutChild.removeAllViews();
            }

        }

        // Example: two photos fill slots 0 and 1 and put the camera in slot 2; three photos fill
        // slots 0 to 2 with no camera; none shows only the camera in slot 0.
        int tupianSize = showPics.size();
        if (tupianSize == 0) {
            RelativeLayout picLayoutChild = (RelativeLayout) mPicGLayout.getChildAt(0);
            picLayoutChild.setVisibility(View.VISIBLE);
            View view = getPicLayoutChildForYyzz(null, 0);
            if (view != null) {
                picLayoutChild.addView(view);
            }

        } else if (tupianSize > 0) {
            for (int i = 0; i < tupianSize; i++) {
                Uri uri = Uri.fromFile(new File(showPics.get(i)));
                RelativeLayout picLayoutChild = (RelativeLayout) mPicGLayout.getChildAt(i);
                picLayoutChild.setVisibility(View.VISIBLE);
                View view = getPicLayoutChildForYyzz(uri, i);
                if (view != null) {
                    picLayoutChild.addView(view);
                }
            }

            // The camera slot stops appearing at three photos, matching the 3 - hasSize limit
            // passed to the photo picker.
            if (tupianSize < 3) {
                RelativeLayout picLayoutChild = (RelativeLayout) mPicGLayout.getChildAt(tupianSize);
                picLayoutChild.setVisibility(View.VISIBLE);
                View view = getPicLayoutChildForYyzz(null, tupianSize);
                if (view != null) {
                    picLayoutChild.addView(view);
                }
            }
        }
    }

    /**
     * Builds one grid cell: with a Uri it shows the photo and a delete button, and without one it
     * shows the camera icon that opens the photo picker.
     */
    private View getPicLayoutChildForYyzz(final Uri img, final int pos) {
        View childView = View.inflate(frg, R.layout.item_send_dynamic_img, null);
        ImageView send_pic = (ImageView) childView.findViewById(R.id.send_img);
        ImageView del_pic = (ImageView) childView.findViewById(R.id.del_img);
        del_pic.setVisibility(View.GONE);
        send_pic.setVisibility(View.GONE);

        // Glide loads from the file Uri made from the local path in showPics.
        if (img != null) {
            del_pic.setVisibility(View.VISIBLE);
            send_pic.setVisibility(View.VISIBLE);
            Glide.with(frg).load(img).into(send_pic);//加载图片
            Glide.with(frg).load(R.drawable.ic_delete_photo).into(del_pic);

            send_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full list is handed over through StaticObjectUtils before the detail
                    // screen opens at this cell's index.
                    StaticObjectUtils.setImageUrls(showPics);
                    toDetailPreAct(pos);
                }
            });

            // pos is captured when the cell is built; setPicLayout rebuilds every cell after each
            // delete, so the remaining cells get fresh indexes.
            del_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When one photo remains, the list is cleared; otherwise the photo at this
                    // cell's index is removed.
                    if (showPics.size() == 1) {
                        showPics.clear();
                    } else {
                        showPics.remove(pos);
                    }
                    setPicLayout();
                }
            });

        } else {
            del_pic.setVisibility(View.GONE);
            send_pic.setVisibility(View.VISIBLE);
            Glide.with(frg).load(R.mipmap.camera).into(send_pic);
            send_pic.setOnClickListener(showPicDialogListener_yyzz);
        }

        return childView;
    }

    /**
     * Opens the full-screen image viewer at the given index, with key_type 1 and request code 10.
     */
    private void toDetailPreAct(int Pos) {
        Intent intent = new Intent(frg, ImageDetailsActivity2.class);
        intent.putExtra("image_position", Pos);
        intent.putExtra("key_type", 1);
        startActivityForResult(intent, 10);
        overridePendingTransitionEnter();
    }

    /**
     * Opens the shared photo picker, limited to the number of free slots; for example with one
     * photo shown it allows two more.
     */
    View.OnClickListener showPicDialogListener_yyzz = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SelectPhotosManager selectPhotosManager = SelectPhotosManager.getInstance();
            int hasSize = showPics.size();
            selectPhotosManager.showPicDialog(frg, 3 - hasSize, new SelectPhotosCallback() {
                @Override
                public void selectPhotosSucceed(int reqeustCode, List<PhotoInfo> resultList) {
                    if (resultList != null) {
                        for (int i = 0; i < resultList.size(); i++) {
                            PhotoInfo photoInfo = resultList.get(i);
                            String path = photoInfo.getPhotoPath();
                            // 按拍摄角度把图片转正
                            float angle = ImageUtils.readPictureDegree(path);
                            // A non-zero angle is corrected by rotating the decoded bitmap and
                            // writing it back over the original file before watermarking.
                            if (angle != 0) {
                                Bitmap bm = ImageUtils.setRotate(BitmapFactory.decodeFile(path), angle);
                                ImageUtils.saveBmpToPath(bm, path);
                            }
                            // Flag 0 means a photo without a capture time gets the "时间未知" (time
                            // unknown) label instead of the current time; only a non-empty result
                            // path is added.
                            String smallpath = addWater(path, photoInfo.getPhotoTime(), 0);
                            if (!StringUtils.isEmpty(smallpath)) {
                                showPics.add(smallpath);
                            }
                        }
                        setPicLayout();
                    }

                }

                @Override
                public void selectPhotosFail(int requestCode, String errorMsg) {
                    ToastUtils.showLong(getActivity(), errorMsg);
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
    private String mCurrentPhotoPath;
    private File tempFile;


    /**
     * Starts the permission screen with the app's permission list; its result comes back in
     * onActivityResult under PermissionsCode.
     */
    private void startPermissionsActivitySelf() {
        PermissionsActivity.startActivityForResult(getActivity(), PermissionsCode, MyApplication.PERMISSIONS);
    }


    /**
     * Creates the output file, then starts the system camera with request code 112, which is the
     * 0x70 case in onActivityResult.
     */
    private void takePhotoByCamera() {
        try {
            tempFile = createImageFile();//创建用来保存照片的文件
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android N on, the file is shared through the FileProvider authority with read
        // permission; older versions pass a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(frg, "com.sytavel.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, 112);
    }

    /**
     * Names the file "ovu" plus a yyyyMMdd_HHmmss timestamp and ".jpg" in the album directory, and
     * records its absolute path.
     */
    private File createImageFile() throws IOException {
        // 创建一个图片名称
        String imageFileName = "ovu" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File image = new File(PictureUtil.getAlbumDir(), imageFileName);
        // 获得JPG图像的绝对路径
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Makes a reduced, time-stamped copy named "small_" plus the original name in the album
     * directory and returns its path, or "" if writing fails.
     */
    public String addWater(String picpath, String time, int flag) {
        File photoFile = new File(picpath);
        Bitmap b = DeviceUtil.getSmallBitmap(picpath);
        // A missing time becomes the current time for flag 1 (camera shots) and the "时间未知" label
        // for any other flag (picker photos).
        if (StringUtils.isEmpty(time)) {
            if (flag == 1) {
                time = new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            } else {
                time = "时间未知";
            }
        }
        // The watermark bitmap keeps the reduced bitmap's full width and height.
        Bitmap w = ImageUtils.addWatermarkBitmap(b, time, b.getWidth(), b.getHeight());
        try {
            // Written as JPEG at quality 90; the same file path is rebuilt for the return value.
            FileOutputStream out = new FileOutputStream(new File(PictureUtil.getAlbumDir(), "small_" + photoFile.getName()));
            w.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return new File(PictureUtil.getAlbumDir(), "small_" + photoFile.getName()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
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


    @Override
    public String getCUSTOMER_NAME() {
        return CUSTOMER_NAME;
    }

    @Override
    public String getCUSTOMER_PHONE() {
        return CUSTOMER_PHONE;
    }

    /**
     * Returns null, so the non-equipment branch of submitMatter always uses the coordinates from
     * StaticObjectUtils.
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
    public String getEVENT_ADDR() {
        return place;
    }

    /**
     * Returns null, so submitMatter always sends EVENT_ADDR as an empty string.
     */
    @Override
    public String getRemarks() {
        return null;
    }

    @Override
    public String getEXEC_DATE() {
        return TimeUtils.getDateTime();
    }

    @Override
    public String getIMPORTENT_LEVEL() {
        return IMPORTENT_LEVEL;
    }

    /**
     * Null project ids come back as "" here; submitMatter reads Session.getProjectId() directly.
     */
    @Override
    public String getPARK_ID() {
        return PARKID == null ? "" : PARKID;
    }

    @Override
    public String getLatitude_1() {
        return null;
    }

    @Override
    public String getLongitude_1() {
        return null;
    }

    @Override
    public String getREPRE_TYPE() {
        return String.valueOf(0);
    }

    /**
     * Null becomes "", so the TextUtils.isEmpty checks in onClick and submitMatter treat an unset
     * type and an empty type the same.
     */
    @Override
    public String getWORKTYPE_ID() {
        return worktypeId == null ? "" : worktypeId;
    }

    @Override
    public String getSTAGE_ID() {
        return stageId;
    }

    @Override
    public String getFLOOR_ID() {
        return floorId;
    }

    @Override
    public String getHOUSE_ID() {
        return houseId;
    }

    @Override
    public String getLatitude_() {
        return null;
    }

    @Override
    public String getLongitude_() {
        return null;
    }

    @Override
    public void finishAct() {
        frg.finish();
    }

    /**
     * Disables the submit row while the loading dialog is shown; dismissLoadingDialog enables it
     * again.
     */
    @Override
    public void showLoadingDialog() {
        rlTj.setClickable(false);
        loadingDialogFrament.show(getFragmentManager(), "loadingdialog");
    }

    /**
     * Dismisses only while the activity is running and the dialog is neither detached nor being
     * removed, and does the UI change on the UI thread.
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

    @Override
    public void setEquipmentInfo(EquipmentDetail equipmentDetail) {

    }

    @Override
    public String getEquipmentId() {
        return null;
    }

    @Override
    public String getLat() {
        return null;
    }

    @Override
    public String getLng() {
        return null;
    }

    /**
     * Returns the description text, with an empty field giving "".
     */
    @Override
    public String getDESCRIPTION() {
        return StringUtils.isEmpty(etMs.getText().toString()) ? "" : etMs.getText().toString();
    }

    /**
     * rl_tj and iv_cx2 are not in the annotation; they reach this method through the listeners set
     * in initListener.
     */
    @Override
    @OnClick({R.id.id_save_baoshi_img, R.id.rl_chose_address, R.id.rl_gdlx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_gdlx:
                Intent in = new Intent(frg, WorkOrderTypeActivity1.class);
                in.putExtra("workTypeStatus", "2");
                startActivity(in);
                overridePendingTransitionEnter();
                break;
            // Submission checks location, description, work-order type and network in that order,
            // stops at the first failure with a toast, and only then shows the confirm dialog.
            case R.id.rl_tj:
                if (TextUtils.isEmpty(tvBshome.getText().toString().trim())) {
                    ToastUtils.showLong(getActivity(), "请选择报事位置");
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
            // Saving a draft marks it as type "1" so that initView restores it on the next open.
            case R.id.id_save_baoshi_img:
                EVENT_TYPE = "1";
                saveLocationMatter();
                break;
            // Both the address row and its icon open the place picker, whose choice returns over
            // Rxbus.
            case R.id.rl_chose_address:
            case R.id.iv_cx2:
                startActivity(new Intent(frg, TheMatterPlaceAty.class));
                overridePendingTransitionEnter();
                break;
        }
    }


    /**
     * Builds the form map and posts it with workunitEmerSave; optional customer and location
     * fields are added only when non-empty, and isSbWork switches to the equipment fields and
     * coordinates.
     */
    public void submitMatter(String PICTRUE, boolean isSbWork) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(getCUSTOMER_ADDR()))
            map.put("CUSTOMER_ADDR", getCUSTOMER_ADDR());
        if (!TextUtils.isEmpty(getCUSTOMER_PHONE()))
            map.put("CUSTOMER_PHONE", getCUSTOMER_PHONE());
        if (!TextUtils.isEmpty(getCUSTOMER_NAME()))
            map.put("CUSTOMER_NAME", getCUSTOMER_NAME());
        if (!TextUtils.isEmpty(getEVENT_TYPE()))
            map.put("EVENT_TYPE", getEVENT_TYPE());
        // A missing work-order type ends the call before anything is sent.
        if (TextUtils.isEmpty(getWORKTYPE_ID())) {
            ToastUtils.showLong(getActivity(), "请选择一个工单类型");
            dismissLoadingDialog();
            return;
        }
        if (isSbWork) {
            if (TextUtils.isEmpty(getEquipmentId())) {
                ToastUtils.showLong(getActivity(), "请选择设备");
                dismissLoadingDialog();
                return;
            }
            map.put("equipment_id", getEquipmentId());

            // For equipment reports, coordinates come from the first pair whose latitude and
            // longitude are both non-empty, otherwise from StaticObjectUtils.
            if (!TextUtils.isEmpty(getLongitude_1()) && !TextUtils.isEmpty(getLatitude_1())) {
                map.put("lng", getLongitude_1() + "");
                map.put("lat", getLatitude_1() + "");
            } else if (!TextUtils.isEmpty(getLat()) && !TextUtils.isEmpty(getLng())) {
                map.put("lat", getLat());
                map.put("lng", getLng());
            } else {
                Log.e("tracer: ", "map:lat" + getLat());
                Log.e("tracer: ", "map:lng" + getLng());
                map.put("lng", StaticObjectUtils.getLon() + "");
                map.put("lat", StaticObjectUtils.getLai() + "");
            }
        } else {
            // For normal reports, coordinates come from getLongitude_2/getLatitude_2 when both are
            // set, otherwise from StaticObjectUtils.
            if (!TextUtils.isEmpty(getLongitude_2()) && !TextUtils.isEmpty(getLatitude_2())) {
                map.put("lng", getLongitude_2() + "");
                map.put("lat", getLatitude_2() + "");
            } else {
                map.put("lng", StaticObjectUtils.getLon() + "");
                map.put("lat", StaticObjectUtils.getLai() + "");
            }
        }
        map.put("WORKTYPE_ID", getWORKTYPE_ID());
        // The token comes from SPUtils, while getToken returns Session.getUserToken().
        map.put("token", SPUtils.get("token"));
        map.put("PARK_ID", Session.getProjectId());
        if (!TextUtils.isEmpty(getSTAGE_ID()))
            map.put("STAGE_ID", getSTAGE_ID());
        if (!TextUtils.isEmpty(getFLOOR_ID()))
            map.put("FLOOR_ID", getFLOOR_ID());
        if (!TextUtils.isEmpty(getHOUSE_ID()))
            map.put("HOUSE_ID", getHOUSE_ID());
        map.put("ems", "true");
        map.put("EXEC_DATE", "");
        map.put("IMPORTENT_LEVEL", getIMPORTENT_LEVEL());
        map.put("REPRE_TYPE", getREPRE_TYPE());
        // PICTURE holds the URL returned by the uploader, or "" when there were no photos.
        map.put("PICTURE", PICTRUE);
        map.put("EVENT_ADDR", !TextUtils.isEmpty(getRemarks()) ? getRemarks() : "");
        map.put("DESCRIPTION", getDESCRIPTION());
        map.put("deptId", Session.getDeptId());
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .workunitEmerSave(map)
                .enqueue(new Callback<Result2<DoBean>>() {
                    @Override
                    public void onResponse(Call<Result2<DoBean>> call, Response<Result2<DoBean>> response) {
                        LoadingDialog.cancel();
                        // Success requires a body whose CODE is "0"; only then is the form
                        // cleared, and any other reply keeps the entered data.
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

    @Override
    public void toLoginAct(boolean isneedcallback) {

    }

    /**
     * Resets the form after a successful submit: text, location ids, work type and photos are
     * cleared and the grid goes back to the single camera slot.
     */
    public void clearText() {
        tvBshome.setText("");
        etMs.setText("");
        tvWorktype.setText("");
        worktypeId = "";

        showPics.clear();
        worktypeId = "";
        floorId = "";
        stageId = "";
        houseId = "";
        setPicLayout();
    }

    /**
     * Copies the form into the draft model and stores it with OrderHandleDao; initView reads it
     * back when its type is "1".
     */
    public void saveLocationMatter() {
        mSaveMatterModel.setMatter_type(EVENT_TYPE);
        mSaveMatterModel.setGuest_name(getCUSTOMER_NAME());
        mSaveMatterModel.setGuest_phone(getCUSTOMER_PHONE());
        mSaveMatterModel.setWork_type(tvWorktype.getText().toString().trim());
        mSaveMatterModel.setWork_type_id(getWORKTYPE_ID());
        mSaveMatterModel.setDetail_place(getRemarks());
        mSaveMatterModel.setMatter_place(tvBshome.getText().toString().trim());
        mSaveMatterModel.setAddressId(addressId);
        mSaveMatterModel.setStageId(stageId);
        mSaveMatterModel.setFloorId(floorId);
        mSaveMatterModel.setHouseId(houseId);
        mSaveMatterModel.setPlace(place);
        mSaveMatterModel.setDevice_code_id(getEquipmentId());
        mSaveMatterModel.setDevice_code("");
        mSaveMatterModel.setDevice_name("");
        mSaveMatterModel.setDevice_type("");
        mSaveMatterModel.setDevice_model("");
        mSaveMatterModel.setMatter_desc(getDESCRIPTION());
        // Non-empty paths are joined with a trailing comma each, and the last comma is removed;
        // for example "a.jpg" and "b.jpg" give "a.jpg,b.jpg".
        if (!showPics.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < showPics.size(); i++) {
                String picPath = showPics.get(i);
                if (!StringUtils.isEmpty(picPath)) {
                    stringBuilder.append(picPath + ",");
                }
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            mSaveMatterModel.setSave_pic(stringBuilder.toString());
        } else {
            mSaveMatterModel.setSave_pic("");
        }
        // The draft is stored and a saved toast shown; the form itself is not cleared.
        OrderHandleDao.getInstance().insertHandleMatterId(mSaveMatterModel);
        ToastUtils.showLong(getActivity(), "保存成功");
    }

    /**
     * Handles the permission result first, then ignores everything that is not RESULT_OK, then
     * handles the camera shot and the QR scan result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission results are checked before the RESULT_OK filter because they use
        // PermissionsActivity's own result codes.
        if (requestCode == PermissionsCode && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            ToastUtils.showLong(getActivity(), getResources().getString(R.string.qxjj));
        } else if (requestCode == PermissionsCode && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {//授权成功，没有被禁止
            takePhotoByCamera();
        }

        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // Camera result (0x70 is the 112 used in takePhotoByCamera): the shot in tempFile is
            // straightened, watermarked with the current time and added to the grid.
            case 0x70:// 调用相机的 回调
                if (tempFile == null) {
                    return;
                }
                if (tempFile.exists()) {
                    String path = tempFile.getAbsolutePath();
                    if (!TextUtils.isEmpty(path)) {
                        // 按拍摄角度把图片转正
                        float angle = ImageUtils.readPictureDegree(path);
                        if (angle != 0) {
                            Bitmap bm = ImageUtils.setRotate(BitmapFactory.decodeFile(path), angle);
                            ImageUtils.saveBmpToPath(bm, path);
                        }
                        String smallpath = addWater(path, "", 1);
                        if (!StringUtils.isEmpty(smallpath)) {
                            showPics.add(smallpath);
                            setPicLayout();
                        } else {
                            ToastUtils.showLong(getActivity(), "图片路径有问题");
                        }
                    }
                } else {
                    ToastUtils.showLong(getActivity(), "调用系统拍照失败");
                }
                break;
        }

        // Scan results need a bundle; result_type 1 carries the scanned text and result_type 2
        // means the code could not be parsed.
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle scanBundle = data.getExtras();
            if (scanBundle == null) {
                return;
            }
            if (scanBundle.getInt("result_type") == 1) {
                String qrcode = scanBundle.getString("result_string");
                if (qrcode.equals("")) {
                    ToastUtils.showLong(getActivity(), "请重新扫描");
                    return;
                } else if (!qrcode.contains("app=equipment:")) {
                    Log.e("sysm:else ", qrcode);
                    ToastUtils.showLong(getActivity(), "非系统设备二维码");
                    return;
                }
            } else if (scanBundle.getInt("result_type") == 2) {
                ToastUtils.showLong(getActivity(), "解析二维码失败");
            }
        }

    }

    /**
     * Disposes the Rxbus subscription so events from picker screens are no longer delivered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }
}
