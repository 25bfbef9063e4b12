/*
 * Shows a paged list of group search results for the current key inside a base list fragment,
 * reusing the all_search_list layout and its serviceLinear section. resetList stores a new key,
 * retitles the section, empties the list and reloads from page 0. httpRequest builds a composite
 * search request from the stored park and enterprise ids and hands the group part of the answer to
 * the base class. The title, the request and the adapter all read the same searchKey field, so it
 * must be set before the refresh that uses it.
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
import com.sytavel.pagemine.adapter.activities.SearchGroupAdapter;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.KeysMatchUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;

public class GroupFragment extends BaseWrapListViewFragment<SearchAllResp.GroupSearchBean.DataBeanX> {

    private LinearLayout serviceLinear;
    private TextView serviceTitleTv;

    private SearchAllActivity activity;
    /**
     * Replaced by resetList. initView and httpRequest read whatever value it holds at the moment
     * they run.
     */
    private String searchKey = "";
    public SearchGroupAdapter groupAdapter;

    @Override
    protected int getContentView() {
        return R.layout.all_search_list;
    }

    /**
     * Creates the adapter over the shared mList and keeps it in groupAdapter, so the callback and
     * resetList can update its search key.
     */
    @Override
    protected SearchGroupAdapter getAdapter() {
        groupAdapter = new SearchGroupAdapter(getActivity(), mList);
        return groupAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.LogE("missmo", "onresume...");
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Throws ClassCastException if the host is not a SearchAllActivity. A non-null activity
        // afterwards is what resetList checks to know these views exist.
        activity = (SearchAllActivity) getActivity();
        serviceLinear = rootView.findViewById(R.id.serviceLinear);
        serviceTitleTv = rootView.findViewById(R.id.serviceTitleTv);
        SpannableString spannableString = KeysMatchUtils.matcherSearchText(getActivity(), searchKey + " - 群组", searchKey);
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
        // Sends search type 3. Only getGroup() of the answer is read below.
        req.setSearchType("3");
        req.setCompanyId(SPUtils.get("enterpriseId"));
        req.setAppCode("ovupark-theme");
        req.setIsHidden("1");
        req.setVersion(AppUtils.getVersionName(mContext));
        // The callback runs after the answer arrives, so it reads mPageIndex as it stands then,
        // not as it was when the request was built.
        service.geCompositeSearch(req).enqueue(new MyCallback<Result<SearchAllResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SearchAllResp> resp) {
                srl.setRefreshing(false);
                // A null response or null data leaves the list and the section visibility
                // untouched.
                if (resp != null && resp.getData() != null) {
                    // Only page 0 can hide the section; the else branch passes null when the group
                    // bean is missing. For example, mPageIndex 0 with an empty list hides the
                    // section and passes null, while mPageIndex 2 with an empty list shows it and
                    // passes that empty list.
                    if (mPageIndex == 0 && ((resp.getData().getGroup() == null) || (resp.getData().getGroup().getData() == null) || (resp.getData().getGroup().getData().isEmpty()))) {
                        serviceLinear.setVisibility(View.GONE);
                        groupAdapter.setSearchKey(searchKey);
                        onHttpRequestListSuccess(null);
                    } else {
                        serviceLinear.setVisibility(View.VISIBLE);
                        groupAdapter.setSearchKey(searchKey);
                        onHttpRequestListSuccess(resp.getData().getGroup() == null ? null : resp.getData().getGroup().getData());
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
        // Paging restarts at 0 before the base refresh, so the page-0 branch in the callback
        // applies to this reload.
        mPageIndex = 0;
        super.onRefresh();
    }

    /**
     * Until initView has set activity, this only stores the key. After that it retitles the
     * section, hides it, empties mList, refreshes the adapter's view and reloads from page 0.
     */
    public void resetList(String searchKey) {
        LogUtils.LogE("missmo", "GroupFragment:" + searchKey);
        this.searchKey = searchKey;
        if (activity != null) {
            SpannableString spannableString = KeysMatchUtils.matcherSearchText(getActivity(), this.searchKey + " - 群组", this.searchKey);
            serviceTitleTv.setText(spannableString);
            // Hidden until an answer for the new key decides visibility, so the old state does not
            // show under the new title.
            serviceLinear.setVisibility(View.GONE);
            mList.clear();
            mList.addAll(new ArrayList<>());
            if (groupAdapter != null) {
                groupAdapter.setSearchKey(searchKey);
                groupAdapter.notifyDataSetChanged();
            }
            onRefresh();
        }
    }
}
