/*
 * Shows the company's talent list as a paged, pull-to-refresh list sorted by collection count.
 * Views are bound in initView and the adapter is installed in initList. initData sets the title
 * and back button, and httpRequest fetches a page using the inherited mPageIndex and mPageSize.
 * Results go to onHttpRequestListSuccess, while empty replies and failures only stop the refresh
 * spinner srl. A string event carrying the people-list tag reloads the list from scratch through
 * onRefresh.
 */
package com.sytavel.humanresources.company.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.TalentPoolReq;
import com.sytavel.http.bean.response.TalentPoolResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.adapter.PeopleListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class HomeFragment extends BaseWrapListViewFragment<TalentPoolResp.Item> {

    private ImageView ivBack;
    private TextView tvTitle;

    @Override
    protected MyBaseAdapter<TalentPoolResp.Item> getAdapter() {
        return new PeopleListAdapter(getContext(), mList);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ivBack = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_title);
    }

    @Override
    protected void initList() {
        // Keeps the adapter in mAdapter as well as on lv, and both work over the shared mList.
        mAdapter = new PeopleListAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // tvTitle is looked up in initView, so this step relies on initView having run before
        // initData.
        tvTitle.setText("人才共享");
        initListener();
    }

    @Override
    protected void httpRequest() {
        httpGetTalentPool();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    private void httpGetTalentPool() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        TalentPoolReq req = new TalentPoolReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setSort("collectionCount");

        service.getTalentPool(req).enqueue(new MyCallback<Result<TalentPoolResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<TalentPoolResp> result) {
                // A missing body or data wrapper stops the spinner and leaves the list currently
                // shown untouched.
                if (result == null || result.getData() == null) {
                    srl.setRefreshing(false);
                    return;
                }
                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String message, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), message);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_humanres_home_company;
    }

    @Override
    public void onEventMainThread(String from) {
        if ("event_refresh_hr_people_list".equals(from)) {
            onRefresh();
        }
    }
}
