/*
 * Collects a repair report and sends it to the server. The report holds a work type, an optional
 * location picked level by level, a detail address, a description, an importance level and up to
 * five photos. On start the activity loads work types and stages. Choosing a stage, building, unit
 * or floor clears every level below it and fetches the next list, so the chosen ids always form
 * one chain from the top. Confirm validates the form, then either saves at once when no photo was
 * added or uploads the photos first and saves from the upload success callback.
 */
package com.sytavel.pagemine.enterprise;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
import com.sytavel.pagemine.activity.MyRepairListActivity;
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
 * The activity is its own listener for clicks, grid taps and long taps, photo dialog actions,
 * photo removal and upload results, so all of this wiring happens in initListener.
 */
public class RepairActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        AddPhotoDialog.OnActionListener, AddPicAdapter.OnCloseClickListener,
        Uploader.OnUploadImgListener {

    /**
     * Upper bound on the size of mPicList, counting the add button slot while it is shown; with 5
     * the user can attach at most five photos.
     */
    static final int NUM_MAX = 5;
    /**
     * Column count passed to ViewUtils.setGridViewHeight each time the photo list changes size.
     */
    static final int NUM_COLUMNS = 3;

    private TextView tvConfirm;
    private EditText etWorkType;
    private EditText etPhase;
    private EditText etBuilding;
    private EditText etUnit;
    private EditText etFloor;
    private EditText etRoom;
    private EditText etDetailAddress;
    private RadioButton radioHigh;
    private RadioButton radioMiddle;
    private RadioButton radioLow;
    private EditTextWithDel etRepairDetails;
    private GridView gvAddPic;

    private AddPhotoDialog mAddPhotoDialog;

    /**
     * Backing list of the photo grid, also handed to mAdapter. It starts with a single add button
     * item, and photos are placed ahead of it as they arrive.
     */
    private List<PicItem> mPicList = new ArrayList<>();
    private AddPicAdapter mAdapter;

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    static final int CODE_TAKE_PHOTO = 2;
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    /**
     * File the camera app is told to write into. It is set before each capture and checked for
     * existence in onActivityResult.
     */
    private File mCurrentPhotoFile;
    private LoadingDialog mLoadingDialog;

    /**
     * Ids of the current choices; null means not chosen. onClick uses them to block a lower level
     * until the one above is set, and each selection handler resets the ids below it to null. Unit
     * and floor ids are the plain strings the server returns, since those lists are strings.
     */
    private String mWorkTypeId;
    private String mPhaseId;
    private String mBuildingId;
    private String mUnitId;
    private String mFloorId;
    private String mRoomId;
    /**
     * One uploader is reused for every submit; initListener points its listener back at this
     * activity.
     */
    private Uploader mUploader = new Uploader();
    /**
     * Each location level has a list, an adapter built over that list and a selection dialog. The
     * request for a level fills both the dialog's data and the list.
     */
    private List<FindStagesItemResp> mStageList = new ArrayList<>();
    private OneLevelSelectDialog mStageDialog;
    private PublicStageListAdapter mStageListAdapter;
    private PublicBuildingListAdapter mBuildingListAdapter;
    private List<BuildingsItemResp> mBuildingList = new ArrayList<>();
    private OneLevelSelectDialog mBuildingDialog;
    private PublicUnitListAdapter mUnitListAdapter;
    private List<String> mUnitList = new ArrayList<>();
    private OneLevelSelectDialog mUnitDialog;
    private List<String> mFloorList = new ArrayList<>();
    private PublicFloorListAdapter mFloorListAdapter;
    private OneLevelSelectDialog mFloorDialog;
    private List<HouseItemResp> mRoomList = new ArrayList<>();
    private OneLevelSelectDialog mRoomDialog;
    private PublicRoomListAdapter mRoomListAdapter;
    /**
     * Address string returned by a successful photo upload. It is sent as the picture field of the
     * save request and is null until an upload succeeds.
     */
    private String mPhotosUrlStr;
    private List<WorkTypeItemResp> mWorkTypeList = new ArrayList<>();
    private OneLevelSelectDialog mWorkTypeDialog;
    private WorkTypeListAdapter mWorkTypeListAdapter;
    private RelativeLayout rlShowLocation;
    /**
     * Starts false, so the first tap on rlShowLocation makes it true and shows the location block.
     */
    private boolean isShowLocation;
    private LinearLayout llShowLocation;
    private ImageView ivShowLocation;

    @Override
    protected int getContentView() {
        return R.layout.activity_repair;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("报事报修");
        ivRight.setImageResource(R.drawable.icon_bsbx_list);
        ivRight.setVisibility(View.VISIBLE);
        // Gives the icon-only right title button a spoken label for accessibility services.
        ivRight.setContentDescription("我的报事报修");
    }

    @Override
    protected void initView() {
        etWorkType = findViewById(R.id.et_work_type);
        radioHigh = findViewById(R.id.radio_high);
        radioMiddle = findViewById(R.id.radio_middle);
        radioLow = findViewById(R.id.radio_low);
        etPhase = findViewById(R.id.et_phase);
        etBuilding = findViewById(R.id.et_building);
        etUnit = findViewById(R.id.et_unit);
        etFloor = findViewById(R.id.et_floor);
        etRoom = findViewById(R.id.et_room);
        etDetailAddress = findViewById(R.id.et_detail_address);
        gvAddPic = findViewById(R.id.gv_add_pic);
        etRepairDetails = findViewById(R.id.et_repair_details);
        tvConfirm = findViewById(R.id.tv_confirm);
        rlShowLocation = findViewById(R.id.rl_show_location);
        llShowLocation = findViewById(R.id.ll_show_location);
        ivShowLocation = findViewById(R.id.iv_show_location);

    }

    @Override
    protected void initData() {
        // Order matters here. The grid adapter and every dialog must exist before initListener
        // wires them, and the dialogs must exist before the two requests, whose callbacks fill
        // them.
        initGridView();
        initDialog();
        initListener();
        httpWorkTypeList();
        httpFindStageList();
    }

    /**
     * Builds the photo dialog, the loading dialog and one selection dialog per level; each
     * selection dialog gets an adapter over the list that the matching request fills.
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

    private void initStageDialog() {
        mStageDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mStageListAdapter = new PublicStageListAdapter(mContext, mStageList);
        mStageDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // Picking a stage invalidates everything below it. The building list is emptied, the
        // building, unit, floor and room fields and ids are cleared, and the buildings of the new
        // stage are requested. Without this reset, ids left from the previous stage could be
        // submitted together with the new stage.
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

                httpFindBuildingList();//选择楼栋
            }
        });
        mStageDialog.setAdapter(mStageListAdapter);
    }

    private void initBuildingDialog() {
        mBuildingDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mBuildingListAdapter = new PublicBuildingListAdapter(mContext, mBuildingList);
        mBuildingDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // The same reset one level down: unit, floor and room are cleared before the units of the
        // new building are fetched.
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

                httpFindUnitList();//选择单元
            }
        });
        mBuildingDialog.setAdapter(mBuildingListAdapter);
    }

    private void initUnitDialog() {
        mUnitDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mUnitListAdapter = new PublicUnitListAdapter(mContext, mUnitList);
        mUnitDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // Clears floor and room, then loads floors, which are looked up by building and unit
        // together.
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

                httpFindFloorList();//选择楼层
            }
        });
        mUnitDialog.setAdapter(mUnitListAdapter);
    }

    private void initFloorDialog() {
        mFloorDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mFloorListAdapter = new PublicFloorListAdapter(mContext, mFloorList);
        mFloorDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // Clears the room, then loads the rooms for the chosen building, floor and unit.
        mFloorDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                mFloorId = item.getId();
                etFloor.setText(item.getText());

                mRoomList.clear();
                mRoomListAdapter.notifyDataSetChanged();

                etRoom.setText(null);
                mRoomId = null;

                httpFindRoomList();//选择房间
            }
        });
        mFloorDialog.setAdapter(mFloorListAdapter);
    }

    private void initRoomDialog() {
        mRoomDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mRoomListAdapter = new PublicRoomListAdapter(mContext, mRoomList);
        mRoomDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // Rooms are the last level, so selecting one only records its id and shown name.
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
        // The work type is independent of the location chain, so choosing one resets nothing.
        mWorkTypeDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                mWorkTypeId = item.getId();
                etWorkType.setText(item.getText());//选择工作类型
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
     * Seeds the grid with one add button item, so an empty grid still shows a tile for adding a
     * photo.
     */
    private void initGridView() {
        PicItem picItem = new PicItem();
        picItem.setAddBtn(true);
        mPicList.add(picItem);

        mAdapter = new AddPicAdapter(mContext, mPicList);
        gvAddPic.setAdapter(mAdapter);
    }

    /**
     * mAdapter and mAddPhotoDialog must already exist here, which is why initData calls
     * initGridView and initDialog first.
     */
    private void initListener() {
        mUploader.setOnUploadListener(this);
        mAddPhotoDialog.setOnActionListener(this);
        gvAddPic.setOnItemClickListener(this);
        gvAddPic.setOnItemLongClickListener(this);
        etWorkType.setOnClickListener(this); //添加点击选择监听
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
        // Ignores positions past the end of the list. Returning true on every path consumes the
        // long press, so the grid does not also deliver it as an item click.
        if (mPicList.size() <= position) return true;
        PicItem picItem = mPicList.get(position);
        // The add button tile cannot be marked for deletion, and a tile already showing its delete
        // mark needs no refresh.
        if (picItem.isAddBtn() || picItem.isShowDel()) return true;

        picItem.setShowDel(true);
        mAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Puts the new photo into the last item, which is the add button, then appends a fresh add
     * button only while the list is below NUM_MAX. For example, with four photos plus the add
     * button the list has 5 items. The fifth photo takes the add button's slot, the size stays 5,
     * and no new add button is appended, so the grid holds at most five photos.
     */
    private void updatePhoto(Uri uri) {
        PicItem picItem = mPicList.get(mPicList.size() - 1);
        picItem.setAddBtn(false);
        picItem.setPicUri(uri);

        if (mPicList.size() < NUM_MAX) {
            picItem = new PicItem();
            picItem.setAddBtn(true);
            mPicList.add(picItem);
        }

        // Called after each size change so the grid's height, computed by ViewUtils for
        // NUM_COLUMNS columns, follows the item count.
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCloseClick(int position) {
        // Removes the tapped photo. If the grid held five photos and no add button, the removal
        // leaves 4 items and the check below appends a new item in the freed fifth slot. When an
        // add button is already present, nothing is appended.
        mPicList.remove(position);
        if (!hasDefault() && mPicList.size() + 1 == NUM_MAX) {
            mPicList.add(new PicItem());
        }

        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Linear scan that returns true as soon as any item in mPicList is flagged as the add button.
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
        // Each location field opens its dialog only when the level above it has an id; otherwise a
        // toast asks for that level first and nothing opens. The work type and stage dialogs have
        // no prerequisite.
        switch (v.getId()) {
            case R.id.et_work_type://选择工作类型
                mWorkTypeDialog.show();
                break;
            case R.id.et_phase://分期下拉选择
                mStageDialog.show();
                break;
            case R.id.et_building://楼栋下拉选择
                if (mPhaseId == null) {
                    ToastUtils.show(mContext, "请先选择分期");
                    return;
                }
                mBuildingDialog.show();
                break;
            case R.id.et_unit://单元下拉选择
                if (mBuildingId == null) {
                    ToastUtils.show(mContext, "请先选择楼栋");
                    return;
                }
                mUnitDialog.show();
                break;
            case R.id.et_floor://楼层下拉选择
                if (mUnitId == null) {
                    ToastUtils.show(mContext, "请先选择单元");
                    return;
                }
                mFloorDialog.show();
                break;
            case R.id.et_room://房间号下拉选择
                if (mFloorId == null) {
                    ToastUtils.show(mContext, "请先选择楼层");
                    return;
                }
                mRoomDialog.show();
                break;
            case R.id.iv_right:
                // The right title button opens MyRepairListActivity on top of this form.
                startActivity(new Intent(this, MyRepairListActivity.class));
                break;
            case R.id.rl_show_location: //选择位置
                // Flips the flag, then shows or hides the location block and swaps the arrow icon
                // to match.
                isShowLocation = !isShowLocation;
                if (isShowLocation) {
                    llShowLocation.setVisibility(View.VISIBLE);
                    ivShowLocation.setImageResource(R.drawable.arrow_up);
                } else {
                    llShowLocation.setVisibility(View.GONE);
                    ivShowLocation.setImageResource(R.drawable.arrow_down);
                }
                break;
            case R.id.tv_confirm://总确认
                if (validateForm()) {
                    // 先上传图片,有才上传，没有就直接执行执行下一步保存提交
                    if (mPicList.size() == 1 && hasDefault()) {
                        httpSaveWorkUnitInfo();
                    } else {
                        httpPublishRepairImg();
                    }
                }
                break;
        }
    }

    private void httpPublishRepairImg() {
        // Shows the non-cancelable loading dialog before the upload starts; the upload failure
        // callback or the save callbacks close it.
        mLoadingDialog.show();

        List<String> filePathList = new ArrayList<>();
        for (PicItem item : mPicList) {
            // Photo Uris from the gallery or from the camera file are turned into file system
            // paths by AppUtils.getRealFilePath, skipping the add button item.
            if (!item.isAddBtn()) filePathList.add(AppUtils.getRealFilePath(this, item.getPicUri()));
        }

        mUploader.uploadQiniu(this, filePathList, 100);
    }

    /**
     * Checks the three required inputs in order and stops at the first gap with a toast: work
     * type, detail address, then description. The location chain is not required, so its ids may
     * still be null at save time. The address is trimmed, so an address of only spaces counts as
     * empty.
     */
    private boolean validateForm() {
        if (etWorkType.getText().length() == 0) {
            ToastUtils.show(mContext, "请选择工作分类");
            return false;
        }

        if (etDetailAddress.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请输入详细地址");
            return false;
        }

        if (etRepairDetails.getText().length() == 0) {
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
    public void onPreviewClick() {

    }

    /**
     * Asks any app that handles picks of image content; the chosen Uri returns to onActivityResult
     * under CODE_OPEN_PHOTO_ALBUM.
     */
    @Override
    public void onOpenPhotoAlbumClick() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, CODE_OPEN_PHOTO_ALBUM);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the add button tile reacts to a tap, by opening the photo source dialog; taps on
        // photo tiles do nothing here.
        if (mPicList.size() <= position) return;
        PicItem item = mPicList.get(position);
        if (item.isAddBtn()) {
            mAddPhotoDialog.show();
            return;
        }
    }

    // 图片上传成功后提交报修
    @Override
    public void onUploadImgSuccess(String addr) {
        // The address is stored first because httpSaveWorkUnitInfo reads it from mPhotosUrlStr;
        // the loading dialog stays up until the save callback closes it.
        mPhotosUrlStr = addr;
        httpSaveWorkUnitInfo();
    }

    @Override
    public void onUploadImgFail(String msg, int errorCode) {
        // An upload failure ends the flow, so the dialog is closed and nothing is saved; the form
        // keeps its inputs for another try.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }

    private void takePhoto() {
        // The photo directory is created first; mkdirs just returns false when it already exists.
        // A missing camera app or a missing permission is reported with a toast instead of
        // propagating the exception.
        try {
            Constants.PHOTO_DIR.mkdirs();
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /**
     * Formats the current time as the literal IMG, an underscore, eight date digits, an underscore
     * and six time digits, then appends .jpg. Two shots taken within the same second therefore get
     * the same name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * The camera app writes the image to the Uri built by AppUtils.file2Uri instead of returning
     * it in the result Intent, which is why onActivityResult looks for the file on disk.
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                mAddPhotoDialog.dismiss();
                // When the picker returns no Intent, the grid is left unchanged.
                if (data != null) updatePhoto(data.getData());
                break;

            case CODE_TAKE_PHOTO:
                // A capture counts only if the target file exists on disk; otherwise the method
                // returns early and the photo dialog stays open.
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) return;
                mAddPhotoDialog.dismiss();

                // Wraps the file in a file Uri for the grid; httpPublishRepairImg later turns it
                // back into a path for upload.
                updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
                break;
        }
    }

    // 获取作业类型
    private void httpWorkTypeList() {
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);

        service.getWorkTypeList(SPUtils.get("domain_id"))
                .enqueue(new MyCallback<Result<List<WorkTypeItemResp>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<WorkTypeItemResp>> resp) {
                        // A null list leaves the previous choices in place. Otherwise each entry
                        // becomes an id and text pair for the dialog, and mWorkTypeList is cleared
                        // and refilled in place because the adapter was built over this list. The
                        // four location requests below follow the same pattern.
                        List<WorkTypeItemResp> list = resp.getData();
                        if (list == null) return;
                        List<OneLevelItem> dataList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(list.get(i).getId());
                            item.setText(list.get(i).getText());
                            dataList.add(item);
                        }
                        mWorkTypeDialog.setDataList(dataList);

                        mWorkTypeList.clear();
                        mWorkTypeList.addAll(list);
                        mWorkTypeListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    // 获取期数
    private void httpFindStageList() {
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);

        // Stages are looked up by the park id stored in SPUtils, the same value that is later sent
        // with the save.
        service.findStagesByParkId(SPUtils.get("park_id"))
                .enqueue(new MyCallback<Result<List<FindStagesItemResp>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<FindStagesItemResp>> resp) {
                        List<FindStagesItemResp> list = resp.getData();
                        if (list == null) return;
                        List<OneLevelItem> dataList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(list.get(i).getId());
                            item.setText(list.get(i).getStageName());
                            dataList.add(item);
                        }
                        mStageDialog.setDataList(dataList);

                        mStageList.clear();
                        mStageList.addAll(list);
                        mStageListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    private void httpFindBuildingList() {
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);

        // Uses the mPhaseId that the stage dialog set just before calling this method.
        service.findBuildingsByStageId(mPhaseId)
                .enqueue(new MyCallback<Result<List<BuildingsItemResp>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<BuildingsItemResp>> resp) {
                        List<BuildingsItemResp> list = resp.getData();
                        if (list == null) return;
                        List<OneLevelItem> dataList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(list.get(i).getId());
                            item.setText(list.get(i).getBuildName());
                            dataList.add(item);
                        }
                        mBuildingDialog.setDataList(dataList);

                        mBuildingList.clear();
                        mBuildingList.addAll(list);
                        mBuildingListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    private void httpFindUnitList() {
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);

        // Units come back as plain strings, so each string serves as both id and text.
        service.findUnitNoList(mBuildingId)
                .enqueue(new MyCallback<Result<List<String>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<String>> resp) {
                        List<String> list = resp.getData();
                        if (list == null) return;
                        List<OneLevelItem> dataList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(list.get(i));
                            item.setText(list.get(i));
                            dataList.add(item);
                        }
                        mUnitDialog.setDataList(dataList);

                        mUnitList.clear();
                        mUnitList.addAll(list);
                        mUnitListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    private void httpFindFloorList() {
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);

        // Floors also come back as strings, and the request needs both the building and the unit.
        service.findFloorList(mBuildingId, mUnitId)
                .enqueue(new MyCallback<Result<List<String>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<String>> resp) {
                        List<String> list = resp.getData();
                        if (list == null) return;
                        List<OneLevelItem> dataList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(list.get(i));
                            item.setText(list.get(i));
                            dataList.add(item);
                        }
                        mFloorDialog.setDataList(dataList);

                        mFloorList.clear();
                        mFloorList.addAll(list);
                        mFloorListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    private void httpFindRoomList() {
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);

        // Rooms come back as objects with an id and a house name; the request takes building,
        // floor and unit in that order.
        service.getCurrentFloorHouses(mBuildingId, mFloorId, mUnitId)
                .enqueue(new MyCallback<Result<List<HouseItemResp>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<HouseItemResp>> resp) {
                        List<HouseItemResp> list = resp.getData();
                        if (list == null) return;
                        List<OneLevelItem> dataList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            OneLevelItem item = new OneLevelItem();
                            item.setId(list.get(i).getId());
                            item.setText(list.get(i).getHouseName());
                            dataList.add(item);
                        }
                        mRoomDialog.setDataList(dataList);

                        mRoomList.clear();
                        mRoomList.addAll(list);
                        mRoomListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * Builds the save request from the form and the chosen ids and sends it. On success it closes
     * the loading dialog, shows a toast and finishes the activity. On failure it closes the dialog
     * and shows the server message, or a default text when that message is empty.
     */
    private void httpSaveWorkUnitInfo() {
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        SaveWorkUnitInfoReq req = new SaveWorkUnitInfoReq();
        req.setAddress(etDetailAddress.getText().toString());   //详细地址
        req.setBuildId(mBuildingId);                            //楼栋id
        req.setDescription(etRepairDetails.getText().toString()); //报修描述
        req.setHouseId(mRoomId);                                //房间id
        //重要程度
        if (radioHigh.isChecked()) {
            req.setImportantLevel("2");
        } else if (radioMiddle.isChecked()) {
            req.setImportantLevel("1");
        } else if (radioLow.isChecked()) {
            req.setImportantLevel("0");
        }
        req.setLoginId(SPUtils.get("park_user_id"));    //登录用户id
        req.setStageId(mPhaseId);          //期数Id
        req.setWorkTypeId(mWorkTypeId);     //工作类型Id
        req.setWorkTypeName(etWorkType.getText().toString());//工作类型名
        req.setPic(mPhotosUrlStr);                             //图片 7牛云
        req.setParkId(SPUtils.get("park_id"));          //园区id
        req.setSource("1");                                   //来源
        // Values are passed to the call as separate arguments; the only thing read back from req
        // is the importance level. The building, unit, floor and room ids may be null when the
        // user skipped the location chain.
        service.saveWorkUnitInfo(SPUtils.get("person_id"), etRepairDetails.getText().toString(),
                mWorkTypeId, req.getImportantLevel(), mPhotosUrlStr, etDetailAddress.getText().toString(),
                SPUtils.get("park_id"), mPhaseId, mBuildingId, mUnitId, mFloorId, mRoomId, "5")
                .enqueue(new MyCallback<Result<SaveWorkUnitInfoResp>>(this) {
                    @Override
                    protected void onSuccess(Result<SaveWorkUnitInfoResp> resp) {
                        mLoadingDialog.dismiss();
                        ToastUtils.show(mContext, "发布成功！");
                        // Finishing the activity returns the user to the previous screen once the
                        // report is saved.
                        finish();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        mLoadingDialog.dismiss();
                        // TextUtils.isEmpty treats null and an empty string alike, so both fall
                        // back to the default failure text.
                        ToastUtils.show(mContext, TextUtils.isEmpty(msg) ? "提交失败" : msg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The loading dialog may still be showing if the activity closes during a request;
        // dismissing it here keeps its window from outliving the activity.
        if (mLoadingDialog != null) mLoadingDialog.dismiss();

        super.onDestroy();
    }

}
