/*
 * Shows an approval inbox whose five tabs each map to a dealt-type code that is sent, with the
 * keyword box text and the chosen app filter, to a paged list request. Tab changes, typing, filter
 * changes, pull-to-refresh, submit results and onResume all go through onRefresh, which reloads
 * from page 1. On page 1 a second request fetches the full id list for the same query; that list
 * holds the selection state, and the state is copied onto the visible rows by id. Selected ids
 * feed the batch approve or batch mark-read bar. Each list fetch also reloads the two badge counts
 * on the first two tabs.
 */
package com.sytavel.home;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.chat.util.ChatUtils;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.adapter.ApproveTypePopAdapter;
import com.sytavel.home.adapter.DealtTypeTodoLvAdapter;
import com.sytavel.home.adapter.FilterTipRvAdapter;
import com.sytavel.home.bean.DealtApplicationInfo;
import com.sytavel.home.bean.DealtIdInfo;
import com.sytavel.home.bean.DealtMessageInfo;
import com.sytavel.home.bean.DealtPageInfo;
import com.sytavel.home.bean.DuplicateBatchInfo;
import com.sytavel.home.util.IMUtil;
import com.sytavel.home.util.XHelper;
import com.sytavel.home.widget.TodoConfirmDialog;
import com.sytavel.home.widget.TodoProcessConfirmDialog;
import com.sytavel.home.widget.TodoResultConfirmDialog;
import com.sytavel.home.widget.TodoTipConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TodoApprovalActivityV3 extends BaseActivity {

    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    @BindView(R.id.list_lv)
    ListView list_lv;
    @BindView(R.id.keyword_et)
    EditText keyword_et;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.clear_iv)
    ImageView clear_iv;
    @BindView(R.id.v_empty)
    LinearLayout v_empty;
    @BindView(R.id.filter_tip_rv)
    RecyclerView filter_tip_rv;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.ll_filter_content)
    LinearLayout ll_filter_content;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.root_layout)
    View rootLayout;

    private DealtTypeTodoLvAdapter mAdapter;
    @BindView(R.id.check_box_iv)
    ImageView check_box_iv;
    @BindView(R.id.check_all_ll)
    LinearLayout check_all_ll;
    @BindView(R.id.check_all_container)
    LinearLayout check_all_container;
    @BindView(R.id.submit_check_tv)
    TextView submit_check_tv;
    @BindView(R.id.tip_tv)
    TextView tip_tv;
    /**
     * Trimmed search text, updated on every edit and sent to the page, id-list, app-list and badge
     * requests; an empty string means no keyword.
     */
    private String mKeywords = "";
    /**
     * Set only in onTabSelected from the tab position: 0→"0", 1→"4", 2→"1", 3→"2", 4→"3". Only "0"
     * and "4" can show the select-all bar, and "4" sends a batch submit straight to the mark-read
     * request instead of the confirm dialog.
     */
    private String mAppDealtType = "0";   // appDealtType 0 查询待办事宜 1 全部流程
    /**
     * Comma-joined appIds of the checked filter items, built by getSelectedAppID; it is empty when
     * nothing is checked, and it changes only when the done button or a tab change applies the
     * filter.
     */
    private String mAppId = "";
    /**
     * Total reported by the latest page response; load-more compares the shown row count against
     * it, and zero shows the empty view.
     */
    private int mTotal;
    @BindView(R.id.business_name_tl)
    TabLayout business_name_tl;

    /**
     * Rows shared with mAdapter: cleared and refilled on page 1, appended on later pages; each
     * row's selected flag is copied from dealtIdInfoList by matching id.
     */
    private List<DealtPageInfo.RecordData> recordDataList = new ArrayList<>();
    /**
     * Filter options shared with the grid adapter; their selected flags are the pending filter
     * state, cleared on every tab change.
     */
    private List<DealtApplicationInfo> tabList = new ArrayList<>();
    private ApproveTypePopAdapter approveAdapter;
    /**
     * Makes getListData show the loading dialog; set on tab selection and cleared only by a
     * successful page response, so after a failure the next fetch shows it again.
     */
    private boolean tabChanged;
    /**
     * Every id for the current tab, filter and keyword, not paged, so selection counts and batch
     * ids include items not yet scrolled into the list.
     */
    private List<DealtIdInfo> dealtIdInfoList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_todo_approval_v3;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("审批待办");
    }

    @Override
    protected void initData() {
        // The order must match the position switch in onTabSelected and the badge positions 0 and
        // 1 used by updateBadgeNum.
        String[] tabTitleArray = new String[]{
                "待办事宜",
                "抄送事宜",
                "全部流程",
                "已办事宜",
                "我发起的"
        };
        List<String> tabTitleList = new ArrayList<>(Arrays.asList(tabTitleArray));

        for (int i = 0; i < tabTitleList.size(); i ++) {
            tab_layout.addTab(tab_layout.newTab().setText(tabTitleList.get(i)));
        }
        // Each tab gets the custom layout that holds the title plus the badge_tv and badge_dot_tv
        // views read by setBadge; the title is set again because the custom view replaces the
        // tab's default text display.
        for (int i = 0; i < tab_layout.getTabCount(); i++) {

            TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.custom_tab_with_badge);
                TextView tabTitle = tab.getCustomView().findViewById(R.id.tab_title);
                tabTitle.setText(tabTitleList.get(i));
            }
        }

    }

    @Override
    protected void initView() {
        // 监听软键盘的显示隐藏，控制底部全选栏
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootLayout.getRootView().getHeight();
                // Example: root height 2000 and visible bottom 1200 give 800, which is above 500,
                // so the bar hides; a visible bottom of 1900 gives 100, so the bar follows the
                // selection rule.
                int heightDifference = screenHeight - r.bottom;
                boolean isKeyboardShowing = heightDifference > screenHeight / 4;
                if (isKeyboardShowing) {
                    check_all_container.setVisibility(View.GONE);
                } else {
                    // The same rule getDealList uses: the bar needs at least one id and the to-do
                    // or copied tab.
                    boolean showCheckBox = dealtIdInfoList.size() > 0 && (mAppDealtType.equals("0") || mAppDealtType.equals("4"));
                    check_all_container.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
                }
            }
        });
        // The adapter gets the shared row list and current type; every callback receives a
        // position that indexes recordDataList.
        mAdapter = new DealtTypeTodoLvAdapter(mContext, recordDataList, mAppDealtType, new DealtTypeTodoLvAdapter.OnChildClickListener() {
            @Override
            public void onApprovalClick(int position) {
                // Debounces repeated taps so one approval request goes out per burst.
                if (ChatUtils.isFastClick()) {
                    return;
                }
                showLoadingIOS();
                XHelper.INSTANCE().init(mContext).point("快速审批");
                // The id is read before the request so the error dialog still opens the same item
                // if the list reloads meanwhile.
                String tvId = recordDataList.get(position).getId();
                RetrofitFactory.getInstance(mContext)      // 快速审批
                        .create(RequestService.class)
                        .approveDealtMessage(
                                tvId
                        ).enqueue(new MyCallback<Result<String>>(mContext) {
                    @Override
                    protected void onSuccess(Result<String> resp) {
                        hideLoadingIOS();
                        // A null response or null data ends quietly once the loader is hidden;
                        // only code 200 reloads the list, and any other code offers the error
                        // dialog, which can open the detail page.
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        if (resp.getCode() == 200) {
                            onRefresh();
                        } else {
                            showErrorDialog(tvId);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        hideLoadingIOS();
                        showErrorDialog(tvId);
                    }
                });

            }

            @Override
            public void onApprovalDoClick(int position) {
                if (ChatUtils.isFastClick()) {
                    return;
                }
                showLoadingIOS();
                XHelper.INSTANCE().init(mContext).point("置为已阅");
                String tvId = recordDataList.get(position).getId();
                // Marks one copied item as read; the list reloads whether the request succeeds or
                // fails.
                RetrofitFactory.getInstance(mContext)
                        .create(RequestService.class)
                        .duplicateOne(
                        tvId
                ).enqueue(new MyCallback<Result<String>>(mContext) {
                    @Override
                    protected void onSuccess(Result<String> resp) {
                        hideLoadingIOS();
                        onRefresh();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        hideLoadingIOS();
                        onRefresh();
                    }
                });
            }

            @Override
            public void onItemSelectedClick(int position) {
                // The adapter has already flipped the row's flag; it is copied onto the id entries
                // with the same id, because those entries drive the count and the batch ids.
                DealtPageInfo.RecordData data = recordDataList.get(position);
                for (DealtIdInfo dealtIdInfo : dealtIdInfoList) {
                    if (dealtIdInfo.getId().equals(data.getId())) {
                        dealtIdInfo.setSelected(data.isSelected());
                    }
                }
                refreshCheckAllView();
            }

            @Override
            public void onDetailClick(int position) {
                if (ChatUtils.isFastClick()) {
                    return;
                }
                XHelper.INSTANCE().init(mContext).point("查看详情并审批");
                String tvId = recordDataList.get(position).getId();
                toDetail(tvId);
            }
        });
        list_lv.setAdapter(mAdapter);

        keyword_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing, triggers a full reload from page 1; the code
                // shown adds no delay between keystrokes.
                mKeywords = s.toString().trim();
                clear_iv.setVisibility(TextUtils.isEmpty(mKeywords) ? View.GONE : View.VISIBLE);
                onRefresh();
            }
        });
        clear_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which empties mKeywords, hides this
                // icon and reloads.
                keyword_et.setText("");
            }
        });

        approveAdapter = new ApproveTypePopAdapter(mContext, tabList);
        gridView.setAdapter(approveAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling only updates the grid; mAppId and the list stay as they were until the
                // done button applies the choice.
                DealtApplicationInfo applicationInfo = tabList.get(position);
                applicationInfo.setSelected(!applicationInfo.isSelected());

                approveAdapter.notifyDataSetChanged();
            }
        });
        /**
         * 重置
         */
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks every option, then runs the done handler so the empty filter is
                // applied, the panel closes and the chips are rebuilt.
                for (int i = 0; i < tabList.size(); i ++) {
                    DealtApplicationInfo info = tabList.get(i);
                    info.setSelected(false);
                }
                approveAdapter.notifyDataSetChanged();
                tv_done.performClick();
            }
        });
        /**
         * 确定
         */
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_filter_content.setVisibility(View.GONE);
                // The filter is applied here by rebuilding mAppId from the checked options before
                // the reload.
                mAppId = getSelectedAppID();
                onRefresh();

                refreshFilterTipView();
            }
        });
        ll_filter_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_filter_content.setVisibility(View.GONE);
            }
        });
        ll_filter_content.setClickable(true);
        ll_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter button toggles the panel; tapping the panel area itself closes it.
                ll_filter_content.setVisibility(ll_filter_content.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clears the filter before rebuilding mAppId, so each tab starts with an empty
                // filter; the app options are then refetched for the new tab.
                tabChanged = true;

                switch (tab.getPosition()) {
                    case 0: {
                        mAppDealtType = "0";    // 待办
                    }
                    break;
                    case 1: {
                        mAppDealtType = "4";    // 抄送
                    }
                    break;
                    case 2: {
                        mAppDealtType = "1";    // 全部流程
                    }
                    break;
                    case 3: {
                        mAppDealtType = "2";    // 办结
                    }
                    break;
                    case 4: {
                        mAppDealtType = "3";    // 发起
                    }
                    break;
                    default:
                        break;
                }

                ll_filter_content.setVisibility(View.GONE);

                // reset
                for (DealtApplicationInfo info : tabList) {
                    if (info.isSelected()) {
                        info.setSelected(false);
                    }
                }
                refreshFilterTipView();

                mAppId = getSelectedAppID();
                onRefresh();

                mAdapter.setAppDealtType(mAppDealtType);

                // Clears the options at once and refills them when the response arrives.
                getTabList();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        refresh_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                TodoApprovalActivityV3.this.onRefresh();
            }
        });
        refresh_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: 20 of 45 rows shown, so the next page is requested; 45 of 45 shows the
                // all-loaded toast and stops further load-more until onRefresh resets it.
                if (mAdapter.getCount() < mTotal) {
                    mPageIndex++;
                    getListData();
                } else {
                    Toast.makeText(mContext, "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                    refreshlayout.finishLoadmoreWithNoMoreData();
                }
            }
        });

        // 全选
        check_all_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the opposite of the checkbox and goes to every id, loaded or
                // not; matching visible rows then copy it by id.
                boolean isSelected = check_box_iv.isSelected();
                check_box_iv.setSelected(!isSelected);

                for (DealtIdInfo dealtIdInfo : dealtIdInfoList) {
                    dealtIdInfo.setSelected(!isSelected);
                }
                for (DealtPageInfo.RecordData recordData : recordDataList) {
                    for (DealtIdInfo dealtIdInfo : dealtIdInfoList) {
                        if (dealtIdInfo.getId().equals(recordData.getId())) {
                            recordData.setSelected(dealtIdInfo.isSelected());
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();

                // Recomputes the checkbox, the count text and the submit button state from
                // dealtIdInfoList.
                refreshCheckAllView();
            }
        });
        
        // 提交一键同意 || 提交置为已阅
        submit_check_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChatUtils.isFastClick()) {
                    return;
                }
                // The fast-click guard keeps one tap from opening two confirm dialogs or sending
                // two batch requests.
                duplicateBatch();
            }
        });

        // 一键同意提示
        tip_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the help dialog for the one-tap approve action; this hint is shown only on
                // the to-do tab.
                new TodoTipConfirmDialog(mContext).show();
            }
        });
    }

    /**
     * Builds a chip for each checked option, creating a new adapter on each call. Deleting a chip
     * unchecks the option with the same id and runs the done handler, which reapplies the filter
     * and rebuilds these chips.
     */
    private void refreshFilterTipView() {
        List<DealtApplicationInfo> selectedList = new ArrayList<>();
        for (DealtApplicationInfo info : tabList) {
            if (info.isSelected()) {
                selectedList.add(info);
            }
        }
        FilterTipRvAdapter adapter = new FilterTipRvAdapter(mContext, selectedList, new FilterTipRvAdapter.OnDelListener() {
            @Override
            public void onClick(int position) {
                DealtApplicationInfo info2Del = selectedList.get(position);
                for (DealtApplicationInfo info : tabList) {
                    if (info.getId().equals(info2Del.getId())) {
                        info.setSelected(false);
                    }
                }

                approveAdapter.notifyDataSetChanged();

                tv_done.performClick();
            }
        });
        // Four chips per row.
        filter_tip_rv.setLayoutManager(new GridLayoutManager(this, 4));
        filter_tip_rv.setAdapter(adapter);
    }

    // 批量同意 || 批量置为已阅
    private void duplicateBatch() {
        int selectedCount = 0;
        String checkIds = "";
        for (DealtIdInfo dealtIdInfo : dealtIdInfoList) {
            if (dealtIdInfo.isSelected()) {
                selectedCount ++;
                if (TextUtils.isEmpty(checkIds)) {
                    checkIds = dealtIdInfo.getId();
                } else {
                    checkIds = checkIds + "," + dealtIdInfo.getId();
                }
            }
        }
        if (mAppDealtType.equals("4")) {
            XHelper.INSTANCE().init(mContext).point("批量置为已阅");
            duplicateBatch(checkIds);
        } else {
            XHelper.INSTANCE().init(mContext).point("一键同意");
            new TodoProcessConfirmDialog(this, checkIds, selectedCount, mAppDealtType).setOnEventListener(new TodoProcessConfirmDialog.OnEventListener() {
                @Override
                public void onFinish(int total, int successNum, int failNum) {
                    handleResult(total, successNum, failNum);
                }
            }).show();
        }
    }

    /**
     * When the result dialog finishes, the list reloads, so processed items drop out.
     */
    private void handleResult(int total, int successNum, int failNum) {
        new TodoResultConfirmDialog(this, total, successNum, failNum).setOnEventListener(new TodoResultConfirmDialog.OnEventListener() {
            @Override
            public void onFinish() {
                onRefresh();
            }
        }).show();
    }

    /**
     * Reloads the list on success and on failure; the DuplicateBatchInfo body is not read.
     */
    private void duplicateBatch(String checkIds) {
        showLoadingIOS();
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .duplicateBatch(
                        checkIds
                ).enqueue(new MyCallback<Result<DuplicateBatchInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<DuplicateBatchInfo> resp) {
                hideLoadingIOS();

                onRefresh();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoadingIOS();

                onRefresh();
            }
        });
    }

    /**
     * 筛选用的应用列表
     */
    private void getTabList() {
        // Cleared before the request, so until the response arrives the grid's backing list is
        // empty and getSelectedAppID returns ""; on failure it stays empty.
        tabList.clear();
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .dealtApplication(
                        "dae90cf3868f81a0921a5d7f02ce60e7",
                        mKeywords
                ).enqueue(new MyCallback<Result<List<DealtApplicationInfo>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<DealtApplicationInfo>> resp) {
                if (resp == null || resp.getData() == null) {
                    return;
                }
                tabList.addAll(resp.getData());

                approveAdapter.notifyDataSetChanged();

            }

            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });
    }

    /**
     * Example: options with appIds x, y and z where x and z are checked give "x,z"; none checked
     * gives "".
     */
    private String getSelectedAppID() {
        String selectedAppID = "";

        for (int i = 0; i < tabList.size(); i ++) {
            if (tabList.get(i).isSelected()) {
                if (TextUtils.isEmpty(selectedAppID)) {
                    selectedAppID = tabList.get(i).getAppId();
                } else {
                    selectedAppID = selectedAppID + "," + tabList.get(i).getAppId();
                }
            }
        }

        return selectedAppID;
    }

    /**
     * resetNoMoreData undoes finishLoadmoreWithNoMoreData, so load-more works again for the new
     * query.
     */
    private void onRefresh() {
        refresh_srl.resetNoMoreData();
        mPageIndex = 1;
        getListData();
    }

    private void getListData() {
        // The loading dialog shows only after a tab change; pull-to-refresh and load-more rely on
        // the refresh layout's own indicator.
        if (tabChanged) {
            showLoadingIOS();
        }

        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .dealtPage(
                        mAppDealtType,
                        mAppId,
                        mKeywords,
                        mPageIndex,
                        mPageSize
                ).enqueue(new MyCallback<Result<DealtPageInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<DealtPageInfo> resp) {
                // Both refresh and load-more indicators are finished, whichever one started this
                // fetch.
                tabChanged = false;
                hideLoadingIOS();
                if (refresh_srl != null) {
                    refresh_srl.finishLoadmore(true);
                    refresh_srl.finishRefresh(true);
                }
                if (resp == null || resp.getData() == null) {
                    return;
                }
                List<DealtPageInfo.RecordData> rows = resp.getData().getRecords();
                mTotal = resp.getData().getTotal();
                // Page 1 replaces the rows and also refetches the full id list, because the tab,
                // filter or keyword may have changed.
                if (mPageIndex == 1) {
                    recordDataList.clear();
                    getDealList();
                }
                recordDataList.addAll(rows);
                // The selection is copied again by id, because the id list may have arrived before
                // these rows; getDealList repeats this for the reverse order.
                for (DealtPageInfo.RecordData recordData : recordDataList) {
                    for (DealtIdInfo dealtIdInfo : dealtIdInfoList) {
                        if (dealtIdInfo.getId().equals(recordData.getId())) {
                            recordData.setSelected(dealtIdInfo.isSelected());
                        }
                    }
                }
                // Tells the adapter how many ids are selectable in total.
                mAdapter.updateListSize(dealtIdInfoList.size());
                mAdapter.notifyDataSetChanged();
                // The empty view depends on the server total, not on the rows held here.
                v_empty.setVisibility(mTotal == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoadingIOS();
                // Rolls the page back after a failed load-more so the next attempt asks for the
                // same page.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                refresh_srl.finishLoadmore(false);
                refresh_srl.finishRefresh(false);
            }
        });

        // Badge counts reload on every fetch, load-more included, without waiting for the list
        // response.
        updateBadgeNum();
    }

    /**
     * Fetches every id for the current query. On success it replaces dealtIdInfoList, shows the
     * bar only for types "0" and "4" when at least one id exists, and copies the selection onto
     * the rows already shown.
     */
    private void getDealList() {
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .dealtList(
                        mAppDealtType,
                        mAppId,
                        mKeywords
                ).enqueue(new MyCallback<Result<List<DealtIdInfo>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<DealtIdInfo>> resp) {
                if (resp == null || resp.getData() == null) {
                    return;
                }
                // Replacing the list drops earlier selections; the server's flags become the new
                // state.
                dealtIdInfoList.clear();
                List<DealtIdInfo> list = resp.getData();
                dealtIdInfoList.addAll(list);

                boolean showCheckBox = dealtIdInfoList.size() > 0 && (mAppDealtType.equals("0") || mAppDealtType.equals("4"));
                check_all_container.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
                refreshCheckAllView();

                for (DealtPageInfo.RecordData recordData : recordDataList) {
                    for (DealtIdInfo dealtIdInfo : dealtIdInfoList) {
                        if (dealtIdInfo.getId().equals(recordData.getId())) {
                            recordData.setSelected(dealtIdInfo.isSelected());
                        }
                    }
                }
                mAdapter.updateListSize(dealtIdInfoList.size());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure the bar hides while the old id list and its selections stay in
                // memory.
                check_all_container.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Example: three ids with two selected leave the checkbox unchecked and show the count 2 in
     * the button text. With no ids, allSelected stays true and the checkbox shows as checked. With
     * nothing selected the button is disabled at half opacity and shows its plain label.
     */
    private void refreshCheckAllView() {
        boolean allSelected = true;
        int selectedCount = 0;
        for (DealtIdInfo dealtIdInfo : dealtIdInfoList) {
            if (!(dealtIdInfo.isSelected())) {
                allSelected = false;
            }
            if ((dealtIdInfo.isSelected())) {
                selectedCount++;
            }
        }
        check_box_iv.setSelected(allSelected);

        if (selectedCount == 0) {
            // 提交按钮
            submit_check_tv.setEnabled(false);
            submit_check_tv.setAlpha(0.5f);
            submit_check_tv.setText(mAppDealtType.equals("0") ? "一键同意" : "置为已阅");
        } else {
            // 提交按钮
            submit_check_tv.setEnabled(true);
            submit_check_tv.setAlpha(1.0f);
            // Builds the label by putting the count inside the parentheses, for example "一键同意(2)"
            // on the to-do tab.
            submit_check_tv.setText(String.format(Locale.getDefault(), "%s%d)", mAppDealtType.equals("0") ? "一键同意(" : "置为已阅(", selectedCount));
        }
        // The one-tap approve hint applies only to the to-do tab.
        tip_tv.setVisibility(mAppDealtType.equals("0") ? View.VISIBLE : View.GONE);
    }

    /**
     * Both buttons reload the list, each behind the fast-click guard.
     */
    private void showSuccessDialog() {
        new TodoConfirmDialog(mContext)
                .setMsg("已快速审批通过，\n该流程将列为已办。")
                .setType(1)
                .setSureText("立即关闭")
                .setOnClickListener(new TodoConfirmDialog.OnClickListener() {
                    @Override
                    public void confirm() {
                        if (ChatUtils.isFastClick()) {
                            return;
                        }
                        onRefresh();
                    }

                    @Override
                    public void cancel() {
                        if (ChatUtils.isFastClick()) {
                            return;
                        }
                        onRefresh();
                    }
                }).show();
    }

    /**
     * Confirm opens the detail page for the same item; cancel just closes the dialog.
     */
    private void showErrorDialog(String tvId) {
        new TodoConfirmDialog(mContext)
                .setMsg("当前审批需要您填写流程中相关信息，不可快速审批，如需继续审批请点击继续审批。")
                .setType(0)
                .setSureText("继续审批")
                .setOnClickListener(new TodoConfirmDialog.OnClickListener() {
                    @Override
                    public void confirm() {
                        if (ChatUtils.isFastClick()) {
                            return;
                        }
                        toDetail(tvId);
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
    }

    /**
     * Requests the item's detail and reads its app URL; an empty URL shows a toast asking the user
     * to contact an admin. When OAUtils.needHandle4OA accepts the URL, the URL is replaced by
     * getFinalUrlForOA's result, but only if that result is non-empty. The final URL opens in the
     * titled H5 screen.
     */
    private void toDetail(String tvId) {
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .infoDealtMessage(
                        tvId
                ).enqueue(new MyCallback<Result<DealtMessageInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<DealtMessageInfo> resp) {
                if (resp == null || resp.getData() == null) {
                    return;
                }
                DealtMessageInfo data = resp.getData();
                String dtl = data.getAppUrl();
                if (TextUtils.isEmpty(dtl)) {
                    ToastUtils.show(mContext, "请联系管理员配置详情链接！");
                    return;
                }
                if (OAUtils.needHandle4OA(dtl)) {
                    String tmpSec = OAUtils.getFinalUrlForOA(dtl);
                    if (tmpSec != null && tmpSec.length() > 0) {
                        dtl = tmpSec;
                    }
                }
                String dlt = dtl;
                CommH5WithTitleAty.startCommonH5(mContext, dlt, "审批详情");

            }

            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });
    }

    /**
     * "num" shows the count text from parseBadgerNum in badge_tv, and any other type shows only
     * badge_dot_tv; each badge hides when the number is zero or less. It does nothing if the tab
     * or its custom view is missing.
     */
    public void setBadge(TabLayout tabLayout, int position, int number, String type) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && tab.getCustomView() != null) {
            if (type.equals("num")) {
                TextView tv = tab.getCustomView().findViewById(R.id.badge_tv);
                if (number > 0) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(IMUtil.INSTANCE().parseBadgerNum(number));
                } else {
                    tv.setVisibility(View.GONE);
                }
            } else {
                TextView tv = tab.getCustomView().findViewById(R.id.badge_dot_tv);
                if (number > 0) {
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1 with the current tab, filter and keyword, so
        // items handled elsewhere drop out.
        onRefresh();
    }

    /**
     * Sends two separate page requests for types "0" and "4" with the current filter, keyword and
     * page, and uses only their totals: tab 0 gets a number and tab 1 a dot. A failure leaves that
     * badge unchanged.
     */
    private void updateBadgeNum() {
        // 0 待办的数量
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .dealtPage("0", mAppId, mKeywords, mPageIndex, mPageSize)
                .enqueue(new MyCallback<Result<DealtPageInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<DealtPageInfo> resp) {
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        int number = resp.getData().getTotal();
                        setBadge(tab_layout, 0, number, "num");
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {

                    }
                });

        // 4 抄送的数量
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .dealtPage("4", mAppId, mKeywords, mPageIndex, mPageSize)
                .enqueue(new MyCallback<Result<DealtPageInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<DealtPageInfo> resp) {
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        int number = resp.getData().getTotal();
                        setBadge(tab_layout, 1, number, "dot");
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the held ids when the screen is destroyed.
        dealtIdInfoList.clear();
    }

}
