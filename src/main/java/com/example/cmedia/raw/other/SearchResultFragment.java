/*
 * Shows paginated search results for a keyword inside a DropDownMenu with two filters: sort order
 * and whether cited articles are included. A keyword change, a filter pick or the fragment
 * becoming visible resets pageIndex to 1 and calls getData; load-more instead advances pageIndex.
 * getData sends keyword, type, page, page size and both filter values to a lazily created
 * SearchDataInvoker. Results come back through onSuccess or onError, which replace or append the
 * adapter's data and settle the refresh layout. Tapping a result opens it, records it in the
 * public result_content fields and queues a browse statistic.
 */
package com.example.cmedia.raw.other;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.sytavel.view.filterbox.DropDownMenu;
import com.sytavel.view.filterbox.ListDropDownAdapter;

public class SearchResultFragment extends BaseFragment implements ISearch, DataInvokeCallBack<SearchMsgReciver>, SearchDataInvoker.SearchByesCallback {
    private String keyWord;
    private RecyclerView recyclerView;
    private XSmartRefreshLayout refreshLayout;
    /**
     * pageIndex is 1-based; the perPage value of 10 is sent with every request.
     */
    private int pageIndex = 1, perPage = 10;
    private SearchResultAdapter searchResultAdapter;
    private SearchDataInvoker invoker = null;
    /**
     * The index of the sort choice, sent as is: 0 for 默认排序, 1 for 发布时间倒序.
     */
    private int orderDirection = 0;
    /**
     * 1 when cited articles are excluded, 0 when included; it starts at 1 to match the first cites
     * option.
     */
    private int isFilterUrlType = 1;
    private DropDownMenu dropDownMenu;

    private String type;

    public SearchResultFragment() {

    }

    /**
     * A type of 0 becomes an empty string and any other value its decimal text, e.g. 3 becomes
     * "3"; the no-arg constructor leaves type null.
     */
    public SearchResultFragment(String keyWord, int type) {
        this.keyWord = keyWord;
        //为0时type传空
        if (type == 0) {
            this.type = "";
        } else {
            this.type = type + "";
        }
    }

    /**
     * Also pushes the keyword to the adapter for highlighting. Before initView builds the adapter,
     * only the field changes, and initView copies it over later.
     */
    @Override
    public void updateKeyword(String keyWord) {
        this.keyWord = keyWord;
        if (searchResultAdapter != null) {
            searchResultAdapter.keyWord = keyWord;
        }
        pageIndex = 1;
        getData(keyWord);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void initView() {

        loadingView = findViewById(R.id.mLoadingView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (XSmartRefreshLayout) findViewById(R.id.refreshLayout);
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        dropDownMenu.setVisibility(View.VISIBLE);

        String[] titles = new String[]{"默认排序", "不包含引用稿"};
        List<String> mTitles = new ArrayList<>();
        for (String title : titles) {
            mTitles.add(title);
        }
        List<View> mViews = new ArrayList<>();
        //筛选排序
        ListView filterListView = new ListView(requireContext());
        filterListView.setDividerHeight(0);
        final String[] datas_filter = {"默认排序", "发布时间倒序"};
        final ListDropDownAdapter filterAdapter = new ListDropDownAdapter(requireContext(), Arrays.asList(datas_filter));
        filterAdapter.color_2 = DefaultBgUtil.getTintColor(requireContext());
        filterListView.setAdapter(filterAdapter);
        mViews.add(filterListView);
        filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                filterAdapter.setCheckItem(i);
                orderDirection = i;
                dropDownMenu.setTabText(datas_filter[i]);
                dropDownMenu.closeMenu();
                pageIndex = 1;
                getData(keyWord);
            }
        });
        //是否引用稿
        ListView citesListView = new ListView(requireContext());
        citesListView.setDividerHeight(0);
        final String[] datas_cites = {"不包含引用稿", "包含引用稿"};
        final ListDropDownAdapter citesAdapter = new ListDropDownAdapter(requireContext(), Arrays.asList(datas_cites));
        citesAdapter.color_2 = DefaultBgUtil.getTintColor(requireContext());
        citesListView.setAdapter(citesAdapter);
        mViews.add(citesListView);
        citesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                citesAdapter.setCheckItem(i);
                if (i == 0) {
                    isFilterUrlType = 1;
                } else {
                    isFilterUrlType = 0;
                }
                dropDownMenu.setTabText(datas_cites[i]);
                dropDownMenu.closeMenu();
                pageIndex = 1;
                getData(keyWord);
            }
        });

        ((ViewGroup) refreshLayout.getParent()).removeView(refreshLayout);

        dropDownMenu.setTextSelectedColor(DefaultBgUtil.getTintColor(requireContext()));
        dropDownMenu.setDropDownMenu(mTitles, mViews, refreshLayout);
        // initRecycler must run before the adapter fields are set below, because it creates
        // searchResultAdapter.
        initRecycler();
        initRefresh();
        showStateView("loading", false);
        searchResultAdapter.keyWord = keyWord;
        searchResultAdapter.type = type;
    }

    private void getData(String keyword) {
        // Empty or null keywords send no request.
        if (!TextUtils.isEmpty(keyword)) {
            if (invoker == null) {
                invoker = new SearchDataInvoker(this, UserInfo.getUserInfo(getActivity()).getMobile());
            }
            invoker.saveSeachData(keyword);
            // A fresh first-page query clears the no-more-data flag left by an earlier query, so
            // load-more works again.
            if (pageIndex == 1 && refreshLayout != null) refreshLayout.resetNoMoreData();
            invoker.searchByesList(keyword, type, pageIndex, perPage, orderDirection, isFilterUrlType, this);
        }
    }

    /**
     * Set by the item click handler: searched turns true and the three strings hold the opened
     * item's title, id and type as text.
     */
    public boolean searched = false;
    public String result_content_title;
    public String result_content_id;
    public String result_content_type;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible it reloads page 1 with the current filters.
        if (isVisibleToUser) {
            pageIndex = 1;
            getData(keyWord);
        }
    }

    private void initRefresh() {
        // Pull-to-refresh is off; load-more requests the next page with the current keyword and
        // filters.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageIndex++;
                getData(keyWord);
            }
        });


    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchResultAdapter = new SearchResultAdapter(R.layout.adaptor_item_search_result);
        searchResultAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        searchResultAdapter.bindToRecyclerView(recyclerView);
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter items are cast to SearchByesitem and copied into an ArticleItem, which
                // NewsItemClickUtils opens with a new, empty CatalogItem.
                SearchByesitem data = (SearchByesitem) adapter.getData().get(position);
                ArticleItem newValue = new ArticleItem();
                if (data != null) {
                    newValue.setType(data.type);
                    newValue.setTitle(data.title);
                    newValue.setUrl(data.url);
                    newValue.setLogo(data.logo);
                    newValue.setId(data.docId);
                    newValue.setReferTarget(data.ReferTarget);
                    newValue.setCatalogId(data.catalogId);
                    NewsItemClickUtils.OpenItemNewsHandle(getActivity(), data.type, newValue, new CatalogItem());
                    searched = true;
                    result_content_id = String.valueOf(newValue.getId());
                    result_content_title = newValue.getTitle();
                    result_content_type = String.valueOf(newValue.getType());
                    if (getActivity() != null && getActivity() instanceof SearchResultActivity) {
                        SearchResultActivity resultActivity = (SearchResultActivity) getActivity();
                        if (resultActivity != null) {
                            resultActivity.searching();
                        }
                    }
                    // The browse statistic is queued through SdkRun.addTask only when ARouter
                    // returns an ISydstProvider. catalog_id is the item's catalog id as text, or
                    // "0" when that text is empty.
                    ISydstProvider service = ARouter.getInstance().navigation(ISydstProvider.class);
                    if (service != null) {
                        String catalog_id = "";
                        if (TextUtils.isEmpty(catalog_id)) {
                            catalog_id = newValue.getCatalogId() + "";
                        }
                        if (TextUtils.isEmpty(catalog_id)) {
                            catalog_id = "0";
                        }
                        String finalCatalog_id = catalog_id;
                        ArticleItem finalNewValue = newValue;
                        SdkRun.addTask(() -> service.statisticsBrowseOpen(finalCatalog_id, finalNewValue.getId() + "", finalNewValue.getType(), data.publishdate_format, finalNewValue.getTitle(), finalNewValue.getUrl()));
                    }
                }
            }
        });
    }

    @Override
    public void fault(Object msg) {

    }

    @Override
    public void success(SearchMsgReciver lastMsg) {

    }

    @Override
    public void onSuccess(SearchByesItemResult data) {
        closeStateView();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // On page 1, a non-empty result replaces the list and an empty one shows noContent; later
        // pages append. haveMore then decides whether load-more stays open or closes with no more
        // data. A null result clears the list.
        if (data != null) {
            if (pageIndex == 1) {
                if (data.data.getMeta().size() == 0) {
                    showStateView("noContent", false);
                } else {
                    searchResultAdapter.getData().clear();
                    searchResultAdapter.getData().addAll(data.data.getMeta());
                }
            } else {
                searchResultAdapter.getData().addAll(data.data.getMeta());
            }

            if (data.haveMore()) {
                refreshLayout.finishLoadmore();
            } else {
                refreshLayout.finishLoadmoreWithNoMoreData();
            }
        } else {
            //没数据
            searchResultAdapter.getData().clear();
            showStateView("noContent", false);
        }

        searchResultAdapter.notifyDataSetChanged();
        
    }

    @Override
    public void onError() {
        showStateView("network", false);
        if (pageIndex > 1) {
            pageIndex--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onDestroy() {
        // The invoker exists only if getData sent a search, hence the null check.
        super.onDestroy();
        if (invoker != null) {
            invoker.destory();
        }
    }
}
