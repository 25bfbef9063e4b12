/*
 * Runs a renovation application form in which the user picks a phase, building, unit, floor and
 * room in strict order, then picks a project and attaches photos for each certificate type before
 * submitting. Each level's list comes from a server call scoped by the park id stored in SPUtils
 * and the id chosen at the level above. Choosing an item at any level clears every level below it
 * and fetches the next list. Certificate types also come from the server, and each gets its own
 * photo list adapter and add-photo dialog, kept in a map keyed by type id. Every photo is uploaded
 * as soon as it is picked, and the returned paths are collected into the request on submit.
 */
package com.sytavel.decorate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.base.MyUploader;
import com.sytavel.bean.OneLevelItem;
import com.sytavel.bean.PicItem;
import com.sytavel.decorate.adapter.FileTypeListAdapter;
import com.sytavel.decorate.adapter.FileTypePicListAdapterMap;
import com.sytavel.decorate.adapter.PicListAdapter;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.dialog.OneLevelSelectDialog;
import com.sytavel.enterprise.adapter.BuildingListAdapter;
import com.sytavel.enterprise.adapter.DecorateProListAdapter;
import com.sytavel.enterprise.adapter.FloorListAdapter;
import com.sytavel.enterprise.adapter.RoomListAdapter;
import com.sytavel.enterprise.adapter.StageListAdapter;
import com.sytavel.enterprise.adapter.UnitListAdapter;
import com.sytavel.enterprise.dialog.ImageDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ApplyDecorateReq;
import com.sytavel.http.bean.request.DecorateFileTypeListReq;
import com.sytavel.http.bean.response.DecorateFileTypeItemResp;
import com.sytavel.http.bean.response.DecorateProListResp;
import com.sytavel.http.bean.response.FindBuildingResp;
import com.sytavel.http.bean.response.FindGroundResp;
import com.sytavel.http.bean.response.FindHouseResp;
import com.sytavel.http.bean.response.FindStageResp;
import com.sytavel.http.bean.response.FindUnitResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.EditTextWithDel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DecorateApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Upper bound on entries in one certificate type's photo list, counting the trailing add
     * button while it is present. The list can end up holding six photos once the add button
     * itself has been turned into the sixth photo.
     */
    static final int NUM_MAX = 6;
    static final int SPAN_COLUMNS = 3;

    private EditText etPhase;
    private EditText etBuilding;
    private EditText etUnit;
    private EditText etFloor;
    private EditText etRoom;
    private EditText etOwnerName;
    private EditText etOwnerTel;
    private EditTextWithDel etDecorateCompany;
    private EditTextWithDel etWorker;
    private EditTextWithDel etWorkerTel;
    private EditText etProject;

    private LoadingDialog mLoadingDialog;

    private List<FindStageResp.StageItem> mStageList = new ArrayList<>();
    private List<FindBuildingResp.Item> mBuildingList = new ArrayList<>();
    private List<FindUnitResp.UnitItem> mUnitList = new ArrayList<>();
    private List<FindGroundResp.Item> mFloorList = new ArrayList<>();
    private List<FindHouseResp.FindHouseItem> mRoomList = new ArrayList<>();

    private List<DecorateProListResp.Item> mDecorateProList = new ArrayList<>();
    private TextView tvSubmit;

    /**
     * Ids chosen in the location cascade. A null id means that level has no selection yet, and
     * onClick uses it to block opening the dialog for the next level.
     */
    private String mPhaseId;
    private String mBuildingId;
    private String mUnitId;
    private String mFloorId;
    private String mRoomId;
    private String mProjId;
    /**
     * Set only by the project dialog and sent on submit as the decoration name and items;
     * validateForm checks only the field's text.
     */
    private String mProjName;
    private String mRoomName;

    private StageListAdapter mStageListAdapter;
    private OneLevelSelectDialog mStageDialog;

    private BuildingListAdapter mBuildingListAdapter;
    private OneLevelSelectDialog mBuildingDialog;

    private UnitListAdapter mUnitListAdapter;
    private OneLevelSelectDialog mUnitDialog;

    private FloorListAdapter mFloorListAdapter;
    private OneLevelSelectDialog mFloorDialog;

    private RoomListAdapter mRoomListAdapter;
    private OneLevelSelectDialog mRoomDialog;

    private DecorateProListAdapter mDecorateProListAdapter;
    private OneLevelSelectDialog mProjDialog;

    private RecyclerView rvFileType;

    private List<DecorateFileTypeItemResp> mFileTypeList = new ArrayList<>();

    private FileTypeListAdapter mFileTypeListAdapter;

    /**
     * Holds one PicListAdapter per certificate type id. It is filled in
     * onHttpGetFileTypeListSuccess and read when validating, when routing camera or album results,
     * and when building the certificate fields of the request.
     */
    private FileTypePicListAdapterMap mFileTypePicListMap = new FileTypePicListAdapterMap();
    /**
     * Type id whose add-photo dialog started the last camera or album request. onActivityResult
     * uses it to find which adapter gets the picture.
     */
    private String mCurrentFileTypeId;
    /**
     * Target file the camera writes into. It is set just before the capture intent is sent, and
     * request code 2 reads it back.
     */
    private File mCurrentPhotoFile;

    @Override
    protected int getContentView() {
        return R.layout.activity_decorate_apply;
    }

    @Override
    protected void initView() {
        etPhase = findViewById(R.id.et_phase);
        etBuilding = findViewById(R.id.et_building);
        etUnit = findViewById(R.id.et_unit);
        etFloor = findViewById(R.id.et_floor);
        etRoom = findViewById(R.id.et_room);
        etOwnerName = findViewById(R.id.et_owner_name);
        etOwnerTel = findViewById(R.id.et_owner_tel);
        etDecorateCompany = findViewById(R.id.et_decorate_company);
        etWorker = findViewById(R.id.et_worker);
        etWorkerTel = findViewById(R.id.et_worker_tel);
        etProject = findViewById(R.id.et_project);
        tvSubmit = findViewById(R.id.tv_submit);

        rvFileType = findViewById(R.id.rv_file_type);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("装修申请");

        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_bsbx_list);
    }

    @Override
    protected void initData() {
        // The owner's phone and name are read from stored preferences and cannot be edited. The
        // request later takes the phone from preferences again rather than from this field.
        etOwnerTel.setText(SPUtils.get("phone"));
        // 禁用
        etOwnerTel.setEnabled(false);

        etOwnerName.setText(SPUtils.get("person_name"));
        etOwnerName.setEnabled(false);

        // Dialogs and adapters must exist before the network calls below start, because each
        // success callback calls setDataList and notifyDataSetChanged on them.
        initDialog();

        // Runs before httpGetFileTypeList so that mFileTypeListAdapter is set when that call's
        // success handler notifies it.
        initFileTypeList();

        initListener();

        httpFindStageList();

        httpGetFileTypeList();

        httpGetDecorateProList();
    }

    private void initListener() {
        tvSubmit.setOnClickListener(this);
        etPhase.setOnClickListener(this);
        etBuilding.setOnClickListener(this);
        etUnit.setOnClickListener(this);
        etFloor.setOnClickListener(this);
        etRoom.setOnClickListener(this);
        etProject.setOnClickListener(this);

        ivRight.setOnClickListener(this);
    }

    /**
     * Stage's listener refers to the building adapter, which is created later in this sequence.
     * That works because the listener only runs after a user selection, by which point every init
     * here has finished.
     */
    private void initDialog() {
        initLoadingDialog();

        initStageDialog();

        initBuildingDialog();

        initUnitDialog();

        initFloorDialog();

        initRoomDialog();

        initDecorateApplyDialog();
    }

    private void initFileTypeList() {
        // Nested scrolling is turned off, so this list does not run its own nested scroll and
        // scrolls along with the surrounding layout.
        rvFileType.setNestedScrollingEnabled(false);
        mFileTypeListAdapter = new FileTypeListAdapter(mContext, mFileTypeList, mFileTypePicListMap);
        rvFileType.setLayoutManager(new LinearLayoutManager(mContext));
        rvFileType.setAdapter(mFileTypeListAdapter);
    }

    /**
     * The project dialog has no parent level. Any project can be chosen at any time, and choosing
     * one only records its id and name and shows the name.
     */
    private void initDecorateApplyDialog() {
        mProjDialog = new OneLevelSelectDialog(this, R.style.base_dialog);

        mDecorateProListAdapter = new DecorateProListAdapter(mContext, mDecorateProList);

        mProjDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mProjDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                mProjId = item.getId();
                mProjName = item.getText();
                etProject.setText(mProjName);
            }
        });
        mProjDialog.setAdapter(mDecorateProListAdapter);
    }

    /**
     * Room is the last level, so selecting a room clears nothing. It only stores the id and name
     * that httpApplyDecorate sends.
     */
    private void initRoomDialog() {
        mRoomDialog = new OneLevelSelectDialog(this, R.style.base_dialog);

        mRoomListAdapter = new RoomListAdapter(mContext, mRoomList);

        mRoomDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                mRoomId = item.getId();
                mRoomName = item.getText();
                etRoom.setText(mRoomName);
            }
        });

        mRoomDialog.setAdapter(mRoomListAdapter);
    }

    /**
     * Building dialog. A selection stores the building id and then resets unit, floor and room
     * before loading units for that building.
     */
    private void initBuildingDialog() {
        mBuildingDialog = new OneLevelSelectDialog(this, R.style.base_dialog);

        mBuildingListAdapter = new BuildingListAdapter(mContext, mBuildingList);

        mBuildingDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mBuildingDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                mBuildingId = item.getId();
                etBuilding.setText(item.getText());

                // Only the unit list is emptied here. The floor and room lists keep their old
                // entries, but their ids are now null, so onClick will not open those dialogs
                // until a new unit and floor are chosen.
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
     * Unit dialog. A selection resets floor and room, then loads the floors of that unit.
     */
    private void initUnitDialog() {
        mUnitDialog = new OneLevelSelectDialog(this, R.style.base_dialog);

        mUnitListAdapter = new UnitListAdapter(mContext, mUnitList);

        mUnitDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mUnitDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                mUnitId = item.getId();
                etUnit.setText(item.getText());

                // Clears the floor choices before httpFindFloorList refills them, so the old
                // unit's floors cannot be picked while the request is in flight.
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
     * The loading dialog cannot be cancelled or dismissed by touching outside it. It stays up
     * until an upload or submit callback dismisses it.
     */
    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText("正在上传图片");
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Top of the cascade. Choosing a stage resets building, unit, floor and room, both the ids and
     * the visible text, and then fetches the buildings for that stage.
     */
    private void initStageDialog() {
        mStageListAdapter = new StageListAdapter(mContext, mStageList);

        mStageDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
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

    /**
     * Floor dialog. A selection resets only the room, then loads the rooms on that floor.
     */
    private void initFloorDialog() {
        mFloorDialog = new OneLevelSelectDialog(this, R.style.base_dialog);

        mFloorListAdapter = new FloorListAdapter(mContext, mFloorList);

        mFloorDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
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

    /**
     * Builds a camera intent that writes the full-size image into the given file through a Uri
     * from AppUtils.file2Uri. The result intent therefore does not need to carry the picture, and
     * onActivityResult reads the file instead.
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /**
     * Starts the camera with request code 2. If no camera app exists, or permission is refused, a
     * toast is shown and mCurrentPhotoFile still points to a file that was never written.
     */
    private void takePhoto() {
        // Launch camera to take photo
        try {
            // mkdirs only creates the directory if it is missing. Its return value is ignored,
            // because it is also false when the directory already exists.
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile), 2);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /**
     * The name is a timestamp down to the second, so it is unique only to the second. Two shots
     * taken within the same second would share a file name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Fetches the rooms for mFloorId. The success path is the same for every level: map each item
     * to an OneLevelItem (id plus display name) for the dialog, then refill the typed list the
     * adapter shows.
     */
    private void httpFindRoomList() {
        RetrofitFactory.getInstance().create(RequestService.class).findHouse(SPUtils.get("park_id"), mFloorId).enqueue(new MyCallback<Result<FindHouseResp>>(this) {
            @Override
            protected void onSuccess(Result<FindHouseResp> result) {
                FindHouseResp resp = result.getData();
                List<FindHouseResp.FindHouseItem> roomList = resp.getHouses();

                // A null list leaves both the dialog data and the backing list untouched. Because
                // the cascade emptied the backing list beforehand, it stays empty.
                if (roomList == null) {
                    return;
                }

                List<OneLevelItem> selectItemList = new ArrayList<OneLevelItem>();
                for (int i = 0; i < roomList.size(); i++) {
                    OneLevelItem oneLevelItem = new OneLevelItem();
                    oneLevelItem.setId(roomList.get(i).getId());
                    oneLevelItem.setText(roomList.get(i).getHouseName());
                    selectItemList.add(oneLevelItem);
                }
                // The dialog gets its own converted copy, while mRoomList holds the raw response
                // items for mRoomListAdapter. Both are rebuilt from the same response, so they
                // stay in the same order.
                mRoomDialog.setDataList(selectItemList);

                mRoomList.clear();
                mRoomList.addAll(resp.getHouses());
                mRoomListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Loads the certificate types once, when the screen starts. Everything about photos depends on
     * this list, including validation and the certificate fields of the request.
     */
    private void httpGetFileTypeList() {
        RetrofitFactory.getInstance().create(RequestService.class)
                .getDecorateFileTypeList(new DecorateFileTypeListReq())
                .enqueue(new MyCallback<Result<List<DecorateFileTypeItemResp>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<DecorateFileTypeItemResp>> result) {
                        onHttpGetFileTypeListSuccess(result.getData());
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * Replaces the type list. Then, for each type, it creates an add-photo dialog and a photo
     * adapter that share one list, wires up capture, preview and delete, and registers the adapter
     * in the map under the type id.
     */
    private void onHttpGetFileTypeListSuccess(List<DecorateFileTypeItemResp> fileTypeList) {
        mFileTypeList.clear();
        mFileTypeList.addAll(fileTypeList);
        Log.d("DDW", "mFileTypeList = " + mFileTypeList.toString());
        for (DecorateFileTypeItemResp fileTypeItem : mFileTypeList) {
            AddPhotoDialog picItemDialog = new AddPhotoDialog(mContext);
            PicListAdapter picItemListAdapter = new PicListAdapter(mContext, new ArrayList<PicItem>(), picItemDialog);
            // The listener captures this type's id so that a later camera or album result is
            // routed back to this type's adapter.
            picItemDialog.setOnActionListener(new TakePhotoActionListener(fileTypeItem.getId()));
            picItemListAdapter.setOnItemClickListener(new PicItemClickListener(picItemListAdapter));
            picItemListAdapter.setOnCloseClickListener(new PicItemCloseListener(picItemListAdapter));
            mFileTypePicListMap.setFileTypePicListAdapter(fileTypeItem.getId(), picItemListAdapter);
        }
        // Has to run after every adapter has been registered in the map, because it looks each one
        // up by type id to add the starting add-button item.
        initPicList();
        mFileTypeListAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the project list for mProjDialog. On success it fills the dialog with id and
     * project-name pairs and refreshes mDecorateProListAdapter.
     */
    private void httpGetDecorateProList() {
        RetrofitFactory.getInstance().create(RequestService.class).getDecorateProList(0, 99999).enqueue(new MyCallback<Result<DecorateProListResp>>(this) {
            @Override
            protected void onSuccess(Result<DecorateProListResp> result) {
                DecorateProListResp resp = result.getData();
                List<DecorateProListResp.Item> decorateProList = resp.getData();

                if (decorateProList == null) {
                    return;
                }

                List<OneLevelItem> selectItemList = new ArrayList<OneLevelItem>();
                for (int i = 0; i < decorateProList.size(); i++) {
                    OneLevelItem oneLevelItem = new OneLevelItem();
                    oneLevelItem.setId(decorateProList.get(i).getId());
                    oneLevelItem.setText(decorateProList.get(i).getProjectName());
                    selectItemList.add(oneLevelItem);
                }
                // Each item's id becomes mProjId and its projectName becomes mProjName once the
                // user selects it.
                mProjDialog.setDataList(selectItemList);

                mDecorateProList.clear();
                mDecorateProList.addAll(resp.getData());
                mDecorateProListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Loads the phases for the current park as soon as the screen opens. It is the only level
     * fetched without a parent id.
     */
    private void httpFindStageList() {
        RetrofitFactory.getInstance().create(RequestService.class).findStage(SPUtils.get("park_id")).enqueue(new MyCallback<Result<FindStageResp>>(this) {
            @Override
            protected void onSuccess(Result<FindStageResp> result) {
                FindStageResp resp = result.getData();
                List<FindStageResp.StageItem> stageList = resp.getStages();

                if (stageList == null) {
                    return;
                }

                List<OneLevelItem> selectItemList = new ArrayList<OneLevelItem>();
                for (int i = 0; i < stageList.size(); i++) {
                    OneLevelItem oneLevelItem = new OneLevelItem();
                    oneLevelItem.setId(stageList.get(i).getId());
                    oneLevelItem.setText(stageList.get(i).getStageName());
                    selectItemList.add(oneLevelItem);
                }
                mStageDialog.setDataList(selectItemList);

                mStageList.clear();
                mStageList.addAll(resp.getStages());
                mStageListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Fetches the floors of mUnitId. The unit dialog's listener calls it after clearing the
     * previous floor and room choices.
     */
    private void httpFindFloorList() {
        RetrofitFactory.getInstance().create(RequestService.class).findFloors(SPUtils.get("park_id"), mUnitId).enqueue(new MyCallback<Result<FindGroundResp>>(this) {
            @Override
            protected void onSuccess(Result<FindGroundResp> result) {
                FindGroundResp resp = result.getData();
                List<FindGroundResp.Item> floorList = resp.getFloors();

                if (floorList == null) {
                    return;
                }

                List<OneLevelItem> selectItemList = new ArrayList<OneLevelItem>();
                for (int i = 0; i < floorList.size(); i++) {
                    OneLevelItem oneLevelItem = new OneLevelItem();
                    oneLevelItem.setId(floorList.get(i).getId());
                    oneLevelItem.setText(floorList.get(i).getFloorName());
                    selectItemList.add(oneLevelItem);
                }
                mFloorDialog.setDataList(selectItemList);

                mFloorList.clear();
                mFloorList.addAll(resp.getFloors());
                mFloorListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Fetches the units of mBuildingId. The building dialog's listener calls it after clearing the
     * unit, floor and room choices.
     */
    private void httpFindUnitList() {
        RetrofitFactory.getInstance().create(RequestService.class).findUnit(SPUtils.get("park_id"), mBuildingId).enqueue(new MyCallback<Result<FindUnitResp>>(this) {
            @Override
            protected void onSuccess(Result<FindUnitResp> result) {
                FindUnitResp resp = result.getData();
                List<FindUnitResp.UnitItem> unitList = resp.getUnits();

                if (unitList == null) {
                    return;
                }

                List<OneLevelItem> selectItemList = new ArrayList<OneLevelItem>();
                for (int i = 0; i < unitList.size(); i++) {
                    OneLevelItem oneLevelItem = new OneLevelItem();
                    oneLevelItem.setId(unitList.get(i).getId());
                    oneLevelItem.setText(unitList.get(i).getUnitName());
                    selectItemList.add(oneLevelItem);
                }
                mUnitDialog.setDataList(selectItemList);

                mUnitList.clear();
                mUnitList.addAll(resp.getUnits());
                mUnitListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Routes clicks on the read-only location and project fields to their dialogs, on the submit
     * button to validation and sending, and on the title's right icon to the list of past
     * applications.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_phase:
                mStageDialog.show();
                break;

            case R.id.et_building:
                // Each level can be opened only once the level above it has an id. Example: with a
                // phase chosen but no building, tapping unit shows a toast and no dialog opens.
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

            case R.id.et_project:
                mProjDialog.show();
                break;

            case R.id.tv_submit:
                // Nothing is sent unless every check passes. validateForm shows its own toast for
                // the first field that fails.
                if (!validateForm()) {
                    return;
                }

                httpApplyDecorate();
                break;

            case R.id.iv_right:
                startActivity(new Intent(mContext, DecorateApplyListActivity.class));
                break;
        }
    }

    /**
     * Builds the application from the selections, the typed fields and stored preferences, then
     * sends it. On success the screen closes. On failure the loading dialog is dismissed and the
     * server message is shown.
     */
    private void httpApplyDecorate() {
        mLoadingDialog.setText("正在发布");
        mLoadingDialog.show();

        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        ApplyDecorateReq req = new ApplyDecorateReq();
        req.setDecorationCompany(etDecorateCompany.getText().toString());
        req.setDecorationName(mProjName);
        req.setDecorationItems(mProjId);
        req.setOwnerId(SPUtils.get("person_id"));
        req.setOwnerName(etOwnerName.getText().toString());
        // The owner phone comes from preferences. It matches what initData put into the disabled
        // field.
        req.setOwnerTel(SPUtils.get("phone"));
        req.setParkId(SPUtils.get("park_id"));
        req.setRoomId(mRoomId);
        req.setRoomName(mRoomName);
        req.setWorkerName(etWorker.getText().toString());
        req.setWorkerTel(etWorkerTel.getText().toString());

        // Both certificate strings are derived from the type ids in mFileTypePicListMap. The url
        // string holds one comma-terminated group per type, in the order getFileIdList returns
        // them.
        req.setCertificateId(getCertificateIds());
        req.setCertificateUrl(getCertificateUrls());
        req.setDomainId("YOUR_DOMAIN_ID");

        requestService.applyDecorate(req).enqueue(new MyCallback<Result<String>>(this) {
            @Override
            protected void onSuccess(Result<String> result) {
                mLoadingDialog.dismiss();
                finish();
                ToastUtils.show(mContext, "发布成功！");
            }

            @Override
            protected void onFail(String msg, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Fetches the buildings of mPhaseId. The stage dialog's listener calls it after clearing
     * everything below stage.
     */
    private void httpFindBuildingList() {
        RetrofitFactory.getInstance().create(RequestService.class).findBuilding(SPUtils.get("park_id"), mPhaseId).enqueue(new MyCallback<Result<FindBuildingResp>>(this) {
            @Override
            protected void onSuccess(Result<FindBuildingResp> result) {
                FindBuildingResp resp = result.getData();
                List<FindBuildingResp.Item> buildList = resp.getBuilds();

                if (buildList == null) {
                    return;
                }

                List<OneLevelItem> selectItemList = new ArrayList<OneLevelItem>();
                for (int i = 0; i < buildList.size(); i++) {
                    OneLevelItem oneLevelItem = new OneLevelItem();
                    oneLevelItem.setId(buildList.get(i).getId());
                    oneLevelItem.setText(buildList.get(i).getBuildName());
                    selectItemList.add(oneLevelItem);
                }
                mBuildingDialog.setDataList(selectItemList);

                mBuildingList.clear();
                mBuildingList.addAll(resp.getBuilds());
                mBuildingListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Checks fields from top to bottom and stops at the first failure with a matching toast. The
     * cascade fields are checked by their text, and the typed fields by their trimmed text.
     */
    private boolean validateForm() {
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
            ToastUtils.show(mContext, "请选择房号");
            return false;
        }

        // The owner name and phone are disabled but still checked, because preferences may have
        // supplied empty values.
        if (etOwnerName.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请输入业主姓名");
            return false;
        }

        if (etOwnerTel.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请输入业主电话");
            return false;
        }

        if (etDecorateCompany.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请输入装修公司名称");
            return false;
        }

        if (etWorker.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请输入施工负责人姓名");
            return false;
        }

        if (etWorkerTel.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请输入施工负责人电话");
            return false;
        }

        if (etProject.getText().length() == 0) {
            ToastUtils.show(mContext, "请选择报装项目");
            return false;
        }

        // Every certificate type needs at least one entry besides the add button. A count of one
        // or less means the list holds only that button.
        for (DecorateFileTypeItemResp fileTypeItem : mFileTypeList) {
            PicListAdapter picListAdapter = mFileTypePicListMap.getPicListAdapterByFileTypeId(fileTypeItem.getId());
            int picSize = picListAdapter.getItemCount();
            // The count includes any entry that is not the add button, whether or not its upload
            // has finished. A photo that was picked and failed to upload still passes this check.
            if (picSize <= 1) {
                ToastUtils.show(mContext, "请上传证件照片");
                return false;
            }
        }

        return true;
    }

    /**
     * Request code 1 is the album pick and 2 is the camera, as set in TakePhotoActionListener and
     * takePhoto. Neither case checks resultCode. Cancellation is detected by a null result intent
     * for the album and by a missing file for the camera.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The add-photo dialog is dismissed even when the pick was cancelled. Only a non-null
            // result adds a photo.
            case 1:
                PicListAdapter picListAdapter = mFileTypePicListMap.getPicListAdapterByFileTypeId(mCurrentFileTypeId);
                AddPhotoDialog addPhotoDialog = picListAdapter.getAddPhotoDialog();
                addPhotoDialog.dismiss();
                if (data != null) {
                    Uri uri = data.getData();
                    updatePhoto(uri, picListAdapter);
                }
                break;

            // The camera returns no image data here. The picture is the file chosen in takePhoto,
            // and it only exists if the capture finished.
            case 2:
                if (!mCurrentPhotoFile.exists()) {
                    return;
                }
                PicListAdapter picListAdapterTakePhoto = mFileTypePicListMap.getPicListAdapterByFileTypeId(mCurrentFileTypeId);
                AddPhotoDialog addPhotoDialogTakePhoto = picListAdapterTakePhoto.getAddPhotoDialog();
                addPhotoDialogTakePhoto.dismiss();
                // Uses a plain file Uri, so later conversion through AppUtils.getRealFilePath gets
                // a file path it can resolve.
                Uri uri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));// 转化Uri
                updatePhoto(uri, picListAdapterTakePhoto);
                break;
        }
    }

    /**
     * Gives each type's list its first entry, an add button. updatePhoto depends on this, because
     * it always fills the last entry.
     */
    private void initPicList() {
        for (DecorateFileTypeItemResp fileTypeItem : mFileTypeList) {
            PicListAdapter picListAdapter = mFileTypePicListMap.getPicListAdapterByFileTypeId(fileTypeItem.getId());
            List<PicItem> picList = picListAdapter.getPicList();
            PicItem item = new PicItem();
            item.setAddBtn(true);
            picList.add(item);
            picListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns the trailing add button into the new photo, appends a fresh add button while fewer
     * than NUM_MAX entries exist, and then starts the upload. Example: [p1, p2, add] becomes [p1,
     * p2, p3, add]. [p1..p5, add] becomes [p1..p6], with no add button left.
     */
    private void updatePhoto(Uri data, PicListAdapter picListAdapter) {
        List<PicItem> picList = picListAdapter.getPicList();
        // Assumes the last entry is the add button. That holds because the dialog that leads here
        // can only be opened by tapping the add button.
        PicItem item = picList.get(picList.size() - 1);
        item.setAddBtn(false);
        item.setPicUri(data);
        if (picList.size() < NUM_MAX) {
            PicItem addItem = new PicItem();
            addItem.setAddBtn(true);
            picList.add(addItem);
        }
        picListAdapter.notifyDataSetChanged();
        // The upload writes its path into this same PicItem object, which is why a later
        // getCertificateUrls sees it without the list being searched.
        uploadImage(item);
    }

    /**
     * Joins the certificate type ids from mFileTypePicListMap into one string. getCertificateUrls
     * walks the same id list, so the url groups follow this order.
     */
    private String getCertificateIds() {
        List<String> certificateIdList = mFileTypePicListMap.getFileIdList();
        return convertListToDotString(certificateIdList);
    }

    /**
     * Builds one group per type id, so a type with no uploads still keeps its position in the
     * string.
     */
    private String getCertificateUrls() {
        StringBuilder sb = new StringBuilder();

        List<String> fileIdList = mFileTypePicListMap.getFileIdList();
        // Output is one group per file type: its relative paths joined by ";", each group followed
        // by ",". Example: type A with a1, a2; type B with nothing uploaded; type C with c1 ->
        // "a1;a2,,c1,". Types with nothing uploaded add an empty group.
        for (String fileTypeId : fileIdList) {
            PicListAdapter picListAdapter = mFileTypePicListMap.getPicListAdapterByFileTypeId(fileTypeId);
            List<PicItem> picItemList = picListAdapter.getPicList();

            if (isPicListEmpty(picItemList)) {   // 视为没有图片，不处理
                sb.append(",");
                continue;
            }

            StringBuilder subSb = new StringBuilder();
            for (PicItem item : picItemList) {
                if (item.isAddBtn() || TextUtils.isEmpty(item.getRelativePath())) {  // 添加按钮不参与计算
                    continue;
                }
                subSb.append(item.getRelativePath());
                subSb.append(";");
            }
            // Drops the trailing ";". Example: "a1;a2;" becomes "a1;a2". When every entry was
            // skipped, subSb is empty and nothing is removed.
            if (subSb.length() > 0) {
                subSb.deleteCharAt(subSb.length() - 1);
            }
            sb.append(subSb.toString());
            sb.append(",");
        }
        return sb.toString();
    }

    /**
     * A list counts as empty when it is null or when no entry has a relative path. An entry only
     * gets a path once its upload succeeds, so the add button and unfinished uploads count as
     * empty.
     */
    private boolean isPicListEmpty(List<PicItem> picList) {
        if (picList == null) {
            return true;
        }
        for (PicItem item : picList) {
            if (!TextUtils.isEmpty(item.getRelativePath())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the non-cancellable loading dialog and uploads the file behind the item's Uri. Success
     * stores the returned url as the item's relative path. Failure leaves the item in the list
     * without a path, so getCertificateUrls skips it.
     */
    private void uploadImage(final PicItem picItem) {
        mLoadingDialog.setText("正在上传图片");
        mLoadingDialog.show();
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);

        MyUploader myUploader = new MyUploader();
        myUploader.upload(mContext, AppUtils.getRealFilePath(mContext, picItem.getPicUri()), new MyUploader.Callback() {
            @Override
            public void onUploadSuccess(String url) {
                mLoadingDialog.dismiss();
                picItem.setRelativePath(url);
                Log.e("AAA", "onUploadSuccess: url=" + url + ",getCertificateUrls()=" + getCertificateUrls());
            }

            @Override
            public void onUploadFail(String msg, int errorCode) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Handles taps on a photo-list entry. The add button opens that type's add-photo dialog, and
     * any other entry opens a full-size preview of its Uri.
     */
    private class PicItemClickListener implements PicListAdapter.OnItemClickListener {

        /**
         * Both fields refer to the adapter and the list it shows, so positions passed to
         * onItemClick index straight into the entries that are on screen.
         */
        public PicListAdapter mPicListAdapter;
        public List<PicItem> mPicList;

        public PicItemClickListener(PicListAdapter picListAdapter) {
            mPicListAdapter = picListAdapter;
            mPicList = picListAdapter.getPicList();
        }

        @Override
        public void onItemClick(int position) {
            PicItem picItem = mPicList.get(position);
            AddPhotoDialog addPhotoDialog = mPicListAdapter.getAddPhotoDialog();
            if (picItem.isAddBtn()) {
                addPhotoDialog.show();
            } else {
                ImageDialog dialog = new ImageDialog(mContext);
                dialog.setImageUri(picItem.getPicUri());
                dialog.show();
            }
        }
    }

    /**
     * Removes the entry at the tapped position, and adds the add button back when the list had
     * been full.
     */
    private class PicItemCloseListener implements PicListAdapter.OnCloseClickListener {

        public PicListAdapter mPicListAdapter;

        public PicItemCloseListener(PicListAdapter picListAdapter) {
            mPicListAdapter = picListAdapter;
        }

        @Override
        public void onCloseClick(int position) {
            List<PicItem> picList = mPicListAdapter.getPicList();
            picList.remove(position);
            // Restores the add button only when the removal came from a full list. Example: six
            // photos with no button drop to five, and a button is appended to make six. A list
            // that still has its button just shrinks.
            if (!hasDefault(picList) && picList.size() + 1 == NUM_MAX) {    // 列表已满时删除照片后，补充一项
                PicItem addItem = new PicItem();
                addItem.setAddBtn(true);
                picList.add(addItem);
            }

            mPicListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports whether the list still contains an add-button entry. It is false only when the list
     * is full of photos.
     */
    boolean hasDefault(List<PicItem> picItemList) {
        for (PicItem item : picItemList) {
            if (item.isAddBtn()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bridges one certificate type's add-photo dialog to the camera or the album. It records which
     * type asked, so onActivityResult can find that type's adapter.
     */
    private class TakePhotoActionListener implements AddPhotoDialog.OnActionListener {

        private String mFileTypeId;

        public TakePhotoActionListener(String fileTypeId) {
            mFileTypeId = fileTypeId;
        }

        @Override
        public void onShootClick() {
            // Has to be set before the activity launches, because the result arrives later in
            // onActivityResult and is routed only by this field.
            mCurrentFileTypeId = mFileTypeId;
            takePhoto();
        }

        @Override
        public void onOpenPhotoAlbumClick() {
            mCurrentFileTypeId = mFileTypeId;
            // ACTION_PICK over the external image store returns the chosen image's content Uri in
            // the result intent, which onActivityResult reads under request code 1.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 1);
        }
    }
}
