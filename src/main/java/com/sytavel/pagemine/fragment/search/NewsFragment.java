/*
 * Lists news search results for a key page by page in the all_search_list layout. resetList sets
 * the key and reloads from page 0, and httpRequest sends a composite search and reads only the
 * news part of the answer. The adapter key update and the list hand-off run on one path after the
 * visibility choice, so a missing news bean passes null on any page.
 */
package com.sytavel.pagemine.fragment.search;

import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SearchAllReq;
import com.sytavel.http.bean.response.SearchAllResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.pagemine.adapter.activities.SearchNewsAdapter;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.KeysMatchUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;

public class NewsFragment extends BaseWrapListViewFragment<SearchAllResp.NewsSearchBean.DataBean> {

    private LinearLayout serviceLinear;
    private TextView serviceTitleTv;

    private SearchAllActivity activity;
    private String searchKey = "";
    /**
     * Kept after getAdapter creates it, so the callback and resetList can push the current key
     * into it.
     */
    public SearchNewsAdapter newsAdapter;

    @Override
    protected int getContentView() {
        return R.layout.all_search_list;
    }

    @Override
    protected SearchNewsAdapter getAdapter() {
        newsAdapter = new SearchNewsAdapter(getActivity(), mList);
        return newsAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.LogE("missmo", "onresume...");
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Throws ClassCastException under any other host. Once set, it tells resetList that the
        // section views below have been found.
        activity = (SearchAllActivity) getActivity();
        serviceLinear = rootView.findViewById(R.id.serviceLinear);
        serviceTitleTv = rootView.findViewById(R.id.serviceTitleTv);
        SpannableString spannableString = KeysMatchUtils.matcherSearchText(getActivity(), searchKey + " - 新闻", searchKey);
        serviceTitleTv.setText(spannableString);
        //设置每页加载数量
        mPageSize = 20;
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        SearchAllReq req = new SearchAllReq();
        req.setParkId(SPUtils.get("park_id"));
        req.setKeyword(searchKey);
        req.setPageIndex(String.valueOf(mPageIndex));
        req.setPageSize(String.valueOf(mPageSize));
        // Sends search type 3, the same value GroupFragment sends. The answer is read through
        // getNewsSearch.
        req.setSearchType("3");
        req.setCompanyId(SPUtils.get("enterpriseId"));
        req.setAppCode("ovupark-theme");
        req.setIsHidden("1");
        req.setVersion(AppUtils.getVersionName(mContext));
        // The callback reads mPageIndex when the answer arrives, so a refresh in between changes
        // which page the result is treated as.
        service.geCompositeSearch(req).enqueue(new MyCallback<Result<SearchAllResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SearchAllResp> resp) {
                srl.setRefreshing(false);
                // A null response or null data skips both the visibility change and the list
                // update.
                if (resp != null && resp.getData() != null) {
                    // Read once so the checks and the hand-off below use the same bean.
                    SearchAllResp.NewsSearchBean newsSearch = resp.getData().getNewsSearch();
                    // Only page 0 can hide the section. For example, mPageIndex 0 with an empty
                    // list hides it and mPageIndex 1 with an empty list keeps it visible, and both
                    // cases still pass the list on.
                    if (mPageIndex == 0 && (newsSearch == null || newsSearch.getData() == null || newsSearch.getData().isEmpty())) {
                        serviceLinear.setVisibility(View.GONE);
                    } else {
                        serviceLinear.setVisibility(View.VISIBLE);
                    }
                    newsAdapter.setSearchKey(searchKey);
                    onHttpRequestListSuccess(newsSearch == null ? null : newsSearch.getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Page index goes back to 0 before the base refresh, which makes the next answer eligible
        // for the page-0 hide rule.
        mPageIndex = 0;
        super.onRefresh();
    }

    /**
     * Before initView has set activity, this only stores the key for later use. Afterwards it
     * retitles and hides the section, empties mList, refreshes the adapter's view and reloads.
     */
    public void resetList(String searchKey) {
        LogUtils.LogE("missmo", "NewsFragment:" + searchKey);
        this.searchKey = searchKey;
        if (activity != null) {
            SpannableString spannableString = KeysMatchUtils.matcherSearchText(getActivity(), this.searchKey + " - 新闻", this.searchKey);
            serviceTitleTv.setText(spannableString);
            serviceLinear.setVisibility(View.GONE);
            mList.clear();
            mList.addAll(new ArrayList<>());
            if (newsAdapter != null) {
                newsAdapter.setSearchKey(searchKey);
                newsAdapter.notifyDataSetChanged();
            }
            onRefresh();
        }
    }
}
