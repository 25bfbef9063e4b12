/*
 * Shows the shared talent pool as a list sorted by collection count, under a fixed title, with a
 * back button that closes the host activity. The base list fragment drives loading: its
 * httpRequest hook calls httpGetTalentPool. That method builds a request from the stored user id
 * plus the inherited page index and size, and hands the returned items to
 * onHttpRequestListSuccess. An EventBus string tag posted elsewhere triggers onRefresh, which
 * reruns the same request.
 */
package com.sytavel.pageservice.humanresources.company.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.TalentPoolReq;
import com.sytavel.http.bean.response.TalentPoolResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.adapter.PeopleListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseWrapListViewFragment<TalentPoolResp.Item> {

    private ImageView ivBack;
    private TextView tvTitle;

    @Override
    protected MyBaseAdapter<TalentPoolResp.Item> getAdapter() {
        // Returns a new adapter over the shared mList; initList builds a separate one on the
        // activity and attaches that one to lv.
        return new PeopleListAdapter(getContext(), mList);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
    }

    @Override
    protected void initList() {
        mAdapter = new PeopleListAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // tvTitle is assigned in initView, so initView must have run before this.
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
                getActivity().finish();
            }
        });
    }

    /**
     * 获取人才库
     */
    private void httpGetTalentPool() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        TalentPoolReq req = new TalentPoolReq();
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // Requests are ordered by collection count, while PeopleRepertoryFragment asks for publish
        // time instead.
        req.setSort("collectionCount");
        service.getTalentPool(req).enqueue(new MyCallback<Result<TalentPoolResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<TalentPoolResp> resp) {
                // A null result or null data leaves the list as it is and only stops the spinner.
                if (resp != null && resp.getData() != null)
                    onHttpRequestListSuccess(resp.getData().getData());
                else
                    srl.setRefreshing(false);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure the list keeps its current items, and the server message is only
                // shown as a toast.
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String tag) {
        // Any other tag is ignored, so the literal must match the one the poster sends.
        if ("event_refresh_hr_people_list".equals(tag)) {
            onRefresh();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_humanres_home_company;
    }

}
