/*
 * Drives the screen where a worker fills in and submits the steps of one work order, either from a
 * local copy (when the offline extra equals 100) or from a network fetch. Step definitions in
 * mOrderTitles and answers in mOrderContents are parallel lists, both indexed by the list row
 * position. Each row shows one of four input kinds: photos, text, a dropdown or a QR scan. Photo
 * picking, camera capture and scanning start other activities, and onActivityResult writes the
 * result into the answer at mSavePos. Save strips the photo placeholder and posts an event, and
 * for offline orders it also writes JSON into the local database. Submit requires a prior save, a
 * matched device and every step filled.
 */
package com.sytavel.ums.offline.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.ems.util.SelectPhotosManager;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.bean.OrderDetailModel;
import com.sytavel.ums.bean.OrderItemModel;
import com.sytavel.ums.bean.PhotoInfo;
import com.sytavel.ums.bean.PlayOrderModel;
import com.sytavel.ums.bean.PlayOrderTaskModel;
import com.sytavel.ums.bean.StepChildModel;
import com.sytavel.ums.bean.StepChildValueModel;
import com.sytavel.ums.bean.TaskModel;
import com.sytavel.ums.itface.LogContract;
import com.sytavel.ums.itface.SelectPhotosCallback;
import com.sytavel.ums.offline.bean.OfflineReq;
import com.sytavel.ums.sqlite.OrderHandleDao;
import com.sytavel.ums.util.ImageUtils;
import com.sytavel.ums.util.PictureUtil;
import com.sytavel.utils.ImageDetailsActivity;
import com.sytavel.utils.StaticObjectUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.loadding.LoadingDialog;
import com.sytavel.zxing.CaptureActivity;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.selview.MyGridView;
import com.elvivia.lib_comview.view.selview.MyListView;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderExecuteAty extends BaseCommAty implements LogContract.View{
	@BindView(R.id.id_order_arrow_img)
	ImageView mImgArrow; //步骤管理
	@BindView(R.id.id_order_listV)
	MyListView mOrderListV;
	@BindView(R.id.id_order_step_line)
	LinearLayout mLinearShowOrderStep;
	@BindView(R.id.id_order_edit)
	EditText mEditContent;

	@BindView(R.id.id_order_execute_txt)
	TextView mTxtOrderName;
	@BindView(R.id.id_order_execute_time_txt)
	TextView mTxtOrderTime;

	@BindView(R.id.id_order_descript_txt)
	TextView mTxtOrderTitle;
	//操作步骤adapter
	private CommonAdapter<StepChildModel> mOrderStepAdp;
	/**
	 * Step definitions bound to the list; convert reads mOrderContents.get(position) for every
	 * row, so the answers list must be at least as long as this one before the adapter is
	 * notified.
	 */
	private List<StepChildModel> mOrderTitles = new ArrayList<>(); //步骤
	private List<StepChildValueModel> mOrderContents = new ArrayList<>(); //步骤填写内容
	/**
	 * Starts true so an order with no scan step can be submitted; a scan result sets it false and
	 * only a matching device id sets it back to true.
	 */
	private boolean isMatch = true;
	/**
	 * Set by the save button and checked by submit; nothing in this class clears it.
	 */
	private boolean isClickSave;
	private boolean isShowStep;

	//工单id
	private String mOrderId;
	//工单类型
	private int mOrderType;
	//离线工单
	private int mOffLine;
	/**
	 * Serialized order detail from the intent; only the offline branches read it.
	 */
	private OrderDetailModel mSaveOrderDetail;
	/**
	 * Camera output file created by takePhotoByCamera and checked in onActivityResult under
	 * request code 112.
	 */
	private File tempFile;
	//保存Item位置
	private int mSavePos;

	private String mSaveOrderName;
	private String mSaveOrderTime;

	/**
	 * Scanned equipment ids are compared to this; a missing extra becomes "" so the equals check
	 * below is never given null.
	 */
	private String equipment_id;

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on every resume, so the status bar colour is restored after returning from the
		// camera, scanner or preview screens.
		StatusBarUtil.setStatusBarColor(aty, R.color.bk);
	}

	@Override
	public View loadView(LayoutInflater layoutInflater, View view) {
		return super.loadView(layoutInflater,
				layoutInflater.inflate(R.layout.aty_order_execute, null, false));
	}

	@Override
	public void initPresenter() {
		// mView must be set before getTaskListById2 runs, because that method and its callbacks
		// call through mView.
		attachView();
	}

	@Override
	public void initView() {
		setTitleText("工单执行");
		mSaveOrderDetail = (OrderDetailModel) getIntent().getSerializableExtra("key_model");

		equipment_id = getIntent().getStringExtra("key_id");//设备ID
		if (StringUtils.isEmpty(equipment_id)){
			equipment_id = "";
		}
		// Both int extras default to -1; only the value 100 selects the local-database branches in
		// initData and onClick.
		mOffLine = getIntent().getIntExtra("key_offline_order", -1);
		mOrderId = getIntent().getStringExtra("WORKUNIT_ID");
		mOrderType = getIntent().getIntExtra("key_order_type", -1);
		mSaveOrderName = getIntent().getStringExtra("key_order_name");
		mSaveOrderTime = getIntent().getStringExtra("key_order_time");
		mTxtOrderName.setText(StringUtils.isEmpty(mSaveOrderName) ? "" : mSaveOrderName);
		mTxtOrderTime.setText(StringUtils.isEmpty(mSaveOrderTime) ? "" : mSaveOrderTime);

		//初始化步骤列表
		mOrderListV.setVisibility(View.GONE);
		// Row binder; row views are recycled, so every bind first hides all four sections and then
		// shows the one matching OPERATION_TYPE.
		mOrderStepAdp = new CommonAdapter<StepChildModel>(aty, mOrderTitles,
				R.layout.item_order_execute) {
			@Override
			public void convert(final ViewHolder helper, StepChildModel item) {
				if (item == null){
					return;
				}
				View view1 = helper.getViewById(R.id.id_order_1);
				View view2 = helper.getViewById(R.id.id_order_2);
				View view3 = helper.getViewById(R.id.id_order_3);
				View view4 = helper.getViewById(R.id.id_order_4);
				view1.setVisibility(View.GONE);
				view2.setVisibility(View.GONE);
				view3.setVisibility(View.GONE);
				view4.setVisibility(View.GONE);
				// Copies the step id onto its answer on every bind, so the saved JSON ties each
				// answer to its step.
				mOrderContents.get(helper.getPosition()).setId(item.getWORKSTEP_ID());
				if (TextUtils.equals("1", item.getOPERATION_TYPE())) {
					//图片上传
					view2.setVisibility(View.VISIBLE);
					helper.setText(R.id.id_task_title_txt_2, "("+item.getSORT()+") "+item.getDESCRIPTION());
					MyGridView mGridV = (MyGridView) helper.getViewById(R.id.id_task_gridv_2);
					final List<String> photos = mOrderContents.get(helper.getPosition()).getPhotos();
					// setPics changes the answer's own photo list in place, so the stored list
					// holds the "path" placeholder until save or submit removes it.
					final List<String> pics = setPics(photos);
					final CommonAdapter<String> mUpPicAdp = new CommonAdapter<String>(aty, pics, R.layout.item_look_pic) {
						@Override
						public void convert(final ViewHolder pHelper, String item) {
							ImageView mImgV = (ImageView) pHelper.getViewById(R.id.id_show_pic_img);
							final ImageView mImgDel = (ImageView) pHelper.getViewById(R.id.id_del_img);
							// Cells from index 3 up are hidden. selectPic caps the count so at
							// most three photos plus the placeholder exist: with 2 photos the list
							// is [a, b, path] and canSelect is 4 - 3 = 1.
							if (pHelper.getPosition() >= 3){
								mImgV.setVisibility(View.GONE);
								mImgDel.setVisibility(View.GONE);
							} else {
								mImgV.setVisibility(View.VISIBLE);
								mImgDel.setVisibility(View.VISIBLE);
							}
							// The "path" entry draws the add icon and has no delete button.
							if (TextUtils.equals("path", item)){
								mImgDel.setVisibility(View.GONE);
								ImageUtils.showDrawableRoundImg(aty, R.drawable.ic_add_default_pic, mImgV);
							} else {
								mImgDel.setVisibility(View.VISIBLE);
								ImageUtils.showRoundImg(aty, item, R.color.color_f5f5f5, R.color.color_f5f5f5, mImgV);
								mImgDel.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The grid's data and the answer's list are the same
										// object, so the grid position removes the matching photo;
										// the rebind then lets setPics add the placeholder back if
										// needed.
										List<String> photos = mOrderContents.get(helper.getPosition()).getPhotos();
										photos.remove(pHelper.getPosition());
										mOrderContents.get(helper.getPosition()).setPhotos(photos);
										mOrderStepAdp.notifyDataSetChanged();
										LogUtils.LogD("alex", mOrderContents.toString()+"44444444444");
									}
								});
							}
						}
					};
					mGridV.setAdapter(mUpPicAdp);
					mGridV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// setPics always moves the placeholder to the end, so for any photo
							// cell the grid position is also its index in the placeholder-free
							// list passed to the preview.
							if (TextUtils.equals("path", (String) mUpPicAdp.getItem(position))){
								mSavePos = helper.getPosition();
								checkPicturePermission();
							} else {
								ArrayList<String> removePics = removePic(mOrderContents.get(helper.getPosition()).getPhotos());
								toDetailPreAct(position, removePics);
								mOrderStepAdp.notifyDataSetChanged();
							}
						}
					});
				} else if (TextUtils.equals("2", item.getOPERATION_TYPE())){
					//输入框描述
					view1.setVisibility(View.VISIBLE);
					helper.setText(R.id.id_task_title_txt_1, "("+item.getSORT()+") "+item.getDESCRIPTION());
					final EditText mEdit = (EditText) helper.getViewById(R.id.id_task_content_edit_1);
					// Each keystroke is written straight into the answer at this row's position,
					// so no separate read of the field happens on save.
					mEdit.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							mOrderContents.get(helper.getPosition()).setValue(s+"");
						}

						@Override
						public void afterTextChanged(Editable s) {

						}
					});

					// Runs after the watcher is attached, so restoring the text also writes the
					// same value back into the answer.
					mEdit.setText(mOrderContents.get(helper.getPosition()).getValue());
				} else if (TextUtils.equals("3", item.getOPERATION_TYPE())){
					//下拉提取
					view3.setVisibility(View.VISIBLE);
					helper.setText(R.id.id_task_title_txt_3, "("+item.getSORT()+") "+item.getDESCRIPTION());
					final TextView mTxtChoose = (TextView) helper.getViewById(R.id.id_choose_txt_3);
					final List<String> mList = new ArrayList<>();
					// Full-width commas are tried before ASCII ones: "A，B,C" becomes ["A", "B,C"],
					// while "A,B" becomes ["A", "B"] and a blank string leaves the list empty.
					String options = item.getOPTIONS_LIST();
					if (!StringUtils.isEmpty(options)){
						if (options.contains("，")){
							String[] split = options.split("，");
							mList.addAll(Arrays.asList(split));
						} else if (options.contains(",")){
							String[] split = options.split(",");
							mList.addAll(Arrays.asList(split));
						} else {
							mList.add(options);
						}
					}

					Spinner mSpinner = (Spinner) helper.getViewById(R.id.id_execute_spinner_3);
					mTxtChoose.setText(mOrderContents.get(helper.getPosition()).getValue()); //原始数据（并非改变数据得到的结果）
					//定义数组适配器
					ArrayAdapter<String> mAdp = new ArrayAdapter<>(aty,
							android.R.layout.simple_spinner_item, mList);
					mAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					//监听spinner改变
					mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							//有数据
							if (!mList.isEmpty()){
								String s = mList.get(position);
								mOrderContents.get(helper.getPosition()).setValue(s);
								mTxtChoose.setText(s);
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
					mSpinner.setAdapter(mAdp);
					// Preselects the saved answer only when it is still one of the current
					// options.
					if (mList.contains(mOrderContents.get(helper.getPosition()).getValue())) {
						mSpinner.setSelection(mList.indexOf(mOrderContents.get(helper.getPosition()).getValue()));
					}
				} else if (TextUtils.equals("x", item.getOPERATION_TYPE())){
					//扫一扫描述
					view4.setVisibility(View.VISIBLE);
					helper.setText(R.id.id_task_title_txt_4, "("+item.getSORT()+") "+item.getDESCRIPTION());
					TextView txt = (TextView) helper.getViewById(R.id.id_scan_txt_4);
					// An empty answer shows the scan prompt instead of a value.
					txt.setText(StringUtils.isEmpty(mOrderContents.get(helper.getPosition()).getValue())
							? "请扫码核对工单设备" : mOrderContents.get(helper.getPosition()).getValue());
					ImageView mImgV = (ImageView) helper.getViewById(R.id.id_scan_img_4);
					mImgV.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Records which row started the scan so the result can be written into
							// its answer.
							mSavePos = helper.getPosition();
							Intent intent = new Intent(aty, CaptureActivity.class);
							startActivityForResult(intent, REQUEST_CODE);
							overridePendingTransitionEnter();
						}
					});
				}
			}
		};
		mOrderListV.setAdapter(mOrderStepAdp);
	}

	/**
	 * Builds a new list without placeholder entries for the preview screen. The match is by
	 * substring, so any entry containing "path" is left out; the cast holds because the list is
	 * created as an ArrayList.
	 */
	public ArrayList<String> removePic(List<String> photos) {
		List<String> list = new ArrayList<>();
		for (String string : photos) {
			if (!string.contains("path")){
				list.add(string);
			}
		}
		return (ArrayList<String>) list;
	}

	/**
	 * Normalises a photo list in place so at most one placeholder sits at the end: [] becomes
	 * [path], [a, path] stays [a, path], and [a, b, c] gets none, which hides the add cell.
	 */
	private List<String> setPics(List<String> photos) {
		if (!photos.isEmpty()){
			if (photos.contains("path")){
				photos.remove("path");
			}
			if (photos.size() < 3){
				if (!photos.contains("path")){
					photos.add("path");
				}
			}
		} else {
			photos.add("path");
		}
		return photos;
	}

	/**
	 * 跳转图片预览界面
	 * @param Pos
	 * @param mSavePics
	 */
	private void toDetailPreAct(int Pos, List<String> mSavePics) {
		// The cast needs an ArrayList, which removePic supplies; the URLs travel through a static
		// holder rather than the intent, and request code 10 has no branch in onActivityResult.
		ArrayList<String> urls = (ArrayList<String>) mSavePics;
		StaticObjectUtils.setImageUrls(urls);
		Intent intent = new Intent(aty, ImageDetailsActivity.class);
		intent.putExtra("image_position", Pos);
		intent.putExtra("key_type", 1); //直接从本地获取图片
		startActivityForResult(intent, 10);
		overridePendingTransitionEnter();
	}

	@Override
	public void initData() {
		// Both lists are cleared together so the parallel indexes stay aligned.
		mOrderTitles.clear();
		mOrderContents.clear();
		if (mOffLine == 100){
			if (mSaveOrderDetail != null){
				TaskModel model = mSaveOrderDetail.getTask();
				if (model != null){
					mTxtOrderTitle.setText(model.getTASK_DESCRIPTION());
					mOrderTitles.addAll(model.getStepChild());
					if (mOrderTitles.isEmpty()){
						mOrderContents.clear();
						mLinearShowOrderStep.setVisibility(View.GONE);
					} else {
						mLinearShowOrderStep.setVisibility(View.VISIBLE);
						//查询是否有含有该ordeId 的数据
						List<PlayOrderModel> lists = OrderHandleDao.getInstance()
								.findPlayOrders(mOrderId, "");
						if (!lists.isEmpty()){
							PlayOrderModel bean = lists.get(0);
							mEditContent.setText(bean.getContent());
							String description = bean.getDescription();
							if (!StringUtils.isEmpty(description)){
								Gson gson = new Gson();
								// The draft's description is the JSON written by save or submit,
								// so it is parsed back into the same answer type.
								List<StepChildValueModel> beans = gson.fromJson(description,
										new TypeToken<List<StepChildValueModel>>(){}.getType());
								if (beans != null){
									mOrderContents.addAll(beans);
								}
							}
						} else {
							mOrderContents.addAll(model.getStepValues());
						}
						// Without any answers, one blank answer per step is created so that
						// binding a row never indexes past the end.
						if (mOrderContents.isEmpty()){
							for (int i = 0; i < mOrderTitles.size(); i++) {
								mOrderContents.add(new StepChildValueModel());
							}
						}
					}
					mOrderStepAdp.notifyDataSetChanged();
					LogUtils.LogD("alex", mOrderContents.toString()+"3333333");
				}
			}
		} else {
			// Online orders load asynchronously; the steps arrive later through updateViewWithTag.
			getTaskListById2(mOrderId, mOrderType+"");
		}
	}

	@OnClick({R.id.id_order_save_txt, R.id.id_order_step_rela,
			R.id.id_order_submit_txt, R.id.id_order_baoshi_txt})
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.id_order_step_rela:
				//步骤填写
				if (!isShowStep){
					isShowStep = true;
					mOrderListV.setVisibility(View.VISIBLE);
				} else {
					isShowStep = false;
					mOrderListV.setVisibility(View.GONE);
				}
				break;
			case R.id.id_order_submit_txt:
				//提交工单
				if (!isClickSave){
					SVProgressHUD.showInfoWithStatus(aty, "请先保存工单");
					return;
				}
				if (!isMatch) {
					SVProgressHUD.showInfoWithStatus(aty, "设备不匹配无法完成工单");
					return;
				}

				String content = mEditContent.getText().toString().trim();
				boolean isFinish = false;
				if (!mOrderContents.isEmpty()){
					//检查工单步骤是否都已填写
					for (StepChildValueModel model : mOrderContents) {
						// The placeholder is removed before the check so it doesn't count as a
						// photo. A step counts as unfilled when its value is empty and it has no
						// photos, and the first such step ends the loop.
						List<String> photos = model.getPhotos();
						if (photos.contains("path")){
							if (photos.size() == 1){
								photos.clear();
							} else {
								photos.remove("path");
							}
							model.setPhotos(photos);
						}
						if (StringUtils.isEmpty(model.getValue())
								&& model.getPhotos().isEmpty()){
							isFinish = true;
							break;
						}
					}
				}

				if (isFinish){
					SVProgressHUD.showInfoWithStatus(aty, "请执行完工单步骤");
					// Rebinding makes setPics put the placeholders back that the check removed.
					mOrderStepAdp.notifyDataSetChanged();
					return;
				}

				// Posted for online and offline orders alike; flag1 is 2 here and 1 for save.
				BaseEvent saveEvent = new BaseEvent();
				saveEvent.data = "key_order_handle";
				saveEvent.flag = 1;
				saveEvent.flag1 = 2;
				saveEvent.id = mOrderId;
				EventBus.getDefault().post(saveEvent);

				// An offline submit stores the draft with isFinish "1" and marks the order handled
				// as "2"; save uses "2" and "1" for the same fields.
				if (mOffLine == 100){
					PlayOrderModel bean = new PlayOrderModel();
					bean.setOrderId(mOrderId);
					if (mSaveOrderDetail.getTask() == null){
						bean.setTaskId("");
					} else {
						bean.setTaskId(mSaveOrderDetail.getTask().getWORKTASK_ID());
					}
					bean.setIsFinish("1");
					bean.setContent(content);

					// An empty answer list is stored as "" here, while save always stores Gson
					// output.
					if (!mOrderContents.isEmpty()){
						Gson gson = new Gson();
						String descr = gson.toJson(mOrderContents);
						bean.setDescription(descr);
					} else {
						bean.setDescription("");
					}
					//更新工单数据表
					OrderHandleDao.getInstance().updatePlayOrderById(bean);
					//更新主表数据
					OrderItemModel model = new OrderItemModel();
					model.setID(mOrderId);
					model.setIsHandle("2");
					model.setWORKUNIT_TYPE(1);
					OrderHandleDao.getInstance().updateHandleOrderById(model);
					ToastUtils.show(this, "保存成功");

					// Finishing after 500 ms leaves the success toast visible as the screen
					// closes.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					}, 500);
				}
				break;
			case R.id.id_order_save_txt:
				// Set first, so even a save of an online order allows submit.
				isClickSave = true;

				// Strips the placeholder from each photo list so the JSON holds only real paths;
				// the later rebind adds it back on screen.
				for (StepChildValueModel model : mOrderContents) {
					List<String> photos = model.getPhotos();
					if (photos.contains("path")){
						if (photos.size() == 1){
							photos.clear();
						} else {
							photos.remove("path");
						}
						model.setPhotos(photos);
					}
				}

				BaseEvent event = new BaseEvent();
				event.data = "key_order_handle";
				event.flag = 1;
				event.flag1 = 1;
				event.id = mOrderId;
				EventBus.getDefault().post(event);
				if (mOffLine == 100){
					//保存离线工单
					PlayOrderModel bean = new PlayOrderModel();
					bean.setOrderId(mOrderId);
					if (mSaveOrderDetail.getTask() == null){
						bean.setTaskId("");
					} else {
						bean.setTaskId(mSaveOrderDetail.getTask().getWORKTASK_ID());
					}
					bean.setIsFinish("2");
					bean.setContent(mEditContent.getText().toString().trim());

					Gson gson = new Gson();
					bean.setDescription(gson.toJson(mOrderContents));
					LogUtils.LogD("alex", mOrderContents.toString()+"1111111111");
					ToastUtils.show(this, "正在离线保存...");

					OrderHandleDao.getInstance().updatePlayOrderById(bean);
					//更新处理工单表
					OrderItemModel model = new OrderItemModel();
					model.setID(mOrderId);
					model.setIsHandle("1");
					model.setWORKUNIT_TYPE(1);
					OrderHandleDao.getInstance().updateHandleOrderById(model);

					// The success toast is delayed by one second after the "saving" toast.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							ToastUtils.show(OrderExecuteAty.this, "保存成功");
						}
					}, 1000);
				}
				mOrderStepAdp.notifyDataSetChanged();
				LogUtils.LogD("alex", mOrderContents.toString()+"2222222222222");
				break;
			case R.id.id_order_baoshi_txt:
				//报事
				if (mOffLine == 100){
					SVProgressHUD.showInfoWithStatus(aty, "离线工单不可报事");
					return;
				}
				break;
		}
	}

	@Override
	public <T> void updateViewWithTag(T response, String tag) {
		if (response == null) return;
		// Only the "execute_play_order" tag is handled; it mirrors the offline load but never
		// looks for a local draft.
		if (TextUtils.equals(tag, "execute_play_order")){
			PlayOrderTaskModel model = (PlayOrderTaskModel) response;
			final TaskModel mTask = model.getTask();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mOrderTitles.clear();
					mOrderContents.clear();
					if (mTask != null) {
						mTxtOrderTitle.setText(mTask.getTASK_DESCRIPTION());
						mOrderTitles.addAll(mTask.getStepChild());
						mOrderContents.addAll(mTask.getStepValues());
						// With no steps, answers are cleared so the two lists stay in step.
						if (mOrderTitles.isEmpty()){
							mOrderContents.clear();
						} else {
							// As in initData, one blank answer per step keeps the row indexes
							// valid.
							if (mOrderContents.isEmpty()){
								for (int i = 0; i < mOrderTitles.size(); i++) {
									mOrderContents.add(new StepChildValueModel());
								}
							}
						}
						mOrderStepAdp.notifyDataSetChanged();
					}
				}
			});
		}
	}

	@Override
	public boolean hasDataInPage() {
		return true;
	}

	private IViewController mView;
	@Override
	public void setupActivityComponent() {
	}

	@Override
	public void attachView() {
		mView = this;
	}

	@Override
	public void toLoginAct(boolean hasLoginOut) {
		toLoginActBase(hasLoginOut);
	}

	//检测权限
	private void checkPicturePermission() {
		// A false return means permissions are still being requested; requestPermissionResult then
		// calls selectPic once they are granted.
		if (!mayRequestPermission(new String[]{Manifest.permission.CAMERA,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE})){
			return;
		}
		selectPic();
	}

	@Override
	public void requestPermissionResult(boolean isRight) {
		if (isRight){
			selectPic();
		}
	}

	public void selectPic() {
		// The photo list still holds the placeholder here, so canSelect counts it: one photo plus
		// the placeholder gives 4 - 2 = 2.
		final StepChildValueModel model = mOrderContents.get(mSavePos);
		final List<String> mPics = model.getPhotos();
		int canSelect = 4-mPics.size();
		SelectPhotosManager.getInstance().showPicDialog(aty, canSelect, new SelectPhotosCallback() {
			@Override
			public void takePhoto() {
				//调用相机功能
				takePhotoByCamera();
			}

			@Override
			public void selectPhotosSucceed(int requestCode, List<PhotoInfo> photoList) {
				if (photoList != null) {
					for (int i = 0; i < photoList.size(); i++) {
						PhotoInfo info = photoList.get(i);
						// New photos are inserted at the front, keeping the placeholder last for
						// the grid.
						mPics.add(0, info.getPhotoPath());
					}
					model.setPhotos(mPics);
					mOrderStepAdp.notifyDataSetChanged();
				}
			}

			@Override
			public void selectPhotosFail(int requestCode, String errormsg) {
				ToastUtils.show(OrderExecuteAty.this, errormsg);
			}

			@Override
			public void startPermissionsActivity() {

			}
		});
	}

	private String mCurrentPhotoPath;
	/**
	 * Names the file from the current time to the second, so two captures within the same second
	 * get the same name.
	 */
	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "ovu" + timeStamp + ".jpg";
		File tempFile = new File(PictureUtil.getAlbumDir(), imageFileName);
		mCurrentPhotoPath = tempFile.getAbsolutePath();
		return tempFile;
	}

	/**
	 * 调用相机
	 */
	private void takePhotoByCamera() {
		try {
			tempFile = createImageFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// From Android N on, a file URI can't be handed to another app, so a FileProvider content
		// URI with a read grant is used; older versions pass the file URI directly.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri uri = FileProvider.getUriForFile(aty, "com.sytavel.demo.fileProvider", tempFile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		}else{
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(tempFile));
		}
		startActivityForResult(intent, 112);
	}

	public static final int REQUEST_CODE = 1000;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 112) {
			// Success is judged by the file existing, not by resultCode, and the new path goes to
			// the front of the step's list.
			if (tempFile.exists()){
				String path = tempFile.getAbsolutePath();
				if (!TextUtils.isEmpty(path)){
					//做添加图片的操作
					StepChildValueModel model = mOrderContents.get(mSavePos);
					List<String> mPics = model.getPhotos();
					mPics.add(0, path);
					model.setPhotos(mPics);
					mOrderStepAdp.notifyDataSetChanged();
				}
			} else {
				ToastUtils.show(this, "调用系统拍照失败");
			}
		} else if (requestCode == REQUEST_CODE){
			// Cleared before the intent is read, so even a cancelled or failed scan blocks submit
			// until a later scan matches.
			isMatch = false;
			if (data == null) return;
			Bundle bundle = data.getExtras();
			if (bundle == null) {
				return;
			}
			if (bundle.getInt("result_type") == 1) {
				String result = bundle.getString("result_string");
				String content = "未匹配对应设备";
				if (StringUtils.isEmpty(result)){
					Log.e("onActivityResult: ", "test : empty");
					ToastUtils.show(OrderExecuteAty.this, "请重新扫描");
				} else {
					// Takes the text after the marker: a result ending in "app=equipment:42" gives
					// "42", which matches only when equipment_id is "42". A non-numeric id only
					// shows a toast and is still compared.
					if (result.contains("app=equipment:") && result.split("app=equipment:").length > 1){
						String[] strings = result.split("app=equipment:");
						String ID = strings[1]; //对应设备
						Log.e("orderex: 1", result+ "----" +ID + "----"+equipment_id);
						if (!isInteger(""+ID)){
							Log.e("orderex: 2", result+ "");
							ToastUtils.show(OrderExecuteAty.this, "非系统设备二维码");
						}
						if (ID.equals(equipment_id)){
							isMatch = true;
							Log.e("orderex: 3", ""+ID);
							content = "工单设备已匹配";
						}
					} else {
						Log.e("orderex:else ", result + "");
						ToastUtils.show(OrderExecuteAty.this, "非系统设备二维码");
					}
				}

				// The step value becomes either the matched or the unmatched text; it is never
				// empty, so the scan step passes the fill check, and isMatch decides whether
				// submit is allowed.
				mOrderContents.get(mSavePos).setValue(content);
				mOrderStepAdp.notifyDataSetChanged();
			} else if (bundle.getInt("result_type") == 2) {
				ToastUtils.show(OrderExecuteAty.this, "扫描二维码失败");
			}
		}
	}

	/**
	 * The digits are optional, so "", "+" and "-12" all match, while "4a" does not.
	 */
	public static boolean isInteger(String str) {
		Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
		return pattern.matcher(str).matches();
	}

	/**
	 * 根据工单状态ID-工单任务
	 * @param employ_id
	 * @param unit_status
	 */
	public void getTaskListById2(final String employ_id, String unit_status) {
		// Shows the loading state with status 1000; only employ_id and the token fields from
		// OfflineReq are sent.
		mView.onLoadingStatus(mView, false, 1000,
				1000, "正在获取计划任务");
		OfflineReq offlineReq = new OfflineReq();
		Call<Result<PlayOrderTaskModel>> call = RetrofitFactory.getInstance(this)
				.create(RequestService.class)
				.getTaskListById2(offlineReq.token, offlineReq.ems, employ_id);
		call.enqueue(new Callback<Result<PlayOrderTaskModel>>() {
			@Override
			public void onResponse(Call<Result<PlayOrderTaskModel>> call, Response<Result<PlayOrderTaskModel>> response) {
				LoadingDialog.cancel();
				// A missing body or CODE ends with status 1002 and the server message, or an empty
				// message when there is no body.
				if (response == null || response.body() == null || response.body().getCODE() == null) {
					String msg = (response == null || response.body() == null) ? "" : response.body().getMSG();
					mView.onLoadingStatus(mView, false,
							1002,
							1002,
							"获取失败-" + msg + "!");
					return;
				}
				// Only CODE "0" counts as success: status 1003 is shown and the data goes to
				// updateViewWithTag; any other code reports the server message with 1002.
				if (TextUtils.equals(response.body().getCODE(), "0")){
					mView.onLoadingStatus(mView, false,
							1003,
							1003, "");
					mView.updateViewWithTag(response.body().getData(), "execute_play_order");
				} else {
					mView.onLoadingStatus(mView, false,
							1002,
							1002,
							response.body().getMSG());
				}
			}

			@Override
			public void onFailure(Call<Result<PlayOrderTaskModel>> call, Throwable t) {
				// A network failure cancels the dialog and reports status 1002 with a fixed
				// message.
				LoadingDialog.cancel();
				mView.onLoadingStatus(mView, false,
						1002,
						1002,
						"获取失败");
			}
		});
	}
}
