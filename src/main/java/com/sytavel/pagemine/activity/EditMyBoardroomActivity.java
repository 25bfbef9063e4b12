/*
 * Edits an existing boardroom listing: it loads the record named by the "id" intent extra, fills
 * the form, and sends the edited form back in a publish request. Location is chosen through a
 * cascade of picker dialogs (stage, building, unit, floor, room); each choice clears the levels
 * below it and fetches the options for the next level into a list that the matching dialog and
 * adapter share. Pictures live in mPicList, which mixes URLs already saved on the server, newly
 * picked local images and a trailing add-button item. On confirm, validateForm must pass first.
 * Any new local images are then uploaded, and the resulting comma-joined URL string goes into one
 * request together with the form fields. On success the activity posts "event_publish" on the
 * default EventBus and finishes.
 */
package com.sytavel.pagemine.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pagemine.enterprise.adapter.AddPicAdapter;
import com.sytavel.pagemine.enterprise.adapter.RoomListAdapter;
import com.sytavel.pagemine.enterprise.adapter.UnitListAdapter;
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

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is itself the listener for the view clicks, grid taps, photo dialog actions,
 * adapter close taps, upload results and each picker dialog. initListener registers these, and the
 * dialog builders register the picker listeners.
 */
public class EditMyBoardroomActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AddPhotoDialog.OnActionListener, AddPicAdapter.OnCloseClickListener, Uploader.OnUploadImgListener, SelectPositionDialog.OnPositionSelectListener, SelectBuildingDialog.OnBuildingSelectListener, SelectFloorDialog.OnFloorSelectListener, SelectRoomDialog.OnRoomSelectListener, SelectUnitDialog.OnUnitSelectListener {

    TextView tvConfirm;
    /**
     * etSite, etBuilding, etUnit, etFloor and etRoom are tapped to open the pickers and show the
     * chosen names. validateForm checks their text, while the request sends the matching ids held
     * in mStageId and the other id fields.
     */
    EditText etBoardroomName, etPeopleNum, etAreaNum, etPrice, etSite, etBuilding, etUnit, etFloor, etRoom;
    /**
     * Each device view's selected state marks one device type, coded "1", "2" and "3" in the order
     * tvDevice1 to tvDevice3. fillUseType reads these codes and getSelectedTypes writes them.
     */
    TextView tvDevice1, tvDevice2, tvDevice3;
    GridView gvAddPic;

    /**
     * Grid model. Items with isEdit hold a server URL, items that are neither edit nor add button
     * hold a local picUri, and the add-button item, when present, is kept as the last element.
     */
    List<PicItem> mPicList = new ArrayList<>();
    AddPicAdapter mAdapter;
    AddPhotoDialog mAddPhotoDialog;

    /**
     * Most items the picture grid holds. fillPic and updatePhoto use the literal 5 for the same
     * limit.
     */
    static final int NUM_MAX = 5;
    static final int NUM_COLUMNS = 3;
    /**
     * Request codes passed to startActivityForResult, so onActivityResult can tell an album pick
     * from a camera capture.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    static final int CODE_TAKE_PHOTO = 2;

    LoadingDialog mLoadingDialog;
    /**
     * Upload results come back through onUploadImgSuccess and onUploadImgFail once initListener
     * registers this activity.
     */
    Uploader mUploader = new Uploader();
    /**
     * The same list object is handed to the stage adapter and dialog. The HTTP handlers therefore
     * clear and refill it in place and then notify the adapter, rather than replacing it. The
     * building, unit, floor and room lists follow the same rule.
     */
    List<FindStageResp.StageItem> mStageList = new ArrayList<>();
    SelectPositionDialog mSelectStageDialog;
    SelectBuildingDialog mSelectBuildingDialog;
    PositionListAdapter mPositionListAdapter;
    BuildingListAdapter mBuildingListAdapter;
    List<FindBuildingResp.Item> mBuildingList = new ArrayList<>();
    /**
     * Ids of the current location chain. A picker choice sets its own id and nulls every id below
     * it, and httpPublishBoardroomText sends them.
     */
    String mStageId, mBuildingId, mFloorId, mUnitId, mRoomId;
    /**
     * Id of the boardroom being edited, read from the intent and sent back in the publish request.
     */
    String mId;

    List<FindUnitResp.UnitItem> mUnitList = new ArrayList<>();
    SelectUnitDialog mSelectUnitDialog;
    UnitListAdapter mUnitListAdapter;

    List<FindGroundResp.Item> mFloorList = new ArrayList<>();
    SelectFloorDialog mSelectFloorDialog;
    FloorListAdapter mFloorListAdapter;

    List<FindHouseResp.FindHouseItem> mRoomList = new ArrayList<>();
    SelectRoomDialog mSelectRoomDialog;
    RoomListAdapter mRoomListAdapter;
    EditTextWithDel etContacts, etTel;
    List<String> mEditPhotoList = new ArrayList<>();
    private RadioButton radioAll;
    private RadioButton radioTenant;
    private RadioButton radioCompInner;

    @Override
    protected int getContentView() {
        // Reuses the publish screen's layout; initTitle replaces the title with the edit one.
        return R.layout.activity_publish_boardroom;
    }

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


    @Override
    protected void initData() {
        // The edit request is enqueued asynchronously. Its handler fills mAdapter and the picker
        // adapters, which the init calls below create.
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

    void initGridView() {
        mAdapter = new AddPicAdapter(mContext, mPicList);
        gvAddPic.setAdapter(mAdapter);
    }

    /**
     * The dialog and the adapter share mBuildingList, so refilling it in httpSelectBuilding
     * updates what the dialog shows.
     */
    void initBuildingDialog() {
        mSelectBuildingDialog = new SelectBuildingDialog(this, R.style.base_dialog);
        mSelectBuildingDialog.setOnBuildingSelectListener(this);
        mBuildingListAdapter = new BuildingListAdapter(this, mBuildingList);
        mSelectBuildingDialog.setAdapter(mBuildingListAdapter);
        mSelectBuildingDialog.setDataList(mBuildingList);
    }

    /**
     * Fetches the saved boardroom by id and hands its data to onHttpEditMyBdroomSuccess. On
     * failure the server message is toasted and the form stays empty.
     */
    private void httpEditMyBoardroom(String id) {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        EditMyBoardroomReq req = new EditMyBoardroomReq();
        req.setId(id);
        service.editMyBoardroom(req).enqueue(new MyCallback<Result<EditMyBoardroomResp>>(this) {
            @Override
            protected void onSuccess(Result<EditMyBoardroomResp> resp) {
                if (resp == null) {
                    return;
                }
                onHttpEditMyBdroomSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Maps scope "1" to radioAll and "2" to radioTenant. radioCompInner is shown, and checked for
     * "3", only when the stored user_type is "2"; otherwise it is hidden. An unknown scope leaves
     * every radio as it was.
     */
    private void setSelectedViewScope(String viewScope) {
        if ("1".equals(viewScope)) {
            radioAll.setChecked(true);
        }
        if ("2".equals(viewScope)) {
            radioTenant.setChecked(true);
        }
        // The company-internal scope is only offered to user type "2"
        if (SPUtils.get("user_type").equals("2")) {
            radioCompInner.setVisibility(View.VISIBLE);
            if ("3".equals(viewScope)) {
                radioCompInner.setChecked(true);
            }
        } else {
            radioCompInner.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the saved location ids before the four requests below, because those requests read
     * the ids to preload each picker's options. The user can then open a lower-level picker
     * without choosing the upper levels again.
     */
    private void onHttpEditMyBdroomSuccess(EditMyBoardroomResp cloudEditBoardroomResp) {
        mStageId = cloudEditBoardroomResp.getStageId();
        mBuildingId = cloudEditBoardroomResp.getBuildId();
        mFloorId = cloudEditBoardroomResp.getFloorId();
        mRoomId = cloudEditBoardroomResp.getHouseId();

        httpSelectBuilding();
        httpFindUnitList();
        httpSelectFloor();
        httpFindRoom();

        etBoardroomName.setText(cloudEditBoardroomResp.getName());
        etPeopleNum.setText(cloudEditBoardroomResp.getContains());
        etAreaNum.setText(cloudEditBoardroomResp.getArea());
        etSite.setText(cloudEditBoardroomResp.getStageName());
        etPrice.setText(cloudEditBoardroomResp.getPrice());
        etBuilding.setText(cloudEditBoardroomResp.getBuildingName());
        etUnit.setText(cloudEditBoardroomResp.getUnitNum() + "");
        etFloor.setText(cloudEditBoardroomResp.getFloorName());
        etRoom.setText(cloudEditBoardroomResp.getHouseName());
        fillPic(cloudEditBoardroomResp.getPhotos());
        fillUseType(cloudEditBoardroomResp.getDeviceType());
        setSelectedViewScope(cloudEditBoardroomResp.getViewScope());
        etContacts.setText(cloudEditBoardroomResp.getCreatorName());
        etTel.setText(cloudEditBoardroomResp.getPhone());
    }

    /**
     * Splits the comma list and selects the matching device views. For example, "1,2," splits to
     * ["1","2"] because Java's split drops trailing empty strings, and unknown codes are ignored.
     * An empty or null value leaves all three views unselected.
     */
    private void fillUseType(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) {
            return;
        }

        String[] split = deviceType.split(",");
        for (int i = 0; i < split.length; i++) {
            switch (split[i]) {
                case "1":
                    tvDevice1.setSelected(true);
                    break;
                case "2":
                    tvDevice2.setSelected(true);
                    break;
                case "3":
                    tvDevice3.setSelected(true);
                    break;
            }
        }
    }

    /**
     * Builds the grid from the saved comma-separated URLs, one edit item per URL. With no URLs the
     * grid gets only the add button.
     */
    private void fillPic(String strs) {
        if (TextUtils.isEmpty(strs)) {
            PicItem item = new PicItem();
            item.setAddBtn(true);
            mPicList.add(item);
            ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
            mAdapter.notifyDataSetChanged();
            return;
        }
        String[] picArr = strs.split(",");
        for (int i = 0; i < picArr.length; i++) {
            mEditPhotoList.add(picArr[i]);
            PicItem item = new PicItem();
            item.setEdit(true);
            item.setAddBtn(false);
            item.setUrl(picArr[i]);
            mPicList.add(item);
        }
        // For example, 3 URLs give 3 edit items plus an add button (4 items), while 5 URLs fill
        // the grid and no add button is added.
        if (mPicList.size() < 5) {
            PicItem item = new PicItem();
            item.setAddBtn(true);
            mPicList.add(item);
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
     * The loading dialog covers the upload and the publish request, and it can be dismissed by
     * back or an outside touch.
     */
    void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Every dialog is created here, before initListener registers mAddPhotoDialog's listener, and
     * before any response handler notifies the picker adapters.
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

    @Override
    public void onPreviewClick() {

    }

    /**
     * Device views toggle their selected state. Location fields open their picker only when the
     * level above has been chosen.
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

            // The floor picker requires only a building, not a unit.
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

        }
    }

    /**
     * Nothing is sent unless every check in validateForm passes.
     */
    private void submit() {
        if (validateForm()) {
            httpPublishBoardroom();
        }
    }

    /**
     * Loads every stage of the stored park_id into mStageList for the stage picker.
     */
    private void httpStageList() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        service.findStage(SPUtils.get("park_id")).enqueue(new MyCallback<Result<FindStageResp>>(this) {
            @Override
            protected void onSuccess(Result<FindStageResp> resp) {
                FindStageResp data = resp.getData();
                List<FindStageResp.StageItem> progressList = data.getStages();
                mStageList.clear();
                mStageList.addAll(progressList);
                mPositionListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Floors are queried by park_id and mUnitId. A null result or null data keeps the current
     * floor list.
     */
    private void httpSelectFloor() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        requestService.findFloors(SPUtils.get("park_id"), mUnitId).enqueue(new MyCallback<Result<FindGroundResp>>(this) {
            @Override
            protected void onSuccess(Result<FindGroundResp> resp) {
                if (resp == null) {
                    return;
                }
                if (resp.getData() == null) {
                    return;
                }
                List<FindGroundResp.Item> floors = resp.getData().getFloors();
                mFloorList.clear();
                mFloorList.addAll(floors);
                mFloorListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Rooms are queried by park_id and mFloorId. A null result or null data keeps the current room
     * list.
     */
    private void httpFindRoom() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        requestService.findHouse(SPUtils.get("park_id"), mFloorId).enqueue(new MyCallback<Result<FindHouseResp>>(this) {
            @Override
            protected void onSuccess(Result<FindHouseResp> resp) {
                if (resp == null) {
                    return;
                }
                if (resp.getData() == null) {
                    return;
                }
                List<FindHouseResp.FindHouseItem> data = resp.getData().getHouses();
                mRoomList.clear();
                mRoomList.addAll(data);
                mRoomListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Buildings are queried by park_id and mStageId, replacing mBuildingList.
     */
    private void httpSelectBuilding() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        requestService.findBuilding(SPUtils.get("park_id"), mStageId).enqueue(new MyCallback<Result<FindBuildingResp>>(this) {
            @Override
            protected void onSuccess(Result<FindBuildingResp> resp) {
                FindBuildingResp data = resp.getData();
                List<FindBuildingResp.Item> buildingList = data.getBuilds();
                mBuildingList.clear();
                mBuildingList.addAll(buildingList);
                mBuildingListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Shows the loading dialog first, so it is dismissed in the upload failure, publish success or
     * publish failure paths.
     */
    private void httpPublishBoardroom() {
        mLoadingDialog.show();

        // New local pictures must be uploaded before publishing. Their content Uris are turned
        // into file paths for the uploader, and the flow continues in onUploadImgSuccess or
        // onUploadImgFail.
        if (hasAddPic()) {
            List<String> list = new ArrayList<>();
            for (PicItem picItem : mPicList) {
                if (!picItem.isEdit() && !picItem.isAddBtn()) {
                    list.add(AppUtils.getRealFilePath(this, picItem.getPicUri()));
                }
            }
            mUploader.uploadQiniu(this, list, 100);
        } else {
            // Without new pictures, only the saved URLs are sent, each followed by a comma. For
            // example, ["a","b"] becomes "a,b,".
            StringBuilder editPhotoStr = new StringBuilder();
            List<String> editPicList = getEditPicList();
            for (String url : editPicList) {
                String str = url + ",";
                editPhotoStr.append(str);
            }
            httpPublishBoardroomText(editPhotoStr.toString());
        }
    }

    /**
     * URLs of the pictures already on the server that are still in the grid, in grid order.
     */
    private List<String> getEditPicList() {
        List<String> list = new ArrayList<>();
        for (PicItem picItem : mPicList) {
            if (picItem.isEdit()) {
                list.add(picItem.getUrl());
            }
        }
        return list;
    }

    /**
     * True when at least one grid item is a new local picture that still needs uploading.
     */
    private boolean hasAddPic() {
        List<Uri> list = getAddPicList();
        if (list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same filter as the path loop in httpPublishBoardroom: not an edit item and not the add
     * button.
     */
    private List<Uri> getAddPicList() {
        List<Uri> list = new ArrayList<>();
        for (PicItem picItem : mPicList) {
            if (!picItem.isEdit() && !picItem.isAddBtn()) {
                list.add(picItem.getPicUri());
            }
        }
        return list;
    }

    /**
     * Puts the saved URLs first, each followed by a comma, and then the uploader's result string.
     * For example, saved "a","b" with resp "c" give "a,b,c"; an empty resp leaves "a,b,".
     */
    @Override
    public void onUploadImgSuccess(String resp) {
        StringBuilder url = new StringBuilder();
        List<String> editPicList = getEditPicList();
        for (String item : editPicList) {
            String str = item + ",";
            url.append(str);
        }
        if (!TextUtils.isEmpty(resp)) {
            url.append(resp);
        }
        httpPublishBoardroomText(url.toString());
    }

    @Override
    public void onUploadImgFail(String respStr, int code) {
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, respStr);
    }

    /**
     * The parameter is the comma-joined photo string, not a list. Ids come from the picker fields,
     * the text values come straight from the form, and mId makes the request refer to the loaded
     * boardroom.
     */
    private void httpPublishBoardroomText(String editPicList) {
        RequestService service = RetrofitFactory.getInstance(EditMyBoardroomActivity.this).create(RequestService.class);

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
        req.setPhotos(editPicList);
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setId(mId);
        req.setCreatorName(etContacts.getText().toString());
        req.setCreatorPhone(etTel.getText().toString());
        req.setViewScope(getSelectedViewScope());

        service.publishBoardroom(req).enqueue(new MyCallback<Result<PublishBoardroomResp>>(EditMyBoardroomActivity.this) {
            @Override
            protected void onSuccess(Result<PublishBoardroomResp> resp) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, R.string.publish_remind);
                // Broadcasts the string "event_publish" to EventBus subscribers before this screen
                // closes.
                EventBus.getDefault().post("event_publish");
                finish();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Checked in the order all, tenant, company-internal. When no radio is checked it returns
     * null.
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
     * Joins the selected codes. Device 1 and 2 give "1,2,", device 1 and 3 give "1,3", and none
     * gives an empty string.
     */
    private String getSelectedTypes() {
        StringBuilder builder = new StringBuilder();
        if (tvDevice1.isSelected()) {
            builder.append("1,");
        }
        if (tvDevice2.isSelected()) {
            builder.append("2,");
        }
        if (tvDevice3.isSelected()) {
            builder.append("3");
        }
        return builder.toString();
    }


    /**
     * Fetches the area of the chosen room and fills etAreaNum with it. A null result or null data
     * leaves the field unchanged.
     */
    private void httpJudgeOfficePublished(String id) {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);

        final GetAreaByHouseReq req = new GetAreaByHouseReq();
        req.setHouseId(id);

        service.getAreaByHouseId(req).enqueue(new MyCallback<Result<GetAreaByHouseResp>>(this) {
            @Override
            protected void onSuccess(Result<GetAreaByHouseResp> resp) {
                if (resp == null) {
                    return;
                }

                if (resp.getData() == null) {
                    return;
                }

                etAreaNum.setText(resp.getData().getArea());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Fields are checked in a fixed order, and only the first failure is toasted before returning
     * false. Each check uses trimmed text, so a field holding only spaces counts as empty.
     */
    private boolean validateForm() {
        String contacts = etContacts.getText().toString();
        String tel = etTel.getText().toString();
        String sBoardroomName = etBoardroomName.getText().toString();
        String sPeopleNum = etPeopleNum.getText().toString();
        String sAreaNum = etAreaNum.getText().toString();
        String sSite = etSite.getText().toString();
        String sBuilding = etBuilding.getText().toString();
        String sUnit = etUnit.getText().toString();
        String sFloor = etFloor.getText().toString();
        String sRoom = etRoom.getText().toString();
        String sPrice = etPrice.getText().toString();

        // A single item that is the add button means the grid holds no picture at all.
        if (mPicList.size() == 1 && hasDefault()) {
            ToastUtils.show(mContext, getString(R.string.please_add_pic));
            return false;
        }

        if (TextUtils.isEmpty(sBoardroomName.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_bdroom));
            return false;
        }

        if (TextUtils.isEmpty(sPeopleNum.trim())) {
            ToastUtils.show(mContext, getString(R.string.please_input_people_num));
            return false;
        }

        // The area must parse to a number above zero. For example, "abc" parses to 0 and "0" gives
        // 0, so both are rejected, while "12.5" passes.
        if (TextUtils.isEmpty(sAreaNum.trim()) || parseAreaOrZero(sAreaNum) <= 0) {
            ToastUtils.show(mContext, getString(R.string.board_area_remind));
            return false;
        }

        if (TextUtils.isEmpty(sSite.trim())) {
            ToastUtils.show(mContext, "请选择分期/分区");
            return false;
        }

        if (TextUtils.isEmpty(sBuilding.trim())) {
            ToastUtils.show(mContext, "请选择楼栋");
            return false;
        }


        if (TextUtils.isEmpty(sUnit.trim())) {
            ToastUtils.show(mContext, "请选择单元");
            return false;
        }


        if (TextUtils.isEmpty(sFloor.trim())) {
            ToastUtils.show(mContext, "请选择楼层");
            return false;
        }


        if (TextUtils.isEmpty(sRoom.trim())) {
            ToastUtils.show(mContext, "请选择房间");
            return false;
        }



        if (TextUtils.isEmpty(sPrice.trim())) {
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
     * Taps outside the list range or on a picture do nothing; only the add-button item opens the
     * photo dialog.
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
     * Marks a picture with setShowDel for the adapter; onCloseClick, registered as the adapter's
     * close listener, later removes it. Every branch returns true so the long press is consumed.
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

    /**
     * Asks for an image picked from the device's external image store; the chosen Uri comes back
     * in the result data.
     */
    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    private File mCurrentPhotoFile;

    /**
     * Creates the photo directory and a timestamped file, then keeps that file in
     * mCurrentPhotoFile for onActivityResult to read. A missing camera app or a denied permission
     * only shows a toast.
     */
    void takePhoto() {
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
     * EXTRA_OUTPUT tells the camera app to write the full image to the given file, so the result
     * Intent may carry no data.
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /**
     * The quoted IMG is literal text, followed by an underscore, the date and time, and ".jpg".
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Camera results may come with null data because the image goes to EXTRA_OUTPUT, so null data
     * ends early only for other request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null && requestCode != CODE_TAKE_PHOTO) {
            return;
        }

        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                mAddPhotoDialog.dismiss();
                if (data != null) {
                    updatePhoto(data.getData());
                }
                break;

            case CODE_TAKE_PHOTO:
                // Stops when no capture file is known or nothing was written to it.
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    return;
                }
                mAddPhotoDialog.dismiss();
                String path = mCurrentPhotoFile.toString();
                updatePhoto(Uri.fromFile(new File(path)));
                break;

            default:
                break;
        }
    }

    /**
     * Turns the trailing add-button item into the new picture, which assumes the last item is the
     * add button. onItemClick opens the photo dialog only from that item.
     */
    private void updatePhoto(Uri uri) {
        if (uri == null) {
            return;
        }

        // The last item is the add button; it becomes the new photo
        PicItem item = mPicList.get(mPicList.size() - 1);
        item.setAddBtn(false);
        item.setPicUri(uri);

        // For example, [edit, edit, add] becomes [edit, edit, new, add]. With 4 pictures plus the
        // add button, the add button becomes the fifth picture and no new add button follows.
        if (mPicList.size() < 5) {
            item = new PicItem();
            item.setAddBtn(true);
            mPicList.add(item);
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the item at the tapped position. A fresh item is appended only when no add button
     * remains and the list has dropped from 5 items to 4, that is, when the grid had been full.
     */
    @Override
    public void onCloseClick(int position) {
        mPicList.remove(position);
        if (!hasDefault() && mPicList.size() + 1 == NUM_MAX) {
            mPicList.add(new PicItem());
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * True when any item in mPicList is the add button.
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
     * Returns 0 for text that Double.parseDouble rejects, so validateForm's check "<= 0" treats
     * unparseable input like zero.
     */
    private static double parseAreaOrZero(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    TextView tvUnit;

    /**
     * A new stage invalidates every lower level, so the building, unit, floor and room ids and
     * fields are cleared before the buildings of the new stage are fetched.
     */
    @Override
    public void onPositionSelected(FindStageResp.StageItem stageItem) {
        mUnitId = null;
        etUnit.setText(null);
        mFloorId = null;
        mBuildingId = null;
        mStageId = stageItem.getId();
        etSite.setText(stageItem.getStageName());
        etBuilding.setText(null);
        etFloor.setText(null);
        mRoomId = null;
        etRoom.setText(null);
        httpSelectBuilding();
    }

    /**
     * A new building clears unit, floor and room, then fetches that building's units.
     */
    @Override
    public void onBuildingSelected(FindBuildingResp.Item item) {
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

    /**
     * A new unit clears floor and room, then fetches the unit's floors.
     */
    @Override
    public void onUnitSelected(FindUnitResp.UnitItem unitItem) {
        mUnitId = unitItem.getId();
        etUnit.setText(unitItem.getUnitName());
        mFloorId = null;
        etFloor.setText(null);
        mRoomId = null;
        etRoom.setText(null);
        httpSelectFloor();
    }

    /**
     * A new floor clears the room, then fetches the floor's rooms.
     */
    @Override
    public void onFloorSelected(FindGroundResp.Item item) {
        mFloorId = item.getId();
        etFloor.setText(item.getFloorName());
        mRoomId = null;
        etRoom.setText(null);
        httpFindRoom();
    }

    /**
     * The last level. The chosen room's area is fetched to prefill etAreaNum.
     */
    @Override
    public void onRoomSelected(FindHouseResp.FindHouseItem findHouseItem) {
        mRoomId = findHouseItem.getId();
        etRoom.setText(findHouseItem.getHouseName());
        httpJudgeOfficePublished(mRoomId);
    }

    /**
     * Units are queried by park_id and mBuildingId. Null data or a null unit list keeps the
     * current list.
     */
    private void httpFindUnitList() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        requestService.findUnit(SPUtils.get("park_id"), mBuildingId).enqueue(new MyCallback<Result<FindUnitResp>>(this) {
            @Override
            protected void onSuccess(Result<FindUnitResp> resp) {

                FindUnitResp data = resp.getData();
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
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

}
