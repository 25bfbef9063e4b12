/*
 * Drives a form for filing a repair request: the user picks a work type, then a location through a
 * five-step cascade (stage, building, unit, floor, room), enters an address and description, and
 * attaches up to five photos. Each location choice stores its ID, clears every lower level's ID
 * and text, and fetches the next level's options from the server, so lower pickers are only ever
 * filled from the level above. Photos live in a list whose last entry is an "add" cell while there
 * is room. On confirm the form is validated, the photos are uploaded through Uploader, and only
 * after the upload succeeds is the request saved with the returned photo URLs, after which the
 * screen closes.
 */
package com.sytavel.enterprise;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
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
import com.sytavel.mine.MyRepairEcListActivity;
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

/**
 * Acts as its own listener for clicks, grid taps and long-presses, photo-dialog actions, close
 * buttons on photo cells and upload results, so all of these callbacks share the selection and
 * photo state held in the fields below.
 */
public class RepairEcActivity extends BaseActivity
    implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AddPhotoDialog.OnActionListener,
    AddPicAdapter.OnCloseClickListener, Uploader.OnUploadImgListener {
  /**
   * Caps the number of cells in mPicList, add cell included; once a fifth photo replaces the add
   * cell no new add cell is appended, so at most five photos can be attached.
   */
  static final int NUM_MAX = 5;
  /**
   * Passed to ViewUtils.setGridViewHeight after every add or remove so the grid's height is
   * recomputed for this many columns.
   */
  static final int NUM_COLUMNS = 3;

  /**
   * Request codes that onActivityResult uses to tell the album result from the camera result.
   */
  static final int CODE_OPEN_PHOTO_ALBUM = 0x0001;
  static final int CODE_TAKE_PHOTO = 0x0002;

  private EditText etWorkType;
  private EditText etPhase;
  private EditText etBuilding;
  private EditText etUnit;
  private EditText etFloor;
  private EditText etRoom;
  private GridView gvAddPic;
  private EditTextWithDel etRepairDetails;
  private TextView tvConfirm;
  private RadioButton radioHigh;
  private RadioButton radioLow;
  private RadioButton radioMiddle;

  private AddPicAdapter mAdapter;
  private AddPhotoDialog mAddPhotoDialog;
  /**
   * The add cell, when present, is kept as the last entry; updatePhoto relies on this because it
   * turns the last entry into the new photo.
   */
  private List<PicItem> mPicList = new ArrayList<>();
  /**
   * Set by takePhoto before the camera starts, and read back in onActivityResult to check whether
   * the camera wrote a picture there.
   */
  private File mCurrentPhotoFile;
  private final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

  private OneLevelSelectDialog mStageDialog;
  private PublicStageListAdapter mStageListAdapter;
  private List<FindStagesItemResp> mStageList = new ArrayList<>();
  /**
   * Each selected-ID field stays null until its level is chosen and is reset to null when a higher
   * level changes; onClick uses these nulls to refuse opening a lower picker too early.
   */
  private String mPhaseId;

  private OneLevelSelectDialog mBuildingDialog;
  private PublicBuildingListAdapter mBuildingListAdapter;
  private List<BuildingsItemResp> mBuildingList = new ArrayList<>();
  private String mBuildingId;

  private OneLevelSelectDialog mUnitDialog;
  private PublicUnitListAdapter mUnitListAdapter;
  private List<String> mUnitList = new ArrayList<>();
  private String mUnitId;

  private OneLevelSelectDialog mFloorDialog;
  private PublicFloorListAdapter mFloorListAdapter;
  private List<String> mFloorList = new ArrayList<>();
  private String mFloorId;

  private OneLevelSelectDialog mRoomDialog;
  private PublicRoomListAdapter mRoomListAdapter;
  private List<HouseItemResp> mRoomList = new ArrayList<>();
  private String mRoomId;

  private OneLevelSelectDialog mWorkTypeDialog;
  private WorkTypeListAdapter mWorkTypeListAdapter;
  private List<WorkTypeItemResp> mWorkTypeList = new ArrayList<>();
  /**
   * Not part of the location cascade; changing the work type resets nothing else.
   */
  private String mWorkTypeId;

  private LoadingDialog mLoadingDialog;
  private Uploader mUploader = new Uploader();
  private EditText etDetailAddress;
  /**
   * Filled only by onUploadImgSuccess and then sent as the photo field of the save request.
   */
  private String mPhotosUrlStr;

  @Override
  protected int getContentView() {
    return R.layout.activity_repair;
  }

  @Override
  protected void initTitle() {
    tvTitle.setText("节能报修");
    ivRight.setImageResource(R.drawable.icon_bsbx_list);
    ivRight.setVisibility(View.VISIBLE);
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
  }

  @Override
  protected void initData() {
    // The grid must exist before initListener attaches the close listener to mAdapter, and the
    // dialogs must exist before the requests below return and call setDataList on them.
    initGridView();
    initDialog();
    initListener();
    // Only the work types and the stages load on start; every lower location list is fetched
    // later, when its parent level is picked.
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

  /**
   * Builds the stage picker whose selection starts the cascade of resets and fetches.
   */
  private void initStageDialog() {
    mStageDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
    mStageListAdapter = new PublicStageListAdapter(mContext, mStageList);
    mStageDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
    mStageDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
      @Override
      public void onItemSelected(OneLevelItem item) {
        mPhaseId = item.getId();
        etPhase.setText(item.getText());
        // Emptying the building list before the new fetch keeps the building picker from showing
        // buildings of the old stage while the request is pending.
        mBuildingList.clear();
        mBuildingListAdapter.notifyDataSetChanged();

        // Clears the text and ID of every level below the stage, so validateForm and the onClick
        // guards see those levels as unchosen again.
        etBuilding.setText(null);
        etUnit.setText(null);
        etFloor.setText(null);
        etRoom.setText(null);
        mBuildingId = null;
        mUnitId = null;
        mFloorId = null;
        mRoomId = null;

        // Uses the mPhaseId just assigned, so the assignment has to come before this call.
        httpFindBuildingList();
      }
    });
    mStageDialog.setAdapter(mStageListAdapter);
  }

  /**
   * Same pattern one level down: a building choice empties the unit list, clears unit, floor and
   * room, and then fetches the units of that building.
   */
  private void initBuildingDialog() {
    mBuildingDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
    mBuildingListAdapter = new PublicBuildingListAdapter(mContext, mBuildingList);
    mBuildingDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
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

  /**
   * A unit choice empties the floor list, clears floor and room, and fetches floors for the
   * current building and unit.
   */
  private void initUnitDialog() {
    mUnitDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
    mUnitListAdapter = new PublicUnitListAdapter(mContext, mUnitList);
    mUnitDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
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

  /**
   * A floor choice empties the room list, clears the room, and fetches rooms for the current
   * building, unit and floor.
   */
  private void initFloorDialog() {
    mFloorDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
    mFloorListAdapter = new PublicFloorListAdapter(mContext, mFloorList);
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
   * The room is the last level, so selecting one only records its ID and text and fetches nothing.
   */
  private void initRoomDialog() {
    mRoomDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
    mRoomListAdapter = new PublicRoomListAdapter(mContext, mRoomList);
    mRoomDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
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
   * The work-type list is loaded once in initData, and a choice here just records its ID and
   * display text.
   */
  private void initWorkTypeDialog() {
    mWorkTypeDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
    mWorkTypeListAdapter = new WorkTypeListAdapter(mContext, mWorkTypeList);
    mWorkTypeDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
    mWorkTypeDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
      @Override
      public void onItemSelected(OneLevelItem item) {
        mWorkTypeId = item.getId();
        etWorkType.setText(item.getText());
      }
    });
    mWorkTypeDialog.setAdapter(mWorkTypeListAdapter);
  }

  /**
   * Shown while the photos upload and the form is saved; the user can dismiss it with back or by
   * touching outside it.
   */
  private void initLoadingDialog() {
    mLoadingDialog = new LoadingDialog(this);
    mLoadingDialog.setText(getString(R.string.publishing));
    mLoadingDialog.setCancelable(true);
    mLoadingDialog.setCanceledOnTouchOutside(true);
  }

  /**
   * Seeds the grid with a single add cell, so an empty form shows one tappable slot and no photos.
   */
  private void initGridView() {
    PicItem picItem = new PicItem();
    picItem.setAddBtn(true);
    mPicList.add(picItem);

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

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions beyond the list are ignored but still reported as handled, so no plain click
    // follows the long-press.
    if (mPicList.size() <= position) {
      return true;
    }
    PicItem picItem = mPicList.get(position);
    // Only photo cells can show a delete button, and the adapter is refreshed only the first time,
    // when the flag actually changes.
    if (!picItem.isAddBtn() && !picItem.isShowDel()) {
      picItem.setShowDel(true);
      mAdapter.notifyDataSetChanged();
    }
    return true;
  }

  /**
   * Called with the picked or captured image; the add cell is the only tappable slot, so the last
   * entry is always the add cell when this runs.
   */
  private void updatePhoto(Uri picUri) {
    // Turns the add cell into the new photo instead of inserting a new item, which keeps the
    // photos in the order they were added.
    PicItem lastPicItem = mPicList.get(mPicList.size() - 1);
    lastPicItem.setAddBtn(false);
    lastPicItem.setPicUri(picUri);

    // A new add cell is appended only if there is room; for example, with four photos and an add
    // cell (size 5), the add cell becomes the fifth photo, size 5 is not below NUM_MAX, and no add
    // cell is appended.
    if (mPicList.size() < NUM_MAX) {
      PicItem picItem = new PicItem();
      picItem.setAddBtn(true);
      mPicList.add(picItem);
    }

    ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void onCloseClick(int position) {
    mPicList.remove(position);
    // 列表已满时删除一张后，补回添加按钮
    if (!hasDefault() && mPicList.size() + 1 == NUM_MAX) {
      // Example: five photos and no add cell; closing one leaves four, 4 + 1 equals NUM_MAX and no
      // add cell exists, so one is appended at the end. If an add cell was already there,
      // hasDefault is true and nothing is added.
      PicItem addItem = new PicItem();
      addItem.setAddBtn(true);
      mPicList.add(addItem);
    }
    ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
    mAdapter.notifyDataSetChanged();
  }

  /**
   * Reports whether the list holds an add cell, that is whether fewer than five photos are
   * attached or none at all.
   */
  boolean hasDefault() {
    for (PicItem picItem : mPicList) {
      if (picItem.isAddBtn()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void onClick(View v) {
    // Opening a location picker is gated on the level above it, so each level's list has been
    // requested for the current parent before the user can pick from it.
    switch (v.getId()) {
      case R.id.et_work_type:
        mWorkTypeDialog.show();
        break;

      case R.id.et_phase:
        mStageDialog.show();
        break;

      case R.id.et_building:
        // The stage ID is null until a stage is picked; without this check the building picker
        // would open on an empty or outdated list.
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

      case R.id.iv_right:
        startActivity(new Intent(RepairEcActivity.this, MyRepairEcListActivity.class));
        break;

      case R.id.tv_confirm:
        // Validation only shows a toast for the first missing field; nothing is sent until every
        // check passes.
        if (validateForm()) {
          httpPublishRepairImg();
        }
        break;
    }
  }

  /**
   * First step of submission: upload the photos, with the save request following in
   * onUploadImgSuccess; the loading dialog stays up across both steps.
   */
  private void httpPublishRepairImg() {
    mLoadingDialog.show();
    List<String> paths = new ArrayList<>();
    for (PicItem picItem : mPicList) {
      // Each photo entry yields one path, in grid order; the add cell is skipped.
      if (picItem.isAddBtn()) {
        continue;
      }
      // Grid URIs can be camera file URIs or album content URIs, so each is turned into a
      // file-system path for the uploader.
      paths.add(AppUtils.getRealFilePath(this, picItem.getPicUri()));
    }
    // The outcome comes back through onUploadImgSuccess or onUploadImgFail, each of which handles
    // the loading dialog.
    mUploader.uploadImg(this, paths);
  }

  /**
   * Checks the fields in on-screen order and stops at the first gap, so the toast always names the
   * earliest missing field.
   */
  private boolean validateForm() {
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
    // The address and description are trimmed before checking, so input made only of spaces counts
    // as empty; the picker fields are not trimmed because only the pickers fill them.
    if (etDetailAddress.getText().toString().trim().length() == 0) {
      ToastUtils.show(mContext, "请输入详细地址");
      return false;
    }
    // A single-item list that still holds the add cell means no photo was attached, so at least
    // one photo is required.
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
    //调用手机相册
    Intent intent = new Intent();
    // ACTION_PICK with an image MIME type asks the system gallery for one image, whose URI comes
    // back in onActivityResult as data.getData().
    intent.setAction(Intent.ACTION_PICK);
    intent.setType("image/*");
    startActivityForResult(intent, CODE_OPEN_PHOTO_ALBUM);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Guards against positions outside the list before indexing it.
    if (mPicList.size() <= position) {
      return;
    }
    PicItem picItem = mPicList.get(position);
    // Tapping an existing photo does nothing; only the add cell opens the photo source dialog.
    if (!picItem.isAddBtn()) {
      return;
    }
    mAddPhotoDialog.show();
  }

  @Override
  public void onUploadImgSuccess(String photosUrl) {
    mPhotosUrlStr = photosUrl;
    httpSaveWorkUnitInfo();
  }

  @Override
  public void onUploadImgFail(String msg, int code) {
    mLoadingDialog.dismiss();
    ToastUtils.show(mContext, msg);
  }

  /**
   * Creates the target directory and file name first, since the camera writes straight to that
   * file instead of returning image data.
   */
  private void takePhoto() {
    try {
      // The boolean result of mkdirs is not checked, so a directory that already exists is not
      // treated as an error.
      PHOTO_DIR.mkdirs();// 创建照片的存储目录
      mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
      final Intent intent = getTakePickIntent(mCurrentPhotoFile);
      startActivityForResult(intent, CODE_TAKE_PHOTO);
    } catch (ActivityNotFoundException e) {
      ToastUtils.show(mContext, R.string.photo_picker_error);
    } catch (SecurityException e) {
      ToastUtils.show(mContext, R.string.photo_picker_permission);
    }
  }

  /**
   * The quoted IMG in the pattern is a literal, so names take the form IMG_ followed by the date
   * and time to the second, plus .jpg; two shots in the same second get the same name.
   */
  private String getPhotoFileName() {
    Date date = new Date(System.currentTimeMillis());
    SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd HH:mm:ss");
    return dateFormat.format(date) + ".jpg";
  }

  /**
   * Passes the target file's URI as EXTRA_OUTPUT so the camera app saves the full-size image to
   * that file.
   */
  public Intent getTakePickIntent(File f) {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
    return intent;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // resultCode is not checked; each branch decides from the returned data or the file instead.
    switch (requestCode) {
      case CODE_OPEN_PHOTO_ALBUM:
        mAddPhotoDialog.dismiss();
        // A cancelled pick returns no intent; the dialog has already been dismissed, so only the
        // photo update is skipped.
        if (data == null) {
          return;
        }
        updatePhoto(data.getData());
        break;

      case CODE_TAKE_PHOTO:
        // If the user backed out of the camera, no file was written, so the method returns before
        // the dialog is dismissed and no empty photo is added.
        if (!mCurrentPhotoFile.exists()) {
          return;
        }
        mAddPhotoDialog.dismiss();
        updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
        break;
    }
  }

  /**
   * 查询工作分类列表
   */
  private void httpWorkTypeList() {
    // Loads the work types once when the screen opens; the response feeds both the picker dialog
    // and the adapter list.
    RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
    service.getWorkTypeList("14bdbea59d2c4b0a96594fb94382901e").enqueue(new MyCallback<Result<List<WorkTypeItemResp>>>(this) {
      @Override
      protected void onSuccess(Result<List<WorkTypeItemResp>> result) {
        List<WorkTypeItemResp> list = result.getData();
        // A null data list leaves the current picker contents and the adapter list unchanged.
        if (list == null) {
          return;
        }

        // Maps each response item to an id/text pair, which is the form the selection dialog
        // displays and hands back on selection.
        List<OneLevelItem> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
          OneLevelItem item = new OneLevelItem();
          item.setId(list.get(i).getId());
          item.setText(list.get(i).getText());
          dataList.add(item);
        }
        mWorkTypeDialog.setDataList(dataList);

        // The raw list is replaced in place instead of reassigned, because the adapter was built
        // around this same list object.
        mWorkTypeList.clear();
        mWorkTypeList.addAll(list);
        mWorkTypeListAdapter.notifyDataSetChanged();
      }

      @Override
      protected void onFail(String msg, int code) {
        ToastUtils.show(mContext, msg);
      }
    });
  }

  /**
   * 根据parkId查询分期列表
   */
  private void httpFindStageList() {
    RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
    // The park ID is read from stored preferences; the same key is sent again when the request is
    // saved.
    service.findStagesByParkId(SPUtils.get("park_id")).enqueue(new MyCallback<Result<List<FindStagesItemResp>>>(this) {
      @Override
      protected void onSuccess(Result<List<FindStagesItemResp>> result) {
        List<FindStagesItemResp> list = result.getData();
        if (list == null) {
          return;
        }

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
      protected void onFail(String msg, int code) {
        ToastUtils.show(mContext, msg);
      }
    });
  }

  /**
   * 根据分期id查询楼栋信息列表
   */
  private void httpFindBuildingList() {
    RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
    // Queries with the stage ID set just before in the stage picker's callback.
    service.findBuildingsByStageId(mPhaseId).enqueue(new MyCallback<Result<List<BuildingsItemResp>>>(this) {
      @Override
      protected void onSuccess(Result<List<BuildingsItemResp>> result) {
        List<BuildingsItemResp> list = result.getData();
        if (list == null) {
          return;
        }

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
      protected void onFail(String msg, int code) {
        ToastUtils.show(mContext, msg);
      }
    });
  }

  /**
   * 根据楼栋id查询楼栋所有单元
   */
  private void httpFindUnitList() {
    RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
    // Units come back as bare strings, so each string serves as both the ID and the displayed
    // text.
    service.findUnitNoList(mBuildingId).enqueue(new MyCallback<Result<List<String>>>(this) {
      @Override
      protected void onSuccess(Result<List<String>> result) {
        List<String> list = result.getData();
        if (list == null) {
          return;
        }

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
      protected void onFail(String msg, int code) {
        ToastUtils.show(mContext, msg);
      }
    });
  }

  /**
   * 查询楼栋单元的楼层编号
   */
  private void httpFindFloorList() {
    RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
    // Floors need both the building and the unit, since the query is per unit within a building;
    // floors are plain strings as well.
    service.findFloorList(mBuildingId, mUnitId).enqueue(new MyCallback<Result<List<String>>>(this) {
      @Override
      protected void onSuccess(Result<List<String>> result) {
        List<String> list = result.getData();
        if (list == null) {
          return;
        }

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
      protected void onFail(String msg, int code) {
        ToastUtils.show(mContext, msg);
      }
    });
  }

  /**
   * 查询当前楼栋、单元、楼层的所有房屋列表
   */
  private void httpFindRoomList() {
    RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
    // Arguments are passed in building, floor, unit order, unlike the building, unit order used
    // for floors.
    service.getCurrentFloorHouses(mBuildingId, mFloorId, mUnitId).enqueue(new MyCallback<Result<List<HouseItemResp>>>(this) {
      @Override
      protected void onSuccess(Result<List<HouseItemResp>> result) {
        List<HouseItemResp> list = result.getData();
        if (list == null) {
          return;
        }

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
      protected void onFail(String msg, int code) {
        ToastUtils.show(mContext, msg);
      }
    });
  }

  /**
   * 保存报修信息
   */
  private void httpSaveWorkUnitInfo() {
    // Final step of submission, run only after the photo upload succeeds; on success the screen
    // closes.
    RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
    SaveWorkUnitInfoReq req = new SaveWorkUnitInfoReq();
    req.setAddress(etDetailAddress.getText().toString());
    req.setBuildId(mBuildingId);
    req.setDescription(etRepairDetails.getText().toString());
    req.setHouseId(mRoomId);
    // Maps the importance radio buttons to level codes: high to "2", middle to "1", low to "0"; if
    // none is checked, no level is set on the request.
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
    req.setSource("2");
    // The server call takes each field as a separate argument, including the person ID from
    // preferences and every selected location ID; from req only the importance level is read back.
    service.saveWorkUnitInfo(SPUtils.get("person_id"), etRepairDetails.getText().toString(), mWorkTypeId, req.getImportantLevel(), mPhotosUrlStr,
        etDetailAddress.getText().toString(),
        SPUtils.get("park_id"), mPhaseId, mBuildingId, mUnitId, mFloorId, mRoomId)
        .enqueue(new MyCallback<Result<SaveWorkUnitInfoResp>>(this) {
          @Override
          protected void onSuccess(Result<SaveWorkUnitInfoResp> result) {
            // The dialog is dismissed before finish, so it does not outlive the closing activity.
            mLoadingDialog.dismiss();
            ToastUtils.show(mContext, "发布成功！");
            finish();
          }

          @Override
          protected void onFail(String msg, int code) {
            mLoadingDialog.dismiss();
            ToastUtils.show(mContext, msg);
          }
        });
  }

  @Override
  public void onDestroy() {
    // Dismisses the loading dialog before teardown, since a dialog still showing when its activity
    // is destroyed leaks its window.
    if (mLoadingDialog != null) {
      mLoadingDialog.dismiss();
    }
    super.onDestroy();
  }
}
