/*
 * Builds a repair-report form where the user picks a work category, an optional location, an
 * importance level, a detail address, a description and up to five pictures, then publishes the
 * report. The location is chosen through a chain of phase, building, unit, floor and room dialogs,
 * each filled from a network call; choosing one level clears every level below it and fetches the
 * options for the next. On confirm the form is validated; with no pictures the report is saved at
 * once, otherwise the pictures go to the uploader first and its success callback triggers the save
 * with the returned URL string. A successful save closes the screen.
 */
package com.sytavel.enterprise;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.OneLevelItem;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.dialog.OneLevelSelectDialog;
import com.sytavel.enterprise.adapter.AddPicAdapter;
import com.sytavel.enterprise.adapter.PublicBuildingListAdapter;
import com.sytavel.enterprise.adapter.PublicFloorListAdapter;
import com.sytavel.enterprise.adapter.PublicRoomListAdapter;
import com.sytavel.enterprise.adapter.PublicStageListAdapter;
import com.sytavel.enterprise.adapter.PublicUnitListAdapter;
import com.sytavel.enterprise.adapter.WorkTypeListAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SaveWorkUnitInfoReq;
import com.sytavel.http.bean.response.BuildingsItemResp;
import com.sytavel.http.bean.response.FindStagesItemResp;
import com.sytavel.http.bean.response.HouseItemResp;
import com.sytavel.http.bean.response.SaveWorkUnitInfoResp;
import com.sytavel.http.bean.response.WorkTypeItemResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.MyRepairListActivity;
import com.sytavel.mine.Uploader;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.ViewUtils;
import com.sytavel.view.EditTextWithDel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 报事报修页面
public class RepairActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        AddPhotoDialog.OnActionListener, AddPicAdapter.OnCloseClickListener, Uploader.OnUploadImgListener {

    private EditText etWorkType, etPhase, etBuilding, etUnit, etFloor, etRoom, etDetailAddress;
    private EditTextWithDel etRepairDetails;
    private TextView tvConfirm;
    private GridView gvAddPic;
    private RadioButton radioHigh, radioMiddle, radioLow;
    private RelativeLayout rlShowLocation;
    private LinearLayout llShowLocation;
    private ImageView ivShowLocation;
    /**
     * Picked pictures in display order, optionally followed by a single add-button item at the
     * end; initGridView seeds it with only the add button, and updatePhoto and onCloseClick keep
     * the total item count at or below NUM_MAX.
     */
    private List<PicItem> mPicList = new ArrayList<>();
    /**
     * Passed to ViewUtils.setGridViewHeight whenever the picture count changes, so the grid height
     * is recomputed for this many columns.
     */
    static final int NUM_COLUMNS = 3;   // 列数
    /**
     * Caps the item count in mPicList, add button included; once five pictures are held the add
     * button is dropped, so five is also the picture limit.
     */
    static final int NUM_MAX = 5;   // 最大添加图片数量
    private AddPicAdapter mAdapter;
    private AddPhotoDialog mAddPhotoDialog;
    private LoadingDialog mLoadingDialog;   // 加载进度框

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * an album pick from a camera shot.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 1;     // 打开相册
    static final int CODE_TAKE_PHOTO = 2;   //拍照
    /**
     * Set by takePhoto just before the camera is launched and read back in onActivityResult,
     * because the camera writes to this file instead of returning data in the result Intent.
     */
    private File mCurrentPhotoFile; // 照相机拍照得到的图片

    private final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

    /**
     * The five location ids form a chain: selecting any level nulls the ids below it, and onClick
     * refuses to open a level's dialog while the id above it is null.
     */
    private String mPhaseId;    // 当前选中的分期id
    private String mBuildingId; // 当前选中的楼栋id
    private String mUnitId; // 当前选中的单元id
    private String mFloorId;    // 当前选中的楼层id
    private String mRoomId; // 当前选中的房间id
    private String mWorkTypeId; // 当前选中的工作分类id

    private OneLevelSelectDialog mStageDialog;  // 分期选择框
    private PublicStageListAdapter mStageListAdapter;   // 分期列表适配器
    private List<FindStagesItemResp> mStageList = new ArrayList<>();    // 分期列表

    private OneLevelSelectDialog mBuildingDialog;   // 楼栋选择框
    private PublicBuildingListAdapter mBuildingListAdapter; // 楼栋列表适配器
    private List<BuildingsItemResp> mBuildingList = new ArrayList<>();  // 楼栋列表

    private OneLevelSelectDialog mUnitDialog;  // 单元选择框
    private PublicUnitListAdapter mUnitListAdapter;   // 单元列表适配器
    private List<String> mUnitList = new ArrayList<>();    // 单元列表

    private OneLevelSelectDialog mFloorDialog;  // 楼层选择框
    private PublicFloorListAdapter mFloorListAdapter;   // 楼层列表适配器
    private List<String> mFloorList = new ArrayList<>();    // 楼层列表

    private OneLevelSelectDialog mRoomDialog;  // 房间选择框
    private PublicRoomListAdapter mRoomListAdapter;   // 房间列表适配器
    private List<HouseItemResp> mRoomList = new ArrayList<>();    // 房间列表

    private OneLevelSelectDialog mWorkTypeDialog;    // 工作分类选择框
    private WorkTypeListAdapter mWorkTypeListAdapter;   // 工作分类列表适配器
    private List<WorkTypeItemResp> mWorkTypeList = new ArrayList<>();    // 工作分类列表

    /**
     * Stays null when the report has no pictures, and is then sent as is to the save call.
     */
    private String mPhotosUrlStr;   // 上传之后，接口返回的拼接在一起的图片链接字符串
    private Uploader mUploader = new Uploader();

    /**
     * Starts false, so the first tap on the location header expands the panel.
     */
    private boolean isShowLocation;


    @Override
    protected int getContentView() {
        return R.layout.activity_repair;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("报事报修");
        ivRight.setImageResource(R.drawable.icon_bsbx_list);
        ivRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        etWorkType = (EditText) findViewById(R.id.et_work_type);
        radioHigh = (RadioButton) findViewById(R.id.radio_high);
        radioMiddle = (RadioButton) findViewById(R.id.radio_middle);
        radioLow = (RadioButton) findViewById(R.id.radio_low);
        etPhase = (EditText) findViewById(R.id.et_phase);
        etBuilding = (EditText) findViewById(R.id.et_building);
        etUnit = (EditText) findViewById(R.id.et_unit);
        etFloor = (EditText) findViewById(R.id.et_floor);
        etRoom = (EditText) findViewById(R.id.et_room);
        etDetailAddress = (EditText) findViewById(R.id.et_detail_address);
        gvAddPic = (GridView) findViewById(R.id.gv_add_pic);
        etRepairDetails = (EditTextWithDel) findViewById(R.id.et_repair_details);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        rlShowLocation = (RelativeLayout) findViewById(R.id.rl_show_location);
        llShowLocation = (LinearLayout) findViewById(R.id.ll_show_location);
        ivShowLocation = (ImageView) findViewById(R.id.iv_show_location);
    }

    @Override
    protected void initData() {
        // Order matters: initGridView creates mAdapter and initDialog creates the dialogs that
        // initListener registers on, and the two requests write into the work type and stage
        // dialogs when they return.
        initGridView();
        initDialog();
        initListener();
        httpWorkTypeList();
        httpFindStageList();
    }

    /**
     * 初始化dialog
     */
    void initDialog() {
        mAddPhotoDialog = new AddPhotoDialog(this);
        initLoadingDialog();
        initStageDialog();
        initBuildingDialog();
        initUnitDialog();
        initFloorDialog();
        initRoomDialog();
        initWorkTypeDialog();
    }

    /**
     * 初始化分期选择框
     */
    private void initStageDialog() {
        mStageDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mStageListAdapter = new PublicStageListAdapter(mContext, mStageList);
        mStageDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // Picking a phase invalidates everything below it: the building options are emptied and
        // the building, unit, floor and room texts and ids are cleared before the buildings of the
        // new phase are requested.
        mStageDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                mPhaseId = item.getId();
                etPhase.setText(item.getText());

                // 清除楼栋、单元、楼层、房间信息
                mBuildingList.clear();
                mBuildingListAdapter.notifyDataSetChanged();
                etBuilding.setText(null);
                etUnit.setText(null);
                etFloor.setText(null);
                etRoom.setText(null);
                mBuildingId = null;
                mUnitId = null;
                mFloorId = null;
                mRoomId = null;

                httpFindBuildingList();
            }
        });
        mStageDialog.setAdapter(mStageListAdapter);
    }

    /**
     * 初始化楼栋选择框
     */
    private void initBuildingDialog() {
        mBuildingDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mBuildingListAdapter = new PublicBuildingListAdapter(mContext, mBuildingList);
        mBuildingDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // Same cascade one level down: a new building clears unit, floor and room before the units
        // of that building are fetched.
        mBuildingDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                mBuildingId = item.getId();
                etBuilding.setText(item.getText());

                // 清除单元、楼层、房间信息
                mUnitList.clear();
                mUnitListAdapter.notifyDataSetChanged();
                etUnit.setText(null);
                etFloor.setText(null);
                etRoom.setText(null);
                mUnitId = null;
                mFloorId = null;
                mRoomId = null;

                httpFindUnitList();
            }
        });
        mBuildingDialog.setAdapter(mBuildingListAdapter);
    }

    /**
     * 初始化单元选择框
     */
    private void initUnitDialog() {
        mUnitDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mUnitListAdapter = new PublicUnitListAdapter(mContext, mUnitList);
        mUnitDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // A new unit clears floor and room, then floors are requested for the current building and
        // unit pair.
        mUnitDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                mUnitId = item.getId();
                etUnit.setText(item.getText());

                // 清除楼层、房间信息
                mFloorList.clear();
                mFloorListAdapter.notifyDataSetChanged();
                etFloor.setText(null);
                etRoom.setText(null);
                mFloorId = null;
                mRoomId = null;

                httpFindFloorList();
            }
        });
        mUnitDialog.setAdapter(mUnitListAdapter);
    }

    /**
     * 初始化楼层选择框
     */
    private void initFloorDialog() {
        mFloorDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mFloorListAdapter = new PublicFloorListAdapter(mContext, mFloorList);
        mFloorDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // A new floor clears only the room, then rooms are requested for the building, floor and
        // unit now selected.
        mFloorDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                mFloorId = item.getId();
                etFloor.setText(item.getText());

                // 清除房间信息
                mRoomList.clear();
                mRoomListAdapter.notifyDataSetChanged();
                etRoom.setText(null);
                mRoomId = null;

                httpFindRoomList();
            }
        });
        mFloorDialog.setAdapter(mFloorListAdapter);
    }

    /**
     * 初始化房间选择框
     */
    private void initRoomDialog() {
        mRoomDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mRoomListAdapter = new PublicRoomListAdapter(mContext, mRoomList);
        mRoomDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // Room is the last level, so choosing it only records the id and text and triggers no
        // further request.
        mRoomDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                mRoomId = item.getId();
                etRoom.setText(item.getText());
            }
        });
        mRoomDialog.setAdapter(mRoomListAdapter);
    }

    /**
     * 初始化工作分类选择框
     */
    private void initWorkTypeDialog() {
        mWorkTypeDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mWorkTypeListAdapter = new WorkTypeListAdapter(mContext, mWorkTypeList);
        mWorkTypeDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // The work category is independent of the location chain, so choosing it clears nothing.
        mWorkTypeDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                mWorkTypeId = item.getId();
                etWorkType.setText(item.getText());
            }
        });
        mWorkTypeDialog.setAdapter(mWorkTypeListAdapter);
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        // The dialog cannot be dismissed while publishing, so confirm cannot be tapped again
        // until the upload and save callbacks close it.
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 初始化GridView
     */
    private void initGridView() {
        // The grid starts with a single add-button item and no pictures; onClick relies on this
        // shape, a list of size one that still has the add button, to recognise a report without
        // pictures.
        PicItem item = new PicItem();
        item.setAddBtn(true);
        mPicList.add(item);
        mAdapter = new AddPicAdapter(mContext, mPicList);
        gvAddPic.setAdapter(mAdapter);
    }

    private void initListener() {
        mUploader.setOnUploadListener(this);
        mAddPhotoDialog.setOnActionListener(this);
        gvAddPic.setOnItemClickListener(this);
        gvAddPic.setOnItemLongClickListener(this);
        etWorkType.setOnClickListener(this);
        etPhase.setOnClickListener(this);
        etBuilding.setOnClickListener(this);
        etUnit.setOnClickListener(this);
        etFloor.setOnClickListener(this);
        etRoom.setOnClickListener(this);
        mAdapter.setOnCloseClickListener(this);
        tvConfirm.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        rlShowLocation.setOnClickListener(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against a position past the list end, returning true so the long press is still
        // consumed.
        if (mPicList.size() <= position) {
            return true;
        }
        PicItem item = mPicList.get(position);
        // Only a real picture that is not already in delete mode is switched into it; the add
        // button never gets a close control. Returning true consumes the event so the ordinary
        // item click does not fire as well.
        if (!item.isAddBtn() && !item.isShowDel()) {
            item.setShowDel(true);
            mAdapter.notifyDataSetChanged();
        }
        return true;
    }

    /**
     * 更新图片
     */
    private void updatePhoto(Uri uri) {
        // Assumes the last item is the add button, which holds because onItemClick only opens the
        // photo dialog from that item. The add button is turned into the new picture and a fresh
        // add button is appended only while fewer than NUM_MAX items exist. Example: four pictures
        // plus the add button is five items; after a pick, five pictures remain and no add button
        // is appended.
        PicItem item = mPicList.get(mPicList.size() - 1);
        item.setAddBtn(false);
        item.setPicUri(uri);
        if (mPicList.size() < NUM_MAX) {
            PicItem item1 = new PicItem();
            item1.setAddBtn(true);
            mPicList.add(item1);
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCloseClick(int position) {
        // Example: five pictures with no add button; removing one leaves four, hasDefault is false
        // and 4 + 1 equals NUM_MAX, so an add button is appended and the item count returns to
        // five. With an add button already present, nothing is appended.
        mPicList.remove(position);
        if (!hasDefault() && mPicList.size() + 1 == NUM_MAX) {  // 加上删除当前的，刚好达到最大数量的时候，加上添加按钮
            PicItem addItem = new PicItem();
            addItem.setAddBtn(true);
            mPicList.add(addItem);
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * @return true表示有一个添加按钮
     */
    boolean hasDefault() {
        // Linear scan; given the list shape it finds at most one add button, and only at the end.
        for (PicItem item : mPicList) {
            if (item.isAddBtn()) return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_work_type: // 工作分类
                mWorkTypeDialog.show();
                break;
            case R.id.et_phase: // 分期
                mStageDialog.show();
                break;
            case R.id.et_building:  // 楼栋
                // Each location dialog opens only when the level above it has an id, and because
                // choosing a level nulls the ids below it, the user is forced to select top-down.
                if (mPhaseId == null) {
                    ToastUtils.show(mContext, "请先选择分期");
                    return;
                }
                mBuildingDialog.show();
                break;
            case R.id.et_unit:  // 单元
                if (mBuildingId == null) {
                    ToastUtils.show(mContext, "请先选择楼栋");
                    return;
                }
                mUnitDialog.show();
                break;
            case R.id.et_floor: // 楼层
                if (mUnitId == null) {
                    ToastUtils.show(mContext, "请先选择单元");
                    return;
                }
                mFloorDialog.show();
                break;
            case R.id.et_room:  // 房间
                if (mFloorId == null) {
                    ToastUtils.show(mContext, "请先选择楼层");
                    return;
                }
                mRoomDialog.show();
                break;
            case R.id.tv_confirm:   // 发布
                if (validateForm()) {
                    // A list of size one that holds the add button means no picture was picked, so
                    // the upload step is skipped. Otherwise the upload runs first and
                    // onUploadImgSuccess continues with the save.
                    if (mPicList.size() == 1 && hasDefault()) {
                        httpSaveWorkUnitInfo();
                    } else {
                        httpPublishRepairImg();
                    }
                }
                break;
            case R.id.iv_right: // 我的报事记录
                startActivity(new Intent(this, MyRepairListActivity.class));
                break;
            case R.id.rl_show_location: // 展开/收缩 定位信息
                // Toggles the location panel between visible and gone and swaps the arrow icon to
                // match.
                isShowLocation = !isShowLocation;
                if (isShowLocation) {
                    llShowLocation.setVisibility(View.VISIBLE);
                    ivShowLocation.setImageResource(R.drawable.arrow_up);
                } else {
                    llShowLocation.setVisibility(View.GONE);
                    ivShowLocation.setImageResource(R.drawable.arrow_down);
                }
                break;
        }
    }

    /**
     * One path is collected per picture item, in display order, and the whole list is handed to the
     * uploader.
     */
    private void httpPublishRepairImg() {
        // Shown before the upload starts and dismissed only in onUploadImgFail or in the save
        // callbacks, so it covers the whole upload and save sequence.
        mLoadingDialog.show();
        List<String> list = new ArrayList<>();
        for (PicItem item : mPicList) {
            if (item.isAddBtn()) continue;
            // Picture Uris, whether content Uris from the album or file Uris from the camera, are
            // turned into file paths for the uploader; the add-button item has no Uri and is
            // skipped.
            list.add(AppUtils.getRealFilePath(this, item.getPicUri()));
        }
        mUploader.uploadImg(this, list);
    }

    /**
     * 验证表单
     *
     * @return true表示验证通过
     */
    private boolean validateForm() {
        // Only the work category, the trimmed detail address and the description are required. The
        // location ids may still be null, and they are sent that way.
        if (etWorkType.getText().length() == 0) {
            ToastUtils.show(mContext, "请选择工作分类");
            return false;
        }
        if (etDetailAddress.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请输入详细地址");
            return false;
        }
        // Unlike the address, the description is not trimmed, so whitespace-only text passes this
        // check.
        if (etRepairDetails.getText().length() == 0) {
            ToastUtils.show(mContext, "请添加相关描述");
            return false;
        }
        return true;
    }

    @Override
    public void onShootClick() {
        // The photo dialog is left open here and dismissed in onActivityResult once the camera
        // returns a file.
        takePhoto();
    }

    @Override
    public void onOpenPhotoAlbumClick() {
        // The pick result returns through onActivityResult under CODE_OPEN_PHOTO_ALBUM, and the
        // picked image Uri comes back in the result Intent's data.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, CODE_OPEN_PHOTO_ALBUM);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against a position past the list end. Taps on real pictures do nothing; only the
        // add button opens the photo dialog.
        if (mPicList.size() <= position) return;
        if (mPicList.get(position).isAddBtn()) {
            mAddPhotoDialog.show();
        }
    }

    @Override
    public void onUploadImgSuccess(String photosUrl) {
        // Stores the joined picture URLs before the save is requested, because
        // httpSaveWorkUnitInfo reads this field. The loading dialog stays up until the save
        // callback dismisses it.
        mPhotosUrlStr = photosUrl;
        httpSaveWorkUnitInfo();
    }

    @Override
    public void onUploadImgFail(String message, int code) {
        // A failed upload ends the sequence and no save is attempted, so the user can tap confirm
        // again.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, message);
    }

    /**
     * 拍照获取图片
     */
    private void takePhoto() {
        try {
            // The return value of mkdirs is not checked; the directory may already exist.
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            // ActivityNotFoundException covers devices with no app that handles the capture
            // Intent, and SecurityException covers a camera launch that is denied. Either case
            // shows a toast and leaves the photo dialog open.
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile), CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /**
     * 用当前时间给取得的图片命名
     */
    private String getPhotoFileName() {
        // Builds the name from the literal IMG, an underscore, the date digits, an underscore and
        // the time digits to the second, plus .jpg. Two shots taken within the same second
        // therefore get the same file name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 构造拍照的Intent，照片输出到指定文件
     */
    public Intent getTakePickIntent(File f) {
        // EXTRA_OUTPUT tells the camera app to write the full image to f, so the result Intent
        // carries no image and onActivityResult reads mCurrentPhotoFile instead.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not consulted. A cancelled album pick is detected by a null Intent, and a
        // cancelled shot by the target file not existing, in which case the photo dialog stays
        // open.
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                mAddPhotoDialog.dismiss();
                if (data == null) return;
                updatePhoto(data.getData());
                break;
            case CODE_TAKE_PHOTO:
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) return;
                mAddPhotoDialog.dismiss();
                // The camera image is referred to by a file Uri built from the saved path.
                updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
                break;
        }
    }

    /**
     * 获取工作分类列表
     */
    private void httpWorkTypeList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        service.getWorkTypeList("YOUR_WORK_TYPE_API_KEY").enqueue(new MyCallback<Result<List<WorkTypeItemResp>>>(this) {
            @Override
            protected void onSuccess(Result<List<WorkTypeItemResp>> result) {
                // A null data list leaves the previous options in place. Otherwise the items are
                // mapped to id and text pairs for the dialog, and the adapter's list is refilled
                // in place, since that same list object was passed to the adapter constructor.
                List<WorkTypeItemResp> data = result.getData();
                if (data == null) return;
                // 更新工作分类列表
                List<OneLevelItem> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    OneLevelItem item = new OneLevelItem();
                    item.setId(data.get(i).getId());
                    item.setText(data.get(i).getText());
                    list.add(item);
                }
                mWorkTypeDialog.setDataList(list);
                mWorkTypeList.clear();
                mWorkTypeList.addAll(data);
                mWorkTypeListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * 获取分期列表
     */
    private void httpFindStageList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        // Phases are looked up by the park id stored in SPUtils; the building, unit, floor and
        // room requests instead key off ids chosen in the earlier dialogs.
        service.findStagesByParkId(SPUtils.get("park_id"))
                .enqueue(new MyCallback<Result<List<FindStagesItemResp>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<FindStagesItemResp>> result) {
                        List<FindStagesItemResp> data = result.getData();
                        if (data == null) return;
                        // 更新分期列表
                        List<OneLevelItem> list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(data.get(i).getId());
                            item.setText(data.get(i).getStageName());
                            list.add(item);
                        }
                        mStageDialog.setDataList(list);
                        mStageList.clear();
                        mStageList.addAll(data);
                        mStageListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(mContext, message);
                    }
                });
    }

    /**
     * 根据分期获取楼栋列表
     */
    private void httpFindBuildingList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        // Called only from the phase selection listener, after mPhaseId has been set to the chosen
        // phase.
        service.findBuildingsByStageId(mPhaseId)
                .enqueue(new MyCallback<Result<List<BuildingsItemResp>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<BuildingsItemResp>> result) {
                        List<BuildingsItemResp> data = result.getData();
                        if (data == null) return;
                        // 更新楼栋列表
                        List<OneLevelItem> list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(data.get(i).getId());
                            item.setText(data.get(i).getBuildName());
                            list.add(item);
                        }
                        mBuildingDialog.setDataList(list);
                        mBuildingList.clear();
                        mBuildingList.addAll(data);
                        mBuildingListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(mContext, message);
                    }
                });
    }

    /**
     * 根据楼栋获取单元列表
     */
    private void httpFindUnitList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        service.findUnitNoList(mBuildingId)
                .enqueue(new MyCallback<Result<List<String>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<String>> result) {
                        List<String> data = result.getData();
                        if (data == null) return;
                        // 更新单元列表
                        List<OneLevelItem> list = new ArrayList<>();
                        // Units come back as plain strings, so each string serves as both the id
                        // and the display text.
                        for (int i = 0; i < data.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(data.get(i));
                            item.setText(data.get(i));
                            list.add(item);
                        }
                        mUnitDialog.setDataList(list);
                        mUnitList.clear();
                        mUnitList.addAll(data);
                        mUnitListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(mContext, message);
                    }
                });
    }

    /**
     * 根据单元、楼栋获取楼层列表
     */
    private void httpFindFloorList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        // Floors depend on both the building and the unit, so both ids are sent.
        service.findFloorList(mBuildingId, mUnitId)
                .enqueue(new MyCallback<Result<List<String>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<String>> result) {
                        List<String> data = result.getData();
                        if (data == null) return;
                        // 更新楼层列表
                        List<OneLevelItem> list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(data.get(i));
                            item.setText(data.get(i));
                            list.add(item);
                        }
                        mFloorDialog.setDataList(list);
                        mFloorList.clear();
                        mFloorList.addAll(data);
                        mFloorListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(mContext, message);
                    }
                });
    }

    /**
     * 根据楼层获取房间列表
     */
    private void httpFindRoomList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        // The argument order here is building, floor, unit.
        service.getCurrentFloorHouses(mBuildingId, mFloorId, mUnitId)
                .enqueue(new MyCallback<Result<List<HouseItemResp>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<HouseItemResp>> result) {
                        List<HouseItemResp> data = result.getData();
                        if (data == null) return;
                        // 更新房间列表
                        List<OneLevelItem> list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(data.get(i).getId());
                            item.setText(data.get(i).getHouseName());
                            list.add(item);
                        }
                        mRoomDialog.setDataList(list);
                        mRoomList.clear();
                        mRoomList.addAll(data);
                        mRoomListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(mContext, message);
                    }
                });
    }

    private void httpSaveWorkUnitInfo() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        SaveWorkUnitInfoReq req = new SaveWorkUnitInfoReq();
        req.setAddress(etDetailAddress.getText().toString());
        req.setBuildId(mBuildingId);
        req.setDescription(etRepairDetails.getText().toString());
        req.setHouseId(mRoomId);
        // Maps the checked radio button to a level string: high is 2, middle is 1, low is 0. If
        // none is checked the level stays at the request object's default, and that value is read
        // back below through getImportantLevel.
        if (radioHigh.isChecked()) {
            req.setImportantLevel("2");
        } else if (radioMiddle.isChecked()) {
            req.setImportantLevel("1");
        } else if (radioLow.isChecked()) {
            req.setImportantLevel("0");
        }
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setStageId(mPhaseId);
        req.setWorkTypeId(mWorkTypeId);
        req.setWorkTypeName(etWorkType.getText().toString());
        req.setPic(mPhotosUrlStr);
        req.setParkId(SPUtils.get("park_id"));
        req.setSource("1");

        // The save call takes its fields as separate arguments: the person and park ids from
        // SPUtils, the form texts, the joined picture URLs, and each selected location id, any of
        // which may be null.
        service.saveWorkUnitInfo(SPUtils.get("person_id"),
                etRepairDetails.getText().toString(), mWorkTypeId,
                req.getImportantLevel(), mPhotosUrlStr, etDetailAddress.getText().toString(),
                SPUtils.get("park_id"), mPhaseId, mBuildingId, mUnitId, mFloorId, mRoomId)
                .enqueue(new MyCallback<Result<SaveWorkUnitInfoResp>>(this) {
                    @Override
                    protected void onSuccess(Result<SaveWorkUnitInfoResp> result) {
                        // Dismissing here ends the loading dialog opened in httpPublishRepairImg;
                        // on success the activity finishes and the user returns to the previous
                        // screen.
                        mLoadingDialog.dismiss();
                        ToastUtils.show(mContext, "发布成功！");
                        finish();
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        mLoadingDialog.dismiss();
                        // Falls back to a generic failure text when the server message is empty.
                        ToastUtils.show(mContext, TextUtils.isEmpty(message) ? "提交失败" : message);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is not left attached to a
        // destroyed activity when a request is still pending.
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
        super.onDestroy();
    }
}
