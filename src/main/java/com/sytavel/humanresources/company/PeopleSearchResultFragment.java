/*
 * Shows talent pool search results for a search term taken from the fragment arguments, as a paged
 * list sorted by publish time. Tapping the filter bar toggles its selected look and drops down a
 * PeopleFilterPw. Confirming the popup stores the experience, education, publish time and industry
 * ids and calls onRefresh, while dismissing it clears the selected look. httpGetTalentPool builds
 * each TalentPoolReq from the login id, the page fields, the search term and those stored ids.
 */
package com.sytavel.humanresources.company;

import android.view.View;
import android.widget.LinearLayout;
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
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

/**
 * Description: 人才库 搜索结果fragment
 */
public class PeopleSearchResultFragment extends BaseWrapListViewFragment implements View.OnClickListener {

    private TextView tvPeopleFilter;
    private LinearLayout llPeopleFilter;
    private PeopleFilterPw peopleFilterPw;
    /**
     * Read from the "searchContent" argument and sent as the job type name in every request.
     */
    private String searchContent;
    /**
     * All four filter ids stay null until the filter is first confirmed, and each confirm replaces
     * them together.
     */
    private String mExpId;// 工作经验
    private String mEduId;// 学历
    private String mPublishTimeId;// 发布时间
    private String mIndustryId;// 所在行业

    @Override
    protected int getContentView() {
        return R.layout.fragment_people_search_result;
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        return new PeopleListAdapter(getContext(), mList);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        tvPeopleFilter = (TextView) v.findViewById(R.id.tv_people_filter);
        llPeopleFilter = (LinearLayout) v.findViewById(R.id.ll_people_filter);
        // One popup instance is reused for every drop-down.
        peopleFilterPw = new PeopleFilterPw(getContext());
    }

    @Override
    protected void initData() {
        // The search term and the listeners are set up before super.initData(), so they are ready
        // for any loading that it starts.
        searchContent = getArguments().getString("searchContent");

        initListener();
        super.initData();
    }

    private void initListener() {
        llPeopleFilter.setOnClickListener(this);

        peopleFilterPw.setOnFilterListener(new PeopleFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                tvPeopleFilter.setSelected(false);
            }

            @Override
            public void onFilterConfirmClick(String expId, String eduId, String publishTimeId, String industryId) {
                // All four values are overwritten together, including any that come back null from
                // the popup.
                mExpId = expId;
                mEduId = eduId;
                mPublishTimeId = publishTimeId;
                mIndustryId = industryId;
                onRefresh();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_people_filter:
                // The selected state flips on each tap, and onDismiss resets it to false when the
                // popup closes.
                tvPeopleFilter.setSelected(!tvPeopleFilter.isSelected());
                peopleFilterPw.showAsDropDown(llPeopleFilter);
                break;
        }
    }

    @Override
    protected void httpRequest() {
        httpGetTalentPool();
    }

    /**
     * 查询人才库职位列表
     */
    private void httpGetTalentPool() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        TalentPoolReq req = new TalentPoolReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // Results are always requested sorted by publishTime.
        req.setSort("publishTime");
        req.setJobTypeName(searchContent);
        req.setExperience(mExpId);
        req.setEducation(mEduId);
        req.setIndustryIds(mIndustryId);
        req.setTimeFlag(mPublishTimeId);
        service.getTalentPool(req).enqueue(new MyCallback<Result<TalentPoolResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<TalentPoolResp> result) {
                // The indicator stops before the null check, so it also stops on empty replies.
                srl.setRefreshing(false);
                if (result == null || result.getData() == null) {
                    return;
                }
                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

}
