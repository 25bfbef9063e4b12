/*
 * The page loads data in a chain. initData and pull-to-refresh call httpQueryMenu, and its success
 * stores moduleId and connectedModuleId before starting two independent requests, one for my apps
 * and one for the service tree. onResume reloads only my apps, and only after moduleId is known.
 * My apps are refilled in place into commonItemBeans and shown by ThreeLevelHomeAdapter in a
 * five-column grid. The tree's nested nodes become level-one, level-two and level-three beans, and
 * showSections rebuilds the sections, anchorList and tabs together so that a tab's position equals
 * its section's index.
 */
package com.sytavel.pageservice.application;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.PersonalServiceResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.pageservice.application.adapter.OneLevelView;
import com.sytavel.pageservice.application.adapter.ThreeLevelHomeAdapter;
import com.sytavel.pageservice.application.bean.ApplicationSingleBean;
import com.sytavel.pageservice.application.bean.OneLevelItemBean;
import com.sytavel.pageservice.application.bean.ThreeLevelItemBean;
import com.sytavel.pageservice.application.bean.TwoLevelItemBean;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.bean.MainSerListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部"服务"标签（MAIN_SERVICE）：上方是我的应用（末尾"全部"进入 ApplicationAllActivity），
 * 下方是按一级分类分段的全部应用，顶部标签点选后滚动到对应分段；"编辑"进入 ApplicationSetActivity。
 * 菜单先查出 MAIN_SERVICE 模块，再按它的 moduleId 取我的应用、按关联模块（没有时用自身）取应用树。
 */
public class NewApplicationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Only httpQueryMenu's callbacks stop the spinner, so it can stop while the two follow-up
     * requests are still running.
     */
    private SwipeRefreshLayout srl;
    /**
     * The scroll view that the tab listener moves to a section's top.
     */
    private ScrollView scrollView;
    private TextView tvTitle;
    private TextView tvEdit;
    private View ivSearch;
    private RecyclerView rvMyService;
    private TabLayout tabLayout;
    private LinearLayout container;

    /**
     * Receives commonItemBeans and the two module ids on every load of my apps.
     */
    private ThreeLevelHomeAdapter commonAdapter;
    /**
     * 我的应用，原处清空再填充，适配器持有同一个列表
     */
    private List<ThreeLevelItemBean> commonItemBeans = new ArrayList<>();
    /**
     * 每个一级分类一个分段，顺序与标签一致，分段的top即标签的滚动目标
     */
    private List<OneLevelView> anchorList = new ArrayList<>();

    /**
     * Null until a menu response contains MAIN_SERVICE; the edit button and onResume do nothing
     * while it is empty.
     */
    private String moduleId;
    /**
     * The MAIN_SERVICE entry's connected module id, or its own module id if that is empty; for
     * example moduleId "m1" with an empty connected id gives "m1".
     */
    private String connectedModuleId;

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_application;
    }

    @Override
    protected void initView(View view) {
        srl = view.findViewById(R.id.srl);
        scrollView = view.findViewById(R.id.scrollView);
        tvTitle = view.findViewById(R.id.tv_title);
        tvEdit = view.findViewById(R.id.tv_edit);
        ivSearch = view.findViewById(R.id.iv_search);
        rvMyService = view.findViewById(R.id.rv_my_service);
        tabLayout = view.findViewById(R.id.tabs);
        container = view.findViewById(R.id.containerLinear);

        // mRefreshColor comes from BaseFragment.
        srl.setColorSchemeResources(mRefreshColor);
        srl.setOnRefreshListener(this);

        commonAdapter = new ThreeLevelHomeAdapter(mContext);
        // With nested scrolling off, the grid does not scroll on its own and the outer ScrollView
        // moves it with the rest of the page.
        rvMyService.setNestedScrollingEnabled(false);
        // Five columns, so for example 12 apps fill three rows of 5, 5 and 2.
        rvMyService.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvMyService.setAdapter(commonAdapter);

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 菜单还没取到时没有模块可编辑
                if (TextUtils.isEmpty(moduleId)) {
                    return;
                }
                Intent intent = new Intent(mContext, ApplicationSetActivity.class);
                intent.putExtra("moduleId", moduleId);
                intent.putExtra("connectedModuleId", connectedModuleId);
                startActivity(intent);
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchAllActivity.class);
                intent.putExtra("onlyStaff", false);
                startActivity(intent);
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // getTop is the section's offset inside container and is used directly as the
                // scroll y. The range check skips a tab position that has no section.
                if (pos >= 0 && pos < anchorList.size()) {
                    scrollView.smoothScrollTo(0, anchorList.get(pos).getTop());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Selecting the current tab again scrolls back to its section, for example after
                // the user has scrolled away by hand.
                onTabSelected(tab);
            }
        });
    }

    @Override
    protected void initData() {
        httpQueryMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从编辑页返回后刷新我的应用
        if (!TextUtils.isEmpty(moduleId)) {
            httpGetPersonalServiceList();
        }
    }

    @Override
    public void onRefresh() {
        httpQueryMenu();
    }

    /**
     * 查询底部菜单，找出服务模块
     */
    private void httpQueryMenu() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        // Queries the menu with a null module id; httpGetServiceTree makes the same call with
        // connectedModuleId and a null third argument.
        service.getMainSerList("ovupark-theme", SPUtils.get("roleId"), "1", null, "1")
                .enqueue(new MyCallback<Result<List<MainSerListResp.DataBean>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<MainSerListResp.DataBean>> resp) {
                        // Turned off before the null check, so an empty response also stops the
                        // spinner.
                        srl.setRefreshing(false);
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        // The first entry whose path is MAIN_SERVICE is used and return ends the
                        // loop. If no entry matches, the ids keep their old values and neither
                        // follow-up request starts.
                        for (MainSerListResp.DataBean bean : resp.getData()) {
                            if (TextUtils.equals("MAIN_SERVICE", bean.getPath())) {
                                tvTitle.setText(bean.getName());
                                moduleId = bean.getModuleId();
                                connectedModuleId = TextUtils.isEmpty(bean.getConnectedModuleId())
                                        ? bean.getModuleId() : bean.getConnectedModuleId();
                                // Both requests start only after the ids are set. They run
                                // separately and their responses can arrive in either order.
                                httpGetPersonalServiceList();
                                httpGetServiceTree();
                                return;
                            }
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        srl.setRefreshing(false);
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * 我的应用
     */
    private void httpGetPersonalServiceList() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        service.getPersonalServiceList(SPUtils.get("roleId"), "ovupark-theme", "1", moduleId, "1")
                .enqueue(new MyCallback<Result<PersonalServiceResp.DataBean>>(mContext) {
                    @Override
                    protected void onSuccess(Result<PersonalServiceResp.DataBean> resp) {
                        // Cleared before the null checks, so a response without a menu list leaves
                        // my apps empty; onFail leaves the old items in place.
                        commonItemBeans.clear();
                        if (resp != null && resp.getData() != null && resp.getData().getMenuList() != null) {
                            for (PersonalServiceResp.DataBean.MenuListBean temp : resp.getData().getMenuList()) {
                                ThreeLevelItemBean bean = new ThreeLevelItemBean();
                                bean.setId(temp.getId());
                                bean.setParentId(temp.getPid());
                                // Each item carries the module ids as they are when the response
                                // arrives, not when the request was sent.
                                bean.setModuleId(moduleId);
                                bean.setConnectedModuleId(connectedModuleId);
                                bean.setMap(toSingleBean(temp.getIcon(), temp.getPath(), temp.getName(), temp.getH5Path()));
                                commonItemBeans.add(bean);
                            }
                        }
                        // The adapter gets the same list object that was just refilled, and
                        // notifyDataSetChanged redraws every cell.
                        commonAdapter.setDatas(commonItemBeans, moduleId, connectedModuleId);
                        commonAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * 全部应用：取关联模块的第一个节点，它的子节点是一级分类、再下一层是二级分组、最下层是应用
     */
    private void httpGetServiceTree() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        service.getMainSerList("ovupark-theme", SPUtils.get("roleId"), null, connectedModuleId, "1")
                .enqueue(new MyCallback<Result<List<MainSerListResp.DataBean>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<MainSerListResp.DataBean>> resp) {
                        List<OneLevelItemBean> oneLevelList = new ArrayList<>();
                        // Only the first top-level entry is read, and its nodes are the level-one
                        // categories. A null or empty response yields an empty list, which clears
                        // the sections and hides the tabs.
                        if (resp != null && resp.getData() != null && !resp.getData().isEmpty()
                                && resp.getData().get(0).getNodes() != null) {
                            for (MainSerListResp.DataBean.NodesBean oneItem : resp.getData().get(0).getNodes()) {
                                oneLevelList.add(toOneLevel(oneItem));
                            }
                        }
                        // Runs even when the list is empty, so stale sections from an earlier load
                        // are removed.
                        showSections(oneLevelList);
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * 重建分段和标签：先加分段再加标签，加第一个标签时会选中并读取对应分段
     */
    private void showSections(List<OneLevelItemBean> oneLevelList) {
        // All three are cleared before rebuilding, so index i in anchorList, among the container's
        // children and among the tabs always names the same category.
        anchorList.clear();
        container.removeAllViews();
        tabLayout.removeAllTabs();
        for (OneLevelItemBean item : oneLevelList) {
            OneLevelView oneLevelView = new OneLevelView(mContext);
            oneLevelView.setItemData(item);
            // The section is added before its tab because adding the first tab to an empty
            // TabLayout selects it, and onTabSelected then reads anchorList at that position. At
            // that moment the section is not laid out yet, so its top is 0 and the scroll goes to
            // 0.
            anchorList.add(oneLevelView);
            container.addView(oneLevelView);
            tabLayout.addTab(tabLayout.newTab().setText(item.getMap().getServiceName()));
        }
        // Hidden when there are no categories, so no tab is shown without a section.
        tabLayout.setVisibility(oneLevelList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Copies the three levels of nodes, and a null nodes list at any level becomes an empty child
     * list. For example, a category with two groups holding 3 apps and no apps yields two
     * level-two beans with 3 and 0 children.
     */
    private OneLevelItemBean toOneLevel(MainSerListResp.DataBean.NodesBean oneItem) {
        OneLevelItemBean one = new OneLevelItemBean();
        one.setId(oneItem.getId());
        one.setParentId(oneItem.getPid());
        one.setMap(toSingleBean(oneItem));
        List<TwoLevelItemBean> twoList = new ArrayList<>();
        if (oneItem.getNodes() != null) {
            for (MainSerListResp.DataBean.NodesBean twoItem : oneItem.getNodes()) {
                TwoLevelItemBean two = new TwoLevelItemBean();
                two.setId(twoItem.getId());
                two.setParentId(twoItem.getPid());
                two.setMap(toSingleBean(twoItem));
                List<ThreeLevelItemBean> threeList = new ArrayList<>();
                if (twoItem.getNodes() != null) {
                    for (MainSerListResp.DataBean.NodesBean threeItem : twoItem.getNodes()) {
                        ThreeLevelItemBean three = new ThreeLevelItemBean();
                        three.setId(threeItem.getId());
                        three.setParentId(threeItem.getPid());
                        // Only the level-three beans, which are the apps, carry the module ids;
                        // the category and group beans do not.
                        three.setModuleId(moduleId);
                        three.setConnectedModuleId(connectedModuleId);
                        three.setMap(toSingleBean(threeItem));
                        threeList.add(three);
                    }
                }
                two.setChildren(threeList);
                twoList.add(two);
            }
        }
        one.setChildren(twoList);
        return one;
    }

    /**
     * Passes a tree node's icon, path, name and H5 path to the four-argument version.
     */
    private ApplicationSingleBean toSingleBean(MainSerListResp.DataBean.NodesBean node) {
        return toSingleBean(node.getIcon(), node.getPath(), node.getName(), node.getH5Path());
    }

    /**
     * Every bean, whether from my apps or from the tree, gets isPerService and isAddAble "1", with
     * edit and add both false.
     */
    private ApplicationSingleBean toSingleBean(String icon, String path, String name, String h5Path) {
        ApplicationSingleBean bean = new ApplicationSingleBean();
        bean.setAppLogoUrl(icon);
        bean.setAppServiceUrl(path);
        bean.setIsPerService("1");
        bean.setServiceName(name);
        bean.setAppH5Url(h5Path);
        bean.setIsAddAble("1");
        bean.setEdit(false);
        bean.setAdd(false);
        return bean;
    }
}
