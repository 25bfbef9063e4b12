/*
 * Shows a paged list of search results for the keyword in searchKey. The results come from the
 * composite search endpoint with search type "2" and are read from the staff part of the response,
 * then drawn by SearchStaffAdapter. resetList stores a new key, retitles and hides the header,
 * clears the list and calls onRefresh, which resets the page index to 0. httpRequest reads the
 * current key and page fields. Its callback decides header visibility and passes the items to
 * onHttpRequestListSuccess.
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
import com.sytavel.pagemine.adapter.activities.SearchStaffAdapter;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.KeysMatchUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;

public class StaffFragment extends BaseWrapListViewFragment<SearchAllResp.StaffSearchBean.DataBeanX> {

    private LinearLayout serviceLinear;
    private TextView serviceTitleTv;
    private SearchAllActivity activity;
    public SearchStaffAdapter staffAdapter;
    /**
     * Empty until resetList runs. The title built in initView and every request use this value.
     */
    private String searchKey = "";

    @Override
    protected SearchStaffAdapter getAdapter() {
        // Stored in staffAdapter so the callback and resetList can set its search key. It stays
        // null until this runs, which is why resetList checks it.
        staffAdapter = new SearchStaffAdapter(getActivity(), mList);
        return staffAdapter;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Set only here. resetList uses a non-null activity as the sign that the views below
        // exist.
        activity = (SearchAllActivity) getActivity();
        serviceLinear = rootView.findViewById(R.id.serviceLinear);
        serviceTitleTv = rootView.findViewById(R.id.serviceTitleTv);

        // Builds the header from searchKey and the " - 联系人" suffix, with the key highlighted by
        // KeysMatchUtils. Before any resetList the key part is empty.
        SpannableString spannableString = KeysMatchUtils.matcherSearchText(getActivity(),
                searchKey + " - 联系人", searchKey);
        serviceTitleTv.setText(spannableString);
        // The page size and page index are sent as strings. Page index 1 with size 20 goes out as
        // "1" and "20".
        mPageSize = 20;
    }

    @Override
    protected void httpRequest() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        SearchAllReq req1 = new SearchAllReq();
        // Park and company ids are read through SPUtils under "park_id" and "enterpriseId" when
        // each request is built.
        req1.setParkId(SPUtils.get("park_id"));
        req1.setKeyword(searchKey);
        req1.setPageIndex(mPageIndex + "");
        req1.setPageSize(mPageSize + "");
        req1.setSearchType("2");
        req1.setCompanyId(SPUtils.get("enterpriseId"));
        req1.setAppCode("ovupark-theme");
        req1.setIsHidden("1");
        req1.setVersion(AppUtils.getVersionName(mContext));
        requestService.geCompositeSearch(req1).enqueue(new MyCallback<Result<SearchAllResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SearchAllResp> result) {
                // Cleared before any null check, so the spinner stops even when the response
                // carries no data.
                srl.setRefreshing(false);
                if (result != null && result.getData() != null) {
                    // The header is hidden only for an empty first page: mPageIndex 0 and a staff
                    // list that is null, missing or empty. Otherwise it is shown and the staff
                    // list, or null when the staff part is absent, goes to the base class. Page 3
                    // with an empty list therefore keeps the header visible.
                    if (mPageIndex == 0 &&
                            (result.getData().getStaffSearch() == null ||
                                    result.getData().getStaffSearch().getData() == null ||
                                    result.getData().getStaffSearch().getData().isEmpty())) {
                        serviceLinear.setVisibility(View.GONE);
                        staffAdapter.setSearchKey(searchKey);
                        onHttpRequestListSuccess(null);
                    } else {
                        serviceLinear.setVisibility(View.VISIBLE);
                        staffAdapter.setSearchKey(searchKey);
                        onHttpRequestListSuccess(result.getData().getStaffSearch() == null
                                ? null : result.getData().getStaffSearch().getData());
                    }

                }
            }

            @Override
            protected void onFail(String err, int errorCode) {
                // On failure only the indicator and a toast of the error text change.
                srl.setRefreshing(false);
                ToastUtils.show(mContext, err);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Set before super.onRefresh so a following request starts again from the first page.
        mPageIndex = 0;
        super.onRefresh();
    }

    /**
     * When called before initView, only searchKey changes. The view updates and reload wait until
     * activity has been set.
     */
    public void resetList(String key) {

        LogUtils.LogE("dev_user", "StaffFragment:" + key);
        searchKey = key;
        if (activity != null) {
            SpannableString spannableString = KeysMatchUtils.matcherSearchText(getActivity(),
                    key + " - 联系人", key);
            serviceTitleTv.setText(spannableString);
            serviceLinear.setVisibility(View.GONE);

            // Empties the shown items and redraws with the new key before reloading, so stale
            // contacts are not left on screen.
            mList.clear();
            mList.addAll(new ArrayList<>());
            if (staffAdapter != null) {
                staffAdapter.setSearchKey(key);
                staffAdapter.notifyDataSetChanged();
            }
            onRefresh();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.all_search_list;
    }


}
