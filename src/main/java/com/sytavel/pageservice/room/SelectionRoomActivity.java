/*
 * Shows a paged list of rooms that four dropdown tabs can filter. Choosing a row in a tab stores
 * that row's code in a filter field and calls onRefresh, which resets paging to page 0 and calls
 * getHouseList with the four codes, the page index, a page size of 10 and the stored park id.
 * Responses go through onHttpRequestListSuccess, which replaces or extends mList, advances
 * mPageIndex and detaches the scroll listener once a short or empty page arrives. Until then,
 * scrolling triggers onLoadMore to fetch the next page. A sequence counter lets only the newest
 * request's callback change the screen.
 */
package com.sytavel.pageservice.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.SelectionRoomResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.listener.RecyclerViewOnScrollListener;
import com.sytavel.pagehome.SelectProjectNewActivity;
import com.sytavel.pageservice.adapter.SelectionRoomAdapter;
import com.sytavel.utils.ActivityManager;
import com.sytavel.utils.SPUtils;
import com.sytavel.view.filterbox.DropDownMenu;
import com.sytavel.view.filterbox.ListDropDownAdapter;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选房
 */
public class SelectionRoomActivity extends Activity implements
        SwipeRefreshLayout.OnRefreshListener, RecyclerViewOnScrollListener.OnLoadMoreListener, View.OnClickListener {

    /**
     * These three are assigned in initView from the inflated common_recycler_list view, which
     * becomes the dropdown menu's content area.
     */
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.v_empty)
    LinearLayout vEmpty;
    protected MyBaseRvAdapter mAdapter;
    protected RecyclerViewOnScrollListener mRecyclerViewOnScrollListener;
    DropDownMenu dropDownMenu;
    /**
     * Held as a field because the status tab's handler swaps the price list's data and checked
     * row.
     */
    ListDropDownAdapter adapter4;
    ImageView ivBack;
    TextView tvRight;
    /**
     * Tab labels in tab order; when row 0 of a tab is chosen, that tab's header text is restored
     * in place of the row's own label.
     */
    private String[] headers = {"全部", "类型", "面积", "价格"};
    /**
     * Each label array matches its code array by index, and row 0 always maps to "". Filter fields
     * stay null until a row is picked and are sent that way.
     */
    private String mSellType;
    private String[] mSell = {"不限", "在租", "在售"};
    private String[] mSellCode = {"", "1", "2"};

    private String mRoomType;
    private String[] mRoom = {"不限", "办公", "商业"};
    private String[] mRoomCode = {"", "1", "2"};

    private String mAreaType;
    private String[] mArea = {"不限", "100m²以下", "100-300m²", "300-500m²", "500m²以上"};
    private String[] mAreaCode = {"", "1", "2", "3", "4"};

    private String mPriceType;
    private String[] mPrice = {"不限", "面议", "1万元/m²以下", "1-2万元/m²", "2-3万元/m²", "3万元/m²以上"};
    /**
     * Shorter price list shown when the status code is "1"; its two rows share indexes 0 and 1
     * with mPrice and mPriceCode, so the price handler's lookups still line up.
     */
    private String[] mPrice1 = {"不限", "面议"};
    private String[] mPriceCode = {"", "0", "1", "2", "3", "4"};
    private List<View> mViews = new ArrayList<>();

    /**
     * Count of pages loaded so far and also the index sent for the next request; reset to 0 on
     * refresh and raised only after a non-empty page.
     */
    protected int mPageIndex;
    protected int mPageSize = 10;
    protected int mRefreshColor = R.color.text0063f3;
    private Context mContext;
    protected List<SelectionRoomResp.DataBean> mList = new ArrayList<>();

    private View view;
    /**
     * Raised by each request; a callback whose captured value no longer matches belongs to a
     * superseded request and is ignored.
     */
    private int mRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_room);

        StatusBarUtil.setImmersiveStatusBar(this, true);

        // Registered here and removed in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        // initView must run first, because initData uses srl and recyclerView, which initView
        // assigns.
        initView();
        initData();
    }

    protected void initView() {
        mContext = this;
        dropDownMenu = findViewById(R.id.dropDownMenu);
        ivBack = findViewById(R.id.iv_back);
        tvRight = findViewById(R.id.tv_right);
        TextView top_tv_title = findViewById(R.id.tv_title);
        top_tv_title.setText("项目选址");
        tvRight.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // Inflated without a parent because setDropDownMenu places it as the menu's content view.
        view = LayoutInflater.from(this).inflate(R.layout.common_recycler_list, null);
        srl = (SwipeRefreshLayout) view.findViewById(R.id.srl);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        vEmpty = (LinearLayout) view.findViewById(R.id.v_empty);

        createMenuView();
    }

    private void createMenuView() {
        // init list view
        final ListView sellView = new ListView(mContext);
        // Each tab gets a ListView with its own adapter; the checked row is tracked by the adapter
        // through setCheckItem.
        sellView.setDividerHeight(0);
        final ListDropDownAdapter adapter1 = new ListDropDownAdapter(mContext, Arrays.asList(mSell));
        sellView.setAdapter(adapter1);

        final ListView roomView = new ListView(mContext);
        roomView.setDividerHeight(0);
        final ListDropDownAdapter adapter2 = new ListDropDownAdapter(mContext, Arrays.asList(mRoom));
        roomView.setAdapter(adapter2);

        final ListView areaView = new ListView(mContext);
        areaView.setDividerHeight(0);
        final ListDropDownAdapter adapter3 = new ListDropDownAdapter(mContext, Arrays.asList(mArea));
        areaView.setAdapter(adapter3);

        final ListView priceView = new ListView(mContext);
        priceView.setDividerHeight(0);
        adapter4 = new ListDropDownAdapter(mContext, Arrays.asList(mPrice));
        priceView.setAdapter(adapter4);
        //init popupViews
        sellView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                adapter1.setCheckItem(position);
                // Row 0 restores the header text instead of showing its own label.
                dropDownMenu.setTabText(position == 0 ? headers[0] : mSell[position]);
                dropDownMenu.closeMenu();
                mSellType = mSellCode[position];

                // For any status other than code "1", the full price list is restored and the row
                // whose code equals mPriceType is re-checked. If nothing matches (for example,
                // while mPriceType is still null), row 0 is checked. Example: mPriceType "3"
                // matches index 4.
                if (!TextUtils.equals(mSellType, mSellCode[1])) {
                    adapter4.setData(Arrays.asList(mPrice));
                    int index = 0;
                    for (int i = 0; i < mPriceCode.length; i++) {
                        if (TextUtils.equals(mPriceType, mPriceCode[i])) {
                            index = i;
                            break;
                        }
                    }
                    adapter4.setCheckItem(index);
                } else {
                    // Status code "1" narrows prices to two rows. Only price code "0" survives and
                    // keeps its label on tab 3; any other price code falls back to row 0. Example:
                    // mPriceType "2" leaves index at 0, so mPriceType becomes "".
                    adapter4.setData(Arrays.asList(mPrice1));
                    dropDownMenu.setTabText(3, headers[3]);
                    int index = 0;
                    if (TextUtils.equals(mPriceType, mPriceCode[1])) {
                        index = 1;
                        dropDownMenu.setTabText(3, mPrice[1]);
                    }
                    adapter4.setCheckItem(index);
                    mPriceType = mPriceCode[index];
                }
                // Needed after setData so the price list redraws its rows and the checked mark.
                adapter4.notifyDataSetChanged();
                onRefresh();
            }
        });
        roomView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                adapter2.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[1] : mRoom[position]);
                dropDownMenu.closeMenu();
                mRoomType = mRoomCode[position];
                onRefresh();
            }
        });
        areaView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                adapter3.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[2] : mArea[position]);
                dropDownMenu.closeMenu();
                mAreaType = mAreaCode[position];
                onRefresh();
            }
        });
        priceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                adapter4.setCheckItem(position);
                // Positions index the full arrays even while mPrice1 is shown, which is consistent
                // because both lists share their first two entries.
                dropDownMenu.setTabText(position == 0 ? headers[3] : mPrice[position]);
                dropDownMenu.closeMenu();
                mPriceType = mPriceCode[position];
                onRefresh();
            }
        });


        mViews.add(sellView);
        mViews.add(roomView);
        mViews.add(areaView);
        mViews.add(priceView);
        //init dropdownview
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), mViews, view);
    }

    protected void initData() {
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(mRefreshColor);
        // Shows the spinner before the first request; the callbacks turn it off.
        srl.setRefreshing(true);
        initRecyclerView();
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not the request code. The refresh reads park_id from
        // SPUtils rather than from this Intent; only parkName is taken from it, for the label.
        if (resultCode == 2) {
            String mPark = data.getStringExtra("parkName");
            tvRight.setText(mPark);
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // An open dropdown is closed before the activity is torn down.
        if (dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        }
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //关闭window
        if (dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        resetList();
        httpRequest();
    }

    private void httpRequest() {
        // The captured seq ties this callback to this request; any later refresh or load-more
        // makes it stale.
        final int seq = ++mRequestSeq;
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .getHouseList(mAreaType, mRoomType, mPriceType,mSellType,mPageIndex,mPageSize, SPUtils.get("park_id"))
                .enqueue(new MyCallback<Result<SelectionRoomResp>>(this) {
                    @Override
                    protected void onSuccess(Result<SelectionRoomResp> resp) {
                        // A stale response is dropped without touching the spinner or the list.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        srl.setRefreshing(false);
                        // A null response or null data shows the empty view and clears the loading
                        // flag, but leaves mList and mPageIndex as they were.
                        if (resp == null||resp.getData()==null) {
                            mRecyclerViewOnScrollListener.setLoading(false);
                            vEmpty.setVisibility(View.VISIBLE);
                        }
                        else onHttpRequestListSuccess(resp.getData().getData());
                    }

                    @Override
                    protected void onFail(String msg, int erroCode) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        srl.setRefreshing(false);
                        mRecyclerViewOnScrollListener.setLoading(false);
                        // A failed page after the first resets the footer with
                        // showNoMoreData(false).
                        if (mPageIndex > 0) {
                            mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                        }
                        vEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }

    protected void resetList() {
        // Page 0 makes the next successful response replace the list instead of appending.
        mPageIndex = 0;
        // Re-added because clearOnScrollListeners() removes it once the last page has arrived;
        // removed first so that a refresh never attaches it twice.
        recyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
        recyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    private void initRecyclerView() {
        mAdapter = new SelectionRoomAdapter(mContext,mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new CommonItemDecoration(0,0));
        // The listener receives this activity as its load-more callback, together with srl.
        mRecyclerViewOnScrollListener = new RecyclerViewOnScrollListener(this, srl);
        recyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    @Override
    public void onLoadMore() {
        // The loading flag stays set until the request completes.
        mRecyclerViewOnScrollListener.setLoading(true);
        // The footer shows progress while the next page, at the current mPageIndex, is requested.
        mAdapter.getLoadMoreViewHolder().showLoading();
        httpRequest();
    }

    protected void onHttpRequestListSuccess(List<SelectionRoomResp.DataBean>  dataList) {
        srl.setRefreshing(false);
        // For a first page, the old rows are cleared and the adapter notified before new data is
        // added.
        if (mPageIndex == 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            if (dataList != null && !dataList.isEmpty()) {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.addAll(dataList);
                // A page with fewer than mPageSize items is the last one. clearOnScrollListeners
                // removes every scroll listener, including mRecyclerViewOnScrollListener, so
                // onLoadMore stops until resetList re-adds it. Example: 7 items gives mPageIndex
                // 1, the no-more footer and no further loads.
                if (dataList.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    recyclerView.clearOnScrollListeners();
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            } else {
                // An empty first page shows the empty view and also stops further loading.
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                recyclerView.clearOnScrollListeners();
                vEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            // Later pages are appended; the same short-page test ends paging.
            if (dataList != null && !dataList.isEmpty()) {
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    recyclerView.clearOnScrollListeners();
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            } else {
                // An empty later page means the previous page was exactly full and was the last
                // one.
                mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                recyclerView.clearOnScrollListeners();
            }
        }
        // Reached on every path, so the next scroll can trigger a load again if the listener is
        // still attached.
        mRecyclerViewOnScrollListener.setLoading(false);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent=new Intent(mContext,SelectProjectNewActivity.class);
                // The picker answers with result code 2 and a parkName extra, which
                // onActivityResult handles.
                startActivityForResult(intent, 0x132);
                break;
        }
    }
}
