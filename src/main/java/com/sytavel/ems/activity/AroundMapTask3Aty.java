/*
 * Runs the inspection screen for one patrol point, stepping through a copy of NewTaskModel.mTasks
 * one item at a time by mSaveIndex. For each item the user sets a pass/problem switch and fills
 * one to five rows, each with a work type, a description and up to three photos. Saving checks the
 * rows, then uploads each row's photos in turn through Uploader; every result comes back through
 * updateViewWithTag under the tag "around_pic_upload". After the last row, uploadData posts an
 * InsresultSaveBean with Retrofit, and success returns through updateViewWithTag as
 * "save_around_task" to move to the next item or finish. Work types come back over an Rxbus
 * subscription and photos through a picker callback or onActivityResult, and both write into the
 * row held in currentPosition.
 */
package com.sytavel.ems.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.activity.ImageDetailsActivity2;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.ems.bean.AroundMapTask3ListBean;
import com.sytavel.ems.bean.InsresultSaveBean;
import com.sytavel.ems.bean.NewTaskModel;
import com.sytavel.ems.inteface.AroundContract;
import com.sytavel.ems.util.SelectPhotosManager;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.ums.activity.WorkOrderTypeActivity1;
import com.sytavel.ums.bean.MatterModel;
import com.sytavel.ums.bean.PhotoInfo;
import com.sytavel.ums.bean.WorkType;
import com.sytavel.ums.itface.SelectPhotosCallback;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.ImageUtils;
import com.sytavel.ums.util.PictureUtil;
import com.sytavel.ums.util.Rxbus;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.StaticObjectUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.loadding.LoadingDialog;
import com.sytavel.view.NoScrollListView;
import com.kyleduo.switchbutton.SwitchButton;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.selview.MyGridView;
import com.elvivia.lib_comview.view.selview.MyProgressWebView;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AroundMapTask3Aty extends BaseCommAty implements AroundContract.View, Uploader.OnUploadImgListener {

    @BindView(R.id.id_task_title_txt)
    TextView mTxtTaskTitle;
    @BindView(R.id.id_task_num_txt)
    TextView mTxtTaskNum;
    @BindView(R.id.id_task_content_txt)
    TextView mTxtTaskContent;
    @BindView(R.id.id_task_place_txt)
    TextView mTxtTaskPlace;
    /**
     * Drives score: checked means "1" and hides the add-row button and each row's type selector,
     * unchecked means "0" and shows them.
     */
    @BindView(R.id.id_task_push_switch)
    SwitchButton mSwitchBtn;
    @BindView(R.id.id_save_txt)
    TextView mTxtSave;
    @BindView(R.id.id_save_exit_txt)
    TextView mTxtSaveExit;
    @BindView(R.id.id_task_time_txt)
    TextView mTxtTaskTime;
    /**
     * Shows the item description when it contains "<"; otherwise the plain TextView is used
     * instead.
     */
    @BindView(R.id.id_webview)
    MyProgressWebView webView;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.lv)
    NoScrollListView lv;

    /**
     * Indexes mSaveTasks. It starts from the "record_task_pos" extra and moves forward on skip, on
     * next, and after a successful save.
     */
    private int mSaveIndex;//当前巡查项的下标
    private MatterModel mSaveMatterModel;
    /**
     * Filled once in initView from NewTaskModel.mTasks; mSaveIndex and the "n/total" counter refer
     * to this copy.
     */
    private List<NewTaskModel> mSaveTasks = new ArrayList<>();
    /**
     * Set to this activity by attachView. The upload and save results are routed through it, so
     * attachView must run before any save starts.
     */
    private IViewController mView;
    private boolean isExit;//是否是保存退出，true：保存退出
    /**
     * True once the current item has been saved. It blocks a second plain save, is required by the
     * next button, and is reset by refreshData and by next. On destroy it triggers the map refresh
     * event.
     */
    private boolean isSave;
    /**
     * Also sent as the record's score. With "0" every row must have a work type; with "1" the type
     * selector is hidden and not checked.
     */
    private String score = "0";//评分
    /**
     * A value of 1 from the intent makes the save-and-exit button visible.
     */
    private int secondButton = 0;
    private String insWayId = "";
    private String insOrbitId;
    private String insPointId;
    private String EVENT_TYPE = "0";

    /**
     * Rows for the current item. refreshData and initView leave exactly one blank row, and row 0
     * can't be deleted. Row 0 becomes the record's main feedback, and later rows become workunit
     * entries.
     */
    private List<AroundMapTask3ListBean> listBeans = new ArrayList<>();
    private MyListAdapter listAdapter;
    /**
     * The row that the next work-type or photo result is written into. The Rxbus handler treats -1
     * as row 0.
     */
    private int currentPosition = -1;
    private Intent intent;
    private String insTaskId = "";
    @BindView(R.id.sv_scroll)
    ScrollView sv_scroll;
    /**
     * The file the camera writes to, which onActivityResult reads back.
     */
    private File tempFile;
    /**
     * Rxbus subscription, disposed in onDestroy.
     */
    private Disposable disposable;
    private Uploader mUploader = new Uploader();
    /**
     * Number of rows whose upload has reported back. It is also the index of the row now
     * uploading, and submitData resets it to 0.
     */
    private int updateNum = 0;

    @Override
    public View loadView(LayoutInflater inflater, View bindView) {
        // Inflates the inspection layout and passes it to the base class, which builds the page
        // around it.
        return super.loadView(inflater, inflater.inflate(R.layout.aty_around_task_temp, null, false));
    }

    @Override
    public void setupActivityComponent() {

    }

    @Override
    public void initPresenter() {
        // Sets mView to this activity.
        attachView();
    }

    @Override
    public boolean hasDataInPage() {
        return true;
    }

    @Override
    public void initView() {

        // Reads the route, orbit, point and task ids from the intent; uploadData copies them into
        // the saved record.
        insWayId = getIntent().getStringExtra("inswayid");
        mSaveIndex = getIntent().getIntExtra("record_task_pos", 0);
        secondButton = getIntent().getIntExtra("record_task_second", 0);
        if (secondButton == 1) {
            mTxtSaveExit.setVisibility(View.VISIBLE);
        }
        insOrbitId = getIntent().getStringExtra("record_task_insorbitid");
        insPointId = getIntent().getStringExtra("record_task_pointid");
        insTaskId = getIntent().getStringExtra("instaskid");
        // Copies the shared static list so that the indices here stay fixed while the item is
        // shown.
        mSaveTasks.addAll(NewTaskModel.mTasks);
        setTitleText("巡查");
        // Skip moves on without saving. For example, with 4 tasks at index 3, skipping makes the
        // index 4, which is past 3, so the activity finishes.
        setTitleRight("跳过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSaveIndex++;
                if (mSaveIndex > mSaveTasks.size() - 1) {
                    finish();
                } else {
                    refreshData();
                }
            }
        });
        // Besides setting score, a toggle cuts the rows back to row 0. It first adds a blank row
        // if none is left, so get(0) always has a row to return.
        mSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    score = "1";
                    btnAdd.setVisibility(View.GONE);
                } else {
                    score = "0";
                    btnAdd.setVisibility(View.VISIBLE);
                }
                if (listBeans.size() == 0) {
                    listBeans.add(new AroundMapTask3ListBean("", "", "", "", false));
                }
                // Keeps only the first row; any extra rows and their photos and descriptions are
                // dropped.
                AroundMapTask3ListBean bean = listBeans.get(0);
                listBeans.clear();
                listBeans.add(bean);
                listAdapter.notifyDataSetChanged();
            }
        });

        // Each object received is treated as a WorkType sent back by the type picker, which a
        // row's type selector opens. Its id and name are written into the row at currentPosition.
        disposable = Rxbus.getDefault().toObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        WorkType bean = (WorkType) object;
                        Log.e("TaskLog: ", "--" + bean.getWorkType());
                        // -1 means no row has been chosen yet, so row 0 takes the type and
                        // currentPosition becomes 0. Otherwise both branches write the same way.
                        if (currentPosition == -1) {
                            currentPosition = 0;
                            listBeans.get(currentPosition).setWorkunitTypeId(bean.getWorkTypeId());
                            listBeans.get(currentPosition).setWorkunitTypeName(bean.getWorkType());
                            listAdapter.notifyDataSetChanged();
                        } else {
                            listBeans.get(currentPosition).setWorkunitTypeId(bean.getWorkTypeId());
                            listBeans.get(currentPosition).setWorkunitTypeName(bean.getWorkType());
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                });
        // Starts with one blank row so that row 0 exists before the adapter is attached.
        listBeans.clear();
        //初始化集合
        listBeans.add(new AroundMapTask3ListBean("", "", "", "", false));
        listAdapter = new MyListAdapter();
        lv.setAdapter(listAdapter);

        // Uploader reports back to onUploadImgSuccess and onUploadImgFail in this activity.
        mUploader.setOnUploadListener(this);
    }

    @Override
    public void initData() {
        // Shows the item at mSaveIndex.
        refreshData();
    }

    /**
     * 图片详情.
     *
     * @param Pos 位置
     */
    private void toDetailPreAct(int Pos) {

        // The image list must already be set through StaticObjectUtils.setImageUrls.
        // onActivityResult acts only on the camera request code, so nothing is done with request
        // code 10 when the viewer returns.
        Intent intent = new Intent(aty, ImageDetailsActivity2.class);

        intent.putExtra("image_position", Pos);
        intent.putExtra("key_type", 1);
        startActivityForResult(intent, 10);
        overridePendingTransitionEnter();
    }


    /**
     * Resets the page for the item at mSaveIndex on the UI thread. It fills the title, counter,
     * description and place, sets the switch to pass, clears isSave and rebuilds the rows from one
     * blank entry.
     */
    private void refreshData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SVProgressHUDDismiss();
                NewTaskModel param = mSaveTasks.get(mSaveIndex);
                mTxtTaskTitle.setText("巡查项：" + param.getItemName());
                // Shows a 1-based position. For example, index 2 of 5 tasks shows "3/5".
                mTxtTaskNum.setText((mSaveIndex + 1) + "/" + mSaveTasks.size());
                // A "<" marks the description as HTML. Below API level N neither view is toggled,
                // so the description views keep their previous state.
                if (param.getDescription().contains("<")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            if (!TextUtils.isEmpty(param.getDescription())) {
                                Log.e("TaskLog: ", "---" + param.getDescription());
                                mTxtTaskContent.setVisibility(View.GONE);
                                webView.setVisibility(View.VISIBLE);
                                webView.loadData(param.getDescription(), "text/html", "utf-8");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    mTxtTaskContent.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    mTxtTaskContent.setText(param.getDescription());
                }
                mTxtTaskPlace.setText("巡查位置：" + param.getAddr());
                // If the switch was off, this fires its listener, which sets score to "1" and
                // trims the rows before the reset below runs.
                mSwitchBtn.setChecked(true);
                isSave = false;
                listBeans.clear();
                //初始化集合
                listBeans.add(new AroundMapTask3ListBean("", "", "", "", false));
                // A new adapter makes every row rebind, so the grid adapters and text watchers are
                // created again for the fresh rows.
                listAdapter = new MyListAdapter();
                lv.setAdapter(listAdapter);
            }
        });
    }

    /**
     * Checks the rows, copies the descriptions from the row views into the beans, then starts the
     * upload chain at row 0.
     */
    private void submitData() {
        boolean isOk = true;
        // A row fails if score is "0" and it has no work type; otherwise it fails if it has no
        // photos. The first failing row shows one toast and ends the loop.
        for (int i = 0; i < listBeans.size(); i++) {
            if (TextUtils.equals(score, "0") && TextUtils.isEmpty(listBeans.get(i).getWorkunitTypeId())) {
                isOk = false;
                ToastUtil.showToast(this, "请选择工作类型");
                break;
            } else {
                if (listBeans.get(i).getmPics() == null || listBeans.get(i).getmPics().size() == 0) {
                    isOk = false;
                    ToastUtils.showLong(this, "请添加图片！");
                    break;
                }
            }
        }

        // Reads each visible row's EditText and treats child i as row i, writing the trimmed text
        // into that bean. An empty description rejects the submit.
        for (int i = 0; i < lv.getChildCount(); i++) {
            RelativeLayout layout = (RelativeLayout) lv.getChildAt(i);
            EditText et_edit = (EditText) layout.findViewById(R.id.et_edit);
            if (TextUtils.isEmpty(et_edit.getText().toString().trim())) {
                isOk = false;
                ToastUtils.showLong(this, "请填写描述");
                break;
            } else {
                LogUtils.LogE("TaskDesc", et_edit.getText().toString().trim());
                listBeans.get(i).setDesp(et_edit.getText().toString().trim());
            }
        }

        if (!isOk) {
            return;
        }
        // Starts the counter at 0 so that the first upload callback is written into row 0.
        updateNum = 0;

        // The dialog is closed on upload failure or when the save request returns.
        LoadingDialog.make(this).setMessage("请稍后...").show();
        // Rows upload one after another, starting with row 0.
        uploadImg(listBeans.get(0).getmPics());

    }

    /**
     * A row with no photos reports an empty path straight away, so the chain still moves on to the
     * next row. A row with photos sends its result back through onUploadImgSuccess.
     */
    private void uploadImg(ArrayList<String> imgList) {
        if (imgList.size() > 0) {
            mUploader.uploadQiniu(AroundMapTask3Aty.this, imgList, 80);
        } else {
            mView.updateViewWithTag("", "around_pic_upload");
        }
    }

    @Override
    public void onUploadImgSuccess(String imgUrl) {
        Log.e("EmergencyOrderExecute", "onUploadImgSuccess: 图片上传成功 " + imgUrl);
        // Passes the uploaded URL on to the "around_pic_upload" branch of updateViewWithTag.
        mView.updateViewWithTag(imgUrl, "around_pic_upload");
    }

    @Override
    public void onUploadImgFail(String error, int position) {
        Log.e("EmergencyOrderExecute", "onUploadImgSuccess: 图片上传失败");
        // Closes the dialog. No further row is uploaded and nothing is submitted; updateNum keeps
        // its value until the next submit resets it.
        LoadingDialog.cancel();
    }

    @Override
    public <T> void updateViewWithTag(T t, String tag) {
        // An empty string passes the null check, so rows without photos still count toward
        // updateNum.
        if (t != null && TextUtils.equals(tag, "around_pic_upload")) {
            String path = (String) t;
            Log.e("DDW", "onePath = " + path);
            // Rows upload one at a time, so the Nth callback belongs to row N-1 and the next
            // row's upload starts after it. When the count reaches the row count, the
            // record is sent. For example, with 3 rows the third callback triggers uploadData.
            listBeans.get(updateNum).setImagePaths(path);
            updateNum++;
            if (updateNum == listBeans.size()) {
                uploadData();
            } else {
                uploadImg(listBeans.get(updateNum).getmPics());
            }

        } else if (TextUtils.equals(tag, "save_around_task")) {
            isSave = true;
            ToastUtils.showLong(this, "保存成功");
            if (isExit) {//保存退出
                finish();
            } else {
                // For example, with 5 tasks at index 4, 5 is greater than 4 so the activity
                // finishes; at index 2 it moves to 3 and refreshes.
                if (mSaveIndex + 1 > mSaveTasks.size() - 1) {
                    finish();
                } else {
                    mSaveIndex++;
                    refreshData();
                }
            }
        }

    }

    /**
     * Builds the save record from the rows and posts it. The response is reported through mView,
     * and only a CODE of "0" moves on to the save-complete branch.
     */
    private void uploadData() {
        List<InsresultSaveBean.WorkunitListBean> workunitListBeans = new ArrayList<>();
        String feedback = "";
        String imgPaths = "";
        String finalWorkUnitTypeId = "";
        // Row 0 fills the top-level feedback, image paths and work type; each later row becomes
        // one WorkunitListBean. For example, 3 rows give the top-level fields plus 2 list entries.
        for (int i = 0; i < listBeans.size(); i++) {
            if (i == 0) {
                feedback = listBeans.get(i).getDesp();
                imgPaths = listBeans.get(i).getImagePaths();
                finalWorkUnitTypeId = listBeans.get(i).getWorkunitTypeId();
            } else {
                InsresultSaveBean.WorkunitListBean list = new InsresultSaveBean.WorkunitListBean();
                list.setDesp(listBeans.get(i).getDesp());
                list.setImagePaths(listBeans.get(i).getImagePaths());
                list.setWorkunitTypeId(listBeans.get(i).getWorkunitTypeId());
                workunitListBeans.add(list);
            }
        }

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", "xxx");
        headerMap.put("parkId", "xxx");
        headerMap.put("ems", "true");

        InsresultSaveBean bean = new InsresultSaveBean();
        bean.setParkId(Session.getProjectId());
        // Sends 1 for save-and-exit and 2 for a plain save.
        bean.setButtonStatus1(String.valueOf(isExit ? 1 : 2));
        bean.setInsTaskId(insTaskId);
        bean.setInsOrbitId(insOrbitId);
        bean.setInsPointId(insPointId);
        bean.setScore(score);
        bean.setFeedback(feedback);
        bean.setImgPaths(imgPaths);
        bean.setDeptId(Session.getDeptId());
        bean.setInsWayId(insWayId);
        // The item id comes from the task at mSaveIndex, so the index must not change while a save
        // is in flight.
        bean.setInsItemId("" + mSaveTasks.get(mSaveIndex).getInsItemId());
        bean.setEms("true");
        bean.setToken(SPUtils.get("token"));
        // The workunit list is attached only when there are rows beyond row 0.
        if (workunitListBeans.size() != 0) {
            bean.setWorkunitList(workunitListBeans);
        }

        // The type is left unset when row 0 has none, as happens when score is "1".
        if (!TextUtils.isEmpty(finalWorkUnitTypeId)) {
            bean.setWorkunitTypeId(finalWorkUnitTypeId);
        }

        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        requestService.saveTask(bean, SPUtils.get("token"), "true").enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                LoadingDialog.cancel();
                // A missing response, body or CODE is reported as a failure, with the server
                // message added when a body exists.
                if (response == null || response.body() == null || response.body().getCODE() == null) {//请求成功，但是获取数据有误
                    String msg = (response != null && response.body() != null) ? response.body().getMSG() : "";
                    mView.onLoadingStatus(mView, false, 1002, 1002, "提交失败-" + msg + "!");
                    return;
                }
                // A CODE of "0" is success: status 1003, then the save-complete path that advances
                // or finishes. Any other code shows the server's message.
                if (TextUtils.equals(response.body().getCODE(), "0")) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    mView.updateViewWithTag("", "save_around_task");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, response.body().getMSG());
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // A network or parse failure closes the dialog and reports a generic failure.
                LoadingDialog.cancel();
                mView.onLoadingStatus(mView, false, 1002, 1002, "提交失败!");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Rxbus subscription so that work-type events no longer reach this activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // Posts a "refresh_map" event only when the current item was saved.
        if (isSave) {//通知刷新地图
            GridsBaseEvent mGridsBaseEvent = new GridsBaseEvent();
            mGridsBaseEvent.data = "refresh_map";
            EventBus.getDefault().post(mGridsBaseEvent);

        }
    }

    /**
     * Handles the save, save-and-exit, next and add-row buttons.
     */
    @OnClick({R.id.id_task_next_txt, R.id.id_save_txt, R.id.id_save_exit_txt, R.id.btn_add})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_save_exit_txt://保存并退出
                // Save-and-exit does not check isSave, so it submits again even if the item was
                // already saved.
                isExit = true;
                submitData();
                break;
            case R.id.id_save_txt:
                // A plain save is refused once the current item has been saved.
                if (isSave) {
                    SVProgressHUD.showInfoWithStatus(aty, "该任务已保存成功");
                    return;
                }
                isExit = false;
                submitData();
                break;
            case R.id.id_task_next_txt:
                if (!isSave) {
                    SVProgressHUD.showInfoWithStatus(aty, "请点击保存");
                    return;
                }
                // Next is allowed only after a save, and it clears the flag for the new item.
                isSave = false;
                mSaveIndex++;
                // When the index reaches the task count, a last-item message is shown and nothing
                // is refreshed.
                if (mSaveIndex == mSaveTasks.size()) {
                    SVProgressHUD.showInfoWithStatus(aty, "已到达最后一项");
                } else {
                    refreshData();
                }
                break;
            case R.id.btn_add:
                // There can be at most 5 rows, row 0 included.
                if (listBeans.size() >= 5) {
                    ToastUtils.showLong(this, "最多只能添加5个");
                    return;
                }
                listBeans.add(new AroundMapTask3ListBean("", "", "", "", true));
                listAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * If permission has to be asked for, mayRequestPermission returns false and the result arrives
     * later in requestPermissionResult, which then opens the picker.
     */
    private void checkPicturePermission() {
        if (!mayRequestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            return;
        }
        selectPic();
    }

    /**
     * Shows one row per listBeans entry, each with a type selector, a description field and a
     * photo grid.
     */
    class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listBeans.size();
        }

        @Override
        public AroundMapTask3ListBean getItem(int position) {
            return listBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = null;
            // Inflates a row and caches its views in a ViewHolder, or reuses the holder from a
            // recycled view.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(aty).inflate(R.layout.aty_around_task_item, null);
                holder.rl_type = (RelativeLayout) view.findViewById(R.id.rl_type);
                holder.tv_rows = (TextView) view.findViewById(R.id.tv_rows);
                holder.iv_arrow2 = (ImageView) view.findViewById(R.id.iv_arrow2);
                holder.tv_typeid = (TextView) view.findViewById(R.id.tv_typeid);
                holder.tv_words = (TextView) view.findViewById(R.id.tv_words);
                holder.et_edit = (EditText) view.findViewById(R.id.et_edit);
                holder.btn_del = (ImageView) view.findViewById(R.id.btn_del);
                holder.gv_add_pic = (MyGridView) view.findViewById(R.id.gv_add_pic);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            // Row 0 has no delete button, so at least one row always remains.
            if (position == 0) {
                holder.btn_del.setVisibility(View.GONE);
            } else {
                holder.btn_del.setVisibility(View.VISIBLE);
                holder.btn_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the row by the position captured when it was bound; the refresh
                        // then rebinds every row with its new position.
                        listBeans.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            // When score is "1", the type selector is hidden.
            if (TextUtils.equals(score, "1")) {
                holder.rl_type.setVisibility(View.GONE);
            } else {
                holder.rl_type.setVisibility(View.VISIBLE);
            }
            holder.rl_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the row before opening the type picker, so that the Rxbus result is
                    // written into this row.
                    currentPosition = position;
                    intent = new Intent(aty, WorkOrderTypeActivity1.class);
                    startActivity(intent);
                    overridePendingTransitionEnter();
                }
            });

            holder.tv_typeid.setText(listBeans.get(position).getWorkunitTypeId());
            holder.tv_words.setText(listBeans.get(position).getWorkunitTypeName());
            // The old watcher is removed before setText. Otherwise setText would fire the listener
            // from the view's previous binding and write this row's text into another row's bean.
            if (holder.watcher != null) {
                holder.et_edit.removeTextChangedListener(holder.watcher);
            }
            holder.et_edit.setText(listBeans.get(position).getDesp());
            // Keeps the bean's description in step with what the user types.
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    listBeans.get(position).setDesp(s.toString());
                }
            };
            holder.et_edit.addTextChangedListener(holder.watcher);
            // A new grid adapter is made on each bind, so the grid always shows this row's current
            // photo list.
            MyGridAdapter adapter = new MyGridAdapter(position);
            holder.gv_add_pic.setAdapter(adapter);
            return view;
        }

        /**
         * Shows one row's photos followed by a final "add" cell.
         */
        class MyGridAdapter extends BaseAdapter {

            private int listPosition;

            public MyGridAdapter(int position) {
                listPosition = position;
                // Makes sure the photo list exists, so that getCount and the add paths never see
                // null.
                if (listBeans.get(listPosition).getmPics() == null) {
                    listBeans.get(listPosition).setmPics(new ArrayList<String>());
                }
            }

            @Override
            public int getCount() {
                // One cell per photo plus the add cell. For example, 2 photos give 3 cells, and
                // index 2 is the add cell.
                return listBeans.get(listPosition).getmPics().size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                GridViewHolder holder = null;
                View view = null;
                if (convertView == null) {
                    holder = new GridViewHolder();
                    view = LayoutInflater.from(AroundMapTask3Aty.this).inflate(R.layout.item_look_pic, null);
                    holder.mPic = (ImageView) view.findViewById(R.id.id_show_pic_img);
                    holder.mDelPic = (ImageView) view.findViewById(R.id.id_del_img);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (GridViewHolder) convertView.getTag();
                }
                // The cell at index equal to the photo count is the add cell, with no delete icon.
                if (position == listBeans.get(listPosition).getmPics().size()) {
                    holder.mDelPic.setVisibility(View.GONE);
                    ImageUtils.showDrawableRoundImg(aty, R.drawable.ic_add_default_pic, holder.mPic);
                    holder.mPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each row holds at most three photos; the limit is checked when the
                            // add cell is tapped.
                            if (listBeans.get(listPosition).getmPics().size() >= 3) {
                                ToastUtil.showToast(aty, "最多只能添加三张图片");
                            } else {
                                // Records the row so that the picker or camera result is added to
                                // this row.
                                currentPosition = listPosition;
                                checkPicturePermission();
                            }
                        }
                    });
                } else {
                    holder.mDelPic.setVisibility(View.VISIBLE);
                    ImageUtils.showRoundImg(aty, listBeans.get(listPosition).getmPics().get(position), R.color.color_f5f5f5, R.color.color_f5f5f5, holder.mPic);
                    holder.mDelPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removes the photo at this cell's index, then refreshes the outer
                            // adapter, which rebuilds every grid.
                            listBeans.get(listPosition).getmPics().remove(position);
                            MyListAdapter.this.notifyDataSetChanged();
                        }
                    });
                    holder.mPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Gives the viewer this row's photo list, then opens it at the tapped
                            // index.
                            StaticObjectUtils.setImageUrls(listBeans.get(listPosition).getmPics());
                            toDetailPreAct(position);
                        }
                    });
                }
                return view;
            }

            class GridViewHolder {
                ImageView mPic;//图片
                ImageView mDelPic;//删除图片
            }

        }

        /**
         * Caches a row's views. The watcher is stored so it can be detached when the view is bound
         * to another row.
         */
        class ViewHolder {
            RelativeLayout rl_type;
            TextView tv_rows, tv_typeid, tv_words;
            EditText et_edit;
            ImageView iv_arrow2, btn_del;
            MyGridView gv_add_pic;
            TextWatcher watcher;
        }
    }

    /**
     * Opens the picker only when the permission was granted.
     */
    @Override
    public void requestPermissionResult(boolean isAllowPermission) {
        //权限已授予，选择图片
        if (isAllowPermission) {
            selectPic();
        }
    }

    public void selectPic() {
        // Watermarks each picked photo with its own time through addWaterPic and adds it to the
        // row at currentPosition. Photos for which addWaterPic returns an empty path are skipped.
        SelectPhotosManager.getInstance().showPicDialog(aty, 1, new SelectPhotosCallback() {
            @Override
            public void takePhoto() {
                takePhotoByCamera();
            }

            @Override
            public void startPermissionsActivity() {
            }

            @Override
            public void selectPhotosSucceed(int requestCode, List<PhotoInfo> resultList) {
                if (resultList != null) {
                    ArrayList<String> datas = listBeans.get(currentPosition).getmPics();

                    for (int i = 0; i < resultList.size(); i++) {
                        PhotoInfo info = resultList.get(i);
                        String pic = ImageUtils.addWaterPic(aty, info.getPhotoPath(), info.getPhotoTime(), 0);
                        if (!StringUtils.isEmpty(pic)) {
                            datas.add(pic);
                        }
                    }
                    listBeans.get(currentPosition).setmPics(datas);
                    listAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void selectPhotosFail(int requestCode, String error) {
                ToastUtils.showLong(getApplicationContext(), error);
            }
        });
    }

    /**
     * Request code that onActivityResult uses to recognise the camera result.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 0X000070;

    /**
     * 创建图片文件
     *
     * @throws IOException
     */
    private File createImageFile() throws IOException {
        // The file name uses the capture time to the second, in the form "ovu" followed by
        // yyyyMMdd_HHmmss and ".jpg".
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "ovu" + timeStamp + ".jpg";
        return new File(PictureUtil.getAlbumDir(), imageFileName);
    }

    /**
     * 调用系统相机拍照，照片保存到临时文件
     */
    private void takePhotoByCamera() {

        try {
            //创建保存图片的文件
            tempFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android N on, the camera gets a content URI from FileProvider with read permission
        // granted; older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            /** //如果是7.0以上手机,创建临时uri */
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.sytavel.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Success is judged by whether the file exists, not by resultCode.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            //检测拍摄的图片是否存在
            if (tempFile.exists()) {
                //拿到图片的绝对存放路径
                String filePath = tempFile.getAbsolutePath();
                if (!TextUtils.isEmpty(filePath)) {
                    // Watermarks the captured file with an empty time and mode 1, then adds it to
                    // the row at currentPosition.
                    String pic = ImageUtils.addWaterPic(aty, filePath, "", 1);
                    if (!StringUtils.isEmpty(pic)) {
                        ArrayList<String> datas = listBeans.get(currentPosition).getmPics();
                        datas.add(pic);
                        listBeans.get(currentPosition).setmPics(datas);
                        listAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                ToastUtils.showLong(this, "调用系统拍照失败");
            }
        }
    }

    @Override
    public void attachView() {
        // Every result in this activity is routed through mView, which this sets to the activity
        // itself.
        mView = this;
    }

    @Override
    public void toLoginAct(boolean isBackPressed) {
        // Hands the move to login to the base class.
        toLoginActBase(isBackPressed);
    }
}
