/*
 * Search results from the talent pool for the job-type text passed in the fragment's
 * "searchContent" argument, paged through BaseWrapListViewFragment and sorted by publish time. A
 * drop-down PeopleFilterPw collects experience, education, publish-time and industry ids;
 * confirming stores them and refreshes. Every request then carries the search text plus whichever
 * filter ids are set. The filter bar's label is marked selected while the popup is open and
 * cleared when it closes.
 */
package com.sytavel.pageservice.humanresources.company;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.sytavel.pageservice.humanresources.company.dialog.PeopleFilterPw;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import retrofit2.Call;

/**
 * 人才搜索结果页
 */
public class PeopleSearchResultFragment extends BaseWrapListViewFragment implements View.OnClickListener {

    private TextView tvPeopleFilter;
    private LinearLayout llPeopleFilter;
    private PeopleFilterPw peopleFilterPw;

    /**
     * Read from the arguments in initData, so the fragment must be created with a Bundle;
     * getArguments() returning null would fail there.
     */
    private String searchContent;

    /**
     * The four filter ids stay null until the popup is first confirmed, and they are sent to the
     * server as-is.
     */
    private String mExpId;
    private String mEduId;
    private String mPublishTimeId;
    private String mIndustryId;

    @Override
    protected int getContentView() {
        return R.layout.fragment_people_search_result;
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        return new PeopleListAdapter(getContext(),mList);
    }

    @Override
    protected void initView(View self) {
        super.initView(self);
        tvPeopleFilter = self.findViewById(R.id.tv_people_filter);
        llPeopleFilter = self.findViewById(R.id.ll_people_filter);
        // One popup per view creation; its listener is attached in initListener.
        peopleFilterPw = new PeopleFilterPw(getContext());
    }

    @Override
    protected void initData() {

        Bundle arguments = getArguments();
        searchContent = arguments.getString("searchContent");

        // Listeners and searchContent are set before super.initData runs. This fragment never
        // calls httpGetTalentPool itself; every load goes through httpRequest.
        initListener();

        super.initData();
    }

    private void initListener() {
        llPeopleFilter.setOnClickListener(this);
        peopleFilterPw.setOnFilterListener(new PeopleFilterPw.FilterListener() {
            // Closing the popup by any route clears the label's selected state, keeping it in step
            // with the popup.
            @Override
            public void onDismiss() {
                tvPeopleFilter.setSelected(false);
            }

            @Override
            public void onFilterConfirmClick(String expId, String eduId, String publishTimeId,String industryId) {
                // Replaces all four filters at once, then reloads the results through onRefresh.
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
        switch (v.getId()){
            case R.id.ll_people_filter:
                // Toggles the label's selected look and opens the popup below the filter bar.
                tvPeopleFilter.setSelected(!tvPeopleFilter.isSelected());
                peopleFilterPw.showAsDropDown(llPeopleFilter);
                break;
        }
    }

    @Override
    protected void httpRequest() {
        httpGetTalentPool();
    }

    private void httpGetTalentPool() {

        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        TalentPoolReq talentPoolReq = new TalentPoolReq();
        talentPoolReq.setLoginId(SPUtils.get("park_user_id"));
        talentPoolReq.setPageIndex(mPageIndex);
        talentPoolReq.setPageSize(mPageSize);
        // Sort order is fixed to publish time and cannot be changed from this screen.
        talentPoolReq.setSort("publishTime");

        talentPoolReq.setJobTypeName(searchContent);
        talentPoolReq.setExperience(mExpId);
        talentPoolReq.setEducation(mEduId);
        talentPoolReq.setIndustryIds(mIndustryId);
        // The publish-time id goes to timeFlag unchanged, unlike the activities that split their
        // time filter into marker and ago.
        talentPoolReq.setTimeFlag(mPublishTimeId);

        Call<Result<TalentPoolResp>> call = requestService.getTalentPool(talentPoolReq);
        call.enqueue(new MyCallback<Result<TalentPoolResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<TalentPoolResp> result) {
                // The spinner is stopped before the null check, so it also stops when the response
                // is empty.
                srl.setRefreshing(false);
                if (result==null || result.getData()==null){
                    return;
                }
                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(),msg);
            }
        });
    }
}
