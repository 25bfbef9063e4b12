/*
 * Collects a repair report with a work type, an importance level, a cascading location (phase,
 * building, unit, floor, room), an address, up to five photos and a description, then publishes
 * it. Location lists are fetched one level at a time. Choosing a level clears every level below it
 * and requests the next list, and onClick will not open a level's dialog until its parent id is
 * set. Photos live in mPicList, whose last entry is an add tile while room remains. Confirm
 * validates the form, shows a loading dialog and uploads the photo files, and only the upload's
 * success callback sends the save request.
 */
package com.sytavel.pagemine.enterprise;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.OneLevelItem;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.dialog.OneLevelSelectDialog;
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
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.activity.MyRepairEcListActivity;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pagemine.enterprise.adapter.AddPicAdapter;
import com.sytavel.pagemine.enterprise.adapter.PublicBuildingListAdapter;
import com.sytavel.pagemine.enterprise.adapter.PublicFloorListAdapter;
import com.sytavel.pagemine.enterprise.adapter.PublicRoomListAdapter;
import com.sytavel.pagemine.enterprise.adapter.PublicStageListAdapter;
import com.sytavel.pagemine.enterprise.adapter.PublicUnitListAdapter;
import com.sytavel.pagemine.enterprise.adapter.WorkTypeListAdapter;
import com.sytavel.utils.Constants;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.ViewUtils;
import com.sytavel.view.EditTextWithDel;
import com.elvivia.lib_comgrids.utils.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All form taps, grid clicks and long presses, add-photo dialog actions, delete badges and upload
 * results call back into this one instance, so they share its selection ids, photo list and
 * dialogs.
 */
public class RepairEcActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        AddPhotoDialog.OnActionListener, AddPicAdapter.OnCloseClickListener,
        Uploader.OnUploadImgListener {
    /**
     * Request code for the gallery pick; onActivityResult reads the picked image URI from the
     * returned Intent when it sees this code.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    /**
     * Request code for the camera; its result is read from mCurrentPhotoFile, not from the
     * returned Intent.
     */
    static final int CODE_TAKE_PHOTO = 2;
    /**
     * Column count passed to ViewUtils.setGridViewHeight whenever the number of grid entries
     * changes.
     */
    static final int NUM_COLUMNS = 3;
    /**
     * Cap on grid entries, add tile included; updatePhoto appends no new add tile once the list
     * reaches it, so five photos fill the grid.
     */
    static final int NUM_MAX = 5;

    private AddPhotoDialog mAddPhotoDialog;
    private LoadingDialog mLoadingDialog;
    /**
     * Set in takePhoto before the camera starts, then checked for existence when the camera result
     * arrives.
     */
    private File mCurrentPhotoFile;

    private EditText etWorkType;
    private RadioButton radioHigh;
    private RadioButton radioMiddle;
    private RadioButton radioLow;
    private EditText etBuilding;
    private EditText etUnit;
    private EditText etFloor;
    private EditText etRoom;
    private EditText etPhase;
    private EditText etDetailAddress;
    private GridView gvAddPic;
    private EditTextWithDel etRepairDetails;
    private TextView tvConfirm;

    /**
     * A null id means nothing is chosen at that level. onClick refuses to open a location level
     * while its parent id is null, and each select callback resets every id below its own level to
     * null.
     */
    private String mWorkTypeId;
    private String mPhaseId;
    private String mBuildingId;
    private String mUnitId;
    private String mFloorId;
    private String mRoomId;

    /**
     * Backs the photo grid and is shared with mAdapter: photo entries in the order added, then the
     * add tile while room remains.
     */
    private List<PicItem> mPicList = new ArrayList<>();
    private AddPicAdapter mAdapter;
    private OneLevelSelectDialog mStageDialog;
    private PublicStageListAdapter mStageListAdapter;
    /**
     * Each level's raw responses sit in a list shared with that level's adapter, so clearing or
     * refilling the list and calling notifyDataSetChanged updates that adapter.
     */
    private List<FindStagesItemResp> mStageList = new ArrayList<>();

    private OneLevelSelectDialog mBuildingDialog;
    private PublicBuildingListAdapter mBuildingListAdapter;
    private List<BuildingsItemResp> mBuildingList = new ArrayList<>();
    private OneLevelSelectDialog mUnitDialog;
    private PublicUnitListAdapter mUnitListAdapter;
    /**
     * Units and floors arrive as bare strings, which serve as both id and label.
     */
    private List<String> mUnitList = new ArrayList<>();
    private List<String> mFloorList = new ArrayList<>();
    private PublicFloorListAdapter mFloorListAdapter;
    private OneLevelSelectDialog mFloorDialog;
    private PublicRoomListAdapter mRoomListAdapter;

    private List<HouseItemResp> mRoomList = new ArrayList<>();
    private OneLevelSelectDialog mRoomDialog;
    private OneLevelSelectDialog mWorkTypeDialog;
    private List<WorkTypeItemResp> mWorkTypeList = new ArrayList<>();
    private WorkTypeListAdapter mWorkTypeListAdapter;

    /**
     * initListener registers this activity for the uploader's callbacks before any upload can
     * start.
     */
    private Uploader mUploader = new Uploader();
    private String mPhotosUrlStr;// 图片上传成功后返回的结果

    @Override
    protected void initTitle() {
        tvTitle.setText("节能报修");
        // The right-hand icon opens the list of submitted repair reports from onClick.
        ivRight.setImageResource(R.drawable.icon_bsbx_list);
        ivRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_repair;
    }

    @Override
    protected void initView() {
        // initData and the dialog callbacks read these fields, so they must be bound before they
        // run.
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
    }

    @Override
    protected void initData() {
        // The grid is built first so mAdapter exists when initListener attaches its close
        // listener. Dialogs are built before the two requests because the request callbacks write
        // into them. Only work types and phases load here; each lower level loads after a choice
        // at the level above.
        initGridView();
        initDialog();
        initListener();
        httpWorkTypeList();
        httpFindStageList();
    }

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

    private void initStageDialog() {
        mStageDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mStageListAdapter = new PublicStageListAdapter(mContext, mStageList);
        mStageDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // A new phase invalidates every location below it. The building adapter's list is emptied,
        // the four lower fields and ids are cleared, and then buildings for the new phase are
        // requested. With mBuildingId null, onClick keeps the unit, floor and room dialogs shut
        // until a new building is chosen.
        mStageDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                mPhaseId = item.getId();
                etPhase.setText(item.getText());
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

    private void initBuildingDialog() {
        mBuildingDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mBuildingListAdapter = new PublicBuildingListAdapter(mContext, mBuildingList);
        mBuildingDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // Same cascade one level down: a new building clears unit, floor and room, then fetches
        // units for mBuildingId.
        mBuildingDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                mBuildingId = item.getId();
                etBuilding.setText(item.getText());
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

    private void initUnitDialog() {
        mUnitDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mUnitListAdapter = new PublicUnitListAdapter(mContext, mUnitList);
        mUnitDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // A new unit clears floor and room, then fetches floors for the building and unit pair.
        mUnitDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                mUnitId = item.getId();
                etUnit.setText(item.getText());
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

    private void initFloorDialog() {
        mFloorDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mFloorListAdapter = new PublicFloorListAdapter(mContext, mFloorList);
        mFloorDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // A new floor clears only the room, then fetches rooms for the building, floor and unit.
        mFloorDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                mFloorId = item.getId();
                etFloor.setText(item.getText());
                mRoomList.clear();
                mRoomListAdapter.notifyDataSetChanged();
                etRoom.setText(null);
                mRoomId = null;
                httpFindRoomList();
            }
        });
        mFloorDialog.setAdapter(mFloorListAdapter);
    }

    private void initRoomDialog() {
        mRoomDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mRoomListAdapter = new PublicRoomListAdapter(mContext, mRoomList);
        mRoomDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // Room is the last level, so selecting one only records its id and label.
        mRoomDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                mRoomId = item.getId();
                etRoom.setText(item.getText());
            }
        });
        mRoomDialog.setAdapter(mRoomListAdapter);
    }

    private void initWorkTypeDialog() {
        mWorkTypeDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mWorkTypeListAdapter = new WorkTypeListAdapter(mContext, mWorkTypeList);
        mWorkTypeDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // Work type does not depend on location, so selecting one changes nothing else.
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

    private void initGridView() {
        // The grid starts with only the add tile, which updatePhoto expects to find at the end of
        // the list.
        PicItem addItem = new PicItem();
        addItem.setAddBtn(true);
        mPicList.add(addItem);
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
    }

    /**
     * A long press shows the delete badge on a photo entry; positions past the list and the add
     * tile are ignored. Returning true in every case consumes the press, so no item click follows
     * it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (mPicList.size() <= position) {
            return true;
        }
        PicItem picItem = mPicList.get(position);
        if (picItem.isAddBtn()) {
            return true;
        }
        // The adapter is notified only when the flag actually changes, so repeated long presses
        // cause no redraw.
        if (!picItem.isShowDel()) {
            picItem.setShowDel(true);
            mAdapter.notifyDataSetChanged();
        }
        return true;
    }

    /**
     * Turns the trailing add tile into the new photo and appends a fresh tile if room remains.
     * Example: [p, p, add] becomes [p, p, p], and since 3 < 5 a tile is appended. At [p, p, p, p,
     * add] the fifth photo fills the tile, and with size 5 no tile is added. The method reaches
     * this only through the add tile's dialog, so the last entry is the tile.
     */
    private void updatePhoto(Uri uri) {
        if (uri == null) {
            return;
        }
        // 把默认添加图片项变为非默认的
        PicItem lastPicItem = mPicList.get(mPicList.size() - 1);
        lastPicItem.setAddBtn(false);
        lastPicItem.setPicUri(uri);
        if (mPicList.size() < NUM_MAX) {
            PicItem addItem = new PicItem();
            addItem.setAddBtn(true);
            mPicList.add(addItem);
        }
        // The number of rows can change with the entry count, so the grid height is recomputed.
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCloseClick(int position) {
        // After the removal, an entry is appended only when no add tile remains and four entries
        // are left, which happens when a grid of five photos has just lost one.
        mPicList.remove(position);
        if (!hasDefault() && mPicList.size() + 1 == NUM_MAX) {
            mPicList.add(new PicItem());
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Scans for any entry flagged as the add tile; onCloseClick and validateForm use it to tell
     * whether that tile is present.
     */
    boolean hasDefault() {
        for (PicItem item : mPicList) {
            if (item.isAddBtn()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each location field is gated on its parent's id rather than its text, so the guard
        // follows the resets done in the select callbacks.
        switch (v.getId()) {
            case R.id.et_work_type:
                mWorkTypeDialog.show();
                break;
            case R.id.iv_right:
                startActivity(new Intent(this, MyRepairEcListActivity.class));
                break;
            case R.id.et_phase:
                mStageDialog.show();
                break;
            case R.id.et_building:
                if (mPhaseId == null) {
                    ToastUtils.show(mContext, "请先选择分期");
                    return;
                }
                mBuildingDialog.show();
                break;
            case R.id.et_unit:
                if (mBuildingId == null) {
                    ToastUtils.show(mContext, "请先选择楼栋");
                    return;
                }
                mUnitDialog.show();
                break;
            case R.id.et_floor:
                if (mUnitId == null) {
                    ToastUtils.show(mContext, "请先选择单元");
                    return;
                }
                mFloorDialog.show();
                break;
            case R.id.et_room:
                if (mFloorId == null) {
                    ToastUtils.show(mContext, "请先选择楼层");
                    return;
                }
                mRoomDialog.show();
                break;
            case R.id.tv_confirm:
                // Publishing starts only when every check passes. The photo upload runs first, and
                // the save request is sent from its success callback.
                if (validateForm()) {
                    httpPublishRepairImg();
                }
                break;
        }
    }

    private void httpPublishRepairImg() {
        // The non-cancelable dialog shown here closes only in onUploadImgFail or in the save
        // request's callbacks.
        mLoadingDialog.show();
        List<String> imgPathList = new ArrayList<>();
        // Every photo entry's URI is turned into a file path here, in grid order; the add tile is
        // skipped.
        for (PicItem picItem : mPicList) {
            if (picItem.isAddBtn()) continue;
            imgPathList.add(AppUtils.getRealFilePath(this, picItem.getPicUri()));
        }
        // The uploader reports back through onUploadImgSuccess or onUploadImgFail on this
        // activity.
        mUploader.uploadQiniu(this, imgPathList, 100);// 上传七牛云
    }

    /**
     * 表单验证
     */
    private boolean validateForm() {
        // Fields are checked top to bottom, and the first gap stops the check with its own toast,
        // so the user sees one problem at a time. Selection fields are tested by raw text length.
        // The address and description are trimmed first, so whitespace-only text fails. The
        // importance radios are not checked.
        if (etWorkType.getText().length() == 0) {
            ToastUtils.show(mContext, "请选择工作分类");
            return false;
        }
        if (etPhase.getText().length() == 0) {
            ToastUtils.show(mContext, "请选择分期");
            return false;
        }
        if (etBuilding.getText().length() == 0) {
            ToastUtils.show(mContext, "请选择楼栋");
            return false;
        }
        if (etUnit.getText().length() == 0) {
            ToastUtils.show(mContext, "请选择单元");
            return false;
        }
        if (etFloor.getText().length() == 0) {
            ToastUtils.show(mContext, "请选择楼层");
            return false;
        }
        if (etRoom.getText().length() == 0) {
            ToastUtils.show(mContext, "请选择房间");
            return false;
        }
        if (etDetailAddress.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请输入详细地址");
            return false;
        }
        // A single entry that is the add tile means no photo has been added yet.
        if (mPicList.size() == 1 && hasDefault()) {
            ToastUtils.show(mContext, getString(R.string.please_add_pic));
            return false;
        }
        if (etRepairDetails.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请添加相关描述");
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
        Intent intent = new Intent();
        // 开启Pictures画面Type设定为image
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, CODE_OPEN_PHOTO_ALBUM);
    }

    @Override
    public void onPreviewClick() {
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on the add tile opens the photo source dialog; taps on photo entries, or positions
        // past the list, do nothing.
        if (mPicList.size() <= position) {
            return;
        }
        PicItem picItem = mPicList.get(position);
        if (picItem.isAddBtn()) {
            mAddPhotoDialog.show();
        }
    }

    @Override
    public void onUploadImgSuccess(String urlStr) {
        // Stores the uploaded URL string and goes straight into the save request; the loading
        // dialog stays up until that request answers.
        mPhotosUrlStr = urlStr;
        httpSaveWorkUnitInfo();
    }

    @Override
    public void onUploadImgFail(String msg, int code) {
        // Ends publishing without saving. The form stays filled, so confirm can be tapped again.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }

    /**
     * 拍照获取图片
     */
    private void takePhoto() {
        // Creates the photo directory, names a time-stamped file and starts the camera writing
        // into it. ActivityNotFoundException means no app handles the capture intent, and
        // SecurityException covers a missing permission; both only show a toast.
        try {
            // 使用系统照相机拍摄照片
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);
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
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text, giving names shaped like IMG_yyyyMMdd_HHmmss.jpg.
        // Names change only once per second, so two shots taken within the same second get the
        // same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    // 照相获取图片
    public Intent getTakePickIntent(File f) {
        // With EXTRA_OUTPUT the camera writes the full image into the given file, which is why
        // onActivityResult reads that file instead of the Intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both cases decide by the data they find rather than by resultCode. A missing album
        // Intent skips the update but still closes the dialog. A camera result counts only if the
        // file exists; otherwise the method returns with the dialog still open.
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                mAddPhotoDialog.dismiss();
                if (data != null) {
                    updatePhoto(data.getData());
                }
                break;
            case CODE_TAKE_PHOTO:
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    return;
                }
                mAddPhotoDialog.dismiss();
                // The photo is stored as a file URI; httpPublishRepairImg later turns each URI
                // back into a path for upload.
                updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
                break;
        }
    }

    /**
     * 工作分类
     */
    private void httpWorkTypeList() {
        // Fetches work types for the stored domain id. On success the dialog gets id and label
        // pairs and the adapter's list is replaced in place. A null data list returns early and
        // leaves both unchanged, and a failure only shows a toast.
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .getWorkTypeList(SPUtils.get("domain_id"))
                .enqueue(new MyCallback<Result<List<WorkTypeItemResp>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<WorkTypeItemResp>> resp) {
                        List<WorkTypeItemResp> buildingItemRespList = resp.getData();
                        if (buildingItemRespList == null) {
                            return;
                        }
                        List<OneLevelItem> dataList = new ArrayList<>();
                        for (int i = 0; i < buildingItemRespList.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(buildingItemRespList.get(i).getId());
                            item.setText(buildingItemRespList.get(i).getText());
                            dataList.add(item);
                        }
                        mWorkTypeDialog.setDataList(dataList);
                        mWorkTypeList.clear();
                        mWorkTypeList.addAll(buildingItemRespList);
                        mWorkTypeListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * 分期
     */
    private void httpFindStageList() {
        // Loads phases, the top of the location cascade, for the stored park id, labelled by stage
        // name.
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .findStagesByParkId(SPUtils.get("park_id"))
                .enqueue(new MyCallback<Result<List<FindStagesItemResp>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<FindStagesItemResp>> resp) {
                        List<FindStagesItemResp> stageItemResps = resp.getData();
                        if (stageItemResps == null) {
                            return;
                        }
                        List<OneLevelItem> dataList = new ArrayList<>();
                        for (int i = 0; i < stageItemResps.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(stageItemResps.get(i).getId());
                            item.setText(stageItemResps.get(i).getStageName());
                            dataList.add(item);
                        }
                        mStageDialog.setDataList(dataList);
                        mStageList.clear();
                        mStageList.addAll(stageItemResps);
                        mStageListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * 楼栋
     */
    private void httpFindBuildingList() {
        // Runs after a phase is chosen, keyed by mPhaseId, with buildings labelled by build name.
        // The phase callback already emptied the adapter's list, so a null response leaves it
        // empty.
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .findBuildingsByStageId(mPhaseId)
                .enqueue(new MyCallback<Result<List<BuildingsItemResp>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<BuildingsItemResp>> resp) {
                        List<BuildingsItemResp> buildingItemRespList = resp.getData();
                        if (buildingItemRespList == null) {
                            return;
                        }
                        List<OneLevelItem> dataList = new ArrayList<>();
                        for (int i = 0; i < buildingItemRespList.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(buildingItemRespList.get(i).getId());
                            item.setText(buildingItemRespList.get(i).getBuildName());
                            dataList.add(item);
                        }
                        mBuildingDialog.setDataList(dataList);
                        mBuildingList.clear();
                        mBuildingList.addAll(buildingItemRespList);
                        mBuildingListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * 单元
     */
    private void httpFindUnitList() {
        // Each unit string becomes both the id and the label, so mUnitId ends up holding the unit
        // text itself.
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .findUnitNoList(mBuildingId)
                .enqueue(new MyCallback<Result<List<String>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<String>> resp) {
                        List<String> unitItemRespList = resp.getData();
                        if (unitItemRespList == null) {
                            return;
                        }
                        List<OneLevelItem> dataList = new ArrayList<>();
                        for (int i = 0; i < unitItemRespList.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(unitItemRespList.get(i));
                            item.setText(unitItemRespList.get(i));
                            dataList.add(item);
                        }
                        mUnitDialog.setDataList(dataList);
                        mUnitList.clear();
                        mUnitList.addAll(unitItemRespList);
                        mUnitListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * 楼层
     */
    private void httpFindFloorList() {
        // Floors are looked up by building and unit together, and each string again serves as both
        // id and label.
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .findFloorList(mBuildingId, mUnitId)
                .enqueue(new MyCallback<Result<List<String>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<String>> resp) {
                        List<String> floorList = resp.getData();
                        if (floorList == null) {
                            return;
                        }
                        List<OneLevelItem> dataList = new ArrayList<>();
                        for (int i = 0; i < floorList.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(floorList.get(i));
                            item.setText(floorList.get(i));
                            dataList.add(item);
                        }
                        mFloorDialog.setDataList(dataList);
                        mFloorList.clear();
                        mFloorList.addAll(floorList);
                        mFloorListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * 房间
     */
    private void httpFindRoomList() {
        // Rooms need building, floor and unit, passed in that order. Labels use the house name,
        // and the ids become mRoomId, which the save request sends as the house id.
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .getCurrentFloorHouses(mBuildingId, mFloorId, mUnitId)
                .enqueue(new MyCallback<Result<List<HouseItemResp>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<HouseItemResp>> resp) {
                        List<HouseItemResp> roomList = resp.getData();
                        if (roomList == null) {
                            return;
                        }
                        List<OneLevelItem> dataList = new ArrayList<>();
                        for (int i = 0; i < roomList.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(roomList.get(i).getId());
                            item.setText(roomList.get(i).getHouseName());
                            dataList.add(item);
                        }
                        mRoomDialog.setDataList(dataList);
                        mRoomList.clear();
                        mRoomList.addAll(roomList);
                        mRoomListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * 节能报修
     */
    private void httpSaveWorkUnitInfo() {
        // Sends the report using the cascade ids, the uploaded URL string and text fields read at
        // call time. Importance maps high to "2", middle to "1" and low to "0"; with no radio
        // checked it stays unset. The service call takes each field as a separate argument, and
        // reads the importance level back from reqBean.
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        SaveWorkUnitInfoReq reqBean = new SaveWorkUnitInfoReq();
        reqBean.setAddress(etDetailAddress.getText().toString());
        reqBean.setBuildId(mBuildingId);
        reqBean.setDescription(etRepairDetails.getText().toString());
        reqBean.setHouseId(mRoomId);
        if (radioHigh.isChecked()) {
            reqBean.setImportantLevel("2");
        } else if (radioMiddle.isChecked()) {
            reqBean.setImportantLevel("1");
        } else if (radioLow.isChecked()) {
            reqBean.setImportantLevel("0");
        }
        reqBean.setLoginId(SPUtils.get("park_user_id"));
        reqBean.setStageId(mPhaseId);
        reqBean.setWorkTypeId(mWorkTypeId);
        reqBean.setWorkTypeName(etWorkType.getText().toString());
        reqBean.setPic(mPhotosUrlStr);
        reqBean.setParkId(SPUtils.get("park_id"));
        reqBean.setSource("2");
        service.saveWorkUnitInfo(SPUtils.get("person_id"), etRepairDetails.getText().toString(), mWorkTypeId,
                reqBean.getImportantLevel(), mPhotosUrlStr, etDetailAddress.getText().toString(), SPUtils.get("park_id"),
                mPhaseId, mBuildingId, mUnitId, mFloorId, mRoomId,
                "")
                .enqueue(new MyCallback<Result<SaveWorkUnitInfoResp>>(this) {
                    @Override
                    protected void onSuccess(Result<SaveWorkUnitInfoResp> saveWorkUnitInfoRespResult) {
                        // Success closes the dialog, shows a toast and finishes this activity.
                        mLoadingDialog.dismiss();
                        ToastUtils.show(mContext, "发布成功！");
                        finish();
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        // Failure keeps the form and the stored URL string; tapping confirm again
                        // uploads the photos once more.
                        mLoadingDialog.dismiss();
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Dismissing before super keeps the loading dialog from outliving the activity's window if
        // the activity is destroyed while publishing.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
