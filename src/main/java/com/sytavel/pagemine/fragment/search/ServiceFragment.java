/*
 * Shows a paged list of search results for the keyword held in searchKey. The results come from
 * the composite search endpoint with search type "1" and are drawn by SearchServicesAdapter.
 * resetList starts a new keyword: it stores the key, retitles and hides the header block, empties
 * the list and calls onRefresh, which sets the page index back to 0. httpRequest builds a request
 * from the current key and page fields. Its callback shows or hides the header and hands the items
 * to the base class through onHttpRequestListSuccess.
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
import com.sytavel.pagemine.adapter.activities.SearchServicesAdapter;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.KeysMatchUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;

public class ServiceFragment extends BaseWrapListViewFragment<SearchAllResp.ServiceSearchBean.DataBean> {


    private LinearLayout serviceLinear;
    private TextView serviceTitleTv;
    private SearchAllActivity activity;
    public SearchServicesAdapter servicesAdapter;
    /**
     * Starts empty, so a title built in initView before any resetList shows only the suffix.
     * httpRequest and its callback read this field rather than a passed key.
     */
    private String searchKey = "";

    @Override
    protected SearchServicesAdapter getAdapter() {
        // The adapter is kept in servicesAdapter because the callback and resetList update its
        // search key. resetList null-checks it because it is set only once this method runs.
        servicesAdapter = new SearchServicesAdapter(getActivity(), mList);
        return servicesAdapter;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // activity is assigned only here, so a non-null activity in resetList means the views
        // below have been looked up.
        activity = (SearchAllActivity) getActivity();
        serviceLinear = rootView.findViewById(R.id.serviceLinear);
        serviceTitleTv = rootView.findViewById(R.id.serviceTitleTv);

        // The title is searchKey plus the " - 应用" suffix, with the key part marked by
        // KeysMatchUtils. Here searchKey is whatever resetList stored earlier, or empty.
        SpannableString spannableString = KeysMatchUtils.matcherSearchText(getActivity(),
                searchKey + " - 应用", searchKey);
        serviceTitleTv.setText(spannableString);
        // httpRequest sends the page fields as text. A page size of 20 and a page index of 0 go
        // out as "20" and "0".
        mPageSize = 20;
    }

    @Override
    protected void httpRequest() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        SearchAllReq req1 = new SearchAllReq();
        // Park and company ids are the values SPUtils holds under "park_id" and "enterpriseId".
        // The keyword is the current searchKey, so each request reflects the latest resetList.
        req1.setParkId(SPUtils.get("park_id"));
        req1.setKeyword(searchKey);
        req1.setPageIndex(mPageIndex + "");
        req1.setPageSize(mPageSize + "");
        req1.setSearchType("1");
        req1.setCompanyId(SPUtils.get("enterpriseId"));
        req1.setAppCode("ovupark-theme");
        req1.setIsHidden("1");
        req1.setVersion(AppUtils.getVersionName(mContext));
        requestService.geCompositeSearch(req1).enqueue(new MyCallback<Result<SearchAllResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SearchAllResp> result) {
                // Stops the refresh indicator first, so it clears even when result or its data is
                // null and nothing else happens.
                srl.setRefreshing(false);
                if (result != null && result.getData() != null) {
                    // Only the first page can hide the header. With mPageIndex 0 and a missing or
                    // empty service list, the block is hidden and null is passed on. On later
                    // pages the header stays visible. For example, page 2 with no service search
                    // still shows it and passes null.
                    if (mPageIndex == 0 &&
                            (result.getData().getServiceSearch() == null ||
                                    result.getData().getServiceSearch().getData() == null ||
                                    result.getData().getServiceSearch().getData().isEmpty())) {
                        serviceLinear.setVisibility(View.GONE);
                        servicesAdapter.setSearchKey(searchKey);
                        onHttpRequestListSuccess(null);
                    } else {
                        serviceLinear.setVisibility(View.VISIBLE);
                        servicesAdapter.setSearchKey(searchKey);
                        onHttpRequestListSuccess(result.getData().getServiceSearch() == null
                                ? null : result.getData().getServiceSearch().getData());
                    }

                }
            }

            @Override
            protected void onFail(String err, int errorCode) {
                // A failure stops the indicator and toasts the error text, leaving the list and
                // header unchanged.
                srl.setRefreshing(false);
                ToastUtils.show(mContext, err);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset before delegating, so a request that follows asks for page 0 and the
        // empty-first-page check in onSuccess applies to it.
        mPageIndex = 0;
        super.onRefresh();
    }

    /**
     * Before initView has run, only the key is stored. The title, header and list are updated, and
     * a reload is started, only once activity is set.
     */
    public void resetList(String key) {

        LogUtils.LogE("dev_user", "ServiceFragment:" + key);
        searchKey = key;
        if (activity != null) {
            SpannableString spannableString = KeysMatchUtils.matcherSearchText(getActivity(),
                    key + " - 应用", key);
            serviceTitleTv.setText(spannableString);
            serviceLinear.setVisibility(View.GONE);

            // Clears the old rows and redraws the adapter with the new key, so previous results
            // are not shown while the new search loads.
            mList.clear();
            mList.addAll(new ArrayList<>());
            if (servicesAdapter != null) {
                servicesAdapter.setSearchKey(key);
                servicesAdapter.notifyDataSetChanged();
            }
            onRefresh();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.all_search_list;
    }


}
