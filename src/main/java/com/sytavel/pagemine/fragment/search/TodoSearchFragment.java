/*
 * Shows a paged list of search results for the keyword in searchKey. The results are fetched with
 * search type "4" and read from the dealt-search part of the response, then rendered by
 * SearchTodoAdapter in its own layout. resetList sets a new key, updates the title, hides the
 * header, clears the list and triggers onRefresh, which sets the page index to 0. httpRequest
 * sends the key and page fields. Its callback toggles the header and forwards the items to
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
import com.sytavel.pagemine.adapter.activities.SearchTodoAdapter;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.KeysMatchUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;

public class TodoSearchFragment extends BaseWrapListViewFragment<SearchAllResp.TodoSearchBean.DataBeanX> {


    private LinearLayout todoLinear;
    private TextView todoTitleTv;
    private SearchAllActivity activity;
    public SearchTodoAdapter searchTodoAdapter;
    /**
     * Empty by default. initView, httpRequest and its callback all read it, and resetList is the
     * only place it changes.
     */
    private String searchKey = "";

    @Override
    protected SearchTodoAdapter getAdapter() {
        // Kept in searchTodoAdapter for the key updates in the callback and resetList. It is null
        // until this runs, hence resetList's check.
        searchTodoAdapter = new SearchTodoAdapter(getActivity(), mList);
        return searchTodoAdapter;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        activity = (SearchAllActivity) getActivity();
        todoLinear = rootView.findViewById(R.id.todoLinear);
        todoTitleTv = rootView.findViewById(R.id.todoTitleTv);

        // The header text is searchKey plus " - 待办", with the key span marked by KeysMatchUtils.
        // It shows just the suffix while the key is still empty.
        SpannableString spannableString = KeysMatchUtils.matcherSearchText(getActivity(),
                searchKey + " - 待办", searchKey);
        todoTitleTv.setText(spannableString);
        // httpRequest sends these as strings: with page index 0, page size 20 becomes "20" and the
        // index becomes "0".
        mPageSize = 20;
    }

    @Override
    protected void httpRequest() {
        SearchAllReq req1 = new SearchAllReq();
        // The park and company ids are the values SPUtils returns for "park_id" and "enterpriseId"
        // at request time.
        req1.setParkId(SPUtils.get("park_id"));
        req1.setKeyword(searchKey);
        req1.setPageIndex(mPageIndex + "");
        req1.setPageSize(mPageSize + "");
        req1.setSearchType("4");
        req1.setCompanyId(SPUtils.get("enterpriseId"));
        req1.setAppCode("ovupark-theme");
        req1.setIsHidden("1");
        req1.setVersion(AppUtils.getVersionName(mContext));
        RetrofitFactory.getInstance(mContext).create(RequestService.class).geCompositeSearch(req1).enqueue(new MyCallback<Result<SearchAllResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SearchAllResp> result) {
                // Runs first so the refresh spinner stops even when result or its data is null.
                srl.setRefreshing(false);
                if (result != null && result.getData() != null) {
                    if (mPageIndex == 0 &&
                            (result.getData().getDealtSearch() == null ||
                                    result.getData().getDealtSearch().getData() == null ||
                                    result.getData().getDealtSearch().getData().isEmpty())) {
                        todoLinear.setVisibility(View.GONE);
                        searchTodoAdapter.setSearchKey(searchKey);
                        onHttpRequestListSuccess(null);
                    } else {
                        todoLinear.setVisibility(View.VISIBLE);
                        searchTodoAdapter.setSearchKey(searchKey);
                        onHttpRequestListSuccess(result.getData().getDealtSearch() == null
                                ? null : result.getData().getDealtSearch().getData());
                    }

                }
            }

            @Override
            protected void onFail(String err, int errorCode) {
                // Failure leaves the current list as is, stopping the spinner and toasting the
                // message.
                srl.setRefreshing(false);
                ToastUtils.show(mContext, err);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Zeroed before delegating so the next load requests page 0 and can hide the header when
        // empty.
        mPageIndex = 0;
        super.onRefresh();
    }

    /**
     * Without a set activity this only records the key for later requests. Otherwise it refreshes
     * the header, list and data for the new key.
     */
    public void resetList(String key) {

        LogUtils.LogE("dev_user", "TodoSearchFragment:" + key);
        searchKey = key;
        if (activity != null) {
            SpannableString spannableString = KeysMatchUtils.matcherSearchText(getActivity(),
                    key + " - 待办", key);
            todoTitleTv.setText(spannableString);
            todoLinear.setVisibility(View.GONE);

            // Drops the previous rows and redraws the adapter with the new key before onRefresh
            // reloads.
            mList.clear();
            mList.addAll(new ArrayList<>());
            if (searchTodoAdapter != null) {
                searchTodoAdapter.setSearchKey(key);
                searchTodoAdapter.notifyDataSetChanged();
            }
            onRefresh();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.todo_search_list;
    }


}
