/*
 * Shows one work task and its steps in an expandable list, lets the user answer each step with
 * text, selected items or watermarked photos, then save and complete the task through the
 * presenter. LoadListDate turns the loaded task into the group and child lists that the adapter
 * shares, and gives every step a StepInfoAnswer object. The adapter's callbacks write into those
 * same answer objects and clear isClickSave. The save click serializes them back into JSON and
 * computes isFinish. Completing needs a successful save, a matching equipment scan (isMatch) and
 * all steps answered. Photo taking runs as permission screen, then camera, then upload, with
 * positions kept in fields between results.
 */
package com.sytavel.ums.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.ums.adapter.ExpandableAdapter;
import com.sytavel.ums.bean.EquipmentDetail;
import com.sytavel.ums.bean.PartsList;
import com.sytavel.ums.bean.StepInfoAnswer;
import com.sytavel.ums.bean.TaskInfoAnswer;
import com.sytavel.ums.bean.TaskList;
import com.sytavel.ums.bean.WorkStepById;
import com.sytavel.ums.fragment.LoadingDialogFrament;
import com.sytavel.ums.itface.ChildClickCallBack;
import com.sytavel.ums.itface.OrderExecuteContract;
import com.sytavel.ums.presenter.OrderExecutePresenter;
import com.sytavel.ums.util.ImageUtils;
import com.sytavel.ums.util.PictureUtil;
import com.sytavel.ums.util.Rxbus;
import com.sytavel.ums.util.UnitStatus;
import com.sytavel.ums.view.ConfirmCompletedDialogBuilder;
import com.sytavel.ums.view.ExitDialogBuilder;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Acts both as the adapter's ChildClickCallBack for per-step edits and as the contract view the
 * presenter drives.
 */
public class OrderExecuteActivity extends BaseActivity implements ChildClickCallBack, OrderExecuteContract.View {


    @BindView(R.id.myExpandableListView)
    ExpandableListView myExpandableListView;
    /**
     * Built over the same groupDatas and ChildrenData list objects, so changes to those lists show
     * after notifyDataSetChanged.
     */
    private ExpandableAdapter adapter;
    private List<TaskList.TaskListBean> groupDatas;
    private List<List<TaskList.TaskListBean.StepChildBean>> ChildrenData;
    /**
     * Set by takePhotoByCamera and read again when the camera result with request code 112
     * arrives.
     */
    private File tempFile;
    private String parkID;
    private List<String> worktaskIds = new ArrayList<>();
    /**
     * These three fields remember which step asked for a photo, because the permission and camera
     * results reach onActivityResult without any positions.
     */
    private int groupPosition;
    private int childPosition;
    private ImageView imageView;
    private LoadingDialogFrament loadingDialogFrament;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_workname)
    TextView tvWorkname;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_bz)
    EditText etBz;
    @BindView(R.id.tv_save)
    TextView tvQb;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_bs)
    TextView tvBs;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_pj)
    RelativeLayout rlPj;
    @BindView(R.id.ll_xh)
    LinearLayout llXh;

    /**
     * Shared confirmation dialog used by saveStep and dismissed by dialogDismiss; the complete
     * click uses a separate local ExitDialogBuilder of the same name.
     */
    private ConfirmCompletedDialogBuilder dialogBuilder;

    //当前完成的工单id及备注
    private List<TaskInfoAnswer> OperaWorkInfoss = new ArrayList<>();

    /**
     * Holds the watermarked photo paths for one upload and is replaced on each capture.
     */
    private List<String> showPics = new ArrayList<>();

    /**
     * Parts list sent with both save and complete; filled in LoadListDate and replaced by a result
     * carrying resultCode 111.
     */
    private List<PartsList.ListBean> lstBean = new ArrayList<>();

    //权限回调编码
    public final static int PermissionsCode = 0;

    //保存成功判断标志
    private boolean isClickSave;
    /**
     * Recomputed on each save click: it stays true only if every step has a non-empty value or a
     * non-null photo array.
     */
    boolean isFinish = false;
    /**
     * 设备是否匹配 完成工单时若不匹配，提醒设备不匹配
     */
    private boolean isMatch = true;
    SharedPreferences sharedPreferences;
    private OrderExecuteContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so the dark status bar returns after other screens change it.
        StatusBarUtil.setStatusBarColor(mActivity, R.color.bk);//设置状态栏为深色
    }

    @Override
    public void initLayout() {

        setContentView(R.layout.activity_order_execute);
    }

    //初始化View
    @Override
    public void initView(Bundle savedInstanceState) {
        loadingDialogFrament = new LoadingDialogFrament();
        tvWorkname.setText(getIntent().getStringExtra("name"));
        tvTime.setText(getIntent().getStringExtra("time"));
        parkID = getIntent().getStringExtra("PARK_ID");
        // A null indicator removes the default expand arrow from group rows.
        myExpandableListView.setGroupIndicator(null);
        //初始化数据源
        groupDatas = new ArrayList<>();
        ChildrenData = new ArrayList<>();
        //创建ExpandableListView的适配器，需要创建一个自己的适配器
        adapter = new ExpandableAdapter(ChildrenData, groupDatas, mActivity, this);
        //设置适配器
        myExpandableListView.setAdapter(adapter);
        // The parts and consumption sections appear only when the stored "BsModule" value is "2";
        // a missing value defaults to "1" and hides them.
        SharedPreferences spControl = MyApplication.getgAppContext().getSharedPreferences("BsModule", MODE_PRIVATE);
        String bsType = spControl.getString("BsModule", "1");
        if (!(bsType.equals("2"))) {
            rlPj.setVisibility(View.GONE);
            llXh.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEquipmentInfo(EquipmentDetail v) {

    }

    @Override
    public void initData() {

        // The dialog is obtained before the presenter starts, so saveStep and dialogDismiss never
        // see it unset.
        dialogBuilder = ConfirmCompletedDialogBuilder.getInstance(mContext);
        presenter.start();
        // getEqid returns 0 when the "eqid" extra is missing, so equipment details are requested
        // only for a real id.
        if (getEqid() != 0) {
            presenter.getEquipmentDetail(getEqid());
        }
    }

    //设置事件监听
    @Override
    public void initListener() {

        myExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int position, long id) {
                // Runs before the list toggles the group; setListViewHeight already measures for
                // the state after the toggle, and returning false lets the default expand or
                // collapse go ahead.
                setListViewHeight(expandableListView, position);
                line.setVisibility(View.VISIBLE);
                return false;
            }
        });
        //设置子groupView的点击事件,也就是列表中的每一个项目的点击事件
        myExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false leaves child taps to the adapter's own views and callbacks.
                return false;
            }
        });

    }

    @Override
    public void loadChildData(List<WorkStepById> workSteps) {
    }

    @Override
    public void LoadListDate(TaskList workList) {
        // The response holds a single task, so it is wrapped as a one-element group list and
        // appended to groupDatas.
        List<TaskList.TaskListBean> taskListBeans = new ArrayList<>();
        taskListBeans.add(workList.getTask());
        groupDatas.addAll(taskListBeans);


        //初始化子项数据
        Gson gson = new Gson();
        for (TaskList.TaskListBean taskList : groupDatas) {
            // Child list index matches group index, which the positions passed by the adapter
            // callbacks depend on.
            ChildrenData.add(taskList.getStepChild());


            //步骤详情数据
            List<StepInfoAnswer> stepInfoAnswerList = new ArrayList<>();

            StepInfoAnswer stepInfoAnswer;
            Type listStep = new TypeToken<ArrayList<StepInfoAnswer>>() {
            }.getType();
            //父节点描述中子项详情数据
            List<StepInfoAnswer> stepInfoAnswers = gson.fromJson(taskList.getDESCRIPTION(), listStep);

            //循环对应子项的 WORKSTEP_ID
            for (TaskList.TaskListBean.StepChildBean stepChild : taskList.getStepChild()) {
                //得到父节点描述中子项的 值
                if (stepInfoAnswers != null && stepInfoAnswers.size() > 0) {
                    for (StepInfoAnswer childData : stepInfoAnswers) {

                        // A step with no WORKSTEP_ID cannot match any parsed answer, so it is
                        // given a blank answer on each pass.
                        if (stepChild.getWORKSTEP_ID() != null) {
                            if (stepChild.getWORKSTEP_ID().equals(childData.getId())) {
                                stepChild.setStepInfoAnswer(childData);
                                break;
                            }

                        } else {
                            stepInfoAnswer = new StepInfoAnswer();
                            stepInfoAnswer.setId(stepChild.getWORKSTEP_ID());
                            stepInfoAnswer.setValue("");
                            stepInfoAnswer.setPhotos(null);
                            stepChild.setStepInfoAnswer(stepInfoAnswer);
                        }

                    }
                    // A step whose id is absent from the JSON still gets a blank answer, so the
                    // save loop can read value and photos without a null answer; e.g. JSON with
                    // only id "a" and steps "a","b" gives "a" its parsed answer and "b" a blank
                    // one.
                    if (stepChild.getStepInfoAnswer() == null) {
                        stepInfoAnswer = new StepInfoAnswer();
                        stepInfoAnswer.setId(stepChild.getWORKSTEP_ID());
                        stepInfoAnswer.setValue("");
                        stepInfoAnswer.setPhotos(null);
                        stepChild.setStepInfoAnswer(stepInfoAnswer);
                    }
                } else {
                    stepInfoAnswer = new StepInfoAnswer();
                    stepInfoAnswer.setId(stepChild.getWORKSTEP_ID());
                    stepInfoAnswer.setValue("");
                    stepInfoAnswer.setPhotos(null);
                    stepChild.setStepInfoAnswer(stepInfoAnswer);
                }
            }
        }
        //订单备注
        etBz.setText(workList.getRemark());
        // Each part is copied with its amount turned into a string and marked checked and
        // selected, so it is sent as chosen unless the parts screen returns a new list.
        for (TaskList.PartsListBean data : workList.getPartsList()) {
            PartsList.ListBean listBean = new PartsList.ListBean();
            //配件名称
            listBean.setPartsName(data.getPartsName());
            //配件数量
            listBean.setPartsCount(data.getAmount() + "");
            //配件位置
            listBean.setPosition(data.getPosition());

            listBean.setChecked(true);
            listBean.setSelect(true);
            listBean.setPartsId(data.getPartsId());
            lstBean.add(listBean);

        }

        // The adapter is handed the same lists again and refreshed so the new task and steps
        // appear.
        if (adapter != null) {

            adapter.setGroupData(groupDatas);
            //把子项目的实体类传递给dataAdapterEx
            adapter.setChildrenData(ChildrenData);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dialogDismiss() {
        dialogBuilder.dismiss();
    }

    @Override
    public void showLoadingDialog() {

        // Save and complete stay unclickable while the loading dialog shows, which blocks a second
        // submission; dismissLoadingDialog turns them back on.
        tvQb.setClickable(false);
        tvOk.setClickable(false);

        loadingDialogFrament.show(getSupportFragmentManager(), "loadingdialog");
    }

    @Override
    public void isShowType(boolean isShow) {

    }

    @Override
    public void dismissLoadingDialog(boolean isSuccess) {

        if (loadingDialogFrament != null) {
            loadingDialogFrament.dismiss();
        }

        tvQb.setClickable(true);
        tvOk.setClickable(true);

        // Only a successful operation closes the screen; on failure the user stays with their
        // edits.
        if (isSuccess) {
            finishAct();
        }
    }

    @Override
    public void finishAct() {
        //更新主界面
        Rxbus.getDefault().send(new UnitStatus(7));
        finish();
        overridePendingTransitionOut();
    }

    @Override
    public void isSaveSuccess(boolean isClickSave) {
        // The presenter reports the save outcome here, and the complete click checks it first.
        this.isClickSave = isClickSave;
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_ok, R.id.tv_bs, R.id.rl_pj})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            //保存工单
            case R.id.tv_save:
                // Assumed true and then cleared by the first step found without a value or photos.
                isFinish = true;

                tvQb.setClickable(false);
                // Fresh lists each time, so answers from an earlier save are not sent again.
                showPics = new ArrayList<>();
                OperaWorkInfoss = new ArrayList<>();
                Map<String, List<StepInfoAnswer>> OperWorkInfos = new HashMap<>();//封装要保存的数据

                for (TaskList.TaskListBean taskList : adapter.getGroupData()) {

                    List<StepInfoAnswer> stepInfoAnswers = new ArrayList<>();

                    TaskInfoAnswer taskInfoAnswer = new TaskInfoAnswer();
                    taskInfoAnswer.setID(taskList.getDESCRIPTION_ID());
                    // Each answer carries unit status 5 and the description, task and unit ids
                    // taken from the loaded task.
                    taskInfoAnswer.setUNIT_STATUS(5);
                    taskInfoAnswer.setWORKTASK_ID(taskList.getWORKTASK_ID());
                    taskInfoAnswer.setWORKUNIT_ID(taskList.getWORKUNIT_ID());
                    for (TaskList.TaskListBean.StepChildBean stepChild : taskList.getStepChild()) {
                        /*步骤详情*/
                        StepInfoAnswer stepInfoAnswer = stepChild.getStepInfoAnswer();
                        // A step counts as answered when it has a non-empty value or any photo
                        // array, even with an empty value.
                        if (StringUtils.isEmpty(stepInfoAnswer.getValue()) && stepInfoAnswer.getPhotos() == null) {
                            isFinish = false;
                        }
                        stepInfoAnswers.add(stepInfoAnswer);
                    }

                    // The answers are written back as a JSON array into DESCRIPTION, the same
                    // shape LoadListDate parses on the next load.
                    String workSteps = new Gson().toJson(stepInfoAnswers);
                    taskInfoAnswer.setDESCRIPTION(workSteps);
                    OperaWorkInfoss.add(taskInfoAnswer);
                }


                // With no groups there is nothing to send, so the save button is re-enabled and
                // nothing else happens.
                if (OperaWorkInfoss.isEmpty()) {
                    tvQb.setClickable(true);
                    return;
                }
                // Only the first task answer is sent, together with the trimmed remark and the
                // current parts list.
                presenter.operaWork(OperaWorkInfoss.get(0), etBz.getText().toString().trim(), lstBean);

                break;

            //完成工单
            case R.id.tv_ok:
                String switchValue = etBz.getText().toString().trim();
                // lstBean can be replaced by the parts screen result, so a null value is turned
                // into an empty list before use.
                if (lstBean == null) {

                    lstBean = new ArrayList<>();
                }
                android.util.Log.e("onClick: listbean", lstBean.toString());
                // Checks run in order: saved, device matched, all steps answered. Saving with one
                // empty step leaves isFinish false; this branch then also clears isClickSave, so
                // after filling the step the user must save again.
                if (!isClickSave) {

                    SVProgressHUD.showInfoWithStatus(mContext, "请先保存工单");
                    return;
                }
                if (!isMatch) {
                    SVProgressHUD.showInfoWithStatus(mContext, "设备不匹配无法完成工单");
                    return;
                }

                if (!isFinish) {
                    isClickSave = false;
                    SVProgressHUD.showInfoWithStatus(mContext, "请完成所有步骤");
                    return;
                }

                // The confirmation cannot be cancelled by tapping outside; the right button
                // dismisses it and calls workUnitExec with a null first argument, the unit id from
                // the Intent, the parts and the remark read at click time.
                final ExitDialogBuilder dialogBuilder = ExitDialogBuilder.getInstance(mContext);
                dialogBuilder.isCancelable(false);
                dialogBuilder.setLeftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialogBuilder.dismiss();
                    }
                });
                dialogBuilder.setTitle("请先确认您已经保存了工单后再完成该工单");
                dialogBuilder.setRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                        presenter.workUnitExec(null, getworkunitid(), lstBean, switchValue);
                    }
                }).show();

                break;
            //报事
            case R.id.tv_bs:
                intent = new Intent(mContext, TheMatterNewActivity.class);
                // The stored "BsModule" value is passed to the report screen as "BsType".
                SharedPreferences spControl = MyApplication.getgAppContext().getSharedPreferences("BsModule", MODE_PRIVATE);
                String bsType = spControl.getString("BsModule", "1");
                intent.putExtra("BsType", bsType);
                startActivity(intent);
                overridePendingTransitionEnter();
                break;
            case R.id.iv_back:
                finish();
                overridePendingTransitionOut();
                break;

        }
    }

    /**
     * 设置父条目点击时axpdlv的高度必须重新设置，让子选项也正常显示
     *
     * @param listView
     * @param group
     */
    private void setListViewHeight(ExpandableListView listView,
                                   int group) {
        ExpandableListAdapter listAdapter = (ExpandableListAdapter) listView.getExpandableListAdapter();
        int totalHeight = 0;
        // Width is fixed to the list width and height left unspecified, so each row reports its
        // natural height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.EXACTLY);

        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

            if (((listView.isGroupExpanded(i)) && (i != group))
                    || ((!listView.isGroupExpanded(i)) && (i == group))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null,
                            listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                    totalHeight += listItem.getMeasuredHeight();

                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There is one divider between each pair of groups, hence group count minus one.
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        // A near-zero total, such as with no groups, falls back to a fixed height of 200 pixels.
        if (height < 10)
            height = 200;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    //添加照片
    @Override
    public void addPhoto(int groupPosition, int childPosition, ImageView imageView) {
        // Positions and the image view are kept for the camera result; the permission screen
        // reports back through onActivityResult with PermissionsCode.
        isClickSave = false;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.imageView = imageView;
        startPermissionsActivitySelf();
    }


    @Override
    public void updatePhoto(int groupPosition, int childPosition, ImageView imageView) {

        // This overload only marks the answers as unsaved.
        isClickSave = false;
    }

    //删除照片
    @Override
    public void updatePhoto(int groupPosition, int childPosition, ImageView imageView, String picPath) {

        isClickSave = false;
        StepInfoAnswer stepInfoAnswer = adapter.getGroupData().get(groupPosition).getStepChild().get(childPosition).getStepInfoAnswer();
        String[] photos = stepInfoAnswer.getPhotos();

        List<String> photoList = new ArrayList<>();
        // Photos are copied only when there are at least two, so removing from a one-photo step
        // empties the list and sets photos to null; e.g. ["a","b"] minus "b" gives ["a"], while
        // ["a"] gives null.
        if (photos.length > 1) {
            for (String photo : photos) {
                photoList.add(photo);
            }
        }

        if (!photoList.isEmpty()) {
            for (String photo : photoList) {
                if (TextUtils.equals(picPath, photo)) {
                    photoList.remove(picPath);
                    // Breaking right after the removal keeps the for-each loop from going on over
                    // a list it has just changed, which would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        } else {
            photoList.clear();
        }


        if (!photoList.isEmpty()) {
            String[] changePhotos = new String[photoList.size()];
            for (int i = 0; i < photoList.size(); i++) {
                changePhotos[i] = photoList.get(i);
            }
            stepInfoAnswer.setPhotos(changePhotos);

        } else {

            stepInfoAnswer.setPhotos(null);

        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void saveStep(int groupPosition, int childPosition, String FILE_NAME, String FILE_PATH) {

        // Shows the shared dialog as cancelable; the left button dismisses it and the right button
        // has no action.
        isClickSave = false;
        dialogBuilder.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogBuilder.dismiss();
            }
        }).setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialogBuilder.isCancelable(true).show();
    }

    @Override
    public void saveText(int groupPosition, int childPosition, String text, EditText editText) {

        isClickSave = false;
        //保存文本描述
        StepInfoAnswer stepInfoAnswer = adapter.getGroupData().get(groupPosition).getStepChild().get(childPosition).getStepInfoAnswer();
        if (stepInfoAnswer != null) {
            stepInfoAnswer.setValue(text);
        }
    }

    @Override
    public void saveSelectItems(int groupPosition, int childPosition, String items) {

        isClickSave = false;
        //保存Items信息
        StepInfoAnswer stepInfoAnswer = adapter.getGroupData().get(groupPosition).getStepChild().get(childPosition).getStepInfoAnswer();
        if (stepInfoAnswer != null) {
            stepInfoAnswer.setValue(items);
        }
    }

    //获取唯一标识
    @Override
    public String getworkunitid() {

        // Used as the unit id when completing the task.
        return getIntent().getStringExtra("WORKUNIT_ID");
    }

    public Long getEqid() {

        // Returns 0 when the extra is missing, which initData treats as no equipment.
        return getIntent().getLongExtra("eqid", 0);
    }

    @Override
    public String getToken() {

        return SPUtils.get("token");
    }

    @Override
    public void toLoginAct(boolean isToken) {

        toLoginActBase(isToken);
    }

    @Override
    public void setupActivityComponent() {
        // The presenter instance is not kept here; the field is assigned when setPresenter is
        // called.
        new OrderExecutePresenter(this, this);
    }

    @Override
    public void setPresenter(OrderExecuteContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // This is checked for any request code, and the parts list is replaced with the returned
        // serializable extra.
        if (resultCode == 111) {
            lstBean = (List<PartsList.ListBean>) data.getSerializableExtra("lstBean");
            Log.e("onActivityResult:list ", lstBean.toString());
        }
        if (requestCode == 998) {
            // Cleared before reading the scan, so a failed or empty scan also blocks completion
            // until a matching scan follows.
            isMatch = false;
            if (data == null) {
                return;
            }

            //处理扫描结果（在界面上显示）
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            //1:解析成功 2:解析失败
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                TextView textView = mActivity.findViewById(R.id.tv_oksbid);
                if (result.equals("")) {
                    ToastUtils.showLong(mContext, "请重新扫描");
                    textView.setText("未匹配对应设备");
                    textView.setTextColor(getResources().getColor(R.color.color_FF2040));

                } else {

                    if (result.contains("app=equipment:")) {
                        // Splitting with limit -1 keeps a trailing empty part, so st[1] exists;
                        // for a result ending in "app=equipment:42" it is "42" and parses to 42,
                        // which is then compared with getEqid.
                        String[] st = result.split("app=equipment:", -1);

                        Long eq_idss;
                        try {
                            eq_idss = Long.valueOf(st[1]);
                        } catch (NumberFormatException e) {
                            ToastUtils.showLong(mContext, "非系统设备二维码");
                            textView.setText("未匹配对应设备");
                            textView.setTextColor(getResources().getColor(R.color.color_FF2040));
                            return;
                        }
                        if (!isInteger(eq_idss + "")) {
                            Log.e("orderex: 2", result);
                            ToastUtils.showLong(mContext, "非系统设备二维码");
                            textView.setText("未匹配对应设备");
                            textView.setTextColor(getResources().getColor(R.color.color_FF2040));
                        }

                        if (!eq_idss.equals(getEqid())) {

                            textView.setText("未匹配对应设备");
                            textView.setTextColor(getResources().getColor(R.color.color_FF2040));
                        } else {
                            isMatch = true;
                            Log.e("orderex: 3", eq_idss + "");
                            textView.setText("工单设备已匹配");
                            textView.setTextColor(getResources().getColor(R.color.color_68de97));
                        }

                    } else {
                        Log.e("orderex:else ", result);
                        ToastUtils.showLong(mContext, "非系统设备二维码");
                        textView.setText("未匹配对应设备");
                        textView.setTextColor(getResources().getColor(R.color.color_FF2040));
                    }
                }

            } else if (bundle.getInt("result_type") == 2) {
                ToastUtils.showLong(mContext, "解析二维码失败");
            }
        }
        //授权拍照权限 1:拒绝 0:授予
        if (requestCode == PermissionsCode && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            ToastUtils.showLong(mContext, getResources().getString(R.string.qxjj));

        } else if (requestCode == PermissionsCode && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            takePhotoByCamera();//打开系统相机
        }

        // The remaining branches need RESULT_OK, so a cancelled camera capture stops here.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 112) {
            // The camera writes to tempFile through the output URI, so the file exists only if a
            // photo was saved.
            if (tempFile.exists()) {

                String picPath = tempFile.getAbsolutePath();

                if (!TextUtils.isEmpty(picPath)) {

                    StepInfoAnswer stepInfoAnswer = adapter.getGroupData().get(groupPosition).getStepChild().get(childPosition).getStepInfoAnswer();

                    showPics = new ArrayList<>();

                    //添加照片水印并返回水印后的照片路径
                    String logoPicPath = ImageUtils.addWaterPic(mContext, picPath, "", 1);
                    if (!StringUtils.isEmpty(logoPicPath)) {
                        showPics.add(logoPicPath);
                    }
                    // The upload gets the step's answer object, the tapped image view and the
                    // adapter, using the positions stored by addPhoto.
                    presenter.uploadStepImgs(mContext, showPics, stepInfoAnswer, imageView, adapter);
                }
            } else {
                ToastUtils.showLong(mContext, "调用系统拍照失败");
            }
        }

        // Both lists are replaced and the presenter started again to reload the task.
        if (requestCode == 999) {
            //重置数据源
            groupDatas = new ArrayList<>();
            ChildrenData = new ArrayList<>();
            presenter.start();
        }

    }

    /**
     * 启动权限授权页面，调用自身传递权限数组
     */
    private void startPermissionsActivitySelf() {
        // The result arrives back in onActivityResult with request code PermissionsCode.
        PermissionsActivity.startActivityForResult(this, PermissionsCode, MyApplication.PERMISSIONS);
    }

    /**
     * 打开系统相机
     * 版本兼容
     */
    private void takePhotoByCamera() {
        //创建或得到指向拍摄后照片的file
        try {
            // An IOException is only printed, leaving tempFile as it was before.
            tempFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //打开系统相机拍摄
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断当前sdk版本是否在24以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(mContext, "com.sytavel.demo.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // Request code 112 is the one onActivityResult handles as the camera result.
        startActivityForResult(intent, 112);
    }

    /**
     * 创建拍照图片路径
     * 自定义名称
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "ovu" + timeStamp + ".jpg";
        return new File(PictureUtil.getAlbumDir(), imageFileName);
    }

    /**
     * 判断是否为整数
     *
     * @param str 传入的字符串
     * @return 是整数返回true, 否则返回false
     */
    public static boolean isInteger(String str) {
        // An optional sign followed by any number of digits; "-12" matches, "1.5" does not, and
        // the empty string also matches because the digits are optional.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }
}
