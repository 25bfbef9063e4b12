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
import com.sytavel.pagemine.adapter.activities.SearchOANewsAdapter;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.KeysMatchUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;

/**
 * Lists company-news search results for a key in the oa_news_search_list layout, driving the
 * oaNewsLinear section and the oaNewsTitleTv title. resetList stores the key, clears the list and
 * reloads from page 0. httpRequest sends a composite search of type 5 and passes only the
 * oaNewsSearch part of the answer to the base list. When that part is absent on a later page, it
 * hands over a fresh empty list instead of null.
 */
public class OANewsSearchFragment extends BaseWrapListViewFragment<SearchAllResp.OANewsSearchBean.DataBeanX> {

    private LinearLayout oaNewsLinear;
    private TextView oaNewsTitleTv;
    private SearchAllActivity activity;
    private String searchKey = "";
    /**
     * Created in getAdapter over the shared mList. The callback and resetList update its search
     * key so rows use the current key.
     */
    public SearchOANewsAdapter searchOANewsAdapter;

    @Override
    protected int getContentView() {
        return R.layout.oa_news_search_list;
    }

    @Override
    protected SearchOANewsAdapter getAdapter() {
        searchOANewsAdapter = new SearchOANewsAdapter(getActivity(), mList);
        return searchOANewsAdapter;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Throws ClassCastException under any other host. resetList treats a non-null value as
        // proof that the section views exist.
        activity = (SearchAllActivity) getActivity();
        oaNewsLinear = rootView.findViewById(R.id.oaNewsLinear);
        oaNewsTitleTv = rootView.findViewById(R.id.oaNewsTitleTv);
        // The title is built from the key held at this point, and resetList rebuilds it whenever
        // the key changes.
        SpannableString spannableString = KeysMatchUtils.matcherSearchText(getActivity(), searchKey + " - 公司动态", searchKey);
        oaNewsTitleTv.setText(spannableString);
        //设置每页加载数量
        mPageSize = 20;
    }

    @Override
    protected void httpRequest() {
        SearchAllReq req = new SearchAllReq();
        req.setParkId(SPUtils.get("park_id"));
        req.setKeyword(searchKey);
        req.setPageIndex(String.valueOf(mPageIndex));
        req.setPageSize(String.valueOf(mPageSize));
        // Type 5 is sent here, while GroupFragment and NewsFragment send 3. Only getOaNewsSearch()
        // of the answer is read.
        req.setSearchType("5");
        req.setCompanyId(SPUtils.get("enterpriseId"));
        req.setAppCode("ovupark-theme");
        req.setIsHidden("1");
        req.setVersion(AppUtils.getVersionName(mContext));
        // The service is built and the request enqueued in one chain. The callback reads
        // mPageIndex when the answer arrives, not when the request was sent.
        RetrofitFactory.getInstance(mContext).create(RequestService.class).geCompositeSearch(req).enqueue(new MyCallback<Result<SearchAllResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SearchAllResp> resp) {
                // Runs on success and on failure alike, so srl is never left refreshing after an
                // answer.
                srl.setRefreshing(false);
                if (resp != null && resp.getData() != null) {
                    // A missing or empty result hides the section and passes null only on page 0.
                    // Later pages hand the list over as received, or an empty list when the section is missing.
                    if (mPageIndex == 0 && ((resp.getData().getOaNewsSearch() == null) || (resp.getData().getOaNewsSearch().getData() == null) || (resp.getData().getOaNewsSearch().getData().isEmpty()))) {
                        oaNewsLinear.setVisibility(View.GONE);
                        searchOANewsAdapter.setSearchKey(searchKey);
                        onHttpRequestListSuccess(null);
                    } else {
                        oaNewsLinear.setVisibility(View.VISIBLE);
                        searchOANewsAdapter.setSearchKey(searchKey);
                        onHttpRequestListSuccess(resp.getData().getOaNewsSearch() == null ? new ArrayList<>() : resp.getData().getOaNewsSearch().getData());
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

    @Override
    public void onRefresh() {
        // Resetting to 0 before the base refresh makes the next answer subject to the page-0 hide
        // rule.
        mPageIndex = 0;
        super.onRefresh();
    }

    /**
     * Until initView has run, only the key is stored. After that the title is rebuilt, the section
     * hidden, mList emptied, the adapter refreshed, and a page-0 reload started.
     */
    public void resetList(String searchKey) {
        LogUtils.LogE("missmo", "OANewsSearchFragment:" + searchKey);
        this.searchKey = searchKey;
        if (activity != null) {
            SpannableString spannableString = KeysMatchUtils.matcherSearchText(getActivity(), this.searchKey + " - 公司动态", this.searchKey);
            oaNewsTitleTv.setText(spannableString);
            // Stays hidden until an answer for the new key decides visibility, so rows for the old
            // key do not show under the new title.
            oaNewsLinear.setVisibility(View.GONE);
            mList.clear();
            mList.addAll(new ArrayList<>());
            if (searchOANewsAdapter != null) {
                searchOANewsAdapter.setSearchKey(searchKey);
                searchOANewsAdapter.notifyDataSetChanged();
            }
            onRefresh();
        }
    }
}
