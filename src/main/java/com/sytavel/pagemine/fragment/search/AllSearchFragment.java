/*
 * Shows one combined search screen that splits a single search response into five preview
 * sections: services, staff, groups, to-dos and OA news. A composite search request is sent when
 * the data is first loaded, on pull-to-refresh, and whenever resetList supplies a new key. The
 * success callback copies a capped slice of each category into that section's list and refreshes
 * its adapter. It then shows or hides each section and its "more" link, and shows the empty view
 * when every section is empty. Each "more" link asks the host SearchAllActivity to switch to a
 * numbered tab. The search key and the five lists are shared between the request code and
 * resetList, and initView must run first because it creates the adapters and the activity
 * reference that later steps use.
 */
package com.sytavel.pagemine.fragment.search;

import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SearchAllReq;
import com.sytavel.http.bean.response.SearchAllResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.pagemine.adapter.activities.SearchGroupAdapter;
import com.sytavel.pagemine.adapter.activities.SearchOANewsAdapter;
import com.sytavel.pagemine.adapter.activities.SearchServicesAdapter;
import com.sytavel.pagemine.adapter.activities.SearchStaffAdapter;
import com.sytavel.pagemine.adapter.activities.SearchTodoAdapter;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.KeysMatchUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部搜索
 */

public class AllSearchFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Host activity, cast and stored in initView; it stays null until then, and both resetList and
     * the "more" click handler check that before using it.
     */
    private SearchAllActivity activity;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.serviceTitleTv)
    TextView serviceTitleTv;
    @BindView(R.id.serviceTitleLinear)
    LinearLayout serviceTitleLinear;
    @BindView(R.id.serviceLv)
    NoScrollListView serviceLv;
    @BindView(R.id.serviceMoreTv)
    TextView serviceMoreTv;
    @BindView(R.id.serviceLinear)
    LinearLayout serviceLinear;
    @BindView(R.id.staffTitleTv)
    TextView staffTitleTv;
    @BindView(R.id.staffTitleLinear)
    LinearLayout staffTitleLinear;
    @BindView(R.id.staffLv)
    NoScrollListView staffLv;
    @BindView(R.id.staffMoreTv)
    TextView staffMoreTv;
    @BindView(R.id.staffLinear)
    LinearLayout staffLinear;
    @BindView(R.id.groupTitleTv)
    TextView groupTitleTv;
    @BindView(R.id.groupTitleLinear)
    LinearLayout groupTitleLinear;
    @BindView(R.id.groupLv)
    NoScrollListView groupLv;
    @BindView(R.id.groupMoreTv)
    TextView groupMoreTv;
    @BindView(R.id.groupLinear)
    LinearLayout groupLinear;
    @BindView(R.id.todoTitleTv)
    TextView todoTitleTv;
    @BindView(R.id.todoTitleLinear)
    LinearLayout todoTitleLinear;
    @BindView(R.id.todoLv)
    NoScrollListView todoLv;
    @BindView(R.id.todoMoreTv)
    TextView todoMoreTv;
    @BindView(R.id.todoLinear)
    LinearLayout todoLinear;
    @BindView(R.id.oaNewsTitleTv)
    TextView oaNewsTitleTv;
    @BindView(R.id.oaNewsTitleLinear)
    LinearLayout oaNewsTitleLinear;
    @BindView(R.id.oaNewsLv)
    NoScrollListView oaNewsLv;
    @BindView(R.id.oaNewsMoreTv)
    TextView oaNewsMoreTv;
    @BindView(R.id.oaNewsLinear)
    LinearLayout oaNewsLinear;
    @BindView(R.id.v_empty)
    LinearLayout vEmpty;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * Current search keyword, sent as the request keyword and passed to every adapter. It starts
     * empty, so the first load searches with an empty keyword unless resetList set a key before
     * initData ran.
     */
    private String searchKey = "";

    /**
     * Each adapter is paired with the list below it. The lists are only cleared and refilled,
     * never reassigned, so the instances passed to the adapters in initView are the ones the
     * callback updates.
     */
    SearchServicesAdapter serviceAdapter;
    List<SearchAllResp.ServiceSearchBean.DataBean> serviceList = new ArrayList<>();
    SearchStaffAdapter staffAdapter;
    List<SearchAllResp.StaffSearchBean.DataBeanX> staffList = new ArrayList<>();
    SearchGroupAdapter groupAdapter;
    List<SearchAllResp.GroupSearchBean.DataBeanX> groupList = new ArrayList<>();
    SearchTodoAdapter todoAdapter;
    List<SearchAllResp.TodoSearchBean.DataBeanX> todoList = new ArrayList<>();
    SearchOANewsAdapter oaNewsAdapter;
    List<SearchAllResp.OANewsSearchBean.DataBeanX> oaNewsList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_search_all;
    }

    @Override
    protected void initView(View view) {
        // Assumes the fragment is attached to a SearchAllActivity; any other host makes this cast
        // throw ClassCastException.
        activity = (SearchAllActivity) getActivity();
        // Hides the first four sections and their "more" links until a response arrives;
        // oaNewsLinear and oaNewsMoreTv are left in their layout state here.
        serviceLinear.setVisibility(View.GONE);
        staffLinear.setVisibility(View.GONE);
        groupLinear.setVisibility(View.GONE);
        todoLinear.setVisibility(View.GONE);

        serviceMoreTv.setVisibility(View.GONE);
        staffMoreTv.setVisibility(View.GONE);
        groupMoreTv.setVisibility(View.GONE);
        todoMoreTv.setVisibility(View.GONE);

        // Clears each list before wrapping it in a new adapter, so a repeated initView on the same
        // instance does not show leftover results.
        serviceList.clear();
        serviceAdapter = new SearchServicesAdapter(getContext(),serviceList);
        serviceLv.setAdapter(serviceAdapter);
        staffList.clear();
        staffAdapter = new SearchStaffAdapter(getContext(),staffList);
        staffLv.setAdapter(staffAdapter);
        groupList.clear();
        groupAdapter = new SearchGroupAdapter(getContext(),groupList);
        groupLv.setAdapter(groupAdapter);
        todoList.clear();
        todoAdapter = new SearchTodoAdapter(getContext(),todoList);
        todoLv.setAdapter(todoAdapter);
        oaNewsList.clear();
        oaNewsAdapter = new SearchOANewsAdapter(getContext(),oaNewsList);
        oaNewsLv.setAdapter(oaNewsAdapter);

        // Page size used for the composite request, sent as the string "10".
        mPageSize = 10;
    }

    @Override
    protected void initData() {
        // mRefreshColor and the listener are set up before the first onRefresh, so a later swipe
        // takes the same path as the initial load.
        srl.setColorSchemeResources(mRefreshColor);
        srl.setOnRefreshListener(this);
        // Starts the first load directly instead of waiting for a user swipe.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Both pull-to-refresh and resetList go through this one request method.
        httpGetAll();
    }

    private void httpGetAll() {
        // The success and failure callbacks both hide this loading indicator and stop the swipe
        // spinner.
        showLoading();
        SearchAllReq req = new SearchAllReq();
        // Park and enterprise ids are read from SPUtils on every call, so a change to the stored
        // values applies from the next search.
        req.setParkId(SPUtils.get("park_id"));
        req.setKeyword(searchKey);
        // Always asks for the first page with searchType "0". This screen only shows a preview,
        // and deeper results come from the tabs opened by the "more" links.
        req.setPageIndex("0");
        req.setPageSize(mPageSize + "");
        req.setSearchType("0");
        req.setCompanyId(SPUtils.get("enterpriseId"));
        req.setAppCode("ovupark-theme");
        req.setIsHidden("1");
        req.setVersion(AppUtils.getVersionName(mContext));
        // The request runs asynchronously, and results are applied in the MyCallback hooks below.
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .geCompositeSearch(req)
                .enqueue(new MyCallback<Result<SearchAllResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<SearchAllResp> resp) {
                        // Runs even when the response or its data is null. In that case only the
                        // spinner stops, and the previous results and empty view stay as they
                        // were.
                        hideLoading();
                        srl.setRefreshing(false);
                        if (resp != null && resp.getData() != null) {
                            // Each category wrapper may be null, and so may its inner list. Both
                            // cases collapse to a null list here, and a null list is treated the
                            // same as an empty one below.
                            List<SearchAllResp.ServiceSearchBean.DataBean> services
                                    = resp.getData().getServiceSearch() == null ? null :
                                    resp.getData().getServiceSearch().getData();
                            List<SearchAllResp.StaffSearchBean.DataBeanX> staffs
                                    = resp.getData().getStaffSearch() == null ? null :
                                    resp.getData().getStaffSearch().getData();
                            List<SearchAllResp.GroupSearchBean.DataBeanX> groups
                                    = resp.getData().getGroup() == null ? null :
                                    resp.getData().getGroup().getData();
                            List<SearchAllResp.TodoSearchBean.DataBeanX> todos
                                    = resp.getData().getDealtSearch() == null ? null :
                                    resp.getData().getDealtSearch().getData();
                            List<SearchAllResp.OANewsSearchBean.DataBeanX> oaNews
                                    = resp.getData().getOaNewsSearch() == null ? null
                                    : resp.getData().getOaNewsSearch().getData();

                            // The old preview is cleared before refilling, so stale results never
                            // mix with new ones even when the section is hidden.
                            serviceList.clear();
                            if (services != null && !services.isEmpty()){
                                serviceLinear.setVisibility(View.VISIBLE);
                                // Services, staff and groups show at most 4 rows. For example, 7
                                // services give subList(0,4), the first four, with "more" visible;
                                // exactly 4 are all copied and "more" is hidden.
                                if (services.size() > 4) {
                                    serviceMoreTv.setVisibility(View.VISIBLE);
                                    serviceList.addAll(services.subList(0,4));
                                } else {
                                    serviceMoreTv.setVisibility(View.GONE);
                                    serviceList.addAll(services);
                                }
                                // The section title is the key, " - " and a category label, turned
                                // into a SpannableString by KeysMatchUtils using the key. For
                                // example, key "abc" gives "abc - " followed by the label.
                                SpannableString string = KeysMatchUtils
                                        .matcherSearchText(getActivity(), searchKey + " - " + "应用", searchKey);
                                serviceTitleTv.setText(string);
                            } else {
                                serviceLinear.setVisibility(View.GONE);
                            }
                            // The key is passed to the adapter even when the section is hidden, so
                            // each adapter always holds the latest keyword.
                            serviceAdapter.setSearchKey(searchKey);
                            serviceAdapter.notifyDataSetChanged();

                            staffList.clear();
                            // Uses size() != 0 where the other sections use isEmpty(); both mean
                            // the same thing.
                            if (staffs != null && staffs.size() != 0) {
                                staffLinear.setVisibility(View.VISIBLE);
                                if (staffs.size() > 4) {
                                    staffMoreTv.setVisibility(View.VISIBLE);
                                    staffList.addAll(staffs.subList(0, 4));
                                } else {
                                    staffMoreTv.setVisibility(View.GONE);
                                    staffList.addAll(staffs);
                                }
                                SpannableString string = KeysMatchUtils
                                        .matcherSearchText(getActivity(), searchKey + " - " + "联系人", searchKey);
                                staffTitleTv.setText(string);
                            } else {
                                staffLinear.setVisibility(View.GONE);
                            }
                            staffAdapter.setSearchKey(searchKey);
                            staffAdapter.notifyDataSetChanged();

                            groupList.clear();
                            if (groups != null && !groups.isEmpty()) {
                                groupLinear.setVisibility(View.VISIBLE);
                                if (groups.size() > 4) {
                                    groupMoreTv.setVisibility(View.VISIBLE);
                                    groupList.addAll(groups.subList(0, 4));
                                } else {
                                    groupMoreTv.setVisibility(View.GONE);
                                    groupList.addAll(groups);
                                }
                                SpannableString string = KeysMatchUtils
                                        .matcherSearchText(getActivity(), searchKey + " - " + "群组", searchKey);
                                groupTitleTv.setText(string);
                            } else {
                                groupLinear.setVisibility(View.GONE);
                            }
                            groupAdapter.setSearchKey(searchKey);
                            groupAdapter.notifyDataSetChanged();

                            // To-dos use a smaller cap than the first three sections. For example,
                            // 5 to-dos show the first three with "more" visible, and 3 or fewer
                            // show all of them with "more" hidden.
                            todoList.clear();
                            if (todos != null && !todos.isEmpty()) {
                                todoLinear.setVisibility(View.VISIBLE);
                                if (todos.size() > 3) {
                                    todoMoreTv.setVisibility(View.VISIBLE);
                                    todoList.addAll(todos.subList(0, 3));
                                } else {
                                    todoMoreTv.setVisibility(View.GONE);
                                    todoList.addAll(todos);
                                }
                                SpannableString string = KeysMatchUtils
                                        .matcherSearchText(getActivity(), searchKey + " - " + "待办", searchKey);
                                todoTitleTv.setText(string);
                            } else {
                                todoLinear.setVisibility(View.GONE);
                            }
                            todoAdapter.setSearchKey(searchKey);
                            todoAdapter.notifyDataSetChanged();

                            // OA news follows the same 3-row cap as to-dos and is the only place
                            // this section's visibility changes after the first load.
                            oaNewsList.clear();
                            if (oaNews != null && !oaNews.isEmpty()) {
                                oaNewsLinear.setVisibility(View.VISIBLE);
                                if (oaNews.size() > 3) {
                                    oaNewsMoreTv.setVisibility(View.VISIBLE);
                                    oaNewsList.addAll(oaNews.subList(0, 3));
                                } else {
                                    oaNewsMoreTv.setVisibility(View.GONE);
                                    oaNewsList.addAll(oaNews);
                                }
                                SpannableString string = KeysMatchUtils
                                        .matcherSearchText(getActivity(), searchKey + " - " + "公司动态", searchKey);
                                oaNewsTitleTv.setText(string);
                            } else {
                                oaNewsLinear.setVisibility(View.GONE);
                            }
                            oaNewsAdapter.setSearchKey(searchKey);
                            oaNewsAdapter.notifyDataSetChanged();
                            // Checks the capped display lists rather than the raw response lists.
                            // A section with results always contributes at least one row, so the
                            // empty view appears only when all five categories returned nothing.
                            if (serviceList.isEmpty() && staffList.isEmpty() && groupList.isEmpty() && todoList.isEmpty()
                                    && oaNewsList.isEmpty()){
                                vEmpty.setVisibility(View.VISIBLE);
                            }else{
                                vEmpty.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // On failure the spinner and loading indicator are cleared, but the lists
                        // and sections keep showing the previous results; only a toast reports the
                        // message.
                        hideLoading();
                        srl.setRefreshing(false);
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * Stores the new keyword and, once initView has run, clears all five previews and starts a new
     * search. Called before initView, it only stores the key, and the first load from initData
     * then uses it.
     */
    public void resetList(String key) {
        searchKey = key;
        // activity is set in the same initView call that creates the adapters, so a non-null
        // activity also means the adapters are not null.
        if (activity != null) {
            serviceList.clear();
            serviceAdapter.notifyDataSetChanged();
            staffList.clear();
            staffAdapter.notifyDataSetChanged();
            groupList.clear();
            groupAdapter.notifyDataSetChanged();
            todoList.clear();
            todoAdapter.notifyDataSetChanged();
            oaNewsList.clear();
            oaNewsAdapter.notifyDataSetChanged();
            // The lists are emptied before the request, so the sections stay blank until the new
            // response arrives, and stay blank if it fails.
            onRefresh();
        }
    }

    /**
     * Each "more" link maps to a fixed tab index passed to the host's changeTab: services 1, staff
     * 2, groups 3, to-dos 4, OA news 5. A click before initView has set activity does nothing.
     */
    @OnClick({R.id.serviceMoreTv, R.id.staffMoreTv, R.id.groupMoreTv, R.id.todoMoreTv, R.id.oaNewsMoreTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.serviceMoreTv:
                if (activity != null) {
                    activity.changeTab(1);
                }
                break;
            case R.id.staffMoreTv:
                if (activity != null) {
                    activity.changeTab(2);
                }
                break;
            case R.id.groupMoreTv:
                if (activity != null) {
                    activity.changeTab(3);
                }
                break;
            case R.id.todoMoreTv:
                if (activity != null) {
                    activity.changeTab(4);
                }
                break;
            case R.id.oaNewsMoreTv:
                if (activity != null) {
                    activity.changeTab(5);
                }
                break;
        }
    }
}
