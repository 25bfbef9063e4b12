/*
 * Shows a paged, vertically scrolling list of topics. BaseRecyclerViewActivity provides the list,
 * paging and refresh machinery, and this class supplies the layout, adapter, spacing and layout
 * manager. The first page is requested from initData and later pages through the httpRequest hook.
 * Both use the same Retrofit call, built from the inherited page index and size. Results go back
 * to the base class through onHttpRequestListSuccess, and a publish button opens
 * PublishTopicActivity.
 */
package com.sytavel.topic.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.TopicListReq;
import com.sytavel.http.bean.response.TopicListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.adapter.TopicListAdapter;
import com.sytavel.topic.PublishTopicActivity;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class TopicListActivity extends BaseRecyclerViewActivity implements View.OnClickListener {

    private ImageView ivPublish;

    @Override
    protected int getContentView() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // initListener dereferences this field, so it has to run after initView has looked the
        // button up.
        ivPublish = (ImageView) findViewById(R.id.iv_publish);
    }

    @Override
    protected void initData() {
        super.initData();
        initListener();
        httpGetMyCommentList();
    }

    private void initListener() {
        ivPublish.setOnClickListener(this);
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        // The adapter shares the inherited mList, so the rows shown are whatever the base class
        // keeps in that list.
        return new TopicListAdapter(mContext, mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Both spacing arguments are 10dp, converted to pixels for the current screen density.
        return new CommonItemDecoration(AppUtils.dp2px(mContext, 10), AppUtils.dp2px(mContext, 10));
    }

    @Override
    protected void httpRequest() {
        // Reuses the first-page request, so the page fetched depends on the value mPageIndex holds
        // at call time.
        httpGetMyCommentList();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the publish button id is matched; clicks from other views do nothing.
        switch (id) {
            case R.id.iv_publish:
                startActivity(new Intent(mContext, PublishTopicActivity.class));
        }
    }

    /**
     * 我的言论列表获取
     */
    private void httpGetMyCommentList() {
        RequestService mService = RetrofitFactory.getInstance().create(RequestService.class);
        TopicListReq req = new TopicListReq();
        // Page position and size come from inherited fields, while the park and user ids are read
        // through SPUtils under the keys shown.
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setFlag("0");
        req.setParkId(SPUtils.get("park_id"));
        req.setPerId(SPUtils.get("customer_user_id"));
        mService.getTopicList(req).enqueue(new MyCallback<Result<TopicListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<TopicListResp> result) {
                // The spinner and loading flag are cleared before the null check, so even a null
                // result lets the list refresh or load more again.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                if (result == null) {
                    return;
                }
                TopicListResp data = result.getData();
                onHttpRequestListSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onEventMainThread(String msg) {
        if ("event_msg_board_refresh".equals(msg)) {
            // A posted "event_msg_board_refresh" string reloads the list through the inherited
            // onRefresh; any other string is ignored.
            onRefresh();
        }
    }
}
