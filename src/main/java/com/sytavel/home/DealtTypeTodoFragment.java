/*
 * Shows one type of pending item as a paged, searchable list, with a filter panel of application
 * types and, for types "0" and "4", a select-all bar that sends batch actions. Keyword edits,
 * pull-to-refresh, the filter's done button, the EventBus refresh message, later resumes and the
 * host all go through refresh(), which resets to page 1 and calls getListData.
 * handleListDataResult merges each page into recordDataList and, on page 1, calls getDealList to
 * fetch every matching id. Selection is kept in dealtIdInfoList and copied onto the loaded rows by
 * id, so it survives paging.
 */
package com.sytavel.home;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.sytavel.HomeActivity;
import com.sytavel.R;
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
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the SmartRefreshLayout's refresh and load-more listener, and as the single click
 * listener that initView attaches to the clear, filter, reset, done, select-all, tip and submit
 * views, so every click is handled in one switch in onClick.
 */
public class DealtTypeTodoFragment extends Fragment implements OnRefreshListener, OnLoadmoreListener, View.OnClickListener {
    /**
     * Bundle keys that newInstance writes and onCreate reads back; the two sides must use the same
     * constants.
     */
    private static final String APP_DEALT_TYPE = "appDealtType";
    private static final String KEYWORDS = "keywords";

    private View root_layout;
    private EditText keyword_et;
    private ImageView clear_iv;
    private SmartRefreshLayout refresh_srl;
    private ListView list_lv;
    private LinearLayout v_empty;
    private GridView filter_gv;
    private LinearLayout filter_content_ll;

    private TextView tv_reset;
    private TextView tv_done;
    private RecyclerView filter_tip_rv;

    /**
     * Rows currently shown, built up page by page; the adapter holds this same list, so each
     * change here needs notifyDataSetChanged on mAdapter.
     */
    private List<DealtPageInfo.RecordData> recordDataList = new ArrayList<>();
    private DealtTypeTodoLvAdapter mAdapter;
    /**
     * Rows requested per page; onLoadmore compares the loaded count with mTotal to decide whether
     * another page exists.
     */
    private int mPageSize = 10;
    private int mTotal;
    /**
     * Comma-joined app ids of the chosen filter options, set only when the done button runs; until
     * then it stays null and is sent as-is with dealtPage and dealtList.
     */
    private String mAppId;
    private String mAppDealtType;
    private String mKeywords = "";
    /**
     * One-based page number; refresh sets it back to 1, onLoadmore raises it and a failed request
     * lowers it again.
     */
    private int mPageIndex = 1;

    /**
     * Ids of all matching items, not only the loaded pages, each with its own selected flag; the
     * select-all box, the submit count and the id string sent by submit are all computed from this
     * list.
     */
    private List<DealtIdInfo> dealtIdInfoList = new ArrayList<>();
    /**
     * Filter options chosen at the last done press, shown as removable chips in filter_tip_rv; it
     * is rebuilt from filterList only by refreshFilterTipView.
     */
    private List<DealtApplicationInfo> selectList = new ArrayList<>();

    private LinearLayout check_all_container;
    private ImageView check_box_iv;
    private TextView tip_tv;
    private TextView submit_check_tv;
    /**
     * Options in the filter grid; a tap flips an entry's selected flag in place, and the flags
     * take effect only when the done button runs.
     */
    private List<DealtApplicationInfo> filterList = new ArrayList<>();

    private ApproveTypePopAdapter approveAdapter;

    private Context mContext;

    /**
     * Set in onCreate and cleared by refresh or onResume, so the first onResume after creation
     * skips the reload and later resumes do reload.
     */
    private boolean isCreate;
    private boolean currentShow;
    private FilterTipRvAdapter filterTipRvAdapter;
    private OnRefreshDotListener onRefreshDotListener;

    /**
     * Puts the type and the starting keywords into the arguments bundle, so onCreate can read them
     * back when the system recreates the fragment.
     */
    public static DealtTypeTodoFragment newInstance(String appDealtType, String keywords) {
        DealtTypeTodoFragment fragment = new DealtTypeTodoFragment();
        Bundle args = new Bundle();
        args.putString(APP_DEALT_TYPE, appDealtType);
        args.putString(KEYWORDS, keywords);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mAppDealtType stays null and mKeywords keeps its "" default; a bundle
        // without KEYWORDS makes getString return null for mKeywords.
        if (getArguments() != null) {
            mAppDealtType = getArguments().getString(APP_DEALT_TYPE);
            mKeywords = getArguments().getString(KEYWORDS);
        }
        isCreate = true;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This context is used for every adapter, Retrofit call, dialog and toast in the fragment.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dealt_type_todo, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs again each time the view is rebuilt while the instance lives on;
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Start from the first page each time the view is built, before any list request is sent.
        mPageIndex = 1;
        initView(view);
        loadData();
    }

    private void initView(View view) {
        root_layout = view.findViewById(R.id.root_layout);
        keyword_et = view.findViewById(R.id.keyword_et);
        clear_iv = view.findViewById(R.id.clear_iv);
        refresh_srl = view.findViewById(R.id.refresh_srl);
        list_lv = view.findViewById(R.id.list_lv);
        v_empty = view.findViewById(R.id.v_empty);
        filter_content_ll = view.findViewById(R.id.filter_content_ll);
        filter_gv = view.findViewById(R.id.filter_gv);
        tv_reset = view.findViewById(R.id.tv_reset);
        tv_done = view.findViewById(R.id.tv_done);
        filter_tip_rv = view.findViewById(R.id.filter_tip_rv);
        check_all_container = view.findViewById(R.id.check_all_container);
        check_box_iv = view.findViewById(R.id.check_box_iv);
        tip_tv = view.findViewById(R.id.tip_tv);
        submit_check_tv = view.findViewById(R.id.submit_check_tv);
        // Runs after every layout pass to guess whether the soft keyboard is open, and hides the
        // batch bar while it is.
        root_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();//存放屏幕可见区域坐标
                root_layout.getWindowVisibleDisplayFrame(r);
                //获取根视图高度
                int screenHeight = root_layout.getRootView().getHeight();
                //根视图高度与可见区域底部的差值
                int heightDifference = screenHeight - r.bottom;
                //差值超过四分之一高度时视为软键盘弹出
                boolean isKeyboardShowing = heightDifference > screenHeight / 4;

                if (isKeyboardShowing) {
                    //软键盘弹出
                    check_all_container.setVisibility(View.GONE);
                } else {
                    //软键盘关闭
                    boolean isShow = dealtIdInfoList.size() > 0 && (mAppDealtType.equals("0") || mAppDealtType.equals("4"));
                    check_all_container.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            }
        });
        keyword_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reloads page 1 with no loader; trimming makes text of only spaces
                // count as empty, which also hides the clear icon.
                mKeywords = s.toString().trim();
                clear_iv.setVisibility(TextUtils.isEmpty(mKeywords) ? View.GONE : View.VISIBLE);
                refresh(false);
            }
        });
        // The adapter shares recordDataList and the type string; the four callbacks below get a
        // position index into recordDataList.
        mAdapter = new DealtTypeTodoLvAdapter(mContext, recordDataList, mAppDealtType, new DealtTypeTodoLvAdapter.OnChildClickListener() {
            @Override
            public void onApprovalClick(int position) {
                // Drops taps that come too fast after a previous one, so one tap cannot send the
                // same request twice.
                if (ChatUtils.isFastClick()) {
                    return;
                }

                showLoading();
                XHelper.INSTANCE().init(mContext).point("快速审批");
                // The id is read before the request, so both callbacks use it even if
                // recordDataList changes in the meantime.
                String id = recordDataList.get(position).getId();
                //快速审批接口
                RetrofitFactory.getInstance(mContext)
                        .create(RequestService.class)
                        .approveDealtMessage(id)
                        .enqueue(new MyCallback<Result<String>>(mContext) {
                            @Override
                            protected void onSuccess(Result<String> resp) {
                                hideLoading();
                                // Only code 200 reloads the list; any other code with non-null
                                // data opens the error dialog, and a null response or null data
                                // only hides the loader.
                                if (resp != null && resp.getData() != null) {
                                    if (resp.getCode() == 200) {
                                        refresh(true);
                                    } else {
                                        showErrorDialog(id);
                                    }

                                }
                            }

                            @Override
                            protected void onFail(String msg, int errorCode) {
                                hideLoading();
                                // A failed request offers the same error dialog, which lets the
                                // user open the detail page instead.
                                showErrorDialog(id);
                            }
                        });
            }

            @Override
            public void onApprovalDoClick(int position) {
                if (ChatUtils.isFastClick()) {
                    return;
                }

                showLoading();
                XHelper.INSTANCE().init(mContext).point("置为已阅");
                String id = recordDataList.get(position).getId();
                RetrofitFactory.getInstance(mContext)
                        .create(RequestService.class)
                        .duplicateOne(id)
                        .enqueue(new MyCallback<Result<String>>(mContext) {
                            @Override
                            protected void onSuccess(Result<String> resp) {
                                hideLoading();
                                // Success and failure both reload page 1, so the list matches the
                                // server whatever the outcome.
                                refresh(true);
                            }

                            @Override
                            protected void onFail(String msg, int errorCode) {
                                hideLoading();
                                refresh(true);
                            }
                        });

            }

            @Override
            public void onItemSelectedClick(int position) {
                // The adapter has already set the row's selected flag; copying it onto the entry
                // with the same id keeps dealtIdInfoList, and with it the count and the select-all
                // box, in step.
                DealtPageInfo.RecordData recordData = recordDataList.get(position);
                for (DealtIdInfo dealtIdInfo : dealtIdInfoList) {
                    if (dealtIdInfo.getId().equals(recordData.getId())) {
                        dealtIdInfo.setSelected(recordData.isSelected());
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
                String id = recordDataList.get(position).getId();
                // The detail flow first asks the server for the item's URL before anything opens,
                // see toDetail.
                toDetail(id);
            }

        });
        list_lv.setAdapter(mAdapter);
        approveAdapter = new ApproveTypePopAdapter(mContext, filterList);
        filter_gv.setAdapter(approveAdapter);
        filter_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the tapped option only in the grid; mAppId and the list stay as they are
                // until done runs.
                DealtApplicationInfo info = filterList.get(position);
                info.setSelected(!info.isSelected());
                approveAdapter.notifyDataSetChanged();
            }
        });
        filterTipRvAdapter = new FilterTipRvAdapter(mContext, selectList, new FilterTipRvAdapter.OnDelListener() {
            @Override
            public void onClick(int position) {
                // Removing a chip unselects every filter option with the same id, then simulates
                // done so the chips, mAppId and the list are all rebuilt from filterList.
                DealtApplicationInfo info = selectList.get(position);
                for (DealtApplicationInfo item : filterList) {
                    if (item.getId().equals(info.getId())) {
                        item.setSelected(false);
                    }
                }
                approveAdapter.notifyDataSetChanged();
                //模拟点击完成按钮
                tv_done.performClick();
            }
        });
        // The wrap layout lets chips flow left to right onto new rows instead of one long
        // scrolling row.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.FLEX_START);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        filter_tip_rv.setLayoutManager(manager);
        filter_tip_rv.setAdapter(filterTipRvAdapter);
        //trigger event
        clear_iv.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_done.setOnClickListener(this);
        view.findViewById(R.id.ll_filter).setOnClickListener(this);
        filter_content_ll.setOnClickListener(this);

        refresh_srl.setOnRefreshListener(this);
        refresh_srl.setOnLoadmoreListener(this);

        view.findViewById(R.id.check_all_ll).setOnClickListener(this);
        submit_check_tv.setOnClickListener(this);
        tip_tv.setOnClickListener(this);
    }

    /**
     * isCheck stays true only if every id is selected, so an empty dealtIdInfoList shows the box
     * as checked. Example: three ids with two selected gives isCheck false and size 2.
     */
    private void refreshCheckAllView() {
        boolean isCheck = true;
        int size = 0;
        for (DealtIdInfo dealtIdInfo : dealtIdInfoList) {
            if (!dealtIdInfo.isSelected()) {
                isCheck = false;
            }
            if (dealtIdInfo.isSelected()) {
                size++;
            }
        }
        check_box_iv.setSelected(isCheck);

        // With nothing selected the submit button is disabled and dimmed, so submit never runs
        // with an empty id string.
        if (size == 0) {
            submit_check_tv.setEnabled(false);
            submit_check_tv.setAlpha(0.5f);
            submit_check_tv.setText(mAppDealtType.equals("0") ? "一键同意" : "置为已阅");
        } else {
            submit_check_tv.setEnabled(true);
            submit_check_tv.setAlpha(1.0f);
            // For example with type "0" and size 3 this gives the label text followed by "(3)";
            // the opening bracket is in the label and the closing one in the format.
            String text = String.format(Locale.getDefault(), "%s%d)", mAppDealtType.equals("0") ? "一键同意(" : "置为已阅(", size);
            submit_check_tv.setText(text);

        }
        tip_tv.setVisibility(mAppDealtType.equals("0") ? View.VISIBLE : View.GONE);
    }

    /**
     * Only fills the filter options; the list itself is loaded through refresh.
     */
    private void loadData() {
        getFilterList();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_iv:
                //清空
                keyword_et.setText("");
                break;
            case R.id.ll_filter:
                //过滤
                filter_content_ll.setVisibility(filter_content_ll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_done:
                //完成
                refreshFilterTipView();
                filter_content_ll.setVisibility(View.GONE);
                mAppId = getSelectedAppID();
                refresh(true);
                break;
            case R.id.tv_reset:
                //重置
                for (int i = 0; i < filterList.size(); i++) {
                    filterList.get(i).setSelected(false);
                }
                approveAdapter.notifyDataSetChanged();
                //模拟点击完成按钮
                tv_done.performClick();
                break;
            case R.id.filter_content_ll:
                // A tap on the panel's own background closes it without applying the filter.
                filter_content_ll.setVisibility(View.GONE);
                break;

            case R.id.check_all_ll:
                // The box's current state decides the action: if all are selected, every id is
                // cleared, otherwise every id is selected; the new flags are then copied onto the
                // loaded rows by id.
                boolean isCheck = check_box_iv.isSelected();
                for (DealtIdInfo dealtIdInfo : dealtIdInfoList) {
                    dealtIdInfo.setSelected(!isCheck);
                }
                for (DealtPageInfo.RecordData recordData : recordDataList) {
                    for (DealtIdInfo dealtIdInfo : dealtIdInfoList) {
                        if (dealtIdInfo.getId().equals(recordData.getId())) {
                            recordData.setSelected(dealtIdInfo.isSelected());
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                refreshCheckAllView();
                break;
            case R.id.tip_tv:
                new TodoTipConfirmDialog(mContext).show();
                break;
            case R.id.submit_check_tv:
                // Joins the selected ids with commas and counts them; ids "a" and "b" selected
                // give "a,b" and a size of 2.
                StringBuilder temp = new StringBuilder();
                int size = 0;
                for (DealtIdInfo dealtIdInfo : dealtIdInfoList) {
                    if (dealtIdInfo.isSelected()) {
                        size += 1;
                        if (TextUtils.isEmpty(temp.toString())) {
                            temp.append(dealtIdInfo.getId());
                        } else {
                            temp.append(",").append(dealtIdInfo.getId());
                        }

                    }
                }
                String checkIds = temp.toString();
                // Type "4" marks the items in one batch request; any other type opens the process
                // dialog, which reports total, success and third counts to handleResult.
                if (mAppDealtType.equals("4")) {
                    XHelper.INSTANCE().init(mContext).point("批量置为已阅");
                    handleDuplicateBatch(checkIds);
                } else {
                    XHelper.INSTANCE().init(mContext).point("一键同意");
                    new TodoProcessConfirmDialog(mContext, checkIds, size, mAppDealtType)
                            .setOnEventListener(new TodoProcessConfirmDialog.OnEventListener() {
                                @Override
                                public void onFinish(int total, int successNum, int num) {
                                    handleResult(total, successNum, num);
                                }
                            })
                            .show();
                }
                break;
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 without the full-screen loader, since the refresh header
        // already shows progress.
        refresh(false);
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
        // Example: mTotal 25 with 20 rows loaded asks for the next page; once the loaded count
        // reaches mTotal, the footer is put in no-more-data state instead.
        if (mAdapter.getCount() < mTotal) {
            mPageIndex++;
            getListData(false);
        } else {
            Toast.makeText(mContext, "数据全部加载完毕", Toast.LENGTH_SHORT).show();
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    private void getListData(boolean isLoading) {
        // The full-screen loader shows only for a first-page request that asks for it; load-more
        // and pull-to-refresh use the layout's own indicators.
        if (mPageIndex == 1 && isLoading) {
            showLoading();
        }
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .dealtPage(mAppDealtType, mAppId, mKeywords, mPageIndex, mPageSize)
                .enqueue(new MyCallback<Result<DealtPageInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<DealtPageInfo> resp) {
                        hideLoading();
                        if (refresh_srl != null) {
                            // Both finish calls are made because the same request serves both
                            // pull-to-refresh and load-more, and only one of them is running.
                            refresh_srl.finishLoadmore(true);
                            refresh_srl.finishRefresh(true);
                        }
                        // A null response or null data leaves the shown list as it was.
                        if (resp != null && resp.getData() != null) {
                            handleListDataResult(resp);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        hideLoading();
                        // Undoes the increment from onLoadmore, so the next load-more asks for the
                        // same page again; page 1 is never lowered.
                        if (mPageIndex > 1) {
                            mPageIndex--;
                        }
                        if (refresh_srl != null) {
                            refresh_srl.finishLoadmore(false);
                            refresh_srl.finishRefresh(false);
                        }
                    }
                });
    }


    private void getFilterList() {
        // Cleared before the request, so a failed call leaves the grid empty rather than showing
        // old options.
        filterList.clear();
        //get app filter list
        String appId = "dae90cf3868f81a0921a5d7f02ce60e7";
        // Sends a fixed app id with the current keywords; on success the options are added to
        // filterList and shown in the grid.
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .dealtApplication(appId, mKeywords)
                .enqueue(new MyCallback<Result<List<DealtApplicationInfo>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<DealtApplicationInfo>> resp) {
                        if (resp != null && resp.getData() != null) {
                            filterList.addAll(resp.getData());
                            approveAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {

                    }
                });
    }

    private void refreshFilterTipView() {
        // Rebuilds the chips from the options selected in filterList at this moment.
        selectList.clear();
        for (DealtApplicationInfo info : filterList) {
            if (info.isSelected()) {
                selectList.add(info);
            }
        }
        filterTipRvAdapter.notifyDataSetChanged();
    }

    /**
     * Joins the app ids of the selected options with commas, for example "A" and "B" give "A,B";
     * no selection returns "".
     */
    private String getSelectedAppID() {
        String approveTypeId = "";
        for (int i = 0; i < filterList.size(); i++) {
            if (filterList.get(i).isSelected()) {
                if (TextUtils.isEmpty(approveTypeId)) {
                    approveTypeId = filterList.get(i).getAppId();
                } else {
                    approveTypeId = approveTypeId + "," + filterList.get(i).getAppId();
                }
            }
        }
        return approveTypeId;
    }

    public void refresh(boolean isLoading) {
        // Clearing isCreate here means the next onResume reloads too, even if this refresh came
        // before the first resume.
        isCreate = false;
        //开始刷新
        //加载数据
        Log.i("dealt_todo", "refresh: 加载待办列表数据");
        if (refresh_srl != null) {
            // Clears a no-more-data state left by onLoadmore, or load-more would stay off after
            // reloading.
            refresh_srl.resetNoMoreData();
        }
        mPageIndex = 1;
        getListData(isLoading);
    }

    /**
     * 刷新列表
     */
    public void handleListDataResult(Result<DealtPageInfo> resp) {
        // Page 1 replaces the rows while later pages append; mTotal always takes the server's
        // latest total.
        List<DealtPageInfo.RecordData> recordData = resp.getData().getRecords();
        mTotal = resp.getData().getTotal();
        if (mPageIndex == 1) {
            recordDataList.clear();
        }
        recordDataList.addAll(recordData);
        // Rows from the new page get the selected flag of the entry with the same id, so a
        // select-all done earlier also covers rows loaded later.
        if (dealtIdInfoList.size() > 0) {
            for (DealtPageInfo.RecordData listedRecord : recordDataList) {
                for (DealtIdInfo dealtIdInfo : dealtIdInfoList) {
                    if (dealtIdInfo.getId().equals(listedRecord.getId())) {
                        listedRecord.setSelected(dealtIdInfo.isSelected());
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty view follows the server total rather than the local list size.
        v_empty.setVisibility(mTotal == 0 ? View.VISIBLE : View.GONE);
        // The full id list covers all pages, so it is only fetched again for page 1.
        if (mPageIndex == 1) {
            if (mAppDealtType.equals("0") || mAppDealtType.equals("4")) {
                getDealList();
            } else {
                check_all_container.setVisibility(View.GONE);
            }
        }
        // Types "0" and "4" report mTotal to the host after each loaded page, through
        // updateBadgeNum.
        if (mAppDealtType.equals("0") || mAppDealtType.equals("4")) {
            updateBadgeNum();
        }

    }

    private void getDealList() {
        Log.i("dealt_todo", "getDealList: 加载待办id列表数据");
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .dealtList(mAppDealtType, mAppId, mKeywords)
                .enqueue(new MyCallback<Result<List<DealtIdInfo>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<DealtIdInfo>> resp) {
                        if (resp != null && resp.getData() != null) {
                            // The id list is replaced, so each entry's selected flag comes from
                            // the server's response; selections made before the reload are not
                            // kept.
                            dealtIdInfoList.clear();
                            dealtIdInfoList.addAll(resp.getData());
                            boolean isShow = dealtIdInfoList.size() > 0 && (mAppDealtType.equals("0") || mAppDealtType.equals("4"));
                            check_all_container.setVisibility(isShow ? View.VISIBLE : View.GONE);
                            refreshCheckAllView();
                            for (DealtPageInfo.RecordData recordData : recordDataList) {
                                for (DealtIdInfo dealtIdInfo : dealtIdInfoList) {
                                    if (dealtIdInfo.getId().equals(recordData.getId())) {
                                        recordData.setSelected(dealtIdInfo.isSelected());
                                    }
                                }
                            }
                            // Passes the count of all matching ids, not of loaded rows, to the
                            // adapter.
                            mAdapter.updateListSize(dealtIdInfoList.size());
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // With no id list there is nothing to select, so the batch bar is hidden.
                        check_all_container.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Lets the host receive mTotal; updateBadgeNum calls it only when a listener is set.
     */
    public interface OnRefreshDotListener {
        void onRefreshDot(int total);
    }

    public void updateBadgeNum() {
        if (onRefreshDotListener != null) {
            onRefreshDotListener.onRefreshDot(mTotal);
        }
    }

    public void setOnRefreshDotListener(OnRefreshDotListener onRefreshDotListener) {
        this.onRefreshDotListener = onRefreshDotListener;
    }

    /**
     * Replaces the filter options with the host's list, keeping each entry's own selected flag;
     * chips and mAppId only change at the next done.
     */
    public void refreshFilter(List<DealtApplicationInfo> totalMap) {
        // 审批类型列表的回调
        Log.i("dealt_todo", "refreshFilter: " + totalMap.size());
        this.filterList.clear();
        this.filterList.addAll(totalMap);
        Log.i("dealt_todo", "refreshFilter-this: " + this.filterList.size());
        approveAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread for any String posted on the default EventBus, and reloads with the
     * loader only for the refresh message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        if (TextUtils.equals(message, "event_message_number_refresh")) {
            refresh(true);
        }
    }

    private void handleDuplicateBatch(String checkIds) {
        showLoading();
        // Success and failure both hide the loader and reload page 1, so the list shows the server
        // state either way.
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .duplicateBatch(checkIds)
                .enqueue(new MyCallback<Result<DuplicateBatchInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<DuplicateBatchInfo> resp) {
                        hideLoading();
                        refresh(true);

                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        hideLoading();
                        refresh(true);
                    }
                });
    }

    private void handleResult(int total, int successNum, int num) {
        // Shows the counts reported by the process dialog and reloads the list once the result
        // dialog is finished.
        new TodoResultConfirmDialog(mContext, total, successNum, num)
                .setOnEventListener(new TodoResultConfirmDialog.OnEventListener() {
                    @Override
                    public void onFinish() {
                        refresh(true);
                    }
                })
                .show();
    }

    private void showErrorDialog(String id) {
        // Explains that this item cannot be approved in one tap; confirming opens the detail page
        // through toDetail, and cancel does nothing.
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
                        toDetail(id);
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
    }

    /**
     * Fetches the item's detail URL first; an empty URL shows a toast and nothing opens.
     */
    private void toDetail(String id) {
        //查看详情并审批
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .infoDealtMessage(id)
                .enqueue(new MyCallback<Result<DealtMessageInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<DealtMessageInfo> resp) {
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        String detailUrl = resp.getData().getAppUrl();
                        if (TextUtils.isEmpty(detailUrl)) {
                            ToastUtils.show(mContext, "请联系管理员配置详情链接！");
                            return;
                        }
                        // The URL is replaced only when OAUtils reports it needs handling and
                        // returns a non-empty result; otherwise the server's URL is opened as it
                        // is.
                        if (OAUtils.needHandle4OA(detailUrl)) {
                            String finalUrl = OAUtils.getFinalUrlForOA(detailUrl);
                            if (finalUrl != null && finalUrl.length() > 0) {
                                detailUrl = finalUrl;
                            }
                        }
                        CommH5WithTitleAty.startCommonH5(mContext, detailUrl, "审批详情");
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload on the first resume after onCreate, so creating the fragment does not
        // start an extra list request.
        if (!isCreate) {
            //刷新待办列表
            refresh(true);
        }
        isCreate = false;
    }

    /**
     * Only the two host activities checked here show a loader; under any other host, or when
     * detached, this does nothing, and hideLoading follows the same rule.
     */
    public void showLoading() {
        if (getActivity() != null) {
            if (getActivity() instanceof TodoApprovalActivity) {
                ((TodoApprovalActivity) getActivity()).showLoading();
            } else if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).showLoadingIOS();
            }
        }
    }

    public void hideLoading() {
        if (getActivity() != null) {
            if (getActivity() instanceof TodoApprovalActivity) {
                ((TodoApprovalActivity) getActivity()).hideLoading();
            } else if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).hideLoadingIOS();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus when the fragment is destroyed, not when its view is, which
        // matches the guarded register in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
