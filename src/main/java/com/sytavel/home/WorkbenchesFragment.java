/*
 * Builds the workbench screen from a chain of network calls. A module-config request supplies two
 * module ids. One id drives a request for the user's common items. The other drives a request for
 * the full item tree, which is flattened into titled sections. Each section becomes a panel
 * appended to a scroll container and a tab in two tab bars, and the panels are handed to an Anchor
 * with the scroll view. Recently used items are read locally on every resume, with a server query
 * as the fallback, and any local list is uploaded back to the server. The edit button flags which
 * items are already common and passes the lists to an edit fragment or activity.
 */
package com.sytavel.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.home.bean.QueryModuleConfigInfo;
import com.sytavel.home.bean.RecentlyUseMenuInfo;
import com.sytavel.home.bean.WorkbenchesInfo;
import com.sytavel.home.fragment.WorkbenchesEditFoldFragment;
import com.sytavel.home.util.RecentlyMenuDataUtil;
import com.sytavel.home.widget.Anchor;
import com.sytavel.home.widget.ObservableScrollView;
import com.sytavel.home.widget.WorkbenchesPanel;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.PersonalServiceResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.elvivia.lib_comview.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkbenchesFragment extends BaseFragment {


    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.common_wp)
    WorkbenchesPanel common_wp;
    @BindView(R.id.recently_wp)
    WorkbenchesPanel recently_wp;
    @BindView(R.id.scroll_view)
    ObservableScrollView scroll_view;
    @BindView(R.id.auth_content_layout)
    LinearLayout auth_content_layout;
    @BindView(R.id.inside_tab)
    TabLayout inside_tab;
    @BindView(R.id.outside_tab)
    TabLayout outside_tab;

    /**
     * One entry per top-level node that has at least one leaf, rebuilt by getAllMenuData. Its
     * order matches tabNameList and the panels created in refreshBottomView. It is a LinkedList,
     * which is Serializable, so the casts in onClick succeed.
     */
    private List<WorkbenchesInfo> workbenchesInfoList = new LinkedList<>();

    // 标签名字集合
    private List<String> tabNameList = new ArrayList<>();

    // 常用集合
    private List<WorkbenchesInfo.NodeData> commNodeData = new ArrayList<>();
    /**
     * Taken from the config's new_home_page value. It is used for the common-items request and
     * passed to both edit screens, and stays null until getConfig succeeds.
     */
    private String mModuleId;
    /**
     * Taken from the config's FIRST_PAGE_ALL value and used only as the module id of the all-items
     * request.
     */
    private String mConnectedModuleId;
    /**
     * Holds the section panels in the same order as the tabs, so tab i pairs with panel i. It is
     * cleared and refilled on each refreshBottomView and handed to Anchor.
     */
    private List<View> mAimingPointList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_workbenches;
    }

    @Override
    protected void initView(View view) {
        // Pull-to-refresh reruns the whole config chain. The indicator is closed here at once,
        // before any response arrives, and the config callbacks call finishRefresh again.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getConfig();
                srl.finishRefresh(true);
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the chain once. Common and all-items data only load after the config response
        // sets both module ids.
        getConfig();
    }

    @OnClick({R.id.edit_iv, R.id.search_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_iv:
                // The first pass clears the drag flag on every node. Flags stay on the shared node
                // objects between clicks, so without this reset, an item removed from the common
                // list would stay flagged.
                for (int i = 0; i < workbenchesInfoList.size(); i++) {
                    for (int j = 0; j < workbenchesInfoList.get(i).getNodes().size(); j++) {
                        workbenchesInfoList.get(i).getNodes().get(j).setCanDrag(false);
                    }
                }
                for (int i = 0; i < workbenchesInfoList.size(); i++) {
                    for (int j = 0; j < workbenchesInfoList.get(i).getNodes().size(); j++) {
                        // Marks a node when its id equals the id of any common item. For example,
                        // with common ids A and C, and section nodes A, B and C, A and C become
                        // draggable and B does not. A null id in commNodeData would throw
                        // NullPointerException.
                        for (int g = 0; g < commNodeData.size(); g++) {
                            if (commNodeData.get(g).getId().equals(workbenchesInfoList.get(i).getNodes().get(j).getId())) {
                                workbenchesInfoList.get(i).getNodes().get(j).setCanDrag(true);
                            }
                        }
                    }
                }
                // Only a HomeActivity whose static isExpanded flag is set shows the editor as a
                // fragment; every other case falls through to WorkbenchesEditActivity. Both paths
                // pass the same three keys, so the editor reads the same arguments either way.
                if (mContext instanceof HomeActivity) {
                    if (HomeActivity.isExpanded) {

                        //折叠屏，把编辑页作为碎片，嵌套在当前工作区页面
                        WorkbenchesEditFoldFragment workbenchesEditFoldFragment =
                                new WorkbenchesEditFoldFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("workbenchesInfoList", (Serializable) workbenchesInfoList);
                        bundle.putSerializable("commNodeData", (Serializable) commNodeData);
                        bundle.putString("moduleId", mModuleId);
                        workbenchesEditFoldFragment.setArguments(bundle);
                        ((HomeActivity) mContext).foldStartFragment(workbenchesEditFoldFragment);
                        // Returning here keeps the activity below from also being started.
                        return;
                    }
                }

                startActivity(new Intent(mContext, WorkbenchesEditActivity.class)
                        .putExtra("workbenchesInfoList", (Serializable) workbenchesInfoList)
                        .putExtra("commNodeData", (Serializable) commNodeData)
                        .putExtra("moduleId", mModuleId));
                break;
            case R.id.search_iv:
                // Passing false for onlyStaff opens the search screen without that restriction.
                startActivity(new Intent(mContext, SearchAllActivity.class).putExtra("onlyStaff", false));
                break;
        }
    }

    private void getConfig() {
        // The same theme string is sent in every request in this file. A null result or null data
        // stops the chain, so the old ids and lists are kept.
        RetrofitFactory.getInstance(mContext).create(RequestService.class).queryModule("ovupark-theme").enqueue(new MyCallback<Result<QueryModuleConfigInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<QueryModuleConfigInfo> info) {
                srl.finishRefresh();
                if (info != null && info.getData() != null) {

                    // 工作区的接口调用是拆的:
                    // 1. getPersonalServiceList:获取常用项.
                    // 2. getMainSerList:获取工作区下的所有项,可以与常用项重合.

                    mModuleId = info.getData().getNew_home_page();
                    mConnectedModuleId = info.getData().getFIRST_PAGE_ALL();
                    // 获取常用项
                    getCommonMenuData();
                    // 获取所有项
                    getAllMenuData();
                }
            }

            @Override
            protected void onFail(String err, int code) {
                srl.finishRefresh();
            }
        });
    }

    private void getCommonMenuData() {
        // Sends the stored roleId and mModuleId. If a refresh event arrives before the config
        // succeeds, mModuleId is still null here.
        RetrofitFactory.getInstance(mContext).create(RequestService.class).getPersonalServiceList(SPUtils.get("roleId"), "ovupark-theme",
                        "1", mModuleId, "1")
                .enqueue(new MyCallback<Result<PersonalServiceResp.DataBean>>(mContext) {
                    @Override
                    protected void onSuccess(Result<PersonalServiceResp.DataBean> model) {
                        if (model != null && model.getData() != null) {
                            // A fresh list replaces commNodeData instead of being merged into it.
                            // A null menuList produces an empty list, which empties the common
                            // panel.
                            List<WorkbenchesInfo.NodeData> data = new ArrayList<>();
                            List<PersonalServiceResp.DataBean.MenuListBean> menuList = model.getData().getMenuList();

                            if (menuList != null) {
                                for (int i = 0; i < menuList.size(); i++) {
                                    PersonalServiceResp.DataBean.MenuListBean menuListBean = menuList.get(i);
                                    data.add(new WorkbenchesInfo.NodeData(menuListBean.getId(), menuListBean.getIcon(), menuListBean.getName(), menuListBean.getPath(), menuListBean.getH5Path()));
                                }
                            }

                            commNodeData = data;
                            common_wp.setData(data);
                        }
                    }

                    @Override
                    protected void onFail(String err, int code) {
                        ToastUtils.show(mContext, err);
                    }
                });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        // Other event senders refresh either the common items or the recent history with these two
        // strings. Any other string is ignored.
        if ("event_refresh_workspace".equals(msg)) {
            getCommonMenuData();
        } else if ("event_refresh_workspace_history".equals(msg)) {
            getRecentlyMenuData();
        }
    }

    private void getRecentlyMenuData() {
        // Reads the locally saved history first.
        List<WorkbenchesInfo.NodeData> nodeDataList = RecentlyMenuDataUtil.getData();

        for (int i = 0; i < nodeDataList.size(); i++) {
            Log.i("devtag", "getRecentlyMenuData: " + nodeDataList.get(i).getName());
        }

        // An empty local list triggers a server query. When that query returns items, it saves
        // them and calls this method again, and the second pass finds local data and shows it.
        // When the server list is empty, the panel is cleared and no further call happens.
        if (nodeDataList == null || nodeDataList.size() == 0) {
            queryRecentlyUsedMenu();
        } else {
            recently_wp.setData(nodeDataList);
        }

        // Every non-empty read, including each onResume, uploads the list to the server.
        if (nodeDataList.size() > 0) {
            saveRecentlyUsedMenu(nodeDataList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getRecentlyMenuData();
    }

    private void saveRecentlyUsedMenu(List<WorkbenchesInfo.NodeData> list) {
        // Joins the ids with commas in list order; ids X, Y and Z give "X,Y,Z".
        String moduleId = "";
        for (int i = 0; i < list.size(); i++) {
            WorkbenchesInfo.NodeData nodeData = list.get(i);
            if (TextUtils.isEmpty(moduleId)) {
                moduleId = nodeData.getId();
            } else {
                moduleId += "," + nodeData.getId();
            }
        }
        Log.i(TAG, "saveRecentlyUsedMenu: " + moduleId);
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .saveRecentlyUsedMenu("ovupark-theme", moduleId).enqueue(new Callback<Result<String>>() {

            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {

            }
        });
    }

    // 获取之前保存过的使用记录
    private void queryRecentlyUsedMenu() {
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .queryRecentlyUsedMenu("ovupark-theme").enqueue(new MyCallback<Result<List<RecentlyUseMenuInfo>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<RecentlyUseMenuInfo>> model) {
                LogUtils.LogD("devtag", "获取最近使用记录成功");
                // Converts each server record to NodeData with the same five fields used
                // elsewhere.
                if (model != null && model.getData() != null) {
                    List<WorkbenchesInfo.NodeData> data = new ArrayList<>();
                    List<RecentlyUseMenuInfo> recentlyUseMenuList = model.getData();

                    for (int i = 0; i < recentlyUseMenuList.size(); i++) {
                        RecentlyUseMenuInfo recentlyUseMenuInfo = recentlyUseMenuList.get(i);
                        data.add(new WorkbenchesInfo.NodeData(recentlyUseMenuInfo.getId(), recentlyUseMenuInfo.getIcon(), recentlyUseMenuInfo.getName(), recentlyUseMenuInfo.getPath(), recentlyUseMenuInfo.getH5Path()));
                    }

                    if (data.size() > 0) {
                        // Wraps the items in one titled WorkbenchesInfo, stores it as JSON under
                        // "recentlyMenuData", and then re-reads the history through
                        // getRecentlyMenuData.
                        WorkbenchesInfo workbenchesInfo = new WorkbenchesInfo("最近使用", data);
                        String result = new Gson().toJson(workbenchesInfo);

                        Log.i("devtag", "add: " + result);
                        SPUtils.save("recentlyMenuData", result);

                        getRecentlyMenuData();
                    } else {
                        // An empty server list shows an empty panel and nothing is stored, which
                        // ends the fallback loop.
                        List<WorkbenchesInfo.NodeData> nodeDataList = new ArrayList<>();
                        recently_wp.setData(nodeDataList);
                    }
                }
            }

            @Override
            protected void onFail(String err, int code) {
                ToastUtils.show(mContext, err);
            }
        });
    }

    private void getAllMenuData() {
        // Sends the stored roleId and mConnectedModuleId, with null for the third parameter.
        RetrofitFactory.getInstance(mContext).create(RequestService.class).getMainSerList("ovupark-theme" ,
                        SPUtils.get("roleId"), null, mConnectedModuleId, "1")
                .enqueue(new MyCallback<Result<List<MainSerListResp.DataBean>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<MainSerListResp.DataBean>> model) {
                        if (model != null && model.getData() != null) {
                            // Both lists are cleared only once valid data has arrived. On failure
                            // or null data, the old sections and tabs remain.
                            workbenchesInfoList.clear();
                            tabNameList.clear();
                            List<MainSerListResp.DataBean> data = model.getData();
                            // Only the first top-level entry's children are used. An empty data
                            // list yields no sections, and refreshBottomView still runs and clears
                            // the tabs and panels.
                            List<MainSerListResp.DataBean.NodesBean> nodes = data.isEmpty() ? null : data.get(0).getNodes();

                            if (nodes != null) {
                                for (int i = 0; i < nodes.size(); i++) {
                                    String name = nodes.get(i).getName();
                                    List<WorkbenchesInfo.NodeData> nodeDataList = getNodeDataList(nodes, i);
                                    // Nodes without leaves are dropped from both lists together,
                                    // keeping the tab names and sections index-aligned.
                                    if (nodeDataList.size() > 0) {
                                        tabNameList.add(name);
                                        WorkbenchesInfo workbenchesInfo = new WorkbenchesInfo(name, nodeDataList);
                                        workbenchesInfoList.add(workbenchesInfo);
                                    }
                                }
                            }
                            refreshBottomView();
                        }
                    }

                    @Override
                    protected void onFail(String err, int code) {
                        ToastUtils.show(mContext, err);
                    }
                });
    }

    /**
     * Flattens the two levels below nodes[i], groups and then their leaves, into one list,
     * discarding the group level. For example, a node with group G1 holding two leaves and group
     * G2 with null leaves gives two items. Null groups and null leaf lists are skipped.
     */
    private List<WorkbenchesInfo.NodeData> getNodeDataList(List<MainSerListResp.DataBean.NodesBean> nodes, int i) {
        List<WorkbenchesInfo.NodeData> nodeDataList = new ArrayList<>();
        List<MainSerListResp.DataBean.NodesBean> groups = nodes.get(i).getNodes();

        if (groups != null) {
            for (int j = 0; j < groups.size(); j++) {
                MainSerListResp.DataBean.NodesBean group = groups.get(j);
                if (group != null) {
                    List<MainSerListResp.DataBean.NodesBean> leaves = group.getNodes();
                    if (leaves != null) {
                        for (int k = 0; k < leaves.size(); k++) {
                            MainSerListResp.DataBean.NodesBean leaf = leaves.get(k);
                            nodeDataList.add(new WorkbenchesInfo.NodeData(leaf.getId(), leaf.getIcon(), leaf.getName(), leaf.getPath(), leaf.getH5Path()));
                        }
                    }
                }
            }
        }

        return nodeDataList;
    }

    private void refreshBottomView() {
        // Rebuilds everything from scratch, so repeated refreshes do not add duplicate tabs or
        // targets.
        mAimingPointList.clear();

        inside_tab.removeAllTabs();
        outside_tab.removeAllTabs();

        Log.i(TAG, "tabNameList.size: " + tabNameList.size());

        for (int i = 0; i < tabNameList.size(); i++) {
            String tabName = tabNameList.get(i);
            Log.i(TAG, "tabName: " + tabName);
            // Both tab bars receive the same names in the same order, keeping their indices
            // interchangeable.
            inside_tab.addTab(inside_tab.newTab().setText(tabName));
            outside_tab.addTab(outside_tab.newTab().setText(tabName));
        }

        // 保留前4个默认的View,移除其余的
        int childCount = auth_content_layout.getChildCount();
        // Keeps the first four children and removes everything after them, which are the panels
        // added by the previous refresh. For example, seven children become four, with three views
        // removed from index 4.
        if (childCount > 4) {
            int size = childCount - 4;
            auth_content_layout.removeViews(4, size);
        }

        for (int i = 0; i < workbenchesInfoList.size(); i++) {
            WorkbenchesPanel workbenchesPanel = new WorkbenchesPanel(mContext);
            // Applies 16 dp title padding and a 16 dp top margin to each section panel.
            workbenchesPanel.setTitlePadding(AppUtil.dip2px(getContext(), 16));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = AppUtil.dip2px(mContext, 16);
            workbenchesPanel.setLayoutParams(lp);

            WorkbenchesInfo workbenchesInfo = workbenchesInfoList.get(i);

            workbenchesPanel.setTitle(workbenchesInfo.getTitle());
            workbenchesPanel.setData(workbenchesInfo.getNodes());

            // The same panel goes into both the anchor list and the layout, at matching positions.
            mAimingPointList.add(workbenchesPanel);
            auth_content_layout.addView(workbenchesPanel);
        }

        // Builds an Anchor over both tab bars, the scroll view and the panel list, and attaches a
        // tab listener to it.
        new Anchor(inside_tab, outside_tab, scroll_view, mAimingPointList, mContext, 0,
                44).setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中标签后关闭编辑的二级页面
                requireActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}
