/*
 * Lets the user pick one node from a server-supplied tree, either departments or, in page 110
 * mode, equipment fault types, by showing one ListView column per level side by side in a
 * LinearLayout. initData fetches the whole flat list, and updateViewWithTag stores it in mAllDepts
 * and builds the first column. Each item click in onItemClick marks the item, drops the columns to
 * its right through removeList, and appends the children column through getNextDep. mViews and
 * mDeptAdps stay paired by index, and mIndex tracks the last clicked column. The confirm button
 * either returns the chosen fault type as an activity result or writes the chosen department and
 * its ancestor ids into Session, then posts a refresh event.
 */
package com.sytavel.ums.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.bean.ChooseDeptModel;
import com.sytavel.ums.itface.LogContract;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择部门
 */
public class ChooseDepAty extends BaseCommAty implements LogContract.View,
        AdapterView.OnItemClickListener {

    /**
     * Null until attachView runs from initPresenter; both request callbacks call back through it,
     * so it must be set before any response arrives.
     */
    private IViewController mView;
    @BindView(R.id.id_dept_linear)
    LinearLayout mLinearContent;
    @BindView(R.id.reloadBtn)
    Button reloadBtn;

    /**
     * Flat list of every node from the last response; columns are built from it by matching level
     * or pid, so it must hold all levels at once.
     */
    private List<ChooseDeptModel> mAllDepts = new ArrayList<>();//所有的部门
    /**
     * Column position of the last click; it decides which columns removeList keeps, the id given
     * to the next column (mIndex + 1) and how many columns' checked items are saved on confirm.
     */
    private int mIndex;
    /**
     * Columns currently shown, left to right; entry i always pairs with entry i of mDeptAdps, and
     * each column's view id equals its position here.
     */
    private List<ListView> mViews = new ArrayList<>();//dynamic显示视图
    /**
     * Scratch lists filled and emptied inside removeList only, so they are empty between calls.
     */
    private List<ListView> mRemoveViews = new ArrayList<>();//dynamic显示视图
    private List<CommonAdapter<ChooseDeptModel>> mDeptAdps = new ArrayList<>();
    private List<CommonAdapter<ChooseDeptModel>> mRemoveDeptAdps = new ArrayList<>();
    /**
     * Ids of the checked item in each column from 0 to mIndex, added on confirm and handed to
     * Session.setDeptsId.
     */
    private Set<String> mSaveDepts = new HashSet<>();
    /**
     * Title passed in by the caller; isMustChoosePark compares it with the entries of
     * R.array.choose_depts.
     */
    private String titleName;
    /**
     * Defaults to -1 when the extra is absent; only the value 110 switches to fault-type mode.
     */
    private int mPage;
    /**
     * Only read in page 110 mode; 0, the default when absent, is sent as an empty string.
     */
    private long equipmentId;
    /**
     * Item last tapped in any column; it stays null until the first click, which makes confirm
     * show a prompt instead of finishing.
     */
    private ChooseDeptModel mSaveModel;

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarColor(aty, R.color.bk);
    }

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_choose_dept,
                null, false));
    }

    @Override
    public void initPresenter() {
        attachView();
    }

    @Override
    public boolean hasDataInPage() {
        return !mAllDepts.isEmpty();
    }

    @Override
    public void initView() {
        titleName = getIntent().getStringExtra("key_title");
        mPage = getIntent().getIntExtra("key_page", -1);
        // Page 110 is the fault-type mode. It changes the title, the request, the top-level rule
        // (getNextFaultTypeDep) and how the choice is returned.
        if (mPage==110){
            setTitleText("设备故障类型");
            // Defaults to 0 when the caller passes no equipment id; initData turns 0 into an empty
            // parameter.
            equipmentId = getIntent().getLongExtra("key_data", 0);
        }else {
            setTitleText("部门选择器");
        }
        setTitleRight("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No item has been tapped yet, so only a toast for the current mode is shown and
                // the screen stays open.
                if (mSaveModel == null) {
                    if (mPage==110){
                        ToastUtils.showLong(getApplicationContext(),"请选择设备故障类型");
                    }else {
                        ToastUtils.showLong(getApplicationContext(),"请选择部门");
                    }
                } else {
                    if (mPage == 110) {// 设备故障
                        Intent intent = new Intent();
                        intent.putExtra("key_id", mSaveModel.getId());
                        intent.putExtra("key_data", mSaveModel.getText());
                        setResult(RESULT_OK,intent);
                        // The fault-type path posts the same event string as the department path
                        // before closing.
                        EventBus.getDefault().post("refresh_reload_h5");
                        finish();
                    } else {
                        // The project id is written before isMustChoosePark runs, because that
                        // check reads Session.getProjectId. If the check fails, the previous
                        // project id is put back.
                        String oldProjectId = Session.getProjectId();
                        Session.setProjectId(mSaveModel.getParkId());

                        if (isMustChoosePark()) {//判断所有的数据是不是有项目，如果没有项目，返回项目提示
                            Session.setProjectId(oldProjectId);
                            SVProgressHUD.showInfoWithStatus(aty, "请选择到项目一级");
                        } else {
                            Session.setProjectName(mSaveModel.getParkName());
                            Session.setDeptId(mSaveModel.getId());
                            Session.setDeptName(mSaveModel.getDeptName());
                            // The i <= mIndex guard skips the children column that getNextDep
                            // appended after the last click, which has nothing checked yet.
                            // Example: tapping column 0 then column 1 gives mIndex 1 and possibly
                            // three columns; only the ids checked in columns 0 and 1 are saved.
                            for (int i = 0; i < mDeptAdps.size(); i++) {
                                if (i <= mIndex) {
                                    CommonAdapter<ChooseDeptModel> adp = mDeptAdps.get(i);
                                    ChooseDeptModel pos = adp.getItem(adp.getCheckAtPos());
                                    mSaveDepts.add(pos.getId());
                                }
                            }

                            Session.setDeptsId(mSaveDepts);
                            EventBus.getDefault().post("refresh_reload_h5");
                            finish();
                        }
                    }
                }
            }
        });
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A successful response runs updateViewWithTag again, which rebuilds every column
                // from scratch.
                initData();//执行请求数据操作
            }
        });
    }

    /**
     * 是否必须选择到项目一级
     */
    private boolean isMustChoosePark() {
        // Returns true only when the title is one of the array entries and the project id now in
        // Session is empty. Titles not in the array accept any node, so a node with an empty
        // parkId is rejected only on listed screens.
        String[] chooseDepts = getResources().getStringArray(R.array.choose_depts);
        boolean enable = false;
        for (String id : chooseDepts) {
            if (TextUtils.equals(id, titleName)
                    && StringUtils.isEmpty(Session.getProjectId())) {
                enable = true;
                break;
            }
        }

        return enable;
    }

    @Override
    public void initData() {
        if (mPage==110){
            String equipmentIdStr = "";
            // Example: equipmentId 42 gives the parameter "42"; 0 leaves it empty.
            if (equipmentId!=0){
                equipmentIdStr+=equipmentId;
            }
            Map params = new HashMap<String, String>();
            params.put("token", "xxx");
            params.put("parkId", "xxx");
            params.put("ems", "true");
            RetrofitFactory.getInstance(this)
                    .create(RequestService.class)
                    .getFaultTypeTree(
                            SPUtils.get("token"),
                            equipmentIdStr,
                            "true"
                    ).enqueue(new MyCallback<Result<List<ChooseDeptModel>>>(getApplicationContext()) {
                @Override
                protected void onSuccess(Result<List<ChooseDeptModel>> io) {
                    // A non-null result hides the retry button, ends the loading state and passes
                    // the list to updateViewWithTag under key "1"; a null result shows the retry
                    // button instead.
                    if (io != null) {
                        reloadBtn.setVisibility(View.GONE);
                        mView.onLoadingStatus(mView, false, 1003, 1003, "");
                        mView.updateViewWithTag(io.getData(), "1");
                        // In fault-type mode an empty or missing list closes the screen after the
                        // toast, while the department branch leaves an empty list to
                        // updateViewWithTag's empty status.
                        if (io.getData() == null || io.getData().size() == 0) {
                            ToastUtils.showLong(getApplicationContext(),"没有查到部门信息，请联系管理员");
                            finish();
                        }
                    } else {
                        ToastUtils.showLong(getApplicationContext(),"没有查到部门信息，请重试");
                        reloadBtn.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                protected void onFail(String mgs, int code) {
                    ToastUtils.showLong(getApplicationContext(),"没有查到部门信息，请重试");
                    reloadBtn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onTokenOut() {
                    LogUtils.LogE("missmo","333333333");
                    ToastUtils.showLong(getApplicationContext(),"没有查到部门信息，请重试");
                    reloadBtn.setVisibility(View.VISIBLE);
                }
            });
        }else {
            Map params = new HashMap<String, String>();
            params.put("token", "xxx");
            params.put("parkId", "xxx");
            params.put("ems", "true");
                    RetrofitFactory.getInstance(this)
                    .create(RequestService.class)
                    .getDeptsInfo(
                            SPUtils.get("token"),
                            "true"
                    ).enqueue(new MyCallback<Result<List<ChooseDeptModel>>>(getApplicationContext()) {
                @Override
                protected void onSuccess(Result<List<ChooseDeptModel>> io) {
                    LogUtils.LogE("missmo","444444444");
                    // Unlike the fault-type branch, an empty list does not finish the screen;
                    // updateViewWithTag shows the empty status instead.
                    if (io != null) {
                        reloadBtn.setVisibility(View.GONE);
                        mView.onLoadingStatus(mView, false, 1003, 1003, "");
                        mView.updateViewWithTag(io.getData(), "1");
                    } else {
                        ToastUtils.showLong(getApplicationContext(),"没有查到部门信息，请重试");
                        reloadBtn.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                protected void onFail(String mgs, int code) {
                    LogUtils.LogE("missmo","555555555");
                    ToastUtils.showLong(getApplicationContext(),"没有查到部门信息，请重试");
                    reloadBtn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onTokenOut() {
                    LogUtils.LogE("missmo","6666666666666");
                    ToastUtils.showLong(getApplicationContext(),"没有查到部门信息，请重试");
                    reloadBtn.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 添加一个ListView
     */
    private ListView addListv(final List<ChooseDeptModel> mDeps, int index) {
        // onItemClick finds the tapped column by comparing this id with the ids of the views in
        // mViews, so index must equal the column's position: 0 for the top level and mIndex + 1
        // for children.
        ListView mListView = new ListView(aty);
        mListView.setId(index);
        mListView.setDivider(getResources().getDrawable(R.color.color_f5f5f5));
        mListView.setDividerHeight((int) getResources().getDimension(R.dimen.px3));
        mListView.setBackgroundResource(R.color.white);
        // Each column is a fixed px400 wide and full height, with a px3 right margin as the gap
        // between columns.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.px400), ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(0, 0, (int) getResources().getDimension(R.dimen.px3), 0);
        mListView.setLayoutParams(params);
        final CommonAdapter<ChooseDeptModel> mAdp = new CommonAdapter<ChooseDeptModel>(aty,
                mDeps, R.layout.item_choose_dept) {
            @Override
            public void convert(ViewHolder helper, ChooseDeptModel item) {
                helper.setText(R.id.id_dept_name_txt, item.getText());
                CheckBox cb = helper.getView(R.id.id_dept_check);
                // The checkbox state is read from the adapter's checkMap by row position and
                // defaults to unchecked, so redrawing after a click shows only the marked row.
                cb.setChecked(checkMap.get(helper.getPosition(), false));
            }
        };
        mListView.setAdapter(mAdp);
        // The adapter is appended here and the caller appends the view right after, which keeps
        // mDeptAdps and mViews aligned by index.
        mDeptAdps.add(mAdp);
        mListView.setOnItemClickListener(this);
        return mListView;
    }

    /**
     * 点击某一级后选中该项并展开下一级
     */
    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view, final int position, long id) {
        for (int i = 0; i < mViews.size(); i++) {
            ListView list = mViews.get(i);
            if (adapterView.getId() == list.getId()) {
                mIndex = i;
                // 动态刷新
                CommonAdapter<ChooseDeptModel> adp = mDeptAdps.get(i);
                // Updates this column's check state for the tapped row, then redraws so convert
                // picks it up; other columns keep their marks.
                adp.setCheckAtPosFalse(position, true);
                adp.notifyDataSetChanged();
                // 获取当前点击的id
                mSaveModel = adp.getItem(position);
                // Columns to the right of the tapped one are dropped first so the new children
                // column lands at mIndex + 1. Example: with three columns, tapping column 0
                // removes columns 1 and 2, and the children become column 1.
                if (mIndex != mViews.size() - 1) {
                    removeList();//点击的不是最后一个，开始清楚后面的数据
                }
                // Called in both modes, because child lookup by pid is the same for departments
                // and fault types. If the node has no children, only a toast appears and the
                // tapped column stays last.
                getNextDep(mSaveModel.getId());//每次点击都执行了
                break;
            }
        }
    }

    /**
     * 移除当前级之后的adapter 和listview
     */
    private void removeList() {
        // Removed columns are first collected and then taken out with removeAll, so the index loop
        // does not shrink the list it is walking.
        for (int i = 0; i < mViews.size(); i++) {
            if (i > mIndex) {
                ListView list = mViews.get(i);
                CommonAdapter<ChooseDeptModel> adp = mDeptAdps.get(i);
                mRemoveViews.add(list);
                mRemoveDeptAdps.add(adp);
                mLinearContent.removeView(list);
            }
        }
        if (!mRemoveViews.isEmpty()) {
            mViews.removeAll(mRemoveViews);
        }

        if (!mRemoveDeptAdps.isEmpty()) {
            mDeptAdps.removeAll(mRemoveDeptAdps);
        }
        // Emptied so the next call starts from empty scratch lists.
        mRemoveViews.clear();
        mRemoveDeptAdps.clear();
    }

    /**
     * 下一级部门获取
     */
    private void getNextDep(String pId) {
        List<ChooseDeptModel> deps = new ArrayList<>();
        for (int i = 0; i < mAllDepts.size(); i++) {
            ChooseDeptModel dep = mAllDepts.get(i);
            // An empty pId selects the top level (nodes with level 1); otherwise it selects nodes
            // whose pid equals pId.
            if (StringUtils.isEmpty(pId)) {
                if (dep.getLevel() == 1)
                    deps.add(dep);
            } else {
                if (TextUtils.equals(pId, dep.getPid())) {
                    deps.add(dep);
                }
            }
        }
        if (deps.isEmpty()) {
            ToastUtils.showLong(getApplicationContext(),"已达到最后一级");
        } else {
            // The top level always gets id 0; children get the position right after the tapped
            // column.
            ListView view = addListv(deps, !StringUtils.isEmpty(pId) ? mIndex + 1 : 0);
            mLinearContent.addView(view);
            mViews.add(view);
        }
    }

    /**
     * 设备故障类型下一级获取，顶级为无父id的项
     */
    private void getNextFaultTypeDep(String pId) {
        List<ChooseDeptModel> deps = new ArrayList<>();
        for (int i = 0; i < mAllDepts.size(); i++) {
            ChooseDeptModel dep = mAllDepts.get(i);
            if (StringUtils.isEmpty(pId)) {
                // In fault-type mode the top level is every node with an empty pid, instead of
                // level 1.
                if (StringUtils.isEmpty(dep.getPid())) {
                    deps.add(dep);
                }
            } else {
                if (TextUtils.equals(pId, dep.getPid())) {
                    deps.add(dep);
                }
            }
        }
        if (deps.isEmpty()) {
            ToastUtils.showLong(getApplicationContext(),"已达到最后一级");
        } else {
            ListView view = addListv(deps, !StringUtils.isEmpty(pId) ? mIndex + 1 : 0);
            mLinearContent.addView(view);
            mViews.add(view);
        }
    }

    @Override
    public <T> void updateViewWithTag(T t, String key) {
        // Only key "1" is handled; null data is ignored, so the previous columns stay on screen.
        if (t != null && TextUtils.equals(key, "1")) {
            List<ChooseDeptModel> datas = (List<ChooseDeptModel>) t;
            mIndex = 0;//设置索引
            // The columns, adapters and node list are all cleared before rebuilding, so a reload
            // never leaves stale columns or adapter pairs behind.
            mLinearContent.removeAllViews();
            mViews.clear();
            mRemoveViews.clear();
            mDeptAdps.clear();
            mRemoveDeptAdps.clear();
            mAllDepts.clear();
            mAllDepts.addAll(datas);
            if (mAllDepts.isEmpty()) {
                // An empty list shows the base class's status 3 with a message instead of any
                // column.
                dataStatus(3, "暂无部门信息");
            } else {
                if (mPage==110){
                    // The first column is built with an empty parent id, which selects the mode's
                    // top-level rule.
                    getNextFaultTypeDep("");
                }else {
                    getNextDep("");//初始化所有的一级目录
                }
            }
        }
    }

    @Override
    public void attachView() {
        mView = this;
    }

    @Override
    public void setupActivityComponent() {

    }

    @Override
    public void toLoginAct(boolean isneedcallback) {
        // Login redirects are handled entirely by the base class.
        toLoginActBase(isneedcallback);
    }

    protected boolean isSupportSwipeback() {
        return false;
    }
}
