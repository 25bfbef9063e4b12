/*
 * Lets a user publish a meeting room, with up to five photos, form fields, a visibility scope and
 * a location picked from a five-level cascade of stage, building, unit, floor and room. Each
 * location pick stores the chosen id, clears every lower level and requests the next level's list.
 * That request's callback refills a field list and refreshes the adapter of that level's dialog;
 * picking a room also fetches its area into the area field. Photos come back from the album or
 * camera through onActivityResult and are kept in mPicList, with an add-button entry at the end
 * while there is room. Publishing validates the form, shows a loading dialog and uploads the photo
 * files; only the uploader's success callback sends the text request, and a successful publish
 * posts an EventBus event and finishes the screen.
 */
package com.sytavel.pagemine.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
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
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pagemine.enterprise.adapter.AddPicAdapter;
import com.sytavel.pagemine.enterprise.adapter.RoomListAdapter;
import com.sytavel.pagemine.enterprise.adapter.UnitListAdapter;
import com.sytavel.utils.Constants;
import com.sytavel.utils.MoneyInputFilter;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 发布会议室
 */

public class PublishBoardroomActivity extends BaseActivity implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        AddPhotoDialog.OnActionListener,
        AddPicAdapter.OnCloseClickListener,
        Uploader.OnUploadImgListener,
        SelectPositionDialog.OnPositionSelectListener,
        SelectBuildingDialog.OnBuildingSelectListener,
        SelectFloorDialog.OnFloorSelectListener,
        SelectRoomDialog.OnRoomSelectListener,
        SelectUnitDialog.OnUnitSelectListener {

    /**
     * Column count passed to ViewUtils.setGridViewHeight whenever the photo grid changes size.
     */
    static final int NUM_COLUMNS = 3;
    /**
     * Photo cap; updatePhoto stops adding an add-button entry once the list reaches this size, and
     * onCloseClick uses it to bring that entry back.
     */
    static final int NUM_MAX = 5;//最多GridView上传5张图片
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * camera result from an album result.
     */
    static final int CODE_TAKE_PHOTO = 0x2;  // 拍照
    static final int CODE_OPEN_PHOTO_ALBUM = 0x1;//打开相册
    /**
     * Target file handed to the camera through EXTRA_OUTPUT. Its path is saved in
     * onSaveInstanceState so that a recreated activity can still find the captured image.
     */
    private File mCurrentPhotoFile;  // 照相机拍照得到的图片
    /**
     * Rule kept by updatePhoto and onCloseClick: there is at most one add-button entry, and it is
     * always the last element; every other entry holds a picked image Uri.
     */
    List<PicItem> mPicList = new ArrayList<>();//图片文件列表
    AddPicAdapter mAdapter; // GridView 上传的图片
    AddPhotoDialog mAddPhotoDialog;//选取图片的弹框
    /**
     * Created in initLoadingDialog and shown only from httpPublishBoardroom; the upload-failure,
     * publish-success and publish-failure callbacks each dismiss it.
     */
    LoadingDialog mLoadingDialog; // 发布时才显示的 加载对话框
    /**
     * Receives local file paths in httpPublishBoardroom and reports back through
     * onUploadImgSuccess or onUploadImgFail; this activity is registered as its listener in
     * initListener.
     */
    Uploader mUploader = new Uploader();//用于上传多张图片
    TextView tvDevice1, tvDevice2, tvDevice3;
    EditTextWithDel etPrice, etTel, etContacts;
    EditText etBoardroomName, etPeopleNum, etAreaNum, etSite, etBuilding, etFloor, etRoom, etUnit;//分期/分区 楼栋 楼层 房间
    TextView tvConfirm, tvUnit;
    GridView gvAddPic;
    private RadioButton radioAll, radioTenant, radioCompInner;
    SelectPositionDialog mSelectPositionDialog;//选择园区弹框
    SelectBuildingDialog mSelectBuildingDialog;
    SelectUnitDialog mSelectUnitDialog;
    SelectFloorDialog mSelectFloorDialog;
    SelectRoomDialog mSelectRoomDialog;
    PositionListAdapter mPositionListAdapter;
    BuildingListAdapter mBuildingListAdapter;
    UnitListAdapter mUnitListAdapter;
    FloorListAdapter mFloorListAdapter;
    RoomListAdapter mRoomListAdapter;

    /**
     * Each of these lists is handed to its dialog's adapter at creation and later cleared and
     * refilled by the matching fetch callback, followed by notifyDataSetChanged on that adapter.
     */
    List<FindStageResp.StageItem> mPositionList = new ArrayList<>();//园区列表
    List<FindBuildingResp.Item> mBuildingList = new ArrayList<>();//楼栋列表
    List<FindUnitResp.UnitItem> mUnitList = new ArrayList<>();//单元列表
    List<FindGroundResp.Item> mFloorList = new ArrayList<>();//楼层列表
    List<FindHouseResp.FindHouseItem> mRoomList = new ArrayList<>();//房间列表
    /**
     * Set by the selection callbacks and cleared downward when a higher level changes. onClick
     * reads them to gate the pickers, and httpPublishBoardroomText sends them.
     */
    String mStageId, mBuildingId, mFloorId, mRoomId, mUnitId;
    /**
     * Written only by onUploadImgSuccess and read by httpPublishBoardroomText, which runs right
     * after it.
     */
    String mPhotosUrlStr;//上传图片成功后返回的图片地址


    @Override
    protected void initView() {
        tvDevice1 = findViewById(R.id.tv_device1);
        tvDevice2 = findViewById(R.id.tv_device2);
        tvDevice3 = findViewById(R.id.tv_device3);
        etBoardroomName = findViewById(R.id.et_name);
        etPeopleNum = findViewById(R.id.et_people_num);
        etAreaNum = findViewById(R.id.et_area_num);
        etSite = findViewById(R.id.et_site);
        etBuilding = findViewById(R.id.et_building);
        etFloor = findViewById(R.id.et_floor);
        etPrice = findViewById(R.id.et_price);
        tvUnit = findViewById(R.id.tv_unit);
        tvConfirm = findViewById(R.id.tv_confirm);
        gvAddPic = findViewById(R.id.gv_add_pic);
        etContacts = findViewById(R.id.et_contacts);
        etTel = findViewById(R.id.et_tel);
        etRoom = findViewById(R.id.et_room);
        etUnit = findViewById(R.id.et_unit);
        radioAll = findViewById(R.id.radio_all);
        radioTenant = findViewById(R.id.radio_tenant);
        radioCompInner = findViewById(R.id.radio_comp_inner);
        // All is checked by default, so getSelectedViewScope returns "1" unless the user picks
        // another option.
        radioAll.setChecked(true);
        // The radioCompInner option stays visible only when the stored user_type equals "2".
        if (!SPUtils.get("user_type").equals("2")) {
            radioCompInner.setVisibility(View.GONE);
        }
        //设置金额输入过滤器
        InputFilter[] filters = {new MoneyInputFilter(this, etPrice)};
        etPrice.setFilters(filters);
    }

    @Override
    protected void initData() {
        // Order matters: initListener uses mAdapter from initGridView and mAddPhotoDialog from
        // initDialog. httpStageList's callback notifies mPositionListAdapter, which
        // initPositionDialog creates.
        initGridView();
        initDialog();
        initListener();
        httpStageList();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.publish_boardroom));
    }

    /**
     * Starts the grid with a single add-button entry, so an empty form shows only the add tile.
     */
    void initGridView() {
        PicItem picItem = new PicItem();
        picItem.setAddBtn(true);
        mPicList.add(picItem);
        mAdapter = new AddPicAdapter(mContext, mPicList);
        gvAddPic.setAdapter(mAdapter);
    }

    /**
     * 单元选择框
     */
    private void initUnitDialog() {
        // The unit dialog is built once and reused; its content changes when httpFindUnitList
        // refills mUnitList and notifies this adapter.
        mSelectUnitDialog = new SelectUnitDialog(this, R.style.base_dialog);
        mSelectUnitDialog.setOnUnitSelectListener(this);
        mUnitListAdapter = new UnitListAdapter(this, mUnitList);
        mSelectUnitDialog.setAdapter(mUnitListAdapter);
        mSelectUnitDialog.setDataList(mUnitList);
    }

    /**
     * 房间选择框
     */
    void initRoomDialog() {
        // The room list is filled by httpFindRoom after a floor is chosen.
        mSelectRoomDialog = new SelectRoomDialog(this, R.style.base_dialog);
        mSelectRoomDialog.setOnRoomSelectListener(this);
        mRoomListAdapter = new RoomListAdapter(this, mRoomList);
        mSelectRoomDialog.setAdapter(mRoomListAdapter);
        mSelectRoomDialog.setDataList(mRoomList);
    }

    /**
     * 楼栋选择框
     */
    void initBuildingDialog() {
        // The building list is filled by httpSelectBuilding after a stage is chosen.
        mSelectBuildingDialog = new SelectBuildingDialog(this, R.style.base_dialog);
        mSelectBuildingDialog.setOnBuildingSelectListener(this);
        mBuildingListAdapter = new BuildingListAdapter(this, mBuildingList);
        mSelectBuildingDialog.setAdapter(mBuildingListAdapter);
        mSelectBuildingDialog.setDataList(mBuildingList);
    }

    /**
     * 楼层选择框
     */
    void initFloorDialog() {
        // The floor list is filled by httpSelectFloor after a unit is chosen.
        mSelectFloorDialog = new SelectFloorDialog(this, R.style.base_dialog);
        mSelectFloorDialog.setOnFloorSelectListener(this);
        mFloorListAdapter = new FloorListAdapter(this, mFloorList);
        mSelectFloorDialog.setAdapter(mFloorListAdapter);
        mSelectFloorDialog.setDataList(mFloorList);
    }

    /**
     * 园区信息选择框
     */
    void initPositionDialog() {
        // The stage list is filled once, by httpStageList during initData.
        mSelectPositionDialog = new SelectPositionDialog(this, R.style.base_dialog);
        mSelectPositionDialog.setOnPositionSelectListener(this);
        mPositionListAdapter = new PositionListAdapter(this, mPositionList);
        mSelectPositionDialog.setAdapter(mPositionListAdapter);
        mSelectPositionDialog.setDataList(mPositionList);
    }

    void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        // The back key can close the dialog, but a touch outside it cannot.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Builds every dialog before initListener attaches to mAddPhotoDialog.
     */
    void initDialog() {
        mAddPhotoDialog = new AddPhotoDialog(this);//实例化选取图片的弹框
        initLoadingDialog();
        initPositionDialog();
        initBuildingDialog();
        initUnitDialog();
        initFloorDialog();
        initRoomDialog();
    }


    void initListener() {
        mAddPhotoDialog.setOnActionListener(this);
        // The three device tags act as toggles; their selected state is read only by
        // getSelectedTypes when the request is built.
        tvDevice1.setOnClickListener(this);
        tvDevice2.setOnClickListener(this);
        tvDevice3.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        gvAddPic.setOnItemClickListener(this);
        gvAddPic.setOnItemLongClickListener(this);
        mAdapter.setOnCloseClickListener(this);
        mUploader.setOnUploadListener(this);
        // The location fields open picker dialogs on click, and onClick enforces the hierarchy
        // order.
        etSite.setOnClickListener(this);
        etBuilding.setOnClickListener(this);
        etFloor.setOnClickListener(this);
        etUnit.setOnClickListener(this);
        etRoom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Location pickers open only in hierarchy order. Building needs a stage, unit needs a
        // building, floor needs a unit, and room needs a floor. Otherwise a toast names the level to choose
        // first.
        switch (v.getId()) {
            case R.id.tv_device1:
                // Flips the selected state, so a second tap deselects the device.
                tvDevice1.setSelected(!tvDevice1.isSelected());
                break;
            case R.id.tv_device2:
                tvDevice2.setSelected(!tvDevice2.isSelected());
                break;
            case R.id.tv_device3:
                tvDevice3.setSelected(!tvDevice3.isSelected());
                break;
            case R.id.tv_confirm://确认发布
                submit();
                break;
            case R.id.et_site://选择园区
                mSelectPositionDialog.show();
                break;
            case R.id.et_building://选择楼栋
                if (TextUtils.isEmpty(mStageId)) {
                    ToastUtils.show(mContext, "请先选择分期/分区");
                    return;
                }
                mSelectBuildingDialog.show();
                break;
            case R.id.et_unit://选择单元
                if (TextUtils.isEmpty(mBuildingId)) {
                    ToastUtils.show(mContext, "请先选择楼栋");
                    return;
                }
                mSelectUnitDialog.show();
                break;
            case R.id.et_floor://选择楼层
                if (TextUtils.isEmpty(mUnitId)) {
                    ToastUtils.show(mContext, "请先选择单元");
                    return;
                }
                mSelectFloorDialog.show();
                break;
            case R.id.et_room://选择房间
                if (TextUtils.isEmpty(mFloorId)) {
                    ToastUtils.show(mContext, "请先选择楼层");
                    return;
                }
                mSelectRoomDialog.show();
                break;
        }
    }

    /**
     * Photo upload starts only if every form check passes; validateForm already shows the toast
     * for the first failing field.
     */
    private void submit() {
        if (validateForm()) {//表单验证通过后，先上传图片
            httpPublishBoardroom();
        }
    }

    /**
     * Fetches the stage list for the stored park_id. It runs once at startup, and its result fills
     * the first-level picker.
     */
    private void httpStageList() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        requestService.findStage(SPUtils.get("park_id"))
                .enqueue(new MyCallback<Result<FindStageResp>>(this) {
                    @Override
                    protected void onSuccess(Result<FindStageResp> resp) {
                        // Replaces the whole list rather than appending to it, so the dialog shows
                        // only the latest response.
                        List<FindStageResp.StageItem> stages = resp.getData().getStages();
                        mPositionList.clear();
                        mPositionList.addAll(stages);
                        mPositionListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * Loads the rooms of the chosen floor (mFloorId) within the stored park. onFloorSelected calls
     * it after clearing the previous room.
     */
    private void httpFindRoom() {
        RequestService requestService = RetrofitFactory.getInstance(PublishBoardroomActivity.this)
                .create(RequestService.class);
        requestService.findHouse(
                SPUtils.get("park_id"),
                mFloorId
        )
                .enqueue(new MyCallback<Result<FindHouseResp>>(PublishBoardroomActivity.this) {
                    @Override
                    protected void onSuccess(Result<FindHouseResp> resp) {
                        // A null response or null data leaves the current room list untouched.
                        if (resp == null || resp.getData() == null) return;
                        List<FindHouseResp.FindHouseItem> list = resp.getData().getHouses();
                        mRoomList.clear();
                        mRoomList.addAll(list);
                        mRoomListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * 根据楼栋查询所有单元
     */
    private void httpFindUnitList() {
        // Called from onBuildingSelected with the new mBuildingId; it refills mUnitList for the
        // unit picker.
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        requestService.findUnit(
                SPUtils.get("park_id"),
                mBuildingId
        )
                .enqueue(new MyCallback<Result<FindUnitResp>>(PublishBoardroomActivity.this) {
                    @Override
                    protected void onSuccess(Result<FindUnitResp> resp) {
                        FindUnitResp unitResp = resp.getData();
                        // Either a null payload or a null unit list leaves the current units in
                        // place.
                        if (unitResp == null) return;
                        List<FindUnitResp.UnitItem> list = unitResp.getUnits();
                        if (list == null) return;
                        mUnitList.clear();
                        mUnitList.addAll(list);
                        mUnitListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * Loads the floors of the chosen unit (mUnitId) and refills mFloorList for the floor picker.
     */
    private void httpSelectFloor() {
        RequestService requestService = RetrofitFactory.getInstance(PublishBoardroomActivity.this)
                .create(RequestService.class);
        requestService.findFloors(
                SPUtils.get("park_id"),
                mUnitId
        )
                .enqueue(new MyCallback<Result<FindGroundResp>>(PublishBoardroomActivity.this) {
                    @Override
                    protected void onSuccess(Result<FindGroundResp> resp) {
                        if (resp == null || resp.getData() == null) return;
                        List<FindGroundResp.Item> list = resp.getData().getFloors();
                        mFloorList.clear();
                        mFloorList.addAll(list);
                        mFloorListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * 查询所有楼栋
     */
    private void httpSelectBuilding() {
        // Loads the buildings of the chosen stage (mStageId) and refills mBuildingList for the
        // building picker.
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        requestService.findBuilding(
                SPUtils.get("park_id"),
                mStageId
        )
                .enqueue(new MyCallback<Result<FindBuildingResp>>(PublishBoardroomActivity.this) {
                    @Override
                    protected void onSuccess(Result<FindBuildingResp> resp) {
                        if (resp == null || resp.getData() == null) return;
                        List<FindBuildingResp.Item> list = resp.getData().getBuilds();
                        mBuildingList.clear();
                        mBuildingList.addAll(list);
                        mBuildingListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * 发布会议室
     */
    private void httpPublishBoardroom() {
        // Runs in two steps: upload the photos here, then send the text fields from
        // onUploadImgSuccess. The loading dialog stays up across both steps.
        mLoadingDialog.show();
        List<String> list = new ArrayList<>();
        for (PicItem item : mPicList) {
            // Skips the add-button entry and turns each picked Uri into a real file path through
            // AppUtils.getRealFilePath for the uploader.
            if (!item.isAddBtn()) list.add(AppUtils.getRealFilePath(this, item.getPicUri()));
        }
        mUploader.uploadQiniu(this, list, 100);
    }

    @Override
    public void onUploadImgSuccess(String photosUrl) {
        // Keeps the returned photo address string, then sends the text request that carries it.
        mPhotosUrlStr = photosUrl;
        httpPublishBoardroomText();
    }

    @Override
    public void onUploadImgFail(String msg, int code) {
        // Closes the loading dialog so the user can retry, and keeps the form as entered.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }

    private void httpPublishBoardroomText() {
        // Every id comes from the cascade selections, and the text values are read from the fields
        // at send time. validateForm has already checked that the fields are not blank.
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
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
        req.setPhotos(mPhotosUrlStr);
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setCreatorName(etContacts.getText().toString());
        req.setCreatorPhone(etTel.getText().toString());
        // Maps the checked radio button to the scope code that getSelectedViewScope returns.
        req.setViewScope(getSelectedViewScope());//可见范围
        requestService.publishBoardroom(req)
                .enqueue(new MyCallback<Result<PublishBoardroomResp>>(this) {
                    @Override
                    protected void onSuccess(Result<PublishBoardroomResp> result) {
                        mLoadingDialog.dismiss();
                        ToastUtils.show(mContext, R.string.publish_remind);
                        // Posts the string event "event_publish" to EventBus subscribers before
                        // the screen closes.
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
     * Checks the radios in order all, tenant, company-inner and returns "1", "2" or "3". It
     * returns null only if none is checked.
     */
    private String getSelectedViewScope() {
        if (radioAll.isChecked()) return "1";
        if (radioTenant.isChecked()) return "2";
        if (radioCompInner.isChecked()) return "3";
        return null;
    }

    /**
     * Builds the device code string from the toggled tags, for example device1 and device3
     * selected gives "1,3", all three give "1,2,3" and none gives an empty string.
     */
    private String getSelectedTypes() {
        StringBuilder builder = new StringBuilder();
        if (tvDevice1.isSelected()) builder.append("1,");
        if (tvDevice2.isSelected()) builder.append("2,");
        if (tvDevice3.isSelected()) builder.append("3");
        return builder.toString();
    }

    /**
     * Looks up the area of the chosen room and writes it into the area field, which validateForm
     * later requires to be a positive number.
     */
    private void httpJudgeOfficePublished(String houseId) {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        GetAreaByHouseReq req = new GetAreaByHouseReq();
        req.setHouseId(houseId);
        requestService.getAreaByHouseId(req)
                .enqueue(new MyCallback<Result<GetAreaByHouseResp>>(this) {
                    @Override
                    protected void onSuccess(Result<GetAreaByHouseResp> resp) {
                        // A null response or missing data leaves whatever area the user already
                        // typed.
                        if (resp != null && resp.getData() != null)
                            etAreaNum.setText(resp.getData().getArea());//根据所选房间填充面积
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * Returns the parsed value or 0 for unparseable text, for example "35.5" gives 35.5 while
     * "abc" gives 0. A result of 0 makes validateForm reject the area the same way as a blank
     * field.
     */
    private static double parseAreaOrZero(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //表单验证
    private boolean validateForm() {
        // Checks run in a fixed order, and only the first failure is reported. Each text is
        // trimmed first, so input made only of spaces counts as empty.
        String contactsStr = etContacts.getText().toString();
        String tel = etTel.getText().toString();
        String name = etBoardroomName.getText().toString();
        String peopleNum = etPeopleNum.getText().toString();
        String area = etAreaNum.getText().toString();
        String site = etSite.getText().toString();
        String building = etBuilding.getText().toString();
        String unit = etUnit.getText().toString();
        String floor = etFloor.getText().toString();
        String room = etRoom.getText().toString();
        String price = etPrice.getText().toString();

        // A list of size 1 that holds the add button means no photo has been chosen yet.
        if (mPicList.size() == 1 && hasDefault()) {// 1 为1张默认的图片
            ToastUtils.show(mContext, getString(R.string.please_add_pic));
            return false;
        } else if (TextUtils.isEmpty(name.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_bdroom));
            return false;
        } else if (TextUtils.isEmpty(peopleNum.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_people_num));
            return false;
        } else if (TextUtils.isEmpty(area.trim()) || parseAreaOrZero(area) <= 0) {
            ToastUtils.show(mContext, getString(R.string.board_area_remind));
            return false;
        } else if (TextUtils.isEmpty(site.trim())) {
            ToastUtils.show(mContext, "请选择分期/分区");
            return false;
        } else if (TextUtils.isEmpty(building.trim())) {
            ToastUtils.show(mContext, "请选择楼栋");
            return false;
        } else if (TextUtils.isEmpty(unit.trim())) {
            ToastUtils.show(mContext, "请选择单元");
            return false;
        } else if (TextUtils.isEmpty(floor.trim())) {
            ToastUtils.show(mContext, "请选择楼层");
            return false;
        }  else if (TextUtils.isEmpty(room.trim())) {
            ToastUtils.show(mContext, "请选择房间");
            return false;
        } else if (TextUtils.isEmpty(price.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_price));
            return false;
        } else if (TextUtils.isEmpty(contactsStr.trim())) {
            ToastUtils.show(mContext, "请输入联系人");
            return false;
        } else if (TextUtils.isEmpty(tel.trim())) {
            ToastUtils.show(mContext, "请输入联系电话");
            return false;
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against a grid position past the end of the list.
        if (mPicList.size() <= position) return;
        // Only the add tile opens the photo source dialog; taps on photos do nothing here.
        if (mPicList.get(position).isAddBtn()) {//点击最后一个图片按钮时
            mAddPhotoDialog.show();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns true in every case, which consumes the long press so no normal click follows it.
        if (mPicList.size() <= position) return true;
        PicItem item = mPicList.get(position);
        //只要长按的目标不是最后的图片添加按钮 并且每张图片在这一张没有显示删除按钮时 就显示删除小图标
        if (!item.isAddBtn() && !item.isShowDel()) {
            // Marks this photo to show its delete icon. The adapter reads the flag on redraw, and
            // its close click reaches onCloseClick.
            item.setShowDel(true);
            mAdapter.notifyDataSetChanged();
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

    // 获取打开相册的 Intent
    public static Intent getPhotoPickIntent() {
        // ACTION_PICK on the external images collection; the chosen image Uri comes back in the
        // result Intent's data.
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    public void onOpenPhotoAlbumClick() {
        // The result arrives in onActivityResult under CODE_OPEN_PHOTO_ALBUM.
        startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
    }

    // 拍照
    void takePhoto() {
        try {
            // Makes sure the photo directory exists before a file is named inside it; the mkdirs
            // result is not checked.
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            // The file is remembered in a field because the camera writes to it and
            // onActivityResult then reads it back.
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            final Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // Passes the target file as EXTRA_OUTPUT, converted by AppUtils.file2Uri, so the camera
        // saves the full image there.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted part of the pattern is copied literally, followed by an underscore, the date,
        // a space and the time; ".jpg" is then appended.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is stored; onRestoreInstanceState rebuilds the File from the same key.
        if (mCurrentPhotoFile != null) {
            outState.putString("current_photo_file", mCurrentPhotoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key must match the one written in onSaveInstanceState.
        String path = savedInstanceState.getString("current_photo_file");
        if (path != null) {
            mCurrentPhotoFile = new File(path);
        }
    }

    //选择 照片或拍照后所返回的 Uri 与文件路径
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                // The picker dialog is closed whether or not an image came back.
                mAddPhotoDialog.dismiss();
                // Data is null when the picker returns nothing, and updatePhoto also ignores a
                // null Uri.
                if (data != null) {
                    Uri uri = data.getData();
                    updatePhoto(uri);
                }
                break;
            case CODE_TAKE_PHOTO:
                // With no file at the target path there is nothing to add, so the method returns
                // and the photo dialog stays open.
                if (!mCurrentPhotoFile.exists()) {
                    return;
                }
                mAddPhotoDialog.dismiss(); //拍照成功后关闭选取图片的弹框
                // Builds a file Uri from the saved path; httpPublishBoardroom later turns it back
                // into a path for upload.
                Uri uri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                updatePhoto(uri);
                break;
        }
    }

    private void updatePhoto(Uri uri) {
        if (uri == null) return;
        // Reuses the trailing add-button entry as the new photo. For example, [add] becomes [p1]
        // and then [p1, add]; after five photos the list is [p1..p5] with no add tile.
        PicItem picItem = mPicList.get(mPicList.size() - 1);
        picItem.setAddBtn(false);
        picItem.setPicUri(uri);
        // The size is checked after the conversion, so the add tile is appended only while fewer
        // than five entries exist.
        if (mPicList.size() < 5) {
            PicItem addPic = new PicItem();
            addPic.setAddBtn(true);
            mPicList.add(addPic);
        }
        // Resizes the grid to the new row count before the adapter redraws.
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    // 删除指定的item
    @Override
    public void onCloseClick(int position) {
        // With a full list of five photos, removing one leaves four, and no add tile is present.
        // The condition then holds and the add tile comes back at the end; while the add tile is
        // still present, nothing is appended.
        mPicList.remove(position);
        if (!hasDefault() && mPicList.size() + 1 == NUM_MAX) {
            PicItem picItem = new PicItem();
            picItem.setAddBtn(true);
            mPicList.add(picItem);
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * True when any entry is the add button; by the list rule that entry can only be the last one.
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
        // A new stage invalidates every lower level, so the ids and texts of building, unit, floor
        // and room are all cleared before the building list is fetched.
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
        // Clears unit, floor and room, since they belong to the old building, then loads the units
        // of the new building.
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
        // Clears floor and room, then loads the floors of the new unit.
        mUnitId = item.getId();
        etUnit.setText(item.getUnitName());
        mFloorId = null;
        etFloor.setText(null);
        mRoomId = null;
        etRoom.setText(null);
        httpSelectFloor();
    }

    @Override
    public void onFloorSelected(FindGroundResp.Item floor) {
        // Clears the room, then loads the rooms of the new floor.
        mFloorId = floor.getId();
        etFloor.setText(floor.getFloorName());
        mRoomId = null;
        etRoom.setText(null);
        httpFindRoom();
    }

    @Override
    public void onRoomSelected(FindHouseResp.FindHouseItem item) {
        // The room id is the last level of the cascade; fetching its area fills the area field for
        // the user.
        mRoomId = item.getId();
        etRoom.setText(item.getHouseName());
        httpJudgeOfficePublished(mRoomId);
    }

    @Override
    protected int getContentView() {
        // Layout that supplies every view id looked up in initView.
        return R.layout.activity_publish_boardroom;
    }
}
