/*
 * Loads an existing advertisement by the id passed in the launching intent, fills the shared form
 * with it, lets the user change type, place, photos and scope, and sends the whole record back.
 * The grid is driven by mPicList, where server photos are marked edit, photos picked on the device
 * are plain items, and an add-button item sits last while there is room. On submit the form is
 * checked first; new local photos are uploaded through mUploader, whose success callback merges
 * their URLs with the kept server URLs before the publish request. Without new photos the publish
 * request goes out directly.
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
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.EditMyAdvReq;
import com.sytavel.http.bean.request.PublishAdvReq;
import com.sytavel.http.bean.response.EditMyAdvResp;
import com.sytavel.http.bean.response.PublishAdvResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pagemine.enterprise.adapter.AddPicAdapter;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 编辑广告
 */
public class EditMyAdvActivity extends BaseActivity implements View.OnClickListener,
    AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AddPhotoDialog.OnActionListener,
    AddPicAdapter.OnCloseClickListener, Uploader.OnUploadImgListener {
  /**
   * The grid height is recomputed from this column count after every change to mPicList, and
   * NUM_MAX caps the grid at five tiles, counting the add-button tile while it is present.
   */
  static final int NUM_COLUMNS = 3; // 列数
  static final int NUM_MAX = 5; // 允许最大添加图片数量

  TextView tvAdType1, tvAdType2, tvAdType3, tvAdType4, tvAdType5; // 类型
  EditText etAdvCode; // 广告代码
  EditText etName, etSite; // 广告名,地址
  EditText etFlowNum; // 人流量
  EditTextWithDel etContacts, etTel; // 联系人,电话
  EditText etPrice; // 价格
  GridView gvAddPic; // 图片
  TextView tvConfirm;// 提交

  private RadioButton radioAll, radioTenant, radioCompInner;//公开,仅租户,本公司内部

  AddPhotoDialog mAddPhotoDialog; // 选择对话框
  LoadingDialog mLoadingDialog; // loading
  AddPicAdapter mAdapter;

  /**
   * Backs the photo grid adapter; each change to it is followed by a grid height update and
   * notifyDataSetChanged.
   */
  List<PicItem> mPicList = new ArrayList<>();
  Uploader mUploader = new Uploader();

    /**
     * Holds the comma-split photo URLs from the loaded record; entries are added but nothing later
     * in this class reads them.
     */
    List<String> mEditPhotoList = new ArrayList<>();
    /**
     * mAddressName is set from the loaded record and replaced by a map pick; the coordinates are
     * set only by a map pick.
     */
    String mAddressName, mLatitude, mLongitude;

  /** 调用相册标识 */
  static final int CODE_OPEN_PHOTO_ALBUM = 1;
  /** 调用拍照标识 */
  static final int CODE_TAKE_PHOTO = 2;
  /** 广告位置地图标识 */
  static final int CODE_MAP_POSITION = 3;

  /**
   * Set just before the camera is launched and read when the camera result returns, so it must
   * survive between the two calls.
   */
  private File mCurrentPhotoFile;// 照相机拍照得到的图片
  /**
   * Id of the record being edited; used both to fetch it and to tell the publish request which
   * record to overwrite.
   */
  String mId;

  @Override
  protected int getContentView() {
    return R.layout.activity_publish_adv;
  }

  @Override
  protected void initView() {
    tvAdType1 = findViewById(R.id.tv_ad_type1);
    tvAdType2 = findViewById(R.id.tv_ad_type2);
    tvAdType3 = findViewById(R.id.tv_ad_type3);
    tvAdType4 = findViewById(R.id.tv_ad_type4);
    tvAdType5 = findViewById(R.id.tv_ad_type5);
    etAdvCode = findViewById(R.id.et_adv_code);
    etName = findViewById(R.id.et_name);
    etSite = findViewById(R.id.et_site);
    etFlowNum = findViewById(R.id.et_flow_num);
    etContacts = findViewById(R.id.et_contacts);
      etTel = findViewById(R.id.et_tel);
    etPrice = findViewById(R.id.et_price);
    tvConfirm = findViewById(R.id.tv_confirm);
    gvAddPic = findViewById(R.id.gv_add_pic);
      radioAll = (RadioButton) findViewById(R.id.radio_all);
      radioTenant = (RadioButton) findViewById(R.id.radio_tenant);
      radioCompInner = (RadioButton) findViewById(R.id.radio_comp_inner);
  }

  @Override
  protected void initData() {
      mId=getIntent().getStringExtra("id");

      // The fetch is asynchronous, so its callback fills the form only after the adapter and
      // listeners below have been set up.
      httpEditMyField(mId);

    initGridView();
    initDialog();
    initListener();
  }

  void initGridView() {
    mAdapter = new AddPicAdapter(mContext, mPicList);
    gvAddPic.setAdapter(mAdapter);
  }

  void initDialog() {
    mAddPhotoDialog = new AddPhotoDialog(this);
    initLoadingDialog();
  }

  /**
   * Created once and reused; dismissed by the publish and upload callbacks. Being cancelable only
   * hides the dialog and does not stop a running request.
   */
  void initLoadingDialog() {
    mLoadingDialog = new LoadingDialog(this);
    mLoadingDialog.setText(getString(R.string.publishing));
    mLoadingDialog.setCancelable(true);
    mLoadingDialog.setCanceledOnTouchOutside(true);
  }

  void initListener() {
    mAddPhotoDialog.setOnActionListener(this); //对话框点击事件
    tvAdType1.setOnClickListener(this); //广告类型
    tvAdType2.setOnClickListener(this);
    tvAdType3.setOnClickListener(this);
    tvAdType4.setOnClickListener(this);
    tvAdType5.setOnClickListener(this);
    tvConfirm.setOnClickListener(this); //提交按钮
    gvAddPic.setOnItemClickListener(this); //表格子--点击事件
    gvAddPic.setOnItemLongClickListener(this); //表格子--长按事件
    mAdapter.setOnCloseClickListener(this); //删除
    mUploader.setOnUploadListener(this); //上传回调
    etSite.setOnClickListener(this);    //选择位置
  }

  @Override
  protected void initTitle() {
    tvTitle.setText(getString(R.string.edit_adv));
  }

    /**
     * Fetches the record by id; on success the form, photo grid, types and scope are filled, and
     * on failure only the server message is shown.
     */
    private void httpEditMyField(String id) {
        final RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        EditMyAdvReq req = new EditMyAdvReq();
        req.setId(id);

        service.editMyAdv(req).enqueue(new MyCallback<Result<EditMyAdvResp>>(this) {
            @Override
            protected void onSuccess(Result<EditMyAdvResp> resp) {
                // A null result leaves the form empty with no add-button tile, so no photos can be
                // added.
                if (resp == null) return;
                onHttpEditMyAdvSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

  /**
   * True when at least one photo was picked on the device, which decides whether submit has to
   * upload first.
   */
  private boolean hasAddPic() {
    return getAddPicList().size() > 0;
  }

  private List<Uri> getAddPicList() {
    List<Uri> list = new ArrayList<>();
    for (PicItem picItem : mPicList) {
      // Skips server photos, which already have URLs, and the add-button tile, which has no image.
      if (!picItem.isEdit() && !picItem.isAddBtn()) list.add(picItem.getPicUri());
    }
    return list;
  }

    /**
     * Collects the URLs of the server photos still in the grid; closing a tile removes its URL
     * from this list.
     */
    private List<String> getEditPicList() {
        List<String> list = new ArrayList<>();
        for (PicItem picItem : mPicList) {
            if (picItem.isEdit()) list.add(picItem.getUrl());
        }
        return list;
    }

    /**预览范围**/
    private void setSelectedViewScope(String viewScope) {
        // Scope codes: "1" checks public, "2" tenant-only, "3" company-internal; any other value
        // leaves every radio unchecked.
        if ("1".equals(viewScope)){
            radioAll.setChecked(true);
        }
        if ("2".equals(viewScope)){
            radioTenant.setChecked(true);
        }
        // The company-internal option is shown only when the stored user_type is "2", and only
        // then can a loaded "3" check it.
        if (SPUtils.get("user_type").equals("2")) {
            radioCompInner.setVisibility(View.VISIBLE);
            if ("3".equals(viewScope)){
                radioCompInner.setChecked(true);
            }
        } else {
            radioCompInner.setVisibility(View.GONE);
        }
    }

    private void onHttpEditMyAdvSuccess(EditMyAdvResp resp) {
        //广告名称
        etName.setText(resp.getAdName());
        //广告编码
        etAdvCode.setText(resp.getAdCode());
        //广告位置
        etSite.setText(resp.getPosition());
        // Stored separately so a submit without a new map pick still sends the loaded address.
        mAddressName = resp.getPosition();
        //价格
        etPrice.setText(resp.getPrice());
        //人流量
        etFlowNum.setText(resp.getPeoplesStream());
        //广告照片
        fillPic(resp.getPhotos());
        //类型
        fillAdvType(resp.getAdType());
        //联系人
        etContacts.setText(resp.getCreatorName());
        //电话
        etTel.setText(resp.getPhone());
        //预览范围
        setSelectedViewScope(resp.getViewScope());

    }

    /**
     * Empty photos give a grid with only the add-button tile. Otherwise, for "a,b" two edit tiles
     * are added, then a plus tile because 2 < NUM_MAX.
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

        // No trimming is done, so any spaces around commas stay in the URLs.
        String[] split = photos.split(",");

        for (int i = 0; i < split.length; i++) {
            mEditPhotoList.add(split[i]);

            PicItem picItem = new PicItem();
            picItem.setEdit(true);
            picItem.setAddBtn(false);
            picItem.setUrl(split[i]);
            mPicList.add(picItem);
        }

        // With five or more server photos no plus tile is added, so nothing more can be picked
        // until a tile is closed.
        if (mPicList.size() < NUM_MAX) { //添加表格子--"+"
            PicItem picItem = new PicItem();
            picItem.setAddBtn(true);
            mPicList.add(picItem);
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();

    }

    private void fillAdvType(String types) {
        if (TextUtils.isEmpty(types)) return;
        String[] split = types.split(",");
        for (int i = 0; i < split.length; i++) {
            // A loaded value such as "2,4" selects two types at once; values outside 1 to 5 are
            // ignored.
            switch (split[i]) {
                case "1":
                    tvAdType1.setSelected(true);
                    break;
                case "2":
                    tvAdType2.setSelected(true);
                    break;
                case "3":
                    tvAdType3.setSelected(true);
                    break;
                case "4":
                    tvAdType4.setSelected(true);
                    break;
                case "5":
                    tvAdType5.setSelected(true);
                    break;

            }
        }

    }

  // 拍照
  @Override
  public void onShootClick() {
    takePhoto();
  }

  // 图库
  @Override
  public void onOpenPhotoAlbumClick() {
    // The picker result comes back in onActivityResult under CODE_OPEN_PHOTO_ALBUM.
    startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
  }

  // 预览
  @Override
  public void onPreviewClick() {

  }

  /**
   * The result code is not checked; a cancelled pick is caught by the null data or the missing
   * photo file instead.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case CODE_OPEN_PHOTO_ALBUM: { // 图库
        mAddPhotoDialog.dismiss();
        // Closes the chooser dialog even when the pick was cancelled and data is null.
        if (data != null) updatePhoto(data.getData());
        break;
      }
      case CODE_TAKE_PHOTO: {
        // 判断照片文件是否存在
        if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
          return;
        }
        mAddPhotoDialog.dismiss();
        updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString()))); // 返回正确结果
        break;
      }
        case CODE_MAP_POSITION:{ //选择位置
            // The map screen may return null data, which onPositionSelected ignores and keeps the
            // current address.
            onPositionSelected(data);
            break;
        }
    }
  }

    /**
     * 选择位置回调
     */
    private void onPositionSelected(Intent data) {
        if (data == null) return;
        mAddressName = data.getStringExtra("addressName");
        mLatitude = data.getStringExtra("latitude");
        mLongitude = data.getStringExtra("longitude");

        etSite.setText(mAddressName);
    }

    /**
     * Relies on the last item being the plus tile, which the grid item click ensures because the
     * photo dialog opens only from that tile.
     */
    private void updatePhoto(Uri uri) {
    // 替换加号
    PicItem picItem = mPicList.get(mPicList.size() - 1);
    picItem.setAddBtn(false);
    picItem.setPicUri(uri);
    // 添加加号
    if (mPicList.size() < NUM_MAX) {
      PicItem newItem = new PicItem();
      newItem.setAddBtn(true);
      mPicList.add(newItem);
    }

    ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
    mAdapter.notifyDataSetChanged();
  }

  // 图库
  public static Intent getPhotoPickIntent() {
    return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
  }

  // 拍照
  void takePhoto() {
    // Each shot gets a new file in the photo directory; mkdirs has no effect when the directory
    // already exists.
    try {
      Constants.PHOTO_DIR.mkdirs(); // 创建照片的存储目录
      mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName()); // 给新照的照片文件命名
      final Intent intent = getTakePickIntent(mCurrentPhotoFile);
      startActivityForResult(intent, CODE_TAKE_PHOTO);
    } catch (ActivityNotFoundException e) {
      ToastUtils.show(mContext, R.string.photo_picker_error);
    } catch (SecurityException e) {
      ToastUtils.show(mContext, R.string.photo_picker_permission);
    }
  }

  // 使用系统当前日期加以调整作为照片的名称
  private String getPhotoFileName() {
    Date date = new Date(System.currentTimeMillis());
    // Quoted IMG is literal text, so the name is IMG_ followed by the date, a space and the time
    // with colons, then ".jpg"; two shots in the same second get the same name.
    SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd HH:mm:ss");
    return dateFormat.format(date) + ".jpg";
  }

  public Intent getTakePickIntent(File f) {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
    // The camera saves the full image to this file instead of returning a thumbnail in the result
    // data.
    intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
    return intent;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_ad_type1: // 广告类型驾到口
        {
          // Clearing first makes the toggle always select, so a tap leaves exactly one type
          // selected, even after a multi-type load, and tapping a selected type keeps it selected.
          clearAllType();
          tvAdType1.setSelected(!tvAdType1.isSelected());
          break;
        }
      case R.id.tv_ad_type2: // 出入口
        {
          clearAllType();
          tvAdType2.setSelected(!tvAdType2.isSelected());
          break;
        }
      case R.id.tv_ad_type3: // 大厅
        {
          clearAllType();
          tvAdType3.setSelected(!tvAdType3.isSelected());
          break;
        }
      case R.id.tv_ad_type4: // 电梯
        {
          clearAllType();
          tvAdType4.setSelected(!tvAdType4.isSelected());
          break;
        }
      case R.id.tv_ad_type5: //楼层
        {
          clearAllType();
          tvAdType5.setSelected(!tvAdType5.isSelected());
          break;
        }
      case R.id.tv_confirm: { // 确定
        submit();
        break;
      }
        case R.id.et_site:{ //选择位置
            // The result returns as CODE_MAP_POSITION with the address name and coordinates as
            // string extras.
            startActivityForResult(new Intent(this,PositionSelectActivity.class),CODE_MAP_POSITION);
            break;
        }
    }
  }

  /**
   * Removes the tapped tile, then restores a tile when the list has just dropped below the maximum
   * and has no add-button tile; from five photos, closing one leaves four, and a new item is
   * added.
   */
  @Override
  public void onCloseClick(int position) {
    mPicList.remove(position);
    if (!hasDefault()) { //无默认图
      if (mPicList.size() + 1 == NUM_MAX) { //加号--是否达到最大图片数量
        mPicList.add(new PicItem()); //添加一个默认图
      }
    }

    ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
    mAdapter.notifyDataSetChanged();
  }

  /**
   * True when any item is the add-button tile; used by close handling and by the
   * at-least-one-photo check.
   */
  boolean hasDefault() {
    boolean has = false;
    Iterator<PicItem> it = mPicList.iterator();
    while (it.hasNext()) {
      if (it.next().isAddBtn()) {
        has = true;
        break;
      }
    }
    return has;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
    // Guards against a position past the end of the list, returning without action.
    if (mPicList.size() <= position) return;

    if (mPicList.get(position).isAddBtn()) { //点击加图按钮
      mAddPhotoDialog.show();
    }
  }

  /**
   * Nothing is sent unless every check passes; the first failing field shows its own message.
   */
  private void submit() {
      if (validateForm()) { //表单验证
          httpPublishField();
      }
  }

  /**
   * The loading dialog stays up until the publish or upload callback closes it.
   */
  private void httpPublishField() {
    mLoadingDialog.show();

    if (hasAddPic()) { //添加图片
      List<String> picPath = new ArrayList<>();
      for (PicItem picItem : mPicList) {
        if (!picItem.isEdit() && !picItem.isAddBtn()) { // 过滤加号
          // Converts each picked content or file Uri to a file path that the uploader needs.
          picPath.add(AppUtils.getRealFilePath(this, picItem.getPicUri()));
        }
      }
      // Continues asynchronously in onUploadImgSuccess or onUploadImgFail.
      mUploader.uploadQiniu(this, picPath, 100);
    }else {
        // Each kept server URL gets a trailing comma; for "a" and "b" the string sent is "a,b,".
        StringBuilder sb = new StringBuilder();
        for (String item : getEditPicList()) {
            sb.append(item+",");
        }
        String photoUrls=sb.toString();
        httpPublishAdvText(photoUrls);
    }
  }

  // 验证表单
  private boolean validateForm() {
    String contacts = etContacts.getText().toString(); //联系人
    String tel = etTel.getText().toString();//联系电话
    String name = etName.getText().toString(); // 广告名
    String site = etSite.getText().toString(); // 地址
    String price = etPrice.getText().toString(); // 价格
    String advCode = etAdvCode.getText().toString();// 广告代码
    String fiowNum = etFlowNum.getText().toString();//人流量

    // A list of just one tile that is the add button means no photo at all, kept or new.
    if (mPicList.size() == 1 && hasDefault()) { // 至少添加一张图片
      ToastUtils.show(mContext, getString(R.string.please_add_pic));
      return false;
    } else if (TextUtils.isEmpty(name.trim())) {
      ToastUtils.show(mContext, getString(R.string.please_input_adv)); //请输入广告位名字！
      return false;
    } else if (TextUtils.isEmpty(advCode.trim())) {
      ToastUtils.show(mContext, getString(R.string.please_input_adv_code));
      return false;
    } else if (!tvAdType1.isSelected() && !tvAdType2.isSelected() && !tvAdType3.isSelected()
        && !tvAdType4.isSelected() && !tvAdType5.isSelected()) {
      ToastUtils.show(mContext, getString(R.string.please_select_adv_type)); //请选择广告类型！
      return false;
    } else if (TextUtils.isEmpty(site.trim())) {
      ToastUtils.show(mContext, getString(R.string.please_input_site)); //请选择广告位地点
      return false;
    } else if (TextUtils.isEmpty(fiowNum.trim())) {
        ToastUtils.show(mContext, getString(R.string.please_flow_num)); //请输入流动数
        return false;
    } else if (TextUtils.isEmpty(price.trim())) {
      ToastUtils.show(mContext, getString(R.string.please_input_price)); // 输入价格
      return false;
    } else if (TextUtils.isEmpty(contacts.trim())) {
      ToastUtils.show(mContext, "请输入联系人"); // 输入联系人
      return false;
    } else if (TextUtils.isEmpty(tel.trim())) {
      ToastUtils.show(mContext, "请输入联系电话"); // 输入联系电话
      return false;
    }
    return true;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    // Returning true in every branch consumes the long press, so the item click does not also run.
    if (mPicList.size() <= position) return true;

    PicItem picItem = mPicList.get(position);
    // The plus tile has no delete badge to show.
    if (picItem.isAddBtn()) return true;
    if (picItem.isShowDel()) return true; // 底部已经出现了删除按钮，长按判断无效
    
    // Only marks the tile; the adapter draws the delete badge, whose tap reaches onCloseClick.
    picItem.setShowDel(true);
    mAdapter.notifyDataSetChanged();

    return true;
  }

  /**
   * Kept server URLs each end in a comma, so for "a" and "b" with uploaded "c" the result is
   * "a,b,c".
   */
  @Override
  public void onUploadImgSuccess(String photoUrls) {
      StringBuilder sb = new StringBuilder();
      for (String item : getEditPicList()) {
          sb.append(item+",");
      }

      if (!TextUtils.isEmpty(photoUrls)){ //有新上传图片
          sb.append(photoUrls);
      }

      httpPublishAdvText(sb.toString());
  }

    /**
     * Sends the full form, not only the changed fields, so every field is read from the views at
     * call time.
     */
    private void httpPublishAdvText(String photoUrls) {
        final RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);

        PublishAdvReq req = new PublishAdvReq();
        // Creator and park ids come from stored preferences, not from the loaded record.
        req.setCreatorId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setAdName(etName.getText().toString()); //广告名
        req.setAdCode(etAdvCode.getText().toString()); //广告码值
        req.setPhotos(photoUrls); //广告照片(以逗号分隔)
        // Position starts as the loaded value and a map pick replaces it; coordinates come from the
        // map pick only and stay null until onPositionSelected runs.
        req.setPosition(mAddressName); //广告位置具体地址
        req.setMapLat(mLatitude); //位置纬度
        req.setMapLng(mLongitude); //位置经度
        req.setPrice(etPrice.getText().toString()); //广告价格
        req.setPeoplesStream(etFlowNum.getText().toString()); //人流量
        req.setAdType(getSelectedTypes()); //广告类型（1驾到口 2出入口 3大厅 4电梯5楼层）
        req.setCreatorName(etContacts.getText().toString()); //联系人
        req.setCreatorPhone(etTel.getText().toString()); //联系电话
        // Checked from public to company-internal; with none checked the scope is sent as null.
        req.setViewScope(radioAll.isChecked() ? "1" : radioTenant.isChecked() ? "2" : radioCompInner.isChecked() ? "3" : null); //预览范围
        req.setId(mId);

        service.publishAdv(req)
            .enqueue(new MyCallback<Result<PublishAdvResp>>(this) {
                @Override
                protected void onSuccess(Result<PublishAdvResp> resp) {
                    // Closes the loading dialog before the toast and finish, so it does not
                    // outlive the activity.
                    mLoadingDialog.dismiss();
                    ToastUtils.show(mContext, R.string.publish_remind);
                    // Posts the plain string "event_publish" on the default bus so subscribers to
                    // that event can reload before this screen closes.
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

  @Override
  public void onUploadImgFail(String msg, int errorCode) {
    // Only the loading dialog is closed and no message is shown; the form and picked photos stay
    // so the user can submit again.
    mLoadingDialog.dismiss();
  }

  /** 清除所有广告类型选择 */
  private void clearAllType() {
    // Called before every type tap, which keeps manual selection down to one type.
    tvAdType1.setSelected(false);
    tvAdType2.setSelected(false);
    tvAdType3.setSelected(false);
    tvAdType4.setSelected(false);
    tvAdType5.setSelected(false);
  }

  /** 获取所选的广告类型 */
  private String getSelectedTypes() {
    // Codes are emitted in ascending order whatever order they were selected in, and an empty
    // string when none is selected.
    StringBuilder sb = new StringBuilder();
    if (tvAdType1.isSelected()) sb.append("1,");
    if (tvAdType2.isSelected()) sb.append("2,");
    if (tvAdType3.isSelected()) sb.append("3,");
    if (tvAdType4.isSelected()) sb.append("4,");
    if (tvAdType5.isSelected()) sb.append("5,");
    // Selected codes are joined with commas; if fillAdvType selected "1" and "3", the result
    // is "1,3".
    return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
  }

}
