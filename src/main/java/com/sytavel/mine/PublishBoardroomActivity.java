/*
 * Drives a form that publishes a meeting-room listing with photos, a location chosen level by
 * level, device tags, a visibility scope and contact details. Setup binds the views, seeds the
 * photo grid with an add slot, builds the pick dialogs, wires the listeners, then loads the first
 * location level. Each pick of stage, building, unit, floor or room stores its ID, clears every
 * lower level, and requests the next level's list into a list that the matching dialog's adapter
 * shares; picking a room also fills the area field. Submitting validates the form, uploads the
 * photos, and only after the upload succeeds sends the text request, then posts an event and
 * closes.
 */
package com.sytavel.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.sytavel.http.bean.request.GetAreaByHouseReq;
import com.sytavel.http.bean.request.PublishBoardroomReq;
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
 * The activity listens for its own clicks, grid taps, photo dialog actions, photo removal, upload
 * results and all five pick dialogs, so every callback updates the same fields declared below.
 */
public class PublishBoardroomActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AddPhotoDialog.OnActionListener, AddPicAdapter.OnCloseClickListener, Uploader.OnUploadImgListener, SelectPositionDialog.OnPositionSelectListener, SelectBuildingDialog.OnBuildingSelectListener, SelectFloorDialog.OnFloorSelectListener, SelectRoomDialog.OnRoomSelectListener, SelectUnitDialog.OnUnitSelectListener {
    /**
     * Column count passed to the grid height helper, so the grid grows or shrinks by rows as
     * photos are added or removed.
     */
    static final int NUM_COLUMNS = 3;
    /**
     * Cap on grid items, counting the add slot; updatePhoto stops appending a new add slot at this
     * size, so at most five photos fit.
     */
    static final int NUM_MAX = 5;
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    static final int CODE_TAKE_PHOTO = 2;
    /**
     * Camera shots are written into this folder, which takePhoto creates before each shot.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    EditText etBoardroomName;
    EditText etPeopleNum;
    EditText etAreaNum;
    EditText etPrice;
    EditText etSite;
    EditText etBuilding;
    EditText etFloor;
    EditText etRoom;
    EditText etUnit;
    TextView tvDevice1;
    TextView tvDevice2;
    TextView tvDevice3;
    TextView tvUnit;
    GridView gvAddPic;
    TextView tvConfirm;
    AddPhotoDialog mAddPhotoDialog;
    LoadingDialog mLoadingDialog;
    /**
     * Backs the photo grid: picked photos in order, followed by at most one add-button item at the
     * end; the grid adapter is built on this same list.
     */
    List<PicItem> mPicList = new ArrayList<>();
    AddPicAdapter mAdapter;
    Uploader mUploader = new Uploader();
    /**
     * Result string from the uploader, sent as the photos field of the publish request.
     */
    String mPhotosUrlStr;
    EditTextWithDel etContacts;
    EditTextWithDel etTel;
    PositionListAdapter mPositionListAdapter;
    SelectPositionDialog mSelectPositionDialog;
    SelectBuildingDialog mSelectBuildingDialog;
    BuildingListAdapter mBuildingListAdapter;
    UnitListAdapter mUnitListAdapter;
    /**
     * File the camera app is told to write to; it is saved and restored across recreation so
     * onActivityResult can still find it.
     */
    private File mCurrentPhotoFile;
    /**
     * Each of these lists is handed to both a dialog and its adapter at setup, so the http methods
     * refill them in place with clear and addAll rather than assigning a new list.
     */
    List<FindStageResp.StageItem> mPositionList = new ArrayList<>();
    List<FindBuildingResp.Item> mBuildingList = new ArrayList<>();
    List<FindUnitResp.UnitItem> mUnitList = new ArrayList<>();
    SelectFloorDialog mSelectFloorDialog;
    SelectRoomDialog mSelectRoomDialog;
    SelectUnitDialog mSelectUnitDialog;
    FloorListAdapter mFloorListAdapter;
    List<FindGroundResp.Item> mFloorList = new ArrayList<>();
    RoomListAdapter mRoomListAdapter;
    List<FindHouseResp.FindHouseItem> mRoomList = new ArrayList<>();
    /**
     * IDs from the location cascade; a null or empty value means that level is not chosen yet, and
     * onClick checks them before opening the next dialog.
     */
    String mStageId;
    String mBuildingId;
    String mFloorId;
    String mRoomId;
    String mUnitId;
    private RadioButton radioAll;
    private RadioButton radioTenant;
    private RadioButton radioCompInner;

    @Override
    protected void initView() {
        tvDevice1 = (TextView) findViewById(R.id.tv_device1);
        tvDevice2 = (TextView) findViewById(R.id.tv_device2);
        tvDevice3 = (TextView) findViewById(R.id.tv_device3);

        etBoardroomName = (EditText) findViewById(R.id.et_name);
        etPeopleNum = (EditText) findViewById(R.id.et_people_num);
        etAreaNum = (EditText) findViewById(R.id.et_area_num);
        etSite = (EditText) findViewById(R.id.et_site);
        etBuilding = (EditText) findViewById(R.id.et_building);
        etFloor = (EditText) findViewById(R.id.et_floor);
        etPrice = (EditText) findViewById(R.id.et_price);

        tvUnit = (TextView) findViewById(R.id.tv_unit);

        tvConfirm = (TextView) findViewById(R.id.tv_confirm);

        gvAddPic = (GridView) findViewById(R.id.gv_add_pic);

        etContacts = (EditTextWithDel) findViewById(R.id.et_contacts);
        etTel = (EditTextWithDel) findViewById(R.id.et_tel);

        etRoom = (EditText) findViewById(R.id.et_room);
        etUnit = (EditText) findViewById(R.id.et_unit);

        radioAll = (RadioButton) findViewById(R.id.radio_all);
        radioTenant = (RadioButton) findViewById(R.id.radio_tenant);
        radioCompInner = (RadioButton) findViewById(R.id.radio_comp_inner);

        // The "all" scope starts checked, so getSelectedViewScope returns "1" unless the user
        // picks another option.
        radioAll.setChecked(true);
        // The company-internal scope stays visible only when the stored user type is exactly "2";
        // for any other value it is hidden.
        if (!SPUtils.get("user_type").equals("2")) {
            radioCompInner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Order matters: initListener uses mAdapter from initGridView and the dialogs from
        // initDialog, so calling it earlier would hit null fields.
        initGridView();
        initDialog();
        initListener();
        // Only the first level is loaded up front; each lower level is fetched when its parent is
        // picked.
        httpStageList();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_boardroom;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.publish_boardroom));
    }

    void initGridView() {
        // The grid starts with a single add-button item and no photos, which is the state
        // validateForm rejects as having no photo.
        PicItem picItem = new PicItem();
        picItem.setAddBtn(true);
        mPicList.add(picItem);
        mAdapter = new AddPicAdapter(mContext, mPicList);
        gvAddPic.setAdapter(mAdapter);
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

    void initBuildingDialog() {
        mSelectBuildingDialog = new SelectBuildingDialog(this, R.style.base_dialog);
        mSelectBuildingDialog.setOnBuildingSelectListener(this);
        mBuildingListAdapter = new BuildingListAdapter(this, mBuildingList);
        mSelectBuildingDialog.setAdapter(mBuildingListAdapter);
        mSelectBuildingDialog.setDataList(mBuildingList);
    }

    void initFloorDialog() {
        mSelectFloorDialog = new SelectFloorDialog(this, R.style.base_dialog);
        mSelectFloorDialog.setOnFloorSelectListener(this);
        mFloorListAdapter = new FloorListAdapter(this, mFloorList);
        mSelectFloorDialog.setAdapter(mFloorListAdapter);
        mSelectFloorDialog.setDataList(mFloorList);
    }

    void initPositionDialog() {
        mSelectPositionDialog = new SelectPositionDialog(this, R.style.base_dialog);
        mSelectPositionDialog.setOnPositionSelectListener(this);
        mPositionListAdapter = new PositionListAdapter(this, mPositionList);
        mSelectPositionDialog.setAdapter(mPositionListAdapter);
        mSelectPositionDialog.setDataList(mPositionList);
    }

    void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        // The back key can cancel the loading dialog but a touch outside cannot; nothing here
        // cancels the upload or request when it is dismissed.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    void initDialog() {
        // The photo dialog is created here because initListener later attaches this activity to
        // it.
        mAddPhotoDialog = new AddPhotoDialog(this);
        initLoadingDialog();
        initPositionDialog();
        initBuildingDialog();
        initUnitDialog();
        initFloorDialog();
        initRoomDialog();
    }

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
        etFloor.setOnClickListener(this);
        etUnit.setOnClickListener(this);
        etRoom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Device tags toggle their selected state, which getSelectedTypes reads at submit time;
        // the location fields act as buttons that open pick dialogs.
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
                mSelectPositionDialog.show();
                break;
            case R.id.et_building:
                // Each lower level needs its parent first: building needs a stage, unit needs a
                // building, floor needs a unit, room needs a floor; otherwise a toast asks for the
                // parent and no dialog opens.
                if (TextUtils.isEmpty(mStageId)) {
                    ToastUtils.show(mContext, "请先选择分期/分区");
                    return;
                }
                mSelectBuildingDialog.show();
                break;
            case R.id.et_floor:
                if (TextUtils.isEmpty(mUnitId)) {
                    ToastUtils.show(mContext, "请先选择单元");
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
            case R.id.et_unit:
                if (TextUtils.isEmpty(mBuildingId)) {
                    ToastUtils.show(mContext, "请先选择楼栋");
                    return;
                }
                mSelectUnitDialog.show();
                break;
        }
    }

    private void submit() {
        // Nothing is sent unless every check in validateForm passes; the first failing check shows
        // its own toast.
        if (validateForm()) {
            httpPublishBoardroom();
        }
    }

    private void httpStageList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        // Stages are listed for the park ID held in stored preferences.
        requestService.findStage(SPUtils.get("park_id")).enqueue(new MyCallback<Result<FindStageResp>>(this) {

            @Override
            protected void onSuccess(Result<FindStageResp> result) {
                FindStageResp data = result.getData();
                // A null body or a null stage list keeps the previous stages.
                if (data == null || data.getStages() == null) {
                    return;
                }
                List<FindStageResp.StageItem> stageList = data.getStages();
                mPositionList.clear();
                mPositionList.addAll(stageList);
                mPositionListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    private void httpFindRoom() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        // Rooms are listed for the chosen floor; a missing result or body returns early and leaves
        // the previous rooms in the list.
        requestService.findHouse(SPUtils.get("park_id"), mFloorId).enqueue(new MyCallback<Result<FindHouseResp>>(this) {
                    @Override
                    protected void onSuccess(Result<FindHouseResp> result) {
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        FindHouseResp data = result.getData();
                        List<FindHouseResp.FindHouseItem> itemList = data.getHouses();
                        mRoomList.clear();
                        mRoomList.addAll(itemList);
                        mRoomListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(mContext, message);
                    }
                }
        );
    }

    private void httpFindUnitList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        // Units are listed for the chosen building; a missing body or unit list leaves the earlier
        // units in place.
        requestService.findUnit(SPUtils.get("park_id"), mBuildingId).enqueue(new MyCallback<Result<FindUnitResp>>(this) {
            @Override
            protected void onSuccess(Result<FindUnitResp> result) {
                FindUnitResp data = result.getData();
                if (data == null) {
                    return;
                }
                List<FindUnitResp.UnitItem> itemList = data.getUnits();
                if (itemList == null) {
                    return;
                }
                mUnitList.clear();
                mUnitList.addAll(itemList);
                mUnitListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    private void httpSelectFloor() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        // Floors are listed for the chosen unit; a missing result or body leaves the previous
        // floors in the list.
        requestService.findFloors(SPUtils.get("park_id"), mUnitId).enqueue(new MyCallback<Result<FindGroundResp>>(this) {
                    @Override
                    protected void onSuccess(Result<FindGroundResp> result) {
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        FindGroundResp data = result.getData();
                        List<FindGroundResp.Item> itemList = data.getFloors();
                        mFloorList.clear();
                        mFloorList.addAll(itemList);
                        mFloorListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(mContext, message);
                    }
                }
        );
    }

    private void httpSelectBuilding() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        // Buildings are listed for the chosen stage; a missing result or body leaves the previous
        // buildings in the list.
        requestService.findBuilding(SPUtils.get("park_id"), mStageId).enqueue(new MyCallback<Result<FindBuildingResp>>(this) {
                    @Override
                    protected void onSuccess(Result<FindBuildingResp> result) {
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        FindBuildingResp data = result.getData();
                        List<FindBuildingResp.Item> itemList = data.getBuilds();
                        mBuildingList.clear();
                        mBuildingList.addAll(itemList);
                        mBuildingListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(mContext, message);
                    }
                }
        );
    }

    private void httpPublishBoardroom() {
        // The loading dialog stays up across both steps: the upload failure callback dismisses it,
        // as does either outcome of the text request.
        mLoadingDialog.show();

        List<String> strList = new ArrayList<>();
        // The add-button item holds no picture, so it is skipped; each other item's URI is turned
        // into a file path for the uploader.
        for (PicItem picItem : mPicList) {
            if (picItem.isAddBtn()) {
                continue;
            }
            String str = AppUtils.getRealFilePath(this, picItem.getPicUri());
            strList.add(str);
        }
        // The upload result comes back through onUploadImgSuccess or onUploadImgFail, which this
        // activity registered in initListener.
        mUploader.uploadImg(this, strList);
    }

    @Override
    public void onUploadImgSuccess(String data) {
        // The text request runs only after this string arrives, because the listing carries the
        // upload result rather than local paths.
        mPhotosUrlStr = data;
        httpPublishBoardroomText();
    }

    @Override
    public void onUploadImgFail(String message, int code) {
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, message);
    }

    private void httpPublishBoardroomText() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PublishBoardroomReq req = new PublishBoardroomReq();

        // Location IDs come from the cascade picks, not from the text fields; the floor ID is sent
        // as the ground number.
        req.setHouseId(mRoomId);
        req.setGroundNumber(mFloorId);
        req.setBuildId(mBuildingId);
        req.setStageId(mStageId);

        req.setSinglePrice(etPrice.getText().toString());
        req.setDeviceType(getSelectedTypes());
        req.setArea(etAreaNum.getText().toString());
        req.setAvaliablePersons(etPeopleNum.getText().toString());
        req.setBoardroomName(etBoardroomName.getText().toString());
        req.setPhotos(mPhotosUrlStr);

        // Customer user ID and park ID are read from stored preferences rather than from the form.
        String customerUserId = SPUtils.get("customer_user_id");
        req.setCustomerUserId(customerUserId);

        String parkId = SPUtils.get("park_id");
        req.setParkId(parkId);

        req.setCreatorName(etContacts.getText().toString());
        req.setCreatorPhone(etTel.getText().toString());

        req.setViewScope(getSelectedViewScope());

        service.publishBoardroom(req).enqueue(new MyCallback<Result<PublishBoardroomResp>>(this) {
            @Override
            protected void onSuccess(Result<PublishBoardroomResp> result) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, R.string.publish_remind);
                // Posts the plain string "event_publish" on the default bus, so any subscriber for
                // it hears of the new listing before this screen finishes.
                EventBus.getDefault().post("event_publish");
                finish();
            }

            @Override
            protected void onFail(String message, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * Maps the checked scope to "1", "2" or "3", tested in that order; returns null when none of
     * the three is checked.
     */
    private String getSelectedViewScope() {
        String str = null;
        if (radioAll.isChecked()) {
            str = "1";
        } else if (radioTenant.isChecked()) {
            str = "2";
        } else if (radioCompInner.isChecked()) {
            str = "3";
        }
        return str;
    }

    /**
     * Builds a comma-separated list of selected device numbers: devices 1 and 2 give "1,2," which
     * the trim below cuts to "1,2"; devices 1 and 3 give "1,3"; none gives an empty string.
     */
    private String getSelectedTypes() {
        StringBuilder sb = new StringBuilder();
        if (tvDevice1.isSelected()) {
            sb.append("1,");
        }
        if (tvDevice2.isSelected()) {
            sb.append("2,");
        }
        if (tvDevice3.isSelected()) {
            sb.append("3");
        }
        // Only a single trailing comma is removed, which appears when device 3 is unselected but
        // device 1 or 2 is selected.
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Called after a room is picked: looks up that room's area and writes it into the area field,
     * replacing whatever was typed; on failure only a toast is shown and the field keeps its text.
     */
    private void httpJudgeOfficePublished(String houseId) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        GetAreaByHouseReq req = new GetAreaByHouseReq();
        req.setHouseId(houseId);
        service.getAreaByHouseId(req).enqueue(new MyCallback<Result<GetAreaByHouseResp>>(this) {

            @Override
            protected void onSuccess(Result<GetAreaByHouseResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                GetAreaByHouseResp data = result.getData();
                etAreaNum.setText(data.getArea());
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * Checks fields top to bottom and stops at the first problem, showing one toast; returns true
     * only when every check passes.
     */
    private boolean validateForm() {
        String boardroomName = etBoardroomName.getText().toString();
        String peopleNum = etPeopleNum.getText().toString();
        String area = etAreaNum.getText().toString();
        String price = etPrice.getText().toString();
        String site = etSite.getText().toString();
        String building = etBuilding.getText().toString();
        String unit = etUnit.getText().toString();
        String floor = etFloor.getText().toString();
        String room = etRoom.getText().toString();
        String tel = etTel.getText().toString();
        String contacts = etContacts.getText().toString();

        // A one-item list that holds the add button means no photo has been picked.
        if (mPicList.size() == 1 && hasDefault()) {
            ToastUtils.show(mContext, getString(R.string.please_add_pic));
        } else if (TextUtils.isEmpty(boardroomName.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_bdroom));
        } else if (TextUtils.isEmpty(peopleNum.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_people_num));
        } else if (TextUtils.isEmpty(area.trim()) || !isPositiveNumber(area)) {
            ToastUtils.show(mContext, getString(R.string.board_area_remind));
        } else if (TextUtils.isEmpty(site.trim())) {
            ToastUtils.show(mContext, "请选择分期/分区");
        } else if (TextUtils.isEmpty(building.trim())) {
            ToastUtils.show(mContext, "请选择楼栋");
        } else if (TextUtils.isEmpty(unit.trim())) {
            ToastUtils.show(mContext, "请选择单元");
        } else if (TextUtils.isEmpty(floor.trim())) {
            ToastUtils.show(mContext, "请选择楼层");
        } else if (TextUtils.isEmpty(room.trim())) {
            ToastUtils.show(mContext, "请选择房间");
        } else if (TextUtils.isEmpty(price.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_price));
        } else if (TextUtils.isEmpty(contacts.trim())) {
            ToastUtils.show(mContext, "请输入联系人");
        } else if (TextUtils.isEmpty(tel.trim())) {
            ToastUtils.show(mContext, "请输入联系电话");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Text that Double.parseDouble rejects counts as not positive instead of throwing.
     */
    private boolean isPositiveNumber(String str) {
        try {
            return Double.parseDouble(str) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Positions past the list end are ignored; only the add-button item opens the photo source
     * dialog, and taps on photos do nothing.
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
     * Long-pressing a photo reveals its delete control; the add slot and items already marked are
     * left alone. Returning true in every case reports the long press as handled.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (mPicList.size() <= position) {
            return true;
        }
        PicItem item = mPicList.get(position);
        if (item.isAddBtn() || item.isShowDel()) {
            return true;
        }
        item.setShowDel(true);
        mAdapter.notifyDataSetChanged();

        return true;
    }

    @Override
    public void onShootClick() {
        takePhoto();
    }

    @Override
    public void onOpenPhotoAlbumClick() {
        startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
    }

    public static Intent getPhotoPickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent;
    }

    void takePhoto() {
        // The file is kept in a field because the camera result carries no path; onActivityResult
        // reads it back. A missing camera app is reported by the first catch, a denied permission
        // by the second.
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

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT asks the camera app to write the full image to this URI, which is why
        // onActivityResult checks the file rather than the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted part of the pattern is literal text; the rest is the current date and time
        // down to seconds, and ".jpg" is appended.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd_HH-mm-ss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The activity can be destroyed while the camera app is in front, so the pending file path
        // is kept in the saved state for onRestoreInstanceState.
        super.onSaveInstanceState(outState);
        if (mCurrentPhotoFile != null) {
            outState.putString("current_photo_file", mCurrentPhotoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("current_photo_file");
        if (path != null) {
            mCurrentPhotoFile = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a cancelled album pick shows up as null data and a cancelled
        // shot as a missing file.
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM: {
                // The dialog is dismissed before the null check, so cancelling the album picker
                // also closes the photo dialog.
                mAddPhotoDialog.dismiss();
                if (data == null) {
                    return;
                }
                Uri originalUri = data.getData();
                updatePhoto(originalUri);
                break;
            }
            case CODE_TAKE_PHOTO: {
                // Without the saved file on disk nothing is added and the photo dialog stays open.
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    return;
                }
                mAddPhotoDialog.dismiss();
                updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
                break;
            }
        }
    }

    private void updatePhoto(Uri originalUri) {
        // The last item is the add slot here, since the photo dialog opens only from it; it
        // becomes the new photo, and a fresh slot is appended while the list is below NUM_MAX.
        // Traced: [add] becomes [photo, add]; with four photos plus the slot (size 5), the fifth
        // photo fills the slot and no new one is added.
        PicItem item = mPicList.get(mPicList.size() - 1);
        item.setAddBtn(false);
        item.setPicUri(originalUri);
        if (mPicList.size() < NUM_MAX) {
            PicItem newItem = new PicItem();
            newItem.setAddBtn(true);
            mPicList.add(newItem);
        }
        // Grid height is recomputed because the number of rows may have changed.
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCloseClick(int position) {
        // A slot is re-added only when the list was all photos: five photos and no slot, removing
        // one leaves four, 4 + 1 equals NUM_MAX, so the slot returns. If a slot already exists it
        // stays last.
        mPicList.remove(position);
        if (!hasDefault() && mPicList.size() + 1 == NUM_MAX) {
            PicItem addItem = new PicItem();
            addItem.setAddBtn(true);
            mPicList.add(addItem);
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * True when any item is the add slot; updatePhoto and onCloseClick keep at most one, at the
     * end.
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
    public void onPositionSelected(FindStageResp.StageItem item) {
        // Picking a stage resets every lower level's ID and text, so a later submit cannot pair
        // the new stage with a building, unit, floor or room from the old one; then that stage's
        // buildings are loaded.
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

    @Override
    public void onBuildingSelected(FindBuildingResp.Item item) {
        // Picking a building resets unit, floor and room, then loads that building's units.
        mBuildingId = item.getId();
        etBuilding.setText(item.getBuildName());
        mUnitId = null;
        etUnit.setText(null);
        mFloorId = null;
        etFloor.setText(null);
        mRoomId = null;
        etRoom.setText(null);
        httpFindUnitList();
    }

    @Override
    public void onUnitSelected(FindUnitResp.UnitItem item) {
        // Picking a unit resets floor and room, then loads that unit's floors.
        mUnitId = item.getId();
        etUnit.setText(item.getUnitName());
        mFloorId = null;
        etFloor.setText(null);
        mRoomId = null;
        etRoom.setText(null);
        httpSelectFloor();
    }

    @Override
    public void onFloorSelected(FindGroundResp.Item item) {
        // Picking a floor resets only the room, then loads that floor's rooms.
        mFloorId = item.getId();
        etFloor.setText(item.getFloorName());
        mRoomId = null;
        etRoom.setText(null);
        httpFindRoom();
    }

    @Override
    public void onRoomSelected(FindHouseResp.FindHouseItem item) {
        // The room is the lowest level, so nothing below it is cleared.
        mRoomId = item.getId();
        etRoom.setText(item.getHouseName());
        httpJudgeOfficePublished(mRoomId);
    }
}
