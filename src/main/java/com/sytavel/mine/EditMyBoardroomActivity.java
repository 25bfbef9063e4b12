/*
 * Edits a meeting room that has already been published. It loads the record by the id passed in
 * the intent, fills the form, lets the user change location, photos, equipment and visibility, and
 * sends everything back through the publish request. Location is a cascade of stage, building,
 * unit, floor and room, with each chosen id held in a field. Picking a stage, building, unit or
 * floor clears the levels below it and reloads the next list into a list shared with that level's
 * selection dialog. Photos live in mPicList as server URLs from the record, local images that were
 * picked or shot, and a trailing add-button item. Submitting validates the form, uploads only the
 * new local images through Uploader, then joins the kept URLs with the uploaded ones into the
 * photo field of the publish request; success posts an EventBus event and closes the screen.
 */
package com.sytavel.mine;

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
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.dialog.SelectBuildingDialog;
import com.sytavel.dialog.SelectFloorDialog;
import com.sytavel.dialog.SelectPositionDialog;
import com.sytavel.dialog.SelectRoomDialog;
import com.sytavel.dialog.SelectUnitDialog;
import com.sytavel.dialog.adapter.BuildingListAdapter;
import com.sytavel.dialog.adapter.FloorListAdapter;
import com.sytavel.dialog.adapter.PositionListAdapter;
import com.sytavel.enterprise.adapter.AddPicAdapter;
import com.sytavel.enterprise.adapter.RoomListAdapter;
import com.sytavel.enterprise.adapter.UnitListAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.EditMyBoardroomReq;
import com.sytavel.http.bean.request.GetAreaByHouseReq;
import com.sytavel.http.bean.request.PublishBoardroomReq;
import com.sytavel.http.bean.response.EditMyBoardroomResp;
import com.sytavel.http.bean.response.FindBuildingResp;
import com.sytavel.http.bean.response.FindGroundResp;
import com.sytavel.http.bean.response.FindHouseResp;
import com.sytavel.http.bean.response.FindStageResp;
import com.sytavel.http.bean.response.FindUnitResp;
import com.sytavel.http.bean.response.GetAreaByHouseResp;
import com.sytavel.http.bean.response.PublishBoardroomResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.ViewUtils;
import com.sytavel.view.EditTextWithDel;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description: 编辑我发布的会议室
 */

public class EditMyBoardroomActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
        , AddPhotoDialog.OnActionListener, AddPicAdapter.OnCloseClickListener, Uploader.OnUploadImgListener, SelectPositionDialog.OnPositionSelectListener, SelectBuildingDialog.OnBuildingSelectListener, SelectFloorDialog.OnFloorSelectListener
        , SelectRoomDialog.OnRoomSelectListener, SelectUnitDialog.OnUnitSelectListener {

    /**
     * Form widgets bound in initView. initListener gives etSite, etBuilding, etUnit, etFloor and
     * etRoom click listeners that open selection dialogs, and their text is set from the item
     * chosen there.
     */
    EditText etBoardroomName;
    EditText etPeopleNum;
    EditText etAreaNum;
    EditText etSite;
    EditText etBuilding;
    EditText etFloor;
    EditText etPrice;
    TextView tvUnit;
    TextView tvConfirm;
    TextView tvDevice1;
    TextView tvDevice2;
    TextView tvDevice3;
    GridView gvAddPic;
    EditText etRoom;
    EditText etUnit;
    EditTextWithDel etContacts;
    EditTextWithDel etTel;


    // 图片集合
    List<PicItem> mPicList = new ArrayList<>();
    // 图片上传
    Uploader mUploader = new Uploader();
    // 图片适配器
    AddPicAdapter mAdapter;
    // 5张图片
    final static int NUM_MAX = 5;
    // 每行的列数
    final static int NUM_COLUMNS = 3;
    // 添加图片对话框
    AddPhotoDialog mAddPhotoDialog;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell an
     * album pick from a camera shot.
     */
    final static int CODE_OPEN_PHOTO_ALBUM = 1;
    final static int CODE_TAKE_PHOTO = 2;
    /**
     * Folder the camera writes into. It is built from external storage once, when the class loads,
     * and takePhoto creates it with mkdirs before each shot.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * File handed to the camera as EXTRA_OUTPUT in takePhoto. onActivityResult reads it back,
     * because the shot arrives in this file rather than in the returned Intent.
     */
    private File mCurrentPhotoFile;
    // 正在发布
    LoadingDialog mLoadingDialog;

    /**
     * The publish request sends the stage, building, floor and room ids, not the names shown in
     * the text fields. mStageId is the filter for the building list request, and the building
     * dialog refuses to open while it is empty.
     */
    String mStageId;
    /**
     * Backing list shared by the stage adapter and the stage dialog. Requests refill it in place
     * with clear and addAll, so both keep seeing the same instance; the building, unit, floor and
     * room lists below work the same way.
     */
    List<FindStageResp.StageItem> mStageList = new ArrayList<>();
    PositionListAdapter mPositionListAdapter;
    SelectPositionDialog mSelectStageDialog;

    SelectBuildingDialog mSelectBuildingDialog;
    BuildingListAdapter mBuildingListAdapter;
    List<FindBuildingResp.Item> mBuildingList = new ArrayList<>();
    String mBuildingId;

    SelectUnitDialog mSelectUnitDialog;
    UnitListAdapter mUnitListAdapter;
    List<FindUnitResp.UnitItem> mUnitList = new ArrayList<>();
    /**
     * Set only by onUnitSelected and cleared when a higher level changes. It is the filter for the
     * floor list request.
     */
    String mUnitId;

    SelectFloorDialog mSelectFloorDialog;
    FloorListAdapter mFloorListAdapter;
    List<FindGroundResp.Item> mFloorList = new ArrayList<>();
    String mFloorId;

    SelectRoomDialog mSelectRoomDialog;
    RoomListAdapter mRoomListAdapter;
    List<FindHouseResp.FindHouseItem> mRoomList = new ArrayList<>();
    String mRoomId;
    List<String> mEditPhotoList = new ArrayList<>();

    /**
     * Visibility choice. setSelectedViewScope and getSelectedViewScope map these buttons to codes
     * 1, 2 and 3, in this order.
     */
    private RadioButton radioAll;
    private RadioButton radioTenant;
    private RadioButton radioCompInner;


    /**
     * Id of the boardroom being edited, read from the intent extra "id". It is used to load the
     * record and is set again as the id of the publish request.
     */
    String mId;

    /**
     * Binds every widget field by id from the layout given by getContentView. No listeners or data
     * are attached here.
     */
    @Override
    protected void initView() {
        tvDevice1 = (TextView) findViewById(R.id.tv_device1);
        tvDevice2 = (TextView) findViewById(R.id.tv_device2);
        tvDevice3 = (TextView) findViewById(R.id.tv_device3);
        etBoardroomName = (EditText) findViewById(R.id.et_name);
        etContacts = (EditTextWithDel) findViewById(R.id.et_contacts);
        etTel = (EditTextWithDel) findViewById(R.id.et_tel);
        etPeopleNum = (EditText) findViewById(R.id.et_people_num);
        etAreaNum = (EditText) findViewById(R.id.et_area_num);
        etSite = (EditText) findViewById(R.id.et_site);
        etBuilding = (EditText) findViewById(R.id.et_building);
        etFloor = (EditText) findViewById(R.id.et_floor);
        etPrice = (EditText) findViewById(R.id.et_price);
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        gvAddPic = (GridView) findViewById(R.id.gv_add_pic);
        etRoom = (EditText) findViewById(R.id.et_room);
        etUnit = (EditText) findViewById(R.id.et_unit);


        radioAll = (RadioButton) findViewById(R.id.radio_all);
        radioTenant = (RadioButton) findViewById(R.id.radio_tenant);
        radioCompInner = (RadioButton) findViewById(R.id.radio_comp_inner);

    }

    /**
     * Reads the record id, starts loading the record, then builds the grid adapter, dialogs and
     * listeners. The load is only enqueued here and its callback runs later, so the adapter and
     * dialog adapters it touches already exist by then. The stage list is fetched independently of
     * the record.
     */
    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        httpEditMyBoardroom(mId);
        initGridView();
        initDialog();
        initListener();
        httpStageList();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.edit_boardroom));
    }

    /**
     * Binds the photo grid to the mPicList instance itself, so each later change to that list
     * appears after notifyDataSetChanged.
     */
    void initGridView() {
        mAdapter = new AddPicAdapter(mContext, mPicList);
        gvAddPic.setAdapter(mAdapter);
    }

    /**
     * Builds the building picker once. Adapter and dialog share mBuildingList, which
     * httpSelectBuilding refills in place; the floor, stage, unit and room builders below repeat
     * this pattern.
     */
    void initBuildingDialog() {
        mSelectBuildingDialog = new SelectBuildingDialog(this, R.style.base_dialog);
        mSelectBuildingDialog.setOnBuildingSelectListener(this);
        mBuildingListAdapter = new BuildingListAdapter(this, mBuildingList);
        mSelectBuildingDialog.setAdapter(mBuildingListAdapter);
        mSelectBuildingDialog.setDataList(mBuildingList);
    }

    /**
     * Fetches the saved record. A null result is ignored, and a failure only shows the message,
     * leaving the form empty.
     */
    private void httpEditMyBoardroom(String id) {
        RequestService request = RetrofitFactory.getInstance().create(RequestService.class);
        EditMyBoardroomReq req = new EditMyBoardroomReq();
        req.setId(id);

        request.editMyBoardroom(req).enqueue(new MyCallback<Result<EditMyBoardroomResp>>(this) {
            @Override
            protected void onSuccess(Result<EditMyBoardroomResp> result) {
                if (result == null) return;
                onHttpEditMyBdroomSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    // 默认选中的可见范围
    private void setSelectedViewScope(String viewScope) {
        // Each known code checks its radio button. Any other value, including null, leaves all
        // three buttons as they are.
        if ("1".equals(viewScope)) {
            radioAll.setChecked(true);
        }
        if ("2".equals(viewScope)) {
            radioTenant.setChecked(true);
        }
        if ("3".equals(viewScope)) {
            radioCompInner.setChecked(true);
        }
    }

    /**
     * The ids are copied into fields before the list requests, because each request reads its
     * parent id from a field when it is built. After that, the text fields get the saved names,
     * the photo grid and equipment flags are rebuilt, and the visibility radio is checked.
     */
    private void onHttpEditMyBdroomSuccess(EditMyBoardroomResp data) {
        mStageId = data.getStageId();
        mBuildingId = data.getBuildId();
        mFloorId = data.getFloorId();
        mRoomId = data.getHouseId();
        httpSelectBuilding();//楼栋列表
        httpFindUnitList();//单元列表
        httpSelectFloor();//楼层列表
        httpFindRoom();//房间列表

        etBoardroomName.setText(data.getName());
        etPeopleNum.setText(data.getContains());
        etAreaNum.setText(data.getArea());
        etSite.setText(data.getStageName());
        etPrice.setText(data.getPrice());
        etBuilding.setText(data.getBuildingName());
        etUnit.setText(data.getUnitNum() + "");
        etFloor.setText(data.getFloorName());
        etRoom.setText(data.getHouseName());
        fillPic(data.getPhotos());
        fillUseType(data.getDeviceType());
        setSelectedViewScope(data.getViewScope());
        etContacts.setText(data.getCreatorName());
        etTel.setText(data.getPhone());

    }

    /**
     * deviceType is a comma-separated list of codes. For example, "1,3" selects device 1 and
     * device 3 and leaves device 2 unchanged. Unknown codes are ignored, and empty or null input
     * returns without touching any view.
     */
    private void fillUseType(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return;
        String[] strArr = deviceType.split(",");
        for (int i = 0; i < strArr.length; i++) {
            switch (strArr[i]) {
                case "1":
                    tvDevice1.setSelected(true);
                    break;
                case "2":
                    tvDevice2.setSelected(true);
                    break;
                case "3":
                    tvDevice3.setSelected(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds the grid from the saved comma-separated URLs. Empty input yields just the add
     * button. Otherwise each URL becomes an item marked as edit, so submission keeps it without
     * uploading. An add button is appended while fewer than NUM_MAX items exist: three URLs give
     * three photos plus the button, and five give five photos and no button.
     */
    private void fillPic(String photos) {

        if (TextUtils.isEmpty(photos)) {
            PicItem picItem = new PicItem();
            picItem.setAddBtn(true);
            mPicList.add(picItem);
            ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
            mAdapter.notifyDataSetChanged();
            return;
        }
        String[] strArr = photos.split(",");
        for (int i = 0; i < strArr.length; i++) {
            mEditPhotoList.add(strArr[i]);
            PicItem picItem = new PicItem();
            picItem.setEdit(true);
            picItem.setAddBtn(false);
            picItem.setUrl(strArr[i]);
            mPicList.add(picItem);
        }

        if (mPicList.size() < NUM_MAX) {
            PicItem picItem = new PicItem();
            picItem.setAddBtn(true);
            mPicList.add(picItem);
        }

        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    void initFloorDialog() {
        mSelectFloorDialog = new SelectFloorDialog(this, R.style.base_dialog);
        mSelectFloorDialog.setOnFloorSelectListener(this);
        mFloorListAdapter = new FloorListAdapter(this, mFloorList);
        mSelectFloorDialog.setAdapter(mFloorListAdapter);
        mSelectFloorDialog.setDataList(mFloorList);
    }

    void initStageDialog() {
        mSelectStageDialog = new SelectPositionDialog(this, R.style.base_dialog);
        mSelectStageDialog.setOnPositionSelectListener(this);
        mPositionListAdapter = new PositionListAdapter(this, mStageList);
        mSelectStageDialog.setAdapter(mPositionListAdapter);
        mSelectStageDialog.setDataList(mStageList);
    }

    /**
     * Shown while a submit is in progress. It is dismissed on upload failure or when the publish
     * request ends. The user can cancel it with back or a touch outside, which only hides it; the
     * request is not cancelled.
     */
    void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Creates every dialog once. This must run before initListener, which registers on
     * mAddPhotoDialog.
     */
    void initDialog() {
        mAddPhotoDialog = new AddPhotoDialog(this);
        initLoadingDialog();
        initStageDialog();
        initBuildingDialog();
        initUnitDialog();
        initFloorDialog();
        initRoomDialog();
    }

    private void initUnitDialog() {
        mSelectUnitDialog = new SelectUnitDialog(this, R.style.base_dialog);
        mSelectUnitDialog.setOnUnitSelectListener(this);
        mUnitListAdapter = new UnitListAdapter(this, mUnitList);
        mSelectUnitDialog.setAdapter(mUnitListAdapter);
        mSelectUnitDialog.setDataList(mUnitList);
    }

    void initRoomDialog() {
        mSelectRoomDialog = new SelectRoomDialog(this, R.style.base_dialog);
        mSelectRoomDialog.setOnRoomSelectListener(this);
        mRoomListAdapter = new RoomListAdapter(this, mRoomList);
        mSelectRoomDialog.setAdapter(mRoomListAdapter);
        mSelectRoomDialog.setDataList(mRoomList);
    }

    /**
     * Routes view taps to onClick, grid taps to onItemClick and onItemLongClick, delete taps to
     * onCloseClick, and upload results back to this activity.
     */
    void initListener() {
        mAddPhotoDialog.setOnActionListener(this);
        tvDevice1.setOnClickListener(this);
        tvDevice2.setOnClickListener(this);
        tvDevice3.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        gvAddPic.setOnItemClickListener(this);
        gvAddPic.setOnItemLongClickListener(this);
        mAdapter.setOnCloseClickListener(this);
        mUploader.setOnUploadListener(this);
        etSite.setOnClickListener(this);
        etBuilding.setOnClickListener(this);
        etUnit.setOnClickListener(this);
        etFloor.setOnClickListener(this);
        etRoom.setOnClickListener(this);
    }

    /**
     * Device labels toggle their selected state, which getSelectedTypes reads at submit. Location
     * fields open their pickers only when the parent level is set: building needs a stage, unit
     * and floor both need a building, and room needs a floor. Otherwise a toast is shown and
     * nothing opens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_device1:
                tvDevice1.setSelected(!tvDevice1.isSelected());
                break;
            case R.id.tv_device2:
                tvDevice2.setSelected(!tvDevice2.isSelected());
                break;
            case R.id.tv_device3:
                tvDevice3.setSelected(!tvDevice3.isSelected());
                break;
            case R.id.tv_confirm:
                submit();
                break;
            case R.id.et_site:
                mSelectStageDialog.show();
                break;
            case R.id.et_building:
                if (TextUtils.isEmpty(mStageId)) {
                    ToastUtils.show(mContext, "请先选择分期/分区");
                    return;
                }
                mSelectBuildingDialog.show();
                break;
            case R.id.et_unit:
                if (TextUtils.isEmpty(mBuildingId)) {
                    ToastUtils.show(mContext, "请先选择楼栋");
                    return;
                }
                mSelectUnitDialog.show();
                break;
            case R.id.et_floor:
                if (TextUtils.isEmpty(mBuildingId)) {
                    ToastUtils.show(mContext, "请先选择楼栋");
                    return;
                }
                mSelectFloorDialog.show();
                break;
            case R.id.et_room:
                if (TextUtils.isEmpty(mFloorId)) {
                    ToastUtils.show(mContext, "请先选择楼层");
                    return;
                }
                mSelectRoomDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is sent unless every check in validateForm passes; the first failing field shows its
     * own message.
     */
    private void submit() {
        if (validateForm()) httpPublishBoardroom();
    }

    /**
     * Loads stages for the park id stored in SPUtils. This list does not depend on any selection
     * and is requested only from initData.
     */
    private void httpStageList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        String parkId = SPUtils.get("park_id");

        requestService.findStage(parkId).enqueue(new MyCallback<Result<FindStageResp>>(this) {
            @Override
            protected void onSuccess(Result<FindStageResp> result) {
                FindStageResp data = result.getData();
                List<FindStageResp.StageItem> stages = data.getStages();
                mStageList.clear();
                mStageList.addAll(stages);
                mPositionListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });

    }

    /**
     * Fills the floor picker for the current mUnitId. A null result or null data leaves the
     * previous list in place.
     */
    private void httpSelectFloor() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        String parkId = SPUtils.get("park_id");

        requestService.findFloors(parkId, mUnitId).enqueue(new MyCallback<Result<FindGroundResp>>(this) {
            @Override
            protected void onSuccess(Result<FindGroundResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }

                FindGroundResp data = result.getData();
                List<FindGroundResp.Item> floors = data.getFloors();
                mFloorList.clear();
                mFloorList.addAll(floors);
                mFloorListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Fills the room picker for the current mFloorId, with the same null handling as the floor
     * list.
     */
    private void httpFindRoom() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        String parkId = SPUtils.get("park_id");

        requestService.findHouse(parkId, mFloorId).enqueue(new MyCallback<Result<FindHouseResp>>(this) {
            @Override
            protected void onSuccess(Result<FindHouseResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }

                FindHouseResp data = result.getData();
                List<FindHouseResp.FindHouseItem> houses = data.getHouses();
                mRoomList.clear();
                mRoomList.addAll(houses);
                mRoomListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Fills the building picker for the current mStageId. It is called when the record loads and
     * after each stage pick.
     */
    private void httpSelectBuilding() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        String parkId = SPUtils.get("park_id");

        requestService.findBuilding(parkId, mStageId).enqueue(new MyCallback<Result<FindBuildingResp>>(this) {
            @Override
            protected void onSuccess(Result<FindBuildingResp> result) {
                FindBuildingResp data = result.getData();
                List<FindBuildingResp.Item> builds = data.getBuilds();
                mBuildingList.clear();
                mBuildingList.addAll(builds);
                mBuildingListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * The loading dialog opens first and is closed by whichever callback ends the flow. With new
     * local images, their file paths go to Uploader and the flow continues in onUploadImgSuccess.
     * With none, the kept server URLs are joined at once: kept a and b with no new images send
     * "a,b,", each URL followed by a comma.
     */
    private void httpPublishBoardroom() {
        mLoadingDialog.show();
        // 先判断是否有添加过的图片
        if (hasAddPic()) {
            // Edit items and the add button are skipped, so only local picks are uploaded. Each
            // URI is converted to a file path for Uploader.
            List<String> picList = new ArrayList<>();
            for (PicItem picItem : mPicList) {
                if (picItem.isEdit() || picItem.isAddBtn()) {
                    continue;
                }
                picList.add(AppUtils.getRealFilePath(this, picItem.getPicUri()));
            }

            mUploader.uploadImg(this, picList);
        } else {
            StringBuilder sb = new StringBuilder();
            for (String picUrl : getEditPicList()) {
                sb.append(picUrl + ",");
            }
            httpPublishBoardroomText(sb.toString());
        }
    }

    /**
     * Server URLs still in the grid. URLs deleted through onCloseClick are no longer in mPicList,
     * so they drop out here.
     */
    private List<String> getEditPicList() {
        List<String> picList = new ArrayList<>();
        for (PicItem item : mPicList) {
            if (item.isEdit()) {
                picList.add(item.getUrl());
            }
        }
        return picList;
    }

    /**
     * True when at least one picked or shot image is present, which decides whether
     * httpPublishBoardroom uploads first.
     */
    private boolean hasAddPic() {
        return getAddPicList().size() > 0;
    }

    /**
     * Local images only. Edit items already have server URLs, and the add button holds no image.
     */
    private List<Uri> getAddPicList() {
        List<Uri> picList = new ArrayList<>();
        for (PicItem item : mPicList) {
            if (item.isEdit() || item.isAddBtn()) {
                continue;
            }
            picList.add(item.getPicUri());
        }
        return picList;
    }

    /**
     * Kept URLs come first, each with a trailing comma, followed by the urls string exactly as
     * returned. Kept a and b with uploaded "c" give "a,b,c"; an empty urls string gives "a,b,".
     */
    @Override
    public void onUploadImgSuccess(String urls) {
        StringBuilder sb = new StringBuilder();
        for (String picUrl : getEditPicList()) {
            sb.append(picUrl + ",");
        }
        if (!TextUtils.isEmpty(urls)) {
            sb.append(urls);
        }
        httpPublishBoardroomText(sb.toString());
    }

    /**
     * Closes the loading dialog so the form can be submitted again; nothing is published.
     */
    @Override
    public void onUploadImgFail(String msg, int code) {
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }

    /**
     * Sends the whole form as a publish request, with mId as its id. Location goes as ids, not the
     * shown names, and the floor id is set as the ground number. On success it posts the string
     * "event_publish" on the default EventBus and finishes. Either outcome dismisses the loading
     * dialog.
     */
    private void httpPublishBoardroomText(String photos) {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        PublishBoardroomReq req = new PublishBoardroomReq();
        req.setHouseId(mRoomId);
        req.setGroundNumber(mFloorId);
        req.setBuildId(mBuildingId);
        req.setStageId(mStageId);
        req.setSinglePrice(etPrice.getText().toString());
        req.setDeviceType(getSelectedTypes());
        req.setArea(etAreaNum.getText().toString());
        req.setAvaliablePersons(etPeopleNum.getText().toString());
        req.setBoardroomName(etBoardroomName.getText().toString());
        req.setPhotos(photos);
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setId(mId);
        req.setCreatorName(etContacts.getText().toString());
        req.setCreatorPhone(etTel.getText().toString());
        req.setViewScope(getSelectedViewScope());


        requestService.publishBoardroom(req).enqueue(new MyCallback<Result<PublishBoardroomResp>>(this) {
            @Override
            protected void onSuccess(Result<PublishBoardroomResp> result) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, R.string.publish_remind);
                EventBus.getDefault().post("event_publish");
                finish();
            }

            @Override
            protected void onFail(String msg, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Returns the code of the first checked button in the order all, tenant, company inner, or
     * null when none is checked.
     */
    private String getSelectedViewScope() {
        if (radioAll.isChecked()) {
            return "1";
        }
        if (radioTenant.isChecked()) {
            return "2";
        }
        if (radioCompInner.isChecked()) {
            return "3";
        }
        return null;
    }

    /**
     * Joins the selected device codes; codes 1 and 2 carry a trailing comma and 3 does not. All
     * three give "1,2,3", only 1 and 2 give "1,2,", and nothing selected gives an empty string.
     */
    private String getSelectedTypes() {
        StringBuilder sb = new StringBuilder();
        if (tvDevice1.isSelected()) {
            sb.append("1").append(",");
        }
        if (tvDevice2.isSelected()) {
            sb.append("2").append(",");
        }
        if (tvDevice3.isSelected()) {
            sb.append("3");
        }
        return sb.toString();
    }

    /**
     * Looks up the area for the given room id and writes it into the area field, replacing what
     * was typed there. A null result leaves the field unchanged.
     */
    private void httpJudgeOfficePublished(String id) {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        GetAreaByHouseReq req = new GetAreaByHouseReq();
        req.setHouseId(id);

        requestService.getAreaByHouseId(req).enqueue(new MyCallback<Result<GetAreaByHouseResp>>(this) {
            @Override
            protected void onSuccess(Result<GetAreaByHouseResp> result) {
                if (result == null || result.getData() == null) return;
                GetAreaByHouseResp data = result.getData();
                etAreaNum.setText(data.getArea());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast. A grid
     * holding only the add button counts as having no photo. Location is checked by the displayed
     * text, not by the stored ids.
     */
    private boolean validateForm() {
        String contacts = etContacts.getText().toString();
        String tel = etTel.getText().toString();
        String boardName = etBoardroomName.getText().toString();
        String peopleNum = etPeopleNum.getText().toString();
        String areaNum = etAreaNum.getText().toString();
        String site = etSite.getText().toString();
        String building = etBuilding.getText().toString();
        String unit = etUnit.getText().toString();
        String floor = etFloor.getText().toString();
        String room = etRoom.getText().toString();
        String price = etPrice.getText().toString();

        if (mPicList.size() == 1 && hasDefault()) {
            ToastUtils.show(mContext, getString(R.string.please_add_pic));
            return false;
        }

        if (TextUtils.isEmpty(boardName.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_bdroom));
            return false;
        }

        if (TextUtils.isEmpty(peopleNum.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_people_num));
            return false;
        }

        // The empty check comes first, so parseDouble never sees an empty string. Values such as
        // "0" or "-3" fail with the area message. Text that is not a number makes
        // Double.parseDouble throw NumberFormatException, which is not caught here.
        if (TextUtils.isEmpty(areaNum.trim()) || Double.parseDouble(areaNum) <= 0) {
            ToastUtils.show(mContext, getString(R.string.board_area_remind));
            return false;
        }

        if (TextUtils.isEmpty(site.trim())) {
            ToastUtils.show(mContext, "请选择分期/分区");
            return false;
        }

        if (TextUtils.isEmpty(building.trim())) {
            ToastUtils.show(mContext, "请选择楼栋");
            return false;
        }

        if (TextUtils.isEmpty(unit.trim())) {
            ToastUtils.show(mContext, "请选择单元");
            return false;
        }

        //所在楼层
        if (TextUtils.isEmpty(floor.trim())) {
            ToastUtils.show(mContext, "请选择楼层");
            return false;
        }

        if (TextUtils.isEmpty(room.trim())) {
            ToastUtils.show(mContext, "请选择房间");
            return false;
        }
        if (TextUtils.isEmpty(price.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_price));
            return false;
        }
        if (TextUtils.isEmpty(contacts.trim())) {
            ToastUtils.show(mContext, "请输入联系人");
            return false;
        }
        if (TextUtils.isEmpty(tel.trim())) {
            ToastUtils.show(mContext, "请输入联系电话");
            return false;
        }

        return true;
    }


    /**
     * The position check ignores taps beyond the list. Only the add-button item reacts, opening
     * the camera or album chooser.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mPicList.size() <= position) {
            return;
        }

        if (mPicList.get(position).isAddBtn()) {
            mAddPhotoDialog.show();
        }
    }

    /**
     * A long press reveals the delete control on a photo item; the add button and items already
     * showing it are left alone. Returning true consumes the press, so no item click follows.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (mPicList.size() <= position) {
            return true;
        }

        PicItem picItem = mPicList.get(position);
        if (picItem.isAddBtn() || picItem.isShowDel()) {
            return true;
        }

        picItem.setShowDel(true);
        mAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Layout for this screen; every id looked up in initView must exist in it.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_publish_boardroom;
    }

    @Override
    public void onShootClick() {
        takePhoto();
    }

    /**
     * Album picks come back under CODE_OPEN_PHOTO_ALBUM, with the chosen image's content URI in
     * the result Intent.
     */
    @Override
    public void onOpenPhotoAlbumClick() {
        startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
    }

    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Creates the folder if needed, names a new file from the current time, and asks the camera to
     * write there. If no camera app is found, ActivityNotFoundException is caught; a missing
     * permission raises SecurityException. Each case shows its own toast, and nothing starts.
     */
    void takePhoto() {
        try {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile), CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /**
     * Used to take the photo.
     */
    public Intent getTakePickIntent(File file) {
        // The output URI comes from AppUtils.file2Uri, so the camera writes the image into that
        // file instead of returning it in the Intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, file));
        return intent;
    }

    /**
     * Names the photo with a fixed quoted prefix, the date and time to the second, and a .jpg
     * suffix. Two shots in the same second get the same name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * resultCode is not read. An album result counts only when the Intent carries data, and a
     * camera result counts only when the output file exists. An album result with no data still
     * closes the add-photo dialog, while a shot whose file is missing leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Uri picUri = null;
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                mAddPhotoDialog.dismiss();
                if (data == null) {
                    return;
                }
                picUri = data.getData();
                updatePhoto(picUri);
                break;
            case CODE_TAKE_PHOTO:
                // 拍照结果写入 mCurrentPhotoFile，返回的 Intent 可能为空
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    return;
                }
                mAddPhotoDialog.dismiss();
                // A file URI is built for the local image; httpPublishBoardroom later turns it
                // back into a path with AppUtils.getRealFilePath.
                picUri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                updatePhoto(picUri);
                break;
            default:
                break;
        }
    }

    /**
     * Assumes the last item is the add button, since this is reached only through the dialog
     * opened by tapping it. That item becomes the new photo, and a fresh add button is appended
     * while the list has fewer than NUM_MAX items. With 3 photos plus the button (4 items), a pick
     * gives 4 photos plus the button; the next pick gives 5 photos and no button.
     */
    private void updatePhoto(Uri picUri) {
        PicItem picItem = mPicList.get(mPicList.size() - 1);
        picItem.setAddBtn(false);
        picItem.setPicUri(picUri);

        if (mPicList.size() < NUM_MAX) {
            PicItem footItem = new PicItem();
            footItem.setAddBtn(true);
            mPicList.add(footItem);
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the item at the given position. The add button is appended only when none is present
     * and four items remain, which happens after deleting from a full grid of five photos.
     * Otherwise any existing button stays last.
     */
    @Override
    public void onCloseClick(int position) {
        mPicList.remove(position);
        if (!hasDefault() && mPicList.size() + 1 == NUM_MAX) {
            PicItem footItem = new PicItem();
            footItem.setAddBtn(true);
            mPicList.add(footItem);
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * True when the add-button item is in the list. validateForm uses it to detect a grid with no
     * photos, and onCloseClick uses it to decide whether to re-add the button.
     */
    boolean hasDefault() {
        for (PicItem picItem : mPicList) {
            if (picItem.isAddBtn()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new stage invalidates every level below it. The building, unit, floor and room ids and
     * their text are cleared before the building list is reloaded for the new stage. The unit,
     * floor and room lists keep their old items until a new parent is picked, but their dialogs
     * stay closed until the parent id is set.
     */
    @Override
    public void onPositionSelected(FindStageResp.StageItem item) {
        // 清空单元 楼层 房间
        mUnitId = null;
        etUnit.setText(null);
        mFloorId = null;

        mBuildingId = null;
        mStageId = item.getId();
        etSite.setText(item.getStageName());
        etBuilding.setText(null);
        etFloor.setText(null);
        mRoomId = null;
        etRoom.setText(null);

        httpSelectBuilding();
    }

    /**
     * Clears unit, floor and room so no id from the previous building reaches the publish request,
     * then loads the units of the new building.
     */
    @Override
    public void onBuildingSelected(FindBuildingResp.Item item) {
        mBuildingId = item.getId();
        etBuilding.setText(item.getBuildName());

        // 清空单元 楼层 房间
        mUnitId = null;
        etUnit.setText(null);
        mFloorId = null;
        etFloor.setText(null);
        mRoomId = null;
        etRoom.setText(null);

        httpFindUnitList();
    }

    /**
     * Stores the unit, clears floor and room, and loads the floors filtered by this unit.
     */
    @Override
    public void onUnitSelected(FindUnitResp.UnitItem item) {
        mUnitId = item.getId();
        etUnit.setText(item.getUnitName());
        // 清空楼层 房间
        mFloorId = null;
        etFloor.setText(null);
        mRoomId = null;
        etRoom.setText(null);

        httpSelectFloor();
    }

    /**
     * Stores the floor, clears the room, and loads the rooms on this floor; the room dialog opens
     * only once mFloorId is set.
     */
    @Override
    public void onFloorSelected(FindGroundResp.Item item) {
        mFloorId = item.getId();
        etFloor.setText(item.getFloorName());
        // 清空房间
        mRoomId = null;
        etRoom.setText(null);

        httpFindRoom();
    }

    /**
     * Besides recording the room, asks for its area so the area field is refilled for the chosen
     * room.
     */
    @Override
    public void onRoomSelected(FindHouseResp.FindHouseItem item) {
        mRoomId = item.getId();
        etRoom.setText(item.getHouseName());
        httpJudgeOfficePublished(mRoomId);
    }

    // 获取单元
    private void httpFindUnitList() {
        // Uses the current mBuildingId. Null data or a null unit list returns early and leaves the
        // previous units in the picker.
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        String parkId = SPUtils.get("park_id");

        requestService.findUnit(parkId, mBuildingId).enqueue(new MyCallback<Result<FindUnitResp>>(this) {
            @Override
            protected void onSuccess(Result<FindUnitResp> result) {
                FindUnitResp data = result.getData();
                if (data == null) {
                    return;
                }
                List<FindUnitResp.UnitItem> units = data.getUnits();
                if (units == null) {
                    return;
                }
                mUnitList.clear();
                mUnitList.addAll(units);
                mUnitListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });

    }
}
