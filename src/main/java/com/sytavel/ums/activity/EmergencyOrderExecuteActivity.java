/*
 * Runs the screen for carrying out an emergency work order, with an optional equipment link, a
 * fault type, a note and photos. It reads the work unit name, time, equipment id and photo rule
 * from the launching Intent. The user can bind equipment by scanning a QR code, pick a fault type
 * once equipment is known, and take camera photos that are watermarked before display. The
 * scanner, the fault-type picker and the camera all report back through onActivityResult, each
 * under its own request code. equipment_id decides both the switch state and which presenter
 * requests run, and showPics holds the photo paths shared by the grid, the delete and preview
 * handlers and the final upload.
 */
package com.sytavel.ums.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.ums.bean.EquipmentDetail;
import com.sytavel.ums.bean.TaskList;
import com.sytavel.ums.bean.WorkStepById;
import com.sytavel.ums.fragment.LoadingDialogFrament;
import com.sytavel.ums.itface.OrderExecuteContract;
import com.sytavel.ums.presenter.OrderExecutePresenter;
import com.sytavel.ums.util.ImageUtils;
import com.sytavel.ums.util.PictureUtil;
import com.sytavel.ums.util.Rxbus;
import com.sytavel.ums.util.UnitStatus;
import com.sytavel.utils.ImageDetailsActivity;
import com.sytavel.utils.StaticObjectUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.zxing.CaptureActivity;
import com.kyleduo.switchbutton.SwitchButton;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class EmergencyOrderExecuteActivity extends BaseActivity implements OrderExecuteContract.View {

    @BindView(R.id.tv_workname)
    TextView tvWorkname;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.id_show_linear)
    LinearLayout mLiearShow;
    @BindView(R.id.id_shebei_name_txt)
    TextView mTxtName;
    @BindView(R.id.id_shebei_nick_txt)
    TextView mTxtNick;
    @BindView(R.id.id_order_switbtn)
    SwitchButton mSwitchBtn;
    @BindView(R.id.id_choose_shebei_rela)
    RelativeLayout mLiearType;
    @BindView(R.id.id_shebei_type_txt)
    TextView mTxtType;

    @BindView(R.id.line)
    View line;
    @BindView(R.id.et_bz)
    EditText etBz;
    @BindView(R.id.show_pic_rr)
    RelativeLayout showPicRr;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * File the camera is told to write into; set by takePhotoByCamera and read back when request
     * 112 returns.
     */
    private File tempFile;
    private LoadingDialogFrament loadingDialogFrament;
    private String mCurrentPhotoPath;
    @BindView(R.id.pic_layout)
    GridLayout mPicGLayout;
    /**
     * Number of slot cells defined in the layout's GridLayout, taken once in initView;
     * setPicLayout hides and empties exactly this many cells on every redraw.
     */
    private int mIntPicLayoutChildCount = 0;
    /**
     * Watermarked photo paths in display order; index i is drawn into grid cell i and is also the
     * index used by delete and preview.
     */
    private ArrayList<String> showPics = new ArrayList<>();
    /**
     * -1 when the Intent has no "eqid"; every check treats only values above zero as bound
     * equipment, and a valid scan overwrites it.
     */
    private long equipment_id;
    /**
     * Taken from the Intent's "key_type"; only the value 1 makes at least one photo mandatory
     * before submit.
     */
    private int isChoosePic;
    /**
     * Id chosen in the fault-type picker; it stays null until a pick comes back and is passed to
     * the upload as it is.
     */
    private String faultType;

    SharedPreferences sharedPreferences;
    private OrderExecuteContract.Presenter presenter;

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
    public void LoadListDate(TaskList datas) {

    }

    @Override
    public void loadChildData(List<WorkStepById> datas) {

    }

    @Override
    public void setupActivityComponent() {
        new OrderExecutePresenter(this, this);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_order_executemeet);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isChoosePic = getIntent().getIntExtra("key_type", -1);
        loadingDialogFrament = new LoadingDialogFrament();
        tvWorkname.setText(getIntent().getStringExtra("name"));
        tvTime.setText(getIntent().getStringExtra("time"));
        equipment_id = getIntent().getLongExtra("eqid", -1);
        // The count is read before setPicLayout runs; setPicLayout removes views only from inside
        // the cells, so the number of cells stays the same.
        mIntPicLayoutChildCount = mPicGLayout.getChildCount();
        setPicLayout();

        // The fault-type row starts hidden and is shown only when the presenter calls
        // isShowType(true).
        mLiearType.setVisibility(View.GONE);
        mTxtType.setVisibility(View.GONE);

        // The switch controls only whether the equipment info block is visible; turning it off
        // does not reset equipment_id.
        mSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    mLiearShow.setVisibility(View.VISIBLE);
                } else {
                    mLiearShow.setVisibility(View.GONE);
                }

            }
        });
        // The switch starts on only when the Intent supplied a positive equipment id.
        if (equipment_id > 0) {
            mSwitchBtn.setChecked(true);
        } else {
            mSwitchBtn.setChecked(false);
        }
    }

    @Override
    public void initData() {
        // Without an id from the Intent, nothing is fetched here; the same two requests run later
        // after a successful scan.
        if (equipment_id > 0) {
            presenter.getEquipmentDetail(equipment_id);
            presenter.getFaultTypeTree(String.valueOf(equipment_id));
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setPresenter(OrderExecuteContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoadingDialog() {
        // Submit is disabled while the dialog shows so the upload cannot be started twice;
        // dismissLoadingDialog enables it again whether or not the request succeeded.
        tvOk.setClickable(false);
        loadingDialogFrament.show(getSupportFragmentManager(), "loadingdialog");
    }

    @Override
    public void dismissLoadingDialog(boolean isSuc) {
        tvOk.setClickable(true);
        loadingDialogFrament.dismiss();
    }

    @Override
    public void dialogDismiss() {

    }

    @Override
    public void finishAct() {
        // Posts UnitStatus(7) on the Rxbus before closing, so subscribers elsewhere learn that
        // this order was handled.
        Rxbus.getDefault().send(new UnitStatus(7));
        finish();
        overridePendingTransitionOut();
    }

    @Override
    public void setEquipmentInfo(final EquipmentDetail equipmentDetail) {
        if (equipmentDetail != null) {
            // Posted to the UI thread so the presenter may deliver the detail from any thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTxtName.setText("设备名称：" + equipmentDetail.getApp_name());
                    mTxtNick.setText("设备惯用名：" + equipmentDetail.getEquip_simple_name());

                }
            });
        } else {
            ToastUtils.showLong(mContext, "获取设备详情失败");
        }
    }

    @Override
    public void isShowType(boolean isShow) {
        if (isShow) {
            mLiearType.setVisibility(View.VISIBLE);
            mTxtType.setVisibility(View.VISIBLE);
        } else {
            mLiearType.setVisibility(View.GONE);
            mTxtType.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_ok, R.id.id_scan_code_img, R.id.id_choose_shebei_rela})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_choose_shebei_rela:
                // Fault types depend on the equipment, so the picker opens only once an id exists;
                // it gets page code 110 and the id, and its answer comes back as CHOOSE_SB_TYPE.
                if (equipment_id > 0) {
                    Intent intent = new Intent(mContext, ChooseDepAty.class);
                    intent.putExtra("key_page", 110);
                    intent.putExtra("key_data", equipment_id);
                    startActivityForResult(intent, CHOOSE_SB_TYPE);
                } else {
                    SVProgressHUD.showInfoWithStatus(mContext, "请选择故障设备");
                }
                break;
            case R.id.id_scan_code_img:
                Intent ima = new Intent(mContext, CaptureActivity.class);
                startActivityForResult(ima, REQUEST_CODE); // 扫描界面需要
                overridePendingTransitionEnter();
                break;
            case R.id.iv_back:
                finish();
                overridePendingTransitionOut();
                break;
            case R.id.tv_ok:
                // Two checks run in order: an enabled switch needs a bound equipment, and photo
                // rule 1 needs at least one photo. The upload then sends the work unit id, the
                // photo paths, the Intent's PARK_ID, faultType and the trimmed note.
                if (mSwitchBtn.isChecked() && equipment_id <= 0) {
                    ToastUtils.showLong(mContext, "请扫描设备工单");
                    return;
                }
                if (isChoosePic == 1) {
                    if (showPics.size() <= 0) {
                        ToastUtils.showLong(mContext, "请先上传工单执行照片");
                        return;
                    }
                }
                presenter.uploadImgs(getworkunitid(), showPics, getIntent().getStringExtra("PARK_ID"), faultType, etBz.getText().toString().trim());
                break;
        }
    }

    @Override
    public String getworkunitid() {
        return getIntent().getStringExtra("WORKUNIT_ID");
    }

    @Override
    public String getToken() {
        return SPUtils.get("token");
    }

    @Override
    public void toLoginAct(boolean isneedcallback) {
        toLoginActBase(isneedcallback);
    }

    @Override
    public void isSaveSuccess(boolean is_success) {
    }

    /**
     * Request codes used in onActivityResult; the camera (112) and the image preview (10) use
     * literal codes instead.
     */
    public static final int REQUEST_CODE = 111;
    public static final int CHOOSE_SB_TYPE = 121;
    public static final int PermissionsCode = 0;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled scan or photo, is dropped for every
        // request code.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_CODE:// 扫码结果
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // result_type 1 carries the decoded text and 2 marks a decode failure; any
                    // other value is ignored silently.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        if (result.equals("")) {
                            ToastUtils.showLong(mContext, "请重新扫描");
                        } else {
                            // Only text containing the equipment marker is accepted. For "x
                            // app=equipment:42", the split gives ["x ", "42"] and the id becomes
                            // 42. If "42" were "4a", Long.valueOf would throw before the
                            // assignment, so the earlier equipment_id would be kept.
                            if (result.contains("app=equipment:")) {
                                String item =
                                        result.split("app=equipment:", -1)[1];

                                try {
                                    equipment_id = Long.valueOf(item);
                                } catch (NumberFormatException e) {
                                    Log.e("sysm: 2", result);
                                    ToastUtils.showLong(mContext, "非系统设备二维码");
                                    return;
                                }
                                if (!isInteger("" + equipment_id)) {
                                    Log.e("sysm: 2", result);
                                    ToastUtils.showLong(mContext, "非系统设备二维码");
                                    return;
                                }
                                // Same pair of requests as initData, now for the scanned id;
                                // detail and fault-type visibility arrive through setEquipmentInfo
                                // and isShowType.
                                presenter.getEquipmentDetail(equipment_id);
                                presenter.getFaultTypeTree(String.valueOf(equipment_id));
                            } else {
                                Log.e("sysm:else ", result);
                                ToastUtils.showLong(mContext, "非系统设备二维码");
                            }
                        }


                    } else if (bundle.getInt("result_type") == 2) {
                        ToastUtils.showLong(mContext, "解析二维码失败");
                    }
                }
                break;
            case CHOOSE_SB_TYPE: {
                // key_id becomes the fault type sent with the upload, and key_data is the label;
                // an empty label is shown as a placeholder text.
                faultType = data.getStringExtra("key_id");
                final String text = data.getStringExtra("key_data");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (StringUtils.isEmpty(text)) {
                            mTxtType.setText("未知");
                        } else {
                            mTxtType.setText(text);
                        }

                    }
                });

                break;
            }
            case 112:// 拍照结果
                // A watermarked copy is made from the captured file, and only a non-empty returned
                // path is added. The grid is redrawn even when the watermark step gives nothing
                // back.
                if (tempFile != null && tempFile.exists()) {
                    String realPath = tempFile.getAbsolutePath();
                    if (!TextUtils.isEmpty(realPath)) {
                        String realPath_water = ImageUtils.addWaterPic(mContext, realPath, "", 1);
                        if (!StringUtils.isEmpty(realPath_water)) {
                            showPics.add(realPath_water);
                        }
                        setPicLayout();
                    }
                } else {
                    ToastUtils.showLong(mContext, "调用系统拍照失败");
                }
                break;
        }
    }

    /**
     * Matches an optional sign followed by zero or more digits, so "", "-" and "+7" match while
     * "12a" does not.
     */
    public static boolean isInteger(String text) {
        Pattern p = Pattern.compile("^[-\\+]?[\\d]*$");
        return p.matcher(text).matches();
    }

    private void startPermissionsActivitySelf() {
        PermissionsActivity.startActivityForResult(this, PermissionsCode, MyApplication.PERMISSIONS);
    }

    /**
     * On Android N and later the file is shared through the FileProvider authority with read
     * permission, and older versions get a plain file Uri. The camera result comes back under
     * request code 112.
     */
    private void takePhotoByCamera() {
        try {
            tempFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 启动相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // "android.media.action.IMAGE_CAPTURE"
        // 适配Android 7.0文件权限，通过FileProvider创建一个content类型的Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(mContext, "com.sytavel.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, 112);
    }

    /**
     * Builds a name from "ovu", the local time formatted as yyyyMMdd_HHmmss and ".jpg" inside the
     * album directory; two shots in the same second get the same name.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "ovu" + timeStamp + ".jpg";
        File image = new File(PictureUtil.getAlbumDir(), imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * 设置执行照片布局
     */
    public void setPicLayout() {
        // Every cell is first hidden and emptied, then refilled from showPics. With 2 photos,
        // cells 0 and 1 show thumbnails and cell 2 gets the camera tile; with 0 photos only cell 0
        // shows the camera tile; with 3 photos no camera tile appears.
        for (int i = 0; i < mIntPicLayoutChildCount; i++) {
            RelativeLayout layout = (RelativeLayout) mPicGLayout.getChildAt(i);
            if (layout != null) {
                layout.setVisibility(View.GONE);
                layout.removeAllViews();
            }
        }
        int size = showPics.size();
        if (size == 0) {
            RelativeLayout layout = (RelativeLayout) mPicGLayout.getChildAt(0);
            layout.setVisibility(View.VISIBLE);
            View view = getPicLayoutChildForYyzz(null, 0);
            if (view != null) {
                layout.addView(view);
            }
        } else if (size > 0) {
            for (int i = 0; i < size; i++) {
                Uri tempUri = Uri.fromFile(new File(showPics.get(i)));
                RelativeLayout layout = (RelativeLayout) mPicGLayout.getChildAt(i);
                layout.setVisibility(View.VISIBLE);
                View view = getPicLayoutChildForYyzz(tempUri, i);
                if (view != null) {
                    layout.addView(view);
                }
            }
            if (size < 3) {
                RelativeLayout layout = (RelativeLayout) mPicGLayout.getChildAt(size);
                layout.setVisibility(View.VISIBLE);
                layout.removeAllViews();
                View view = getPicLayoutChildForYyzz(null, size);
                if (view != null) {
                    layout.addView(view);
                }
            }
        }
    }

    /**
     * Shared handler for the camera tile; each redraw attaches it to whichever cell holds the
     * tile.
     */
    View.OnClickListener showPicDialogListener_yyzz = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            takePhotoByCamera();
        }
    };

    /**
     * Inflates one cell item. A Uri gives a thumbnail with a delete button, and null gives the
     * camera icon that starts a capture. pos is fixed when the cell is built; it stays correct
     * because every delete redraws the whole grid.
     */
    private View getPicLayoutChildForYyzz(Uri img, final int pos) {
        View view = View.inflate(mContext, R.layout.item_send_dynamic_img, null);
        ImageView img_pic = (ImageView) view.findViewById(R.id.send_img); // 显示图片
        ImageView img_del = (ImageView) view.findViewById(R.id.del_img); // 移除图片
        img_del.setVisibility(View.GONE);
        img_pic.setVisibility(View.GONE);
        if (img != null) {
            img_del.setVisibility(View.VISIBLE);
            img_pic.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(img).into(img_pic);
            Glide.with(mActivity).load(R.drawable.ic_delete_photo).into(img_del);
            img_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview screen reads the full list from StaticObjectUtils, so the list
                    // is published before opening it at this index.
                    StaticObjectUtils.setImageUrls(showPics);
                    toDetailPreAct(pos);
                }
            });
            img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 移除某张图片
                    if (showPics.size() == 1) {
                        showPics.clear();
                    } else {
                        // pos is an int, so this removes by index, not by value.
                        showPics.remove(pos);
                    }

                    // Redrawing rebuilds every cell, which shifts the later photos down and gives
                    // them new positions.
                    setPicLayout();
                }
            });
        } else {
            img_del.setVisibility(View.GONE);
            img_pic.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(R.mipmap.camera).into(img_pic);
            img_pic.setOnClickListener(showPicDialogListener_yyzz);
        }
        return view;
    }

    /**
     * 跳转到大图预览界面
     *
     * @param pos
     */
    private void toDetailPreAct(int pos) {
        // Sends the index and key_type 1; request code 10 has no branch in onActivityResult, so
        // whatever the preview returns is ignored.
        Intent i_detail = new Intent(mContext, ImageDetailsActivity.class);
        i_detail.putExtra("image_position", pos);
        i_detail.putExtra("key_type", 1);
        startActivityForResult(i_detail, 10);
        overridePendingTransitionEnter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press, such as back while the loading dialog is up, enables submit again before
        // the default key handling runs.
        tvOk.setClickable(true);
        super.onKeyDown(keyCode, event);
        return false;
    }
}
