/*
 * Drives a decoration application form: the owner's name and phone come from stored preferences,
 * the location is picked through a phase, building, unit, floor and room chain, and a project is
 * picked from a list. Each pick in the chain stores an id and then fetches the next level. When
 * the file types load, each one gets its own photo list, filled from the camera or the album. Each
 * added photo is uploaded at once and keeps its returned path. On submit, the form is checked, and
 * the selected ids, typed fields and uploaded paths are sent in one request.
 */
package com.sytavel.pageservice.decorate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.base.MyUploader;
import com.sytavel.bean.OneLevelItem;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.dialog.OneLevelSelectDialog;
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
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pagemine.enterprise.adapter.BuildingListAdapter;
import com.sytavel.pagemine.enterprise.adapter.DecorateProListAdapter;
import com.sytavel.pagemine.enterprise.adapter.FloorListAdapter;
import com.sytavel.pagemine.enterprise.adapter.RoomListAdapter;
import com.sytavel.pagemine.enterprise.adapter.StageListAdapter;
import com.sytavel.pagemine.enterprise.adapter.UnitListAdapter;
import com.sytavel.pagemine.enterprise.dialog.ImageDialog;
import com.sytavel.pageservice.decorate.adapter.FileTypeListAdapter;
import com.sytavel.pageservice.decorate.adapter.FileTypePicListAdapterMap;
import com.sytavel.pageservice.decorate.adapter.PicListAdapter;
import com.sytavel.utils.Constants;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.EditTextWithDel;
import com.elvivia.lib_comgrids.utils.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every click target is routed through onClick by view id, so new clickable views also need a case
 * there and a listener set in initListener.
 */
public class DecorateApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The five location fields and etProject are filled by selection dialogs, not by typing, and
     * validateForm only checks that their text is not empty.
     */
    private EditText etPhase, etBuilding, etUnit, etFloor, etRoom, etOwnerName, etOwnerTel;
    private EditTextWithDel etDecorateCompany, etWorker, etWorkerTel;
    private EditText etProject;
    private TextView tvSubmit;

    /**
     * Holds one row per certificate file type, backed by mFileTypeList.
     */
    @SuppressWarnings("FieldCanBeLocal") private RecyclerView rvFileType;

    private FileTypeListAdapter mFileTypeListAdapter;

    /**
     * Set by takePhoto before the camera starts, and read in onActivityResult under request code 2
     * to find the captured image.
     */
    private File mCurrentPhotoFile;

    private OneLevelSelectDialog mStageDialog, mBuildingDialog, mUnitDialog, mFloorDialog, mRoomDialog, mProjDialog;
    private StageListAdapter mStageListAdapter;
    private BuildingListAdapter mBuildingListAdapter;
    private UnitListAdapter mUnitListAdapter;
    private FloorListAdapter mFloorListAdapter;
    private RoomListAdapter mRoomListAdapter;
    private DecorateProListAdapter mDecorateProListAdapter;

    /**
     * These lists are cleared and refilled in place, so the adapters built over them in the init
     * methods keep seeing the current data after notifyDataSetChanged.
     */
    private List<FindStageResp.StageItem> mStageList = new ArrayList<>();
    private List<FindBuildingResp.Item> mBuildingList = new ArrayList<>();
    private List<FindUnitResp.UnitItem> mUnitList = new ArrayList<>();
    private List<FindGroundResp.Item> mFloorList = new ArrayList<>();
    private List<FindHouseResp.FindHouseItem> mRoomList = new ArrayList<>();
    private List<DecorateProListResp.Item> mDecorateProList = new ArrayList<>();
    /**
     * Filled from the file type response; its order decides which missing photo type validateForm
     * reports first.
     */
    private List<DecorateFileTypeItemResp> mFileTypeList = new ArrayList<>();

    /**
     * Holds the type whose add dialog started the last camera or album request, because
     * onActivityResult gets only a request code and must look up the matching photo list by this
     * id.
     */
    private String mCurrentFileTypeId;
    /**
     * Maps each file type id to its PicListAdapter. It is shared with FileTypeListAdapter and
     * filled in onHttpGetFileTypeListSuccess.
     */
    private FileTypePicListAdapterMap mFileTypePicListMap = new FileTypePicListAdapterMap();
    private LoadingDialog mLoadingDialog;

    /**
     * A null id means that level has not been picked yet. onClick refuses to open a level's dialog
     * while the level above it is null, and each pick sets the ids below it back to null.
     */
    private String mPhaseId, mBuildingId, mUnitId, mFloorId, mRoomId, mProjId;
    /**
     * Kept from the room and project picks because the submit request sends names as well as ids.
     */
    private String mRoomName, mProjName;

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
        // Owner phone and name come from stored preferences and the fields are disabled, so the
        // user can't edit them.
        etOwnerTel.setText(SPUtils.<String>get("phone"));
        etOwnerTel.setEnabled(false);
        etOwnerName.setText(SPUtils.<String>get("person_name"));
        etOwnerName.setEnabled(false);

        // The dialogs and adapters must exist before the requests below start, because the request
        // callbacks write into them.
        initDialog();

        // Must run before httpGetFileTypeList, whose success handler calls notifyDataSetChanged on
        // mFileTypeListAdapter.
        initFileTypeList();

        initListener();

        // The three requests run on their own; each callback fills only its own list, so they can
        // finish in any order.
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
     * Builds the loading dialog and every selection dialog together with the adapter over its
     * backing list.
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

    /**
     * Nested scrolling is turned off so the list does not run its own nested scroll inside the
     * form.
     */
    private void initFileTypeList() {
        rvFileType.setNestedScrollingEnabled(false);
        // The adapter gets the shared type-to-photo map, which is still empty here and is filled
        // once the file types arrive.
        mFileTypeListAdapter = new FileTypeListAdapter(mContext, mFileTypeList, mFileTypePicListMap);
        rvFileType.setLayoutManager(new LinearLayoutManager(mContext));
        rvFileType.setAdapter(mFileTypeListAdapter);
    }

    private void initDecorateApplyDialog() {
        mProjDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mDecorateProListAdapter = new DecorateProListAdapter(mContext, mDecorateProList);
        mProjDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // The project list has no level below it, so a pick only stores the id and name and shows
        // the name.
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

    private void initRoomDialog() {
        mRoomDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mRoomListAdapter = new RoomListAdapter(mContext, mRoomList);
        // Room is the last level of the chain, so a pick stores the id and name and clears
        // nothing.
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

    private void initBuildingDialog() {
        mBuildingDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mBuildingListAdapter = new BuildingListAdapter(mContext, mBuildingList);
        mBuildingDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // Picking a building makes the unit, floor and room below it stale: their text and ids are
        // reset, and then units for the new building are fetched.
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
        mUnitListAdapter = new UnitListAdapter(mContext, mUnitList);
        mUnitDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // Picking a unit resets the floor and room, then fetches floors for the new unit id.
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

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText("正在上传图片");
        // Not cancelable by back or an outside touch, so the dialog stays up until an upload or
        // submit callback dismisses it.
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initStageDialog() {
        mStageListAdapter = new StageListAdapter(mContext, mStageList);
        mStageDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // Picking a phase is the root of the chain, so building, unit, floor and room are all
        // reset before buildings for the new phase are fetched.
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

    private void initFloorDialog() {
        mFloorDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        mFloorListAdapter = new FloorListAdapter(mContext, mFloorList);
        mFloorDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        // Picking a floor resets only the room, then fetches rooms for the new floor id.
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
     * EXTRA_OUTPUT asks the camera app to write the full image to the given file's Uri, so the
     * result has to be read from that file and not from the returned intent.
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /**
     * Creates the photo folder, names a new file after the current time and starts the camera for
     * it. A missing camera app or a refused permission ends in a toast instead of a crash.
     */
    private void takePhoto() {
        try {

            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录

            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            Intent intent = getTakePickIntent(mCurrentPhotoFile);

            // Request code 2 marks a camera result in onActivityResult, where mCurrentPhotoFile is
            // read back.
            startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }


    /**
     * The quoted part of the pattern is copied as a literal prefix, followed by the formatted date
     * and time and a ".jpg" suffix.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }


    /**
     * Rooms are looked up by the stored park id and the selected floor id.
     */
    private void httpFindRoomList() {
        RetrofitFactory.getInstance(this)
            .create(RequestService.class)
            .findHouse(SPUtils.<String>get("park_id"), mFloorId)
            .enqueue(new MyCallback<Result<FindHouseResp>>(this) {
                @Override
                protected void onSuccess(Result<FindHouseResp> resp) {
                    FindHouseResp data = resp.getData();

                    List<FindHouseResp.FindHouseItem> houses = data.getHouses();

                    // With a null list, the previous room data stays in place.
                    if (houses == null) return;

                    // Each house becomes a OneLevelItem with its id and house name, which is the
                    // form the selection dialog uses.
                    List<OneLevelItem> dataList = new ArrayList<>();
                    for (int i = 0;i < houses.size();i++) {
                        OneLevelItem item = new OneLevelItem();
                        item.setId(houses.get(i).getId());
                        item.setText(houses.get(i).getHouseName());
                        dataList.add(item);
                    }
                    mRoomDialog.setDataList(dataList);


                    // The typed backing list is refilled as well, so both the dialog's data list
                    // and its adapter show the new rooms.
                    mRoomList.clear();
                    mRoomList.addAll(data.getHouses());
                    mRoomListAdapter.notifyDataSetChanged();
                }

                @Override
                protected void onFail(String msg, int errorCode) {
                    ToastUtils.show(mContext, msg);
                }
            });
    }

    /**
     * The request carries an empty request object and lists every certificate file type.
     */
    private void httpGetFileTypeList() {
        RetrofitFactory.getInstance(this)
            .create(RequestService.class)
            .getDecorateFileTypeList(new DecorateFileTypeListReq())
            .enqueue(new MyCallback<Result<List<DecorateFileTypeItemResp>>>(this) {
                @Override
                protected void onSuccess(Result<List<DecorateFileTypeItemResp>> resp) {
                    onHttpGetFileTypeListSuccess(resp.getData());
                }

                @Override
                protected void onFail(String msg, int errorCode) {
                    ToastUtils.show(mContext, msg);
                }
            });
    }

    /**
     * Builds one PicListAdapter per file type, each with its own AddPhotoDialog. All three
     * listeners are tied to that adapter or type id, so a pick or removal only touches that type's
     * photos.
     */
    private void onHttpGetFileTypeListSuccess(List<DecorateFileTypeItemResp> list) {
        mFileTypeList.clear();
        mFileTypeList.addAll(list);

        Log.d("DDW", "mFileTypeList = " + mFileTypeList.toString());

        for (DecorateFileTypeItemResp fileType : mFileTypeList) {
            AddPhotoDialog addPhotoDialog = new AddPhotoDialog(mContext);
            PicListAdapter picListAdapter = new PicListAdapter(mContext, new ArrayList<PicItem>(), addPhotoDialog);
            // The listener holds the type id and copies it into mCurrentFileTypeId when the camera
            // or album is opened, which is how onActivityResult finds the right list.
            addPhotoDialog.setOnActionListener(new TakePhotoActionListener(fileType.getId()));
            picListAdapter.setOnItemClickListener(new PicItemClickListener(picListAdapter));
            picListAdapter.setOnCloseClickListener(new PicItemCloseListener(picListAdapter));

            mFileTypePicListMap.setFileTypePicListAdapter(fileType.getId(), picListAdapter);
        }

        // Runs after every adapter is in the map, since initPicList looks each one up by type id
        // to add its placeholder.
        initPicList();

        mFileTypeListAdapter.notifyDataSetChanged();
    }

    /**
     * Project names become the options of the project dialog, with the same null handling as the
     * location lists.
     */
    private void httpGetDecorateProList() {
        RetrofitFactory.getInstance(this)
            .create(RequestService.class)
            .getDecorateProList(0, 99999)
            .enqueue(new MyCallback<Result<DecorateProListResp>>(this) {
                @Override
                protected void onSuccess(Result<DecorateProListResp> resp) {
                    DecorateProListResp data = resp.getData();

                    List<DecorateProListResp.Item> items = data.getData();

                    if (items == null) return;

                    List<OneLevelItem> dataList = new ArrayList<>();
                    for (int i = 0;i < items.size();i++) {
                        OneLevelItem item = new OneLevelItem();
                        item.setId(items.get(i).getId());
                        item.setText(items.get(i).getProjectName());
                        dataList.add(item);
                    }
                    mProjDialog.setDataList(dataList);


                    mDecorateProList.clear();
                    mDecorateProList.addAll(data.getData());
                    mDecorateProListAdapter.notifyDataSetChanged();
                }

                @Override
                protected void onFail(String msg, int errorCode) {
                    ToastUtils.show(mContext, msg);
                }
            });
    }


    /**
     * Handles a tap on a photo slot. The add placeholder opens the type's add-photo dialog, and a
     * photo opens a full view of its Uri.
     */
    private class PicItemClickListener implements PicListAdapter.OnItemClickListener {
        public PicListAdapter mPicListAdapter;
        public List<PicItem> mPicList;

        public PicItemClickListener(PicListAdapter picListAdapter) {
            mPicListAdapter = picListAdapter;
            mPicList = mPicListAdapter.getPicList();
        }

        @Override
        public void onItemClick(int position) {
            final PicItem picItem = mPicList.get(position);
            AddPhotoDialog addPhotoDialog = mPicListAdapter.getAddPhotoDialog();

            // The placeholder is always the last item, added by initPicList, updatePhoto or
            // onCloseClick, so a list that is not full ends with it.
            if (picItem.isAddBtn()) {
                addPhotoDialog.show();
            } else {
                ImageDialog imageDialog = new ImageDialog(mContext);
                imageDialog.setImageUri(picItem.getPicUri());
                imageDialog.show();
            }
        }
    }

    /**
     * Returns true as soon as one item is the add placeholder. An empty list gives false.
     */
    boolean hasDefault(List<PicItem> list) {
        for (PicItem item : list) {
            if (item.isAddBtn()) {
                return true;
            }
        }

        return false;
    }

    /**
     * The location cases follow the chain order: each one opens its dialog only when the id of the
     * level above is set, otherwise a toast names that level.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_phase:
                mStageDialog.show();
                break;
            case R.id.et_building:
                // The check uses the id, not the field text, because the pick handlers set the ids
                // back to null when a higher level changes.
                if (mPhaseId == null) {
                    ToastUtils.show(mContext, "请先选择分期");
                    break;
                }
                mBuildingDialog.show();
                break;
            case R.id.et_unit:
                if (mBuildingId == null) {
                    ToastUtils.show(mContext, "请先选择楼栋");
                    break;
                }
                mUnitDialog.show();
                break;
            case R.id.et_floor:
                if (mUnitId == null) {
                    ToastUtils.show(mContext, "请先选择单元");
                    break;
                }
                mFloorDialog.show();
                break;
            case R.id.et_project:
                mProjDialog.show();
                break;
            case R.id.et_room:
                if (mFloorId == null) {
                    ToastUtils.show(mContext, "请先选择楼层");
                    break;
                }
                mRoomDialog.show();
                break;
            // Nothing is sent unless every check in validateForm passes.
            case R.id.tv_submit:
                if (validateForm()) {
                    httpApplyDecorate();
                }
                break;
            case R.id.iv_right:
                startActivity(new Intent(mContext, DecorateApplyListActivity.class));
                break;
        }
    }

    /**
     * Builds the request from the selected ids and names, the typed fields and stored preferences,
     * and shows a loading dialog until the server replies.
     */
    private void httpApplyDecorate() {
        mLoadingDialog.setText("正在发布");
        mLoadingDialog.show();

        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        ApplyDecorateReq req = new ApplyDecorateReq();
        req.setDecorationCompany(etDecorateCompany.getText().toString());
        req.setDecorationName(mProjName);
        req.setDecorationItems(mProjId);
        req.setOwnerId(SPUtils.<String>get("person_id"));
        req.setOwnerName(etOwnerName.getText().toString());
        // The phone is read from preferences, the same source that filled the disabled owner phone
        // field.
        req.setOwnerTel(SPUtils.<String>get("phone"));
        req.setParkId(SPUtils.<String>get("park_id"));
        req.setRoomId(mRoomId);
        req.setRoomName(mRoomName);
        req.setWorkerName(etWorker.getText().toString());
        req.setWorkerTel(etWorkerTel.getText().toString());
        // The ids and the url groups both cover every file type, as described on
        // getCertificateUrls.
        req.setCertificateId(getCertificateIds());
        req.setCertificateUrl(getCertificateUrls());
        req.setDomainId(SPUtils.<String>get("domain_id"));

        requestService
            .applyDecorate(req)
            .enqueue(new MyCallback<Result<String>>(this) {
                @Override
                protected void onSuccess(Result<String> resp) {
                    // On success the dialog is dismissed and the activity finished, so the user
                    // goes back to the previous screen.
                    mLoadingDialog.dismiss();
                    finish();
                    ToastUtils.show(mContext, "发布成功！");
                }

                @Override
                protected void onFail(String msg, int errorCode) {
                    // On failure the activity stays open with every field and photo in place, so
                    // the user can submit again.
                    mLoadingDialog.dismiss();
                    ToastUtils.show(mContext, msg);
                }
            });
    }


    /**
     * Phases are looked up by the stored park id only, because phase is the top level of the
     * chain.
     */
    private void httpFindStageList() {
        RetrofitFactory.getInstance(this)
            .create(RequestService.class)
            .findStage(SPUtils.<String>get("park_id"))
            .enqueue(new MyCallback<Result<FindStageResp>>(this) {
                @Override
                protected void onSuccess(Result<FindStageResp> resp) {
                    FindStageResp data = resp.getData();

                    List<FindStageResp.StageItem> stages = data.getStages();

                    // With a null list, the previous phase data stays in place.
                    if (stages == null) return;

                    List<OneLevelItem> dataList = new ArrayList<>();
                    for (int i = 0;i < stages.size();i++) {
                        OneLevelItem item = new OneLevelItem();
                        item.setId(stages.get(i).getId());
                        item.setText(stages.get(i).getStageName());
                        dataList.add(item);
                    }
                    mStageDialog.setDataList(dataList);


                    mStageList.clear();
                    mStageList.addAll(data.getStages());
                    mStageListAdapter.notifyDataSetChanged();
                }

                @Override
                protected void onFail(String msg, int errorCode) {
                    ToastUtils.show(mContext, msg);
                }
            });
    }

    /**
     * Floors are looked up by the stored park id and the selected unit id.
     */
    private void httpFindFloorList() {
        RetrofitFactory.getInstance(this)
            .create(RequestService.class)
            .findFloors(SPUtils.<String>get("park_id"), mUnitId)
            .enqueue(new MyCallback<Result<FindGroundResp>>(this) {
                @Override
                protected void onSuccess(Result<FindGroundResp> resp) {
                    FindGroundResp data = resp.getData();

                    List<FindGroundResp.Item> floors = data.getFloors();

                    // With a null list, the previous floor data stays in place.
                    if (floors == null) return;

                    List<OneLevelItem> dataList = new ArrayList<>();
                    for (int i = 0;i < floors.size();i++) {
                        OneLevelItem item = new OneLevelItem();
                        item.setId(floors.get(i).getId());
                        item.setText(floors.get(i).getFloorName());
                        dataList.add(item);
                    }
                    mFloorDialog.setDataList(dataList);


                    mFloorList.clear();
                    mFloorList.addAll(data.getFloors());
                    mFloorListAdapter.notifyDataSetChanged();
                }

                @Override
                protected void onFail(String msg, int errorCode) {
                    ToastUtils.show(mContext, msg);
                }
            });
    }

    /**
     * Buildings are looked up by the stored park id and the selected phase id.
     */
    private void httpFindBuildingList() {
        RetrofitFactory.getInstance(this)
            .create(RequestService.class)
            .findBuilding(SPUtils.<String>get("park_id"), mPhaseId)
            .enqueue(new MyCallback<Result<FindBuildingResp>>(this) {
                @Override
                protected void onSuccess(Result<FindBuildingResp> resp) {
                    FindBuildingResp data = resp.getData();

                    List<FindBuildingResp.Item> builds = data.getBuilds();

                    // With a null list, the previous building data stays in place.
                    if (builds == null) return;

                    List<OneLevelItem> dataList = new ArrayList<>();
                    for (int i = 0;i < builds.size();i++) {
                        OneLevelItem item = new OneLevelItem();
                        item.setId(builds.get(i).getId());
                        item.setText(builds.get(i).getBuildName());
                        dataList.add(item);
                    }
                    mBuildingDialog.setDataList(dataList);


                    mBuildingList.clear();
                    mBuildingList.addAll(data.getBuilds());
                    mBuildingListAdapter.notifyDataSetChanged();
                }

                @Override
                protected void onFail(String msg, int errorCode) {
                    ToastUtils.show(mContext, msg);
                }
            });
    }

    /**
     * Units are looked up by the stored park id and the selected building id.
     */
    private void httpFindUnitList() {
        RetrofitFactory.getInstance(this)
            .create(RequestService.class)
            .findUnit(SPUtils.<String>get("park_id"), mBuildingId)
            .enqueue(new MyCallback<Result<FindUnitResp>>(this) {
                @Override
                protected void onSuccess(Result<FindUnitResp> resp) {
                    FindUnitResp data = resp.getData();

                    List<FindUnitResp.UnitItem> units = data.getUnits();

                    // With a null list, the previous unit data stays in place.
                    if (units == null) return;

                    List<OneLevelItem> dataList = new ArrayList<>();
                    for (int i = 0;i < units.size();i++) {
                        OneLevelItem item = new OneLevelItem();
                        item.setId(units.get(i).getId());
                        item.setText(units.get(i).getUnitName());
                        dataList.add(item);
                    }
                    mUnitDialog.setDataList(dataList);


                    mUnitList.clear();
                    mUnitList.addAll(data.getUnits());
                    mUnitListAdapter.notifyDataSetChanged();
                }

                @Override
                protected void onFail(String msg, int errorCode) {
                    ToastUtils.show(mContext, msg);
                }
            });
    }

    /**
     * Checks the fields in screen order and stops at the first failure, showing one toast for it
     * and returning false.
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
        // Typed fields are trimmed first, so a value of only spaces, such as "   ", counts as
        // empty.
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
        for (DecorateFileTypeItemResp item : mFileTypeList) {
            // Only the add placeholder counts as an item here, so a count of 1 or less means no
            // photo was picked for this type. A full list of six photos has no placeholder, so its
            // count is 6. A type with no finished upload is rejected as well.
            if (mFileTypePicListMap.getPicListAdapterByFileTypeId(item.getId()).getItemCount() <= 1
                    || isPicListEmpty(mFileTypePicListMap.getPicListAdapterByFileTypeId(item.getId()).getPicList())) {
                ToastUtils.show(mContext, "请上传证件照片");
                return false;
            }
        }

        return true;
    }

    static final int SPAN_COLUMNS = 3;
    /**
     * Cap on slots per type. With six photos the placeholder is left out, and removing one photo
     * brings it back.
     */
    static final int NUM_MAX = 6;

    /**
     * Request code 1 comes from the album and 2 from the camera. Both look up the photo list
     * through mCurrentFileTypeId and close that type's add dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1:
                // An album result without data leaves the list unchanged, and updatePhoto also
                // returns early on a null Uri.
                PicListAdapter picListAdapter = mFileTypePicListMap.getPicListAdapterByFileTypeId(mCurrentFileTypeId);
                AddPhotoDialog addPhotoDialog = picListAdapter.getAddPhotoDialog();
                addPhotoDialog.dismiss();
                if (data != null) {
                    Uri uri = data.getData();
                    updatePhoto(uri, picListAdapter);
                }
                break;
            case 2:
                // With no captured file on disk, the method returns before any list is touched.
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    return;
                }
                PicListAdapter picListAdapter1 = mFileTypePicListMap.getPicListAdapterByFileTypeId(mCurrentFileTypeId);
                AddPhotoDialog addPhotoDialog1 = picListAdapter1.getAddPhotoDialog();
                addPhotoDialog1.dismiss();
                // The captured file is passed on as a file Uri; uploadImage turns it back into a
                // file path for the upload.
                Uri uri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                updatePhoto(uri, picListAdapter1);
                break;
        }
    }

    /**
     * Removes a photo and, if that leaves room, puts the add placeholder back at the end.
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

            // The placeholder comes back only when none is present and five items remain. For
            // example, six photos minus one leaves five, and 5 + 1 == NUM_MAX, so a placeholder is
            // appended. A list that still has its placeholder is left as it is.
            if (!hasDefault(picList) && (picList.size() + 1 == NUM_MAX)) {
                PicItem addItem = new PicItem();
                addItem.setAddBtn(true);
                picList.add(addItem);
            }

            mPicListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One listener per file type. Each action first records its type id in mCurrentFileTypeId and
     * then starts the camera or album activity.
     */
    private class TakePhotoActionListener implements AddPhotoDialog.OnActionListener {

        private String mFileTypeId;

        public TakePhotoActionListener(String fileTypeId) {
            mFileTypeId = fileTypeId;
        }

        @Override
        public void onShootClick() {
            mCurrentFileTypeId = mFileTypeId;
            takePhoto();
        }

        @Override
        public void onPreviewClick() {

        }

        @Override
        public void onOpenPhotoAlbumClick() {
            mCurrentFileTypeId = mFileTypeId;
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 marks an album result in onActivityResult, which reads the picked
            // image's Uri from the returned intent.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Gives each type's empty list one add placeholder, so each row starts with a single tappable
     * add slot.
     */
    private void initPicList() {
        for (DecorateFileTypeItemResp item : mFileTypeList) {
            PicListAdapter picListAdapter = mFileTypePicListMap.getPicListAdapterByFileTypeId(item.getId());
            List<PicItem> picList = picListAdapter.getPicList();
            PicItem picItem = new PicItem();
            picItem.setAddBtn(true);
            picList.add(picItem);
            picListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Turns the trailing placeholder into the new photo and appends a new placeholder while there
     * is room. For example, [add] becomes [photo, add], while five photos plus add (size 6) become
     * six photos with no placeholder, since 6 < NUM_MAX is false.
     */
    private void updatePhoto(Uri uri, PicListAdapter picListAdapter) {
        if (uri == null) return;

        List<PicItem> picList = picListAdapter.getPicList();

        // The last item is the placeholder that was tapped, because the add dialog can only be
        // opened from it.
        PicItem picItem = picList.get(picList.size() - 1);
        picItem.setAddBtn(false);
        picItem.setPicUri(uri);

        if (picList.size() < NUM_MAX) {
            PicItem item = new PicItem();
            item.setAddBtn(true);
            picList.add(item);
        }
        picListAdapter.notifyDataSetChanged();
        // The upload starts after the list is redrawn, so the photo shows at once, before its path
        // comes back.
        uploadImage(picItem);
    }

    /**
     * Uses the same type id list from the map that getCertificateUrls walks, so ids and url groups
     * come out in the same order.
     */
    private String getCertificateIds() {
        return convertListToDotString(mFileTypePicListMap.getFileIdList());
    }

    /**
     * Joins each file type's uploaded paths with ";" and the types with ",", keeping a trailing
     * comma. For example, type A with a1 and a2 and type B with b1 gives "a1;a2,b1,". Types with
     * no uploaded path add an empty group, so the url groups line up with the ids from
     * getCertificateIds.
     */
    private String getCertificateUrls() {
        // Walks the type ids in the map's order, adding one group per type.
        List<String> fileTypeIds = mFileTypePicListMap.getFileIdList();
        StringBuilder fileTypeUrlsBuilder = new StringBuilder();
        for (String fileTypeId : fileTypeIds) {
            List<PicItem> picList = mFileTypePicListMap.getPicListAdapterByFileTypeId(fileTypeId).getPicList();
            if (isPicListEmpty(picList)) {
                fileTypeUrlsBuilder.append(",");
                continue;
            }
            StringBuilder picListBuilder = new StringBuilder();
            for (PicItem picItem : picList) {
                // Placeholders and photos whose upload has not returned a path are skipped, so
                // only finished uploads are sent.
                if (picItem.isAddBtn() || TextUtils.isEmpty(picItem.getRelativePath())) continue;
                picListBuilder.append(picItem.getRelativePath());
                picListBuilder.append(";");
            }
            // Drops the last ";" so paths are separated only between each other; for a1 and a2,
            // "a1;a2;" becomes "a1;a2".
            if (picListBuilder.length() > 0) {
                picListBuilder.deleteCharAt(picListBuilder.length() - 1);
            }

            fileTypeUrlsBuilder.append(picListBuilder.toString());
            fileTypeUrlsBuilder.append(",");
        }
        return fileTypeUrlsBuilder.toString();
    }

    /**
     * A list counts as empty when it is null or no item has an uploaded path. Picked photos whose
     * upload failed or is still running don't count.
     */
    private boolean isPicListEmpty(List<PicItem> picList) {
        if (picList == null) return true;
        for (PicItem picItem : picList) {
            if (!TextUtils.isEmpty(picItem.getRelativePath())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows a blocking loading dialog while one photo uploads, and on success stores the returned
     * path on that PicItem.
     */
    private void uploadImage(final PicItem picItem) {
        mLoadingDialog.setText("正在上传图片");
        mLoadingDialog.show();
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        MyUploader uploader = new MyUploader();
        // The picked Uri is turned into a file path for the uploader, so both album content Uris
        // and camera file Uris can be sent.
        uploader.upload(mContext, AppUtils.getRealFilePath(mContext, picItem.getPicUri()), new MyUploader.Callback() {
            @Override
            public void onUploadSuccess(String url) {
                mLoadingDialog.dismiss();
                // The path is written to the same PicItem that sits in the photo list, so
                // getCertificateUrls and isPicListEmpty see it without the list being rebuilt.
                picItem.setRelativePath(url);
                Log.e("AAA", "onUploadSuccess: url=" + url + ",getCertificateUrls()=" + getCertificateUrls());
            }

            @Override
            public void onUploadFail(String msg, int errorCode) {
                mLoadingDialog.dismiss();
                // On failure the photo stays in the list without a path, so it is left out of the
                // submitted urls.
                ToastUtils.show(mContext, msg);
            }
        });
    }

}
