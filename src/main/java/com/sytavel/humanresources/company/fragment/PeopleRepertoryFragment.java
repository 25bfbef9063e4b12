/*
 * Shows the shared talent pool as a paged list sorted by publish time, narrowed by filters picked
 * in a drop-down popup. initView binds the views and builds the PeopleFilterPw popup. initData
 * wires the search bar, back button and filter row, and httpRequest builds a TalentPoolReq from
 * the page fields and the stored filter ids. Confirming the popup stores its four ids and reloads
 * through onRefresh, so the next request carries them; dismissing the popup clears the filter
 * label's selected state. Replies feed onHttpRequestListSuccess, and failures stop the spinner and
 * show the message.
 */
package com.sytavel.humanresources.company.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.sytavel.humanresources.company.dialog.PeopleFilterPw;
import com.sytavel.humanresources.jobseeker.JobSearchActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class PeopleRepertoryFragment extends BaseWrapListViewFragment
        implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private RelativeLayout rlSearchBar;
    private TextView tvPeopleFilter;
    private LinearLayout llPeopleFilter;

    private PeopleFilterPw peopleFilterPw;  //筛选窗口

    private String searchContent;
    private String mExpId; //工作经验的ID
    private String mEduId; //教育水平的ID
    private String mPublishTimeId; //发布时间
    /**
     * Industry choice from the filter popup, sent as industryIds; like the other filter ids it
     * stays null until the first confirm.
     */
    private String mIndustryId;

    @Override
    protected void initView(View view) {
        super.initView(view);
        ivBack = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_title);
        rlSearchBar = view.findViewById(R.id.rl_search_bar);
        tvPeopleFilter = view.findViewById(R.id.tv_people_filter);
        llPeopleFilter = view.findViewById(R.id.ll_people_filter);
        // Created once here and reused by every tap on the filter row.
        peopleFilterPw = new PeopleFilterPw(getContext());

        initTitle();
    }

    private void initTitle() {
        tvTitle.setText("人才共享");
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        return new PeopleListAdapter(getContext(), mList);
    }

    @Override
    protected void initList() {
        // mAdapter and lv share one PeopleListAdapter backed by mList.
        mAdapter = new PeopleListAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        initListener();
    }

    private void initListener() {
        rlSearchBar.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llPeopleFilter.setOnClickListener(this);
        peopleFilterPw.setOnFilterListener(new PeopleFilterPw.FilterListener() {
            @Override
            public void onFilterConfirmClick(String exp, String edu, String time, String industry) {
                mExpId = exp;
                mEduId = edu;
                mPublishTimeId = time;
                mIndustryId = industry;

                onRefresh();
            }

            @Override
            public void onDismiss() {
                // Resets the label highlight that the filter-row click toggled on, keeping it in
                // step with the popup closing.
                tvPeopleFilter.setSelected(false);
            }
        });
    }

    @Override
    protected void httpRequest() {
        httpGetTalentPool();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_people_pool;
    }
      //人才共享搜索
    private void httpGetTalentPool() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        TalentPoolReq req = new TalentPoolReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // Uses publishTime as the sort key, unlike the home list's collectionCount.
        req.setSort("publishTime");
        req.setJobTypeName(searchContent);
        req.setExperience(mExpId);
        req.setEducation(mEduId);
        req.setIndustryIds(mIndustryId);
        // Filters the popup has not yet set are sent as null.
        req.setTimeFlag(mPublishTimeId);
        service.getTalentPool(req).enqueue(new MyCallback<Result<TalentPoolResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<TalentPoolResp> result) {
                // A missing body or data wrapper only stops the spinner and leaves the shown list
                // as it is.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search_bar:
                startActivity(new Intent(getContext(), JobSearchActivity.class));
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_people_filter:
                // Toggles the highlight rather than setting it; onDismiss clears it again when the
                // popup closes.
                tvPeopleFilter.setSelected(!tvPeopleFilter.isSelected());
                // Anchors the popup below the filter row.
                peopleFilterPw.showAsDropDown(llPeopleFilter);
                break;
        }
    }

    @Override
    public void onEventMainThread(String from) {
        // Other event strings are ignored; the matching tag restarts paging through onRefresh and
        // keeps the current filters.
        if ("event_refresh_hr_people_list".equals(from)) {
            onRefresh();
        }
    }
}
