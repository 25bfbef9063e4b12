/*
 * Lets the user pick a work type in two levels and hands the choice back to the caller. initData
 * attaches the tag listeners and requests the type list, whose response fills mVals, workTypeIds
 * and mSaveMap at matching indexes and then renders the first-level tags. Tapping a first-level
 * tag records its name and id and rebuilds the second-level lists from mSaveMap; tapping a
 * second-level tag records that child instead. The title's 完成 button sends the chosen name and id
 * through Rxbus as one of three event classes picked by workTypeStatus and closes the page. When
 * the intent's key_boolean is 100, the button instead checks that a reason was typed and a type
 * chosen.
 */
package com.sytavel.ums.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.login.LoginActivity;
import com.sytavel.ums.adapter.TagAdapter;
import com.sytavel.ums.bean.CustomerWorkType;
import com.sytavel.ums.bean.RepairWorkType;
import com.sytavel.ums.bean.WorkType;
import com.sytavel.ums.bean.WorkTypeList;
import com.sytavel.ums.itface.LogContract;
import com.sytavel.ums.util.Rxbus;
import com.sytavel.ums.view.FlowLayout;
import com.sytavel.ums.view.TagFlowLayout;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 工作类型
 */

public class WorkOrderTypeActivity1 extends com.sytavel.base.BaseActivity implements LogContract.View {


    // 视图数据
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.id_flowlayout2)
    TagFlowLayout idFlowlayout2;

    @BindView(R.id.id_work_reason_edit)
    EditText mEditReason;


    // 数据
    private String typework = null;
    /**
     * Together with typework, the id of the last tapped first-level tag; both stay null until a
     * tap, and they are the fallback when no second-level tag is chosen.
     */
    private String workTypeId = null;
    /**
     * Name and id of the tapped second-level tag; refreshSecondLevelTags resets both to "" on
     * every first-level tap.
     */
    private String typework2 = null;
    private String workTypeId2 = null;
    /**
     * First-level names, index-aligned with workTypeIds; only setValuesProject assigns it.
     */
    private String[] mVals;
    private List<String> workTypeIds = new ArrayList<String>();//第一级工作类型Id集合
    private Map<String, List<WorkTypeList>> mSaveMap = new HashMap<>();//第二级工作类型集合
    private List<String> mSaveTwoWorkId = new ArrayList<>(); //第二级工作类型Id集合
    private List<String> mSaveTwoWorkName = new ArrayList<>(); //第二级工作类型name集合
    private String workTypeStatus = "1";//工作类型走的页面；1：WorkType，2：CustomerWorkType，3：RepairWorkType
    public Activity aty;
    /**
     * Value of the key_boolean extra, -1 when absent; only 100 shows the reason field and switches
     * the 完成 button to its reason-check path.
     */
    private int mPage;

    @Override
    protected int getContentView() {
        // Activity reference used as the context for HUD messages and the login Intent.
        aty = this;
        return R.layout.activity_work_order_type_2;
    }

    @Override
    public void initView() {

       mPage = getIntent().getIntExtra("key_boolean", -1);
        if (mPage == 100) {
            mEditReason.setVisibility(View.VISIBLE);
        }
        // Each layout allows one selected tag, so a single name/id pair is tracked per level.
        idFlowlayout.setMaxSelectCount(1);
        idFlowlayout2.setMaxSelectCount(1);

        // This adapter wraps mSaveTwoWorkName itself. refreshSecondLevelTags refills that same list in place
        // and then notifies, so the field must never be reassigned to a new list.
        idFlowlayout2.setAdapter(new TagAdapter<String>(mSaveTwoWorkName) {


            @Override
            public View getView(FlowLayout parent, int position, String project) {

                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv,
                        idFlowlayout2, false);

                // An empty name leaves the inflated view's text unchanged.
                if (!StringUtils.isEmpty(project))
                    tv.setText(project);
                return tv;
            }
        });
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("工作类型");
        tvRight.setText("完成");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no second-level tag is chosen (null, or "" after refreshSecondLevelTags), the
                // first-level name and id are used instead.
                String Two_work_Name = typework2;
                String Two_work_Id = workTypeId2;
                if (StringUtils.isEmpty(Two_work_Id))
                    Two_work_Id = workTypeId;
                if (StringUtils.isEmpty(Two_work_Name))
                    Two_work_Name = typework;
                // In this mode the trimmed reason must be non-empty first, then some id
                // (second-level, else first-level) must exist; each failure shows a HUD message
                // and returns.
                if (mPage == 100) {

                    if (StringUtils.isEmpty(mEditReason.getText().toString().trim())) {
                        SVProgressHUD.showInfoWithStatus(aty, "请输入纠正原因");
                        return;
                    }
                    if (StringUtils.isEmpty(Two_work_Id)) {
                        SVProgressHUD.showInfoWithStatus(aty, "请选择工作类型");
                        return;
                    }

                } else {
                    // The status picks the event class; any other value, including null when the
                    // intent lacks workTypeStatus, reaches the last branch and sends a WorkType
                    // with status "0".
                    if (TextUtils.equals(workTypeStatus, "1")) {
                        Rxbus.getDefault().send(new WorkType(Two_work_Name, Two_work_Id, workTypeStatus));
                        finish();
                        overridePendingTransitionOut();
                    }
                    else if (TextUtils.equals(workTypeStatus, "2")) {
                        Rxbus.getDefault().send(new CustomerWorkType(Two_work_Name, Two_work_Id, workTypeStatus));
                        finish();
                        overridePendingTransitionOut();
                    }
                    else if (TextUtils.equals(workTypeStatus, "3")) {
                        Rxbus.getDefault().send(new RepairWorkType(Two_work_Name, Two_work_Id, workTypeStatus));
                        finish();
                        overridePendingTransitionOut();
                    } else {
                        Rxbus.getDefault().send(new WorkType(Two_work_Name, Two_work_Id, "0"));
                        finish();
                        overridePendingTransitionOut();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Replaces the field's default "1"; a missing extra leaves null here.
        workTypeStatus = getIntent().getStringExtra("workTypeStatus");

//        设置一级工作类型标签的监听
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Before the list arrives mVals is null, so the tap is ignored with false.
                // Example: names {"A","B"} and ids {"10","20"}; tapping position 1 sets typework
                // "B" and workTypeId "20", then loads the children in mSaveMap under "20".
                if (mVals != null && !workTypeIds.isEmpty()) {
                    typework = mVals[position];
                    workTypeId = workTypeIds.get(position);
//                    根据点击的一级工作类型标签获取对应的二级工作类型标签
                    refreshSecondLevelTags();
                    return true;
                }
                return false;
            }
        });

//        设置二级工作类型标签的监听
        idFlowlayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The name and id lists are filled in the same loop in refreshSecondLevelTags, so one
                // position indexes both.
                typework2 = mSaveTwoWorkName.get(position);
                workTypeId2 = mSaveTwoWorkId.get(position);
                return true;
            }
        });

//        获取一级工作类型及分类数据
        String token = SPUtils.get("token");
        getWorkTypeList(token, "2");
    }


    //获取工作类型列表
    private void getWorkTypeList(String token, String type) {

        // The call is asynchronous; results arrive in onSuccess or onFail through MyCallback.
        Call<Result<List<WorkTypeList>>> call = RetrofitFactory.getInstance(WorkOrderTypeActivity1.this).create(RequestService.class).getWorkTypeList("true", token, type);
        call.enqueue(new MyCallback<Result<List<WorkTypeList>>>(this.mContext) {

            @Override
            protected void onSuccess(Result<List<WorkTypeList>> response) {
                // A null response or null data leaves every field and both tag layouts as they
                // were.
                if (response != null && response.getData() != null) {
                    List<WorkTypeList> data = response.getData();
                    // Names, ids and child lists are gathered into locals at matching indexes and
                    // only then handed to the fields.
                    String[] contents = new String[data.size()];
                    List<String> workTypeIds = new ArrayList<>();
                    Map<String, List<WorkTypeList>> saveMap = new HashMap<>();

                    for (int i = 0; i < data.size(); i++) {
                        WorkTypeList item = data.get(i);
                        contents[i] = item.getWORKTYPE_NAME();
                        workTypeIds.add(item.getID());
                        // Keyed by parent id; if two entries share an id, the later one's nodes
                        // replace the earlier ones, while both still appear as first-level tags.
                        saveMap.put(item.getID(), item.getNodes());
                    }
                    // 设置二级工作类型列表
                    setWorkTypeMap(saveMap);
                    // 设置一级工作类型Id集合
                    setWorkTypeIds(workTypeIds);
                    // 设置一级工作类型数组
                    setValuesProject(contents);

                }
            }

            @Override
            protected void onFail(String errorMessage, int code) {
                // Failure only shows a toast, so the first-level layout stays empty.
                ToastUtils.showLong(mContext, "获取报事工单类型列表失败");
            }

            @Override
            public void onTokenOut() {

            }
        });
    }

    /**
     * 根据点击的一级工作类型标签获取对应的二级工作类型标签
     */
    public void refreshSecondLevelTags() {
        // Clearing in place keeps the list the second adapter holds, and setting the pair to ""
        // makes the 完成 button fall back to the new first-level choice.
        mSaveTwoWorkId.clear();
        mSaveTwoWorkName.clear();
        typework2 = "";
        workTypeId2 = "";
        // Even with no map data the second layout is notified, so child tags from a previous tap
        // disappear.
        if (mSaveMap == null || mSaveMap.size() <= 0) {
            idFlowlayout2.getAdapter().notifyDataChanged();
            return;
        }
//         用Map.keySet()方法返回一个包含map中的key的set<K>
        for (String s1 : mSaveMap.keySet()) {
//            遍历map中的标签,根据所选中的标签id取出相对应的二级workTypeTwoTags
            if (TextUtils.equals(s1, workTypeId)) {
                List<WorkTypeList> workTypeTwoTags = mSaveMap.get(s1);
                if (workTypeTwoTags != null) {
                    for (WorkTypeList cc : workTypeTwoTags) {
//                        把二级标签name及对应的workTypeId放入集合List<String>
                        mSaveTwoWorkId.add(cc.getID());
                        mSaveTwoWorkName.add(cc.getWORKTYPE_NAME());
                    }
                }
            }
        }
        idFlowlayout2.getAdapter().notifyDataChanged();
    }


    /**
     * 设置一级工作类型
     */
    public void setValuesProject(String[] vals) {
        // Each call builds a new adapter over the given array, so the first-level tags are redrawn
        // in full.
        mVals = vals;
        idFlowlayout.setAdapter(new TagAdapter<String>(mVals) {


            @Override
            public View getView(FlowLayout parent, int position, String project) {

                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv,
                        idFlowlayout, false);
                tv.setText(project);
                return tv;
            }
        });
    }

    /**
     * 设置一级工作类型Id集合
     */
    public void setWorkTypeIds(List<String> workTypeIds) {
        // Replaces the list reference; the first-level tap guard treats an empty list as not
        // loaded.
        this.workTypeIds = workTypeIds;
    }

    /**
     * 设置二级工作类型列表
     */
    public void setWorkTypeMap(Map<String, List<WorkTypeList>> saveMap) {
        this.mSaveMap = saveMap;
    }

    @Override
    public void attachView() {

    }

    @Override
    public void toLoginAct(boolean is) {
        // Delegates to toLoginActBase, which opens LoginActivity with the needcallback flag set to
        // is.
        toLoginActBase(is);
    }

    public void toLoginActBase(boolean is) {
        Intent intent = new Intent(aty, LoginActivity.class);
        intent.putExtra("needcallback", is);
        startActivity(intent);
        overridePendingTransitionEnter();
    }
}
