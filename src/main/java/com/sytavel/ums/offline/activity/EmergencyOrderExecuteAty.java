/*
 * Runs the emergency work order execution screen: the launching Intent supplies the order's id,
 * name, time, an offline flag and a flag that makes photos mandatory, and the screen collects a
 * text note plus photos. mSavePics backs the photo grid and mixes real image paths with the
 * literal "path" sentinel, which renders as the add tile. Photos come from a picker dialog or the
 * camera, get a watermark from ImageUtils, and are inserted at index 0. On confirm, offline mode
 * 100 writes the note and comma-joined paths to OrderHandleDao, posts an EventBus event and
 * closes. Otherwise the photos go through Uploader, whose success callback reaches
 * updateViewWithTag, which triggers the Retrofit save, whose success comes back through
 * updateViewWithTag with a second tag to post a refresh event and finish.
 */
package com.sytavel.ums.offline.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.ems.util.SelectPhotosManager;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.ums.bean.ExecuteOrderModel;
import com.sytavel.ums.bean.OrderItemModel;
import com.sytavel.ums.bean.PhotoInfo;
import com.sytavel.ums.itface.LogContract;
import com.sytavel.ums.itface.SelectPhotosCallback;
import com.sytavel.ums.offline.bean.OfflineReq;
import com.sytavel.ums.sqlite.OrderHandleDao;
import com.sytavel.ums.util.ImageUtils;
import com.sytavel.ums.util.PictureUtil;
import com.sytavel.utils.ImageDetailsActivity;
import com.sytavel.utils.StaticObjectUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.loadding.LoadingDialog;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.selview.MyGridView;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description：应急工单
 */
public class EmergencyOrderExecuteAty extends BaseCommAty implements
        LogContract.View, Uploader.OnUploadImgListener {

    @BindView(R.id.id_order_execute_txt)
    TextView mTxtOrderName;
    @BindView(R.id.id_order_execute_time_txt)
    TextView mTxtOrderTime;
    @BindView(R.id.id_execute_girdv)
    MyGridView myGridView;
    @BindView(R.id.id_order_edit)
    EditText mEditOrder;
    @BindView(R.id.tv_ok)
    TextView mTxtSure;
    private String mSaveName;
    private String mSaveTime;
    /**
     * Only the value 100 selects the local draft load in initView and the local save in onClick;
     * any other value, including the default -1, takes the upload and network path.
     */
    private int mOffLine;
    /**
     * When 1, confirm refuses to proceed unless at least one real photo is in the grid.
     */
    private int isChoosePic;
    /**
     * Set by createImageFile; tempFile is the camera output target that onActivityResult checks
     * for request code 112.
     */
    private String mCurrentPhotoPath;
    private File tempFile;
    private int mOrderType;
    private String mOrderId;
    /**
     * First locally stored execute record for this order, or null when none exists.
     */
    private ExecuteOrderModel mSaveOrder;
    private Uploader mUploader;
    /**
     * Points at this activity after attachView, so loading-status and tag callbacks from uploads
     * and requests all land here.
     */
    private IViewController mView;
    private CommonAdapter<String> mUpPicAdp;
    /**
     * Shared by the adapter, picker, delete button, preview and submit; the "path" sentinel is
     * only ever appended at the end, while new photos go to the front.
     */
    private List<String> mSavePics = new ArrayList<>();

    public EmergencyOrderExecuteAty() {
        // Created in the constructor so initView can register this activity as its listener.
        mUploader = new Uploader();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume so the colour is applied again each time the screen comes back to the
        // foreground.
        StatusBarUtil.setStatusBarColor(aty, R.color.bk);
    }

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_execute_emergency_order, null, false));
    }

    @Override
    public void initPresenter() {
        // mView must be set here before any upload or request callback dereferences it.
        attachView();
    }

    @Override
    public void initView() {
        // Missing int extras default to -1, which means no photo requirement and network mode.
        isChoosePic = getIntent().getIntExtra("key_type", -1);//判断是否需要上传图片：应急工单
        setTitleText("应急工单执行");
        mOffLine = getIntent().getIntExtra("key_offline_order", -1); // 100 代表离线保存，其他值为网络请求
        mOrderType = getIntent().getIntExtra("key_order_type", -1);
        mOrderId = getIntent().getStringExtra("WORKUNIT_ID");
        mSaveName = getIntent().getStringExtra("key_order_name");
        mSaveTime = getIntent().getStringExtra("key_order_time");
        mTxtOrderName.setText(StringUtils.isEmpty(mSaveName) ? "" : mSaveName);
        mTxtOrderTime.setText(StringUtils.isEmpty(mSaveTime) ? "" : mSaveTime);
        // In offline mode a previously saved draft restores both the note and the photo list; with
        // no draft the grid starts with only the add tile.
        if (mOffLine == 100) {
            List<ExecuteOrderModel> executeOrders = OrderHandleDao.getInstance().findExecuteOrders(mOrderId);
            if (!executeOrders.isEmpty()) {
                mSaveOrder = executeOrders.get(0);
            }
            if (mSaveOrder != null) {
                mEditOrder.setText(mSaveOrder.getContent());
                setData(mSaveOrder.getPhotos());
            } else {
                setData("");
            }
        } else {
            setData("");
        }
        // Each grid cell shows either the add icon for the sentinel or a rounded thumbnail with a
        // delete button.
        mUpPicAdp = new CommonAdapter<String>(aty, mSavePics, R.layout.item_look_pic) {
            @Override
            public void convert(final ViewHolder helper, String item) {
                ImageView view = helper.getViewById(R.id.id_show_pic_img);
                ImageView img_del = helper.getViewById(R.id.id_del_img);
                // For positions 3 and up only the image view stays hidden, because the branch
                // below sets the delete icon's visibility again.
                if (helper.getPosition() >= 3) { // 3张以后 隐藏添加按钮
                    view.setVisibility(View.GONE);
                    img_del.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    img_del.setVisibility(View.VISIBLE);
                }
                if (TextUtils.equals("path", item)) {
                    img_del.setVisibility(View.GONE);
                    ImageUtils.showDrawableRoundImg(aty, R.drawable.ic_add_default_pic, view);
                } else {
                    img_del.setVisibility(View.VISIBLE);
                    ImageUtils.showRoundImg(aty, item, R.color.color_f5f5f5, R.color.color_f5f5f5, view);
                    img_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the entry at this cell's position, then limitAddTile appends
                            // the add tile again if fewer than three entries remain.
                            mSavePics.remove(helper.getPosition());
                            limitAddTile(mSavePics);
                            mUpPicAdp.setDatas(mSavePics);
                            mUpPicAdp.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        myGridView.setAdapter(mUpPicAdp);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the add tile goes through the permission check to the picker; tapping a
                // photo opens the full-size preview.
                if (TextUtils.equals("path", mSavePics.get(position))) {
                    checkPicturePermission();
                } else {  // 查看图片
                    // Since the sentinel sits only at the end, removing it leaves the tapped
                    // position pointing at the same photo; request code 10 in onActivityResult
                    // puts it back.
                    if (mSavePics.contains("path")) {
                        mSavePics.remove("path");
                    }
                    StaticObjectUtils.setImageUrls((ArrayList<String>) mSavePics);
                    toDetailPreAct(position);
                }
            }
        });
        mUploader.setOnUploadListener(this);
    }

    /**
     * Parses a comma-joined photo string into the grid list: "" gives ["path"], "a.jpg,b.jpg"
     * gives [a.jpg, b.jpg, "path"], and "a,b,c" gives three entries with no add tile.
     */
    private void setData(String photo) {
        mSavePics.clear();
        if (StringUtils.isEmpty(photo)) {
            mSavePics.add("path");
        } else {
            if (!photo.contains(",")) {
                mSavePics.add(photo);
            } else {
                String[] split = photo.split(",");
                mSavePics.addAll(Arrays.asList(split));
            }
            if (mSavePics.size() < 3) {
                mSavePics.add("path");
            }
        }
    }

    @OnClick(R.id.tv_ok)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            String edit = mEditOrder.getText().toString().trim();
            // With the add tile present while fewer than three entries exist, a list of size 1
            // holds nothing but the sentinel.
            if (isChoosePic == 1) {
                if (mSavePics.isEmpty() || mSavePics.size() == 1) {
                    SVProgressHUD.showInfoWithStatus(aty, "请上传图片");
                    return;
                }
            }
            StringBuilder buffer = new StringBuilder();
            // The sentinel must leave the list before joining so it is neither stored nor
            // uploaded.
            if (mSavePics.contains("path")) {
                mSavePics.remove("path");
            }
            if (!mSavePics.isEmpty()) {
                // Joins non-empty entries with commas and drops the trailing one, e.g. [a, b]
                // becomes "a,b".
                for (int i = 0; i < mSavePics.size(); i++) {
                    String pt = mSavePics.get(i);
                    if (!StringUtils.isEmpty(pt)) {
                        buffer.append(pt + ",");
                    }
                }
                buffer.deleteCharAt(buffer.length() - 1);
            }
            // Offline save keeps local file paths and uploads nothing; the order is marked handled
            // in the local table.
            if (mOffLine == 100) {
                ExecuteOrderModel eom = new ExecuteOrderModel();
                eom.setOrderId(mOrderId);
                eom.setContent(edit);
                eom.setPhotos(buffer.toString());
                OrderHandleDao.getInstance().updateYJOrderById(eom);
                OrderItemModel oim = new OrderItemModel();
                oim.setID(mOrderId);
                oim.setIsHandle("2");
                oim.setWORKUNIT_TYPE(2);
                OrderHandleDao.getInstance().updateHandleOrderById(oim);
                // Listeners identify the affected order through the id field.
                BaseEvent be = new BaseEvent();
                be.data = "key_order_handle";
                be.flag = 2; // 代表应急工单
                be.flag1 = 2; // 代表操作了离线 ：
                be.id = mOrderId;
                EventBus.getDefault().post(be);
                LogUtils.LogD("emergency", "应急工单=====" + eom.toString());
                ToastUtils.show(EmergencyOrderExecuteAty.this, "正在离线保存...");
                // The screen closes 2000 ms later, after showing the "saved" toast.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(EmergencyOrderExecuteAty.this, "保存成功");
                        finish();
                    }
                }, 2000);
            } else {
                // Online path: after upload, onUploadImgSuccess continues the chain.
                uploadPic(mSavePics, true);
            }
        }
    }

    @Override
    public <T> void updateViewWithTag(final T t, String tag) {
        if (t != null) {
            // t is the uploaded photo string, sent with status "2" and the current note text to
            // the save request.
            if (TextUtils.equals(tag, "around_pic_upload")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String photoPath = (String) t;
                        String edit = mEditOrder.getText().toString().trim();
                        workunitExecuSave2(mOrderId, "2", edit, photoPath);
                    }
                });
            } else if (TextUtils.equals(tag, "execute_order")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SVProgressHUD.showSuccessWithStatus(aty, "执行成功");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BaseEvent beevent = new BaseEvent();
                                beevent.data = "key_refresh_all_order";
                                beevent.data1 = "key_refresh_order_detail";
                                EventBus.getDefault().post(beevent);
                                finish();
                            }
                        }, 2000);
                    }
                });
            }
        }
    }

    /**
     * Keeps the add tile only while there are fewer than three entries: size below 3 appends it if
     * absent, size above 3 removes it, size exactly 3 is left alone. Example: [p1] becomes [p1,
     * path], while [p1, p2, p3, path] becomes [p1, p2, p3].
     */
    private void limitAddTile(List<String> mPaths) {
        if (mPaths.size() < 3) {
            if (!mPaths.contains("path")) {
                mPaths.add("path");
            }
        } else if (mPaths.size() > 3) {
            if (mPaths.contains("path")) {
                mPaths.remove("path");
            }
        }
    }

    /**
     * The preview reads its images from StaticObjectUtils, set just before this call, and opens at
     * the tapped index.
     */
    private void toDetailPreAct(int Pos) {
        Intent intent = new Intent(aty, ImageDetailsActivity.class);
        intent.putExtra("image_position", Pos);
        intent.putExtra("key_type", 1);
        startActivityForResult(intent, 10);
        overridePendingTransitionEnter();
    }

    @Override
    public boolean hasDataInPage() {
        return true;
    }

    @Override
    public void setupActivityComponent() {

    }

    private void checkPicturePermission() {
        // Returns early when mayRequestPermission reports false; requestPermissionResult opens the
        // picker once permission is granted.
        if (!mayRequestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            return;
        }
        selectPic();
    }

    @Override
    public void requestPermissionResult(boolean allowPermission) {
        if (allowPermission) {
            selectPic();
        }
    }

    public void selectPic() {
        // The count includes the add tile: [p1, path] allows 2 more, and [path] allows 3.
        int maxNumber = 4 - mSavePics.size();
        SelectPhotosManager.getInstance().showPicDialog(aty, maxNumber, new SelectPhotosCallback() {
            @Override
            public void selectPhotosSucceed(int reqeustCode, List<PhotoInfo> resultList) {
                if (resultList != null) {
                    for (int i = 0; i < resultList.size(); i++) {
                        PhotoInfo photoInfo = resultList.get(i);
                        String localher = photoInfo.getPhotoPath();
                        String date = photoInfo.getPhotoTime();
                        // Each picked photo is watermarked with its own time in mode 0; an empty
                        // result path is skipped and never enters the grid.
                        String op = ImageUtils.addWaterPic(aty, localher, date, 0);
                        if (!StringUtils.isEmpty(op)) {
                            mSavePics.add(0, op);
                        }
                    }
                    // Re-applies the add-tile rule after the inserts and refreshes the grid from
                    // the same list.
                    limitAddTile(mSavePics);
                    mUpPicAdp.setDatas(mSavePics);
                    mUpPicAdp.notifyDataSetChanged();
                }
            }

            @Override
            public void selectPhotosFail(int requestCode, String errorMsg) {
                ToastUtils.show(EmergencyOrderExecuteAty.this, errorMsg);
            }

            @Override
            public void takePhoto() {
                takePhotoByCamera();
            }

            @Override
            public void startPermissionsActivity() {
            }
        });
    }

    /**
     * Builds a timestamped path in the album directory without creating the file, so two captures
     * within the same second share one name.
     */
    private File createImageFile() throws IOException {
        //照片命名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "ovu" + timeStamp + ".jpg";
        //创建文件
        File image = new File(PictureUtil.getAlbumDir(), imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void takePhotoByCamera() {
        //打开相机
        try {
            tempFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri imageUri = FileProvider.getUriForFile(aty, "com.sytavel.demo.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            Uri imgUri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        }
        // Request code 112 is matched in onActivityResult.
        startActivityForResult(intent, 112);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked; whether the camera produced a photo is judged only by
        // whether tempFile exists.
        if (requestCode == 112) {
            if (tempFile.exists()) {
                String localPath = tempFile.getAbsolutePath();
                if (!TextUtils.isEmpty(localPath)) {
                    // Camera shots are watermarked in mode 1 with an empty date string.
                    String op = ImageUtils.addWaterPic(aty, localPath, "", 1);
                    if (!StringUtils.isEmpty(op)) {
                        mSavePics.add(0, op);
                        limitAddTile(mSavePics);
                        mUpPicAdp.setDatas(mSavePics);
                        mUpPicAdp.notifyDataSetChanged();
                    }
                }
            } else {
                ToastUtils.show(this, "调用系统拍照失败");
            }
        } else if (requestCode == 10) { // 查看大图
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    limitAddTile(mSavePics);
                    mUpPicAdp.setDatas(mSavePics);
                    mUpPicAdp.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 以上为选择图片相关
     */
    @Override
    public void onUploadImgSuccess(String url) {
        // Clears loading status 1003 and hands the URL to updateViewWithTag, which starts the save
        // request.
        Log.e("EmergencyOrderExecute", "onUploadImgSuccess: 图片上传成功 " + url);
        mView.onLoadingStatus(mView, false, 1003, 1003, "");
        mView.updateViewWithTag(url, "around_pic_upload");
    }

    @Override
    public void onUploadImgFail(String msg, int errorCode) {
        Log.e("EmergencyOrderExecute", "onUploadImgSuccess: 图片上传失败");
        // Puts back the add tile removed during submit so the grid can take new photos again, then
        // reports the failure with status 1002.
        LoadingDialog.cancel();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                limitAddTile(mSavePics);
                mUpPicAdp.setDatas(mSavePics);
                mUpPicAdp.notifyDataSetChanged();
            }
        });
        mView.onLoadingStatus(mView, false, 1002, 1002, "上传图片失败");
    }

    @Override
    public void attachView() {
        this.mView = this;
    }

    @Override
    public void toLoginAct(boolean isneedcallback) {
        toLoginActBase(isneedcallback);
    }

    public void uploadPic(List<String> file, boolean original) {
        // Status 1000 shows the loading message while the upload runs.
        mView.onLoadingStatus(mView, false, 1000, 1000, "上传图片中...");
        handPic(file, original);
    }

    private void handPic(List<String> pic, boolean original) {
        LoadingDialog.make(this)
                .setMessage("请稍后...")
                .show();
        mUploader.uploadQiniu(this, pic, 80);
    }

    /**
     * Sends the execute-save request asynchronously with the token and ems from a new OfflineReq.
     * Only CODE "0" counts as success; any other code shows the server MSG, and a null body shows
     * the default failure text.
     */
    public void workunitExecuSave2(String order_id, String unit_status, String content, String photo) {
        mView.onLoadingStatus(mView, false, 1000, 1000, "正在处理");
        OfflineReq or = new OfflineReq();
        RequestService requestService = RetrofitFactory.getInstance(this).create(com.sytavel.http.service.RequestService.class);
        Call<Result> call = requestService.workunitExecuSave2(or.token, or.ems, order_id,
                unit_status, content, photo);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Result result = response.body();
                if (result != null && TextUtils.equals(result.getCODE(), "0")) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    mView.updateViewWithTag("0", "execute_order");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, result != null ? result.getMSG() : "执行失败");
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // Network or transport failure: dismisses the dialog and reports status 1002.
                LoadingDialog.cancel();
                mView.onLoadingStatus(mView, false, 1002, 1002, "执行失败");
            }
        });
    }

}
