/*
 * Shows paged job search results for a search key passed in the fragment arguments, narrowed by
 * two drop-down filter popups. Job filters (salary, experience, education, publish time) and
 * company filters (scale, type, industry) are stored in fields when a popup reports a selection.
 * They are pushed back into the popup each time it opens. Three lookups started in initData load
 * the company filter options, which go both to the company popup and to the fields used for
 * echoing. httpGetJobPool reads the current filter fields whenever it builds a request, so a new
 * selection applies from the next request on, such as the one started by the refresh event.
 */
package com.sytavel.humanresources.jobseeker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanyScaleReq;
import com.sytavel.http.bean.request.CompanyTypeReq;
import com.sytavel.http.bean.request.IndustryInfoReq;
import com.sytavel.http.bean.request.JobListReq;
import com.sytavel.http.bean.response.CompanyScaleResp;
import com.sytavel.http.bean.response.CompanyTypeResp;
import com.sytavel.http.bean.response.IndustryInfoResp;
import com.sytavel.http.bean.response.JobListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.adapter.JobsListAdapter;
import com.sytavel.humanresources.jobseeker.dialog.CompanyFilterPw;
import com.sytavel.humanresources.jobseeker.dialog.JobFilterPw;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JobSearchResultFragment extends BaseWrapListViewFragment implements View.OnClickListener {


    private TextView tvJobFilter;
    private TextView tvCompanyFilter;
    private LinearLayout llJobFilter;
    private LinearLayout llCompanyFilter;
    private JobFilterPw jobFilterPw;
    private CompanyFilterPw companyFilterPw;
    private String searchContent;

    private String mSelectedSalary;
    private String mSelectedExp;
    private String mSelectedEdu;
    private String mSelectedPublishTime;
    /**
     * Company filter selections; these set instances live for the whole fragment and are only
     * cleared and refilled by the popup callback, never reassigned.
     */
    private Set<String> mSelectedScaleSet = new HashSet<>();
    private Set<String> mSelectedCompanyTypeSet = new HashSet<>();
    private Set<String> mSelectedIndustrySet = new HashSet<>();

    /**
     * Option lists from the lookup requests; they stay empty until each response arrives, are then
     * replaced by the response's list, and are passed to the company popup when it opens.
     */
    private List<IndustryInfoResp.Item> mIndustryList = new ArrayList<>();
    private List<CompanyScaleResp.Item> mScaleList = new ArrayList<>();
    private List<CompanyTypeResp.CompanyTypeItem> mCompanyTypeList = new ArrayList<>();

    @Override
    protected MyBaseAdapter getAdapter() {
        return new JobsListAdapter(getContext(), mList);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_job_search_result;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvJobFilter = (TextView) view.findViewById(R.id.tv_job_filter);
        tvCompanyFilter = (TextView) view.findViewById(R.id.tv_company_filter);
        llJobFilter = (LinearLayout) view.findViewById(R.id.ll_job_filter);
        llCompanyFilter = (LinearLayout) view.findViewById(R.id.ll_company_filter);
        // Both popups are built here, before initData registers their listeners and the lookups
        // fill them with options.
        jobFilterPw = new JobFilterPw(getContext());
        companyFilterPw = new CompanyFilterPw(getContext());
    }

    @Override
    protected void initData() {
        // getArguments() is dereferenced directly, so the fragment must be created with arguments;
        // a missing key leaves searchContent null, and null is then sent as the search key. It is
        // read before super.initData(), so it is already set if the base setup goes on to
        // httpRequest.
        searchContent = getArguments().getString("searchContent");

        super.initData();

        initListener();
        httpCompTypeList();
        httpCompScaleList();
        httpIndustryList();
    }

    private void initListener() {
        llJobFilter.setOnClickListener(this);
        llCompanyFilter.setOnClickListener(this);
        companyFilterPw.setOnFilterListener(new CompanyFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                // Clears the highlight that onClick turned on.
                tvCompanyFilter.setSelected(false);
            }

            @Override
            public void onSelect(Set<String> scaleSelected, Set<String> companySelected, Set<String> industrySelected) {
                // Copies the popup's sets into the fragment's own sets instead of keeping its
                // references, so the stored filter changes only when the popup reports again.
                mSelectedScaleSet.clear();
                mSelectedScaleSet.addAll(scaleSelected);

                mSelectedCompanyTypeSet.clear();
                mSelectedCompanyTypeSet.addAll(companySelected);

                mSelectedIndustrySet.clear();
                mSelectedIndustrySet.addAll(industrySelected);
            }
        });
        jobFilterPw.setOnFilterListener(new JobFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                tvJobFilter.setSelected(false);
            }

            @Override
            public void onSelect(String selectedSalary, String selectedExp, String selectedEdu, String selectedPublishTime) {

                // Only stores the choices; nothing here reloads the list, so they take effect on
                // the next httpGetJobPool call.
                mSelectedSalary = selectedSalary;
                mSelectedExp = selectedExp;
                mSelectedEdu = selectedEdu;
                mSelectedPublishTime = selectedPublishTime;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_job_filter: {
                // Flips the label highlight; onDismiss resets it to false when the popup closes.
                tvJobFilter.setSelected(!tvJobFilter.isSelected());

                // Pushes the stored values into the popup before showing it, so it opens showing
                // the last selection it reported.
                jobFilterPw.echoSelectedSalary(mSelectedSalary);
                jobFilterPw.echoSelectedExp(mSelectedExp);
                jobFilterPw.echoSelectedEdu(mSelectedEdu);
                jobFilterPw.echoSelectedPublishTime(mSelectedPublishTime);


                jobFilterPw.showAsDropDown(llJobFilter);
                break;
            }
            case R.id.ll_company_filter: {
                tvCompanyFilter.setSelected(!tvCompanyFilter.isSelected());

                // Passes the option lists along with the selections; if a lookup has not returned
                // yet, its list is still the initial empty one.
                companyFilterPw.echoCompanyScale(mSelectedScaleSet, mScaleList);
                companyFilterPw.echoCompanyType(mSelectedCompanyTypeSet, mCompanyTypeList);
                companyFilterPw.echoIndustry(mSelectedIndustrySet, mIndustryList);

                companyFilterPw.showAsDropDown(llCompanyFilter);
                break;
            }

        }
    }

    @Override
    protected void httpRequest() {

        // Base-class hook; every list load goes through httpGetJobPool.
        httpGetJobPool();
    }


    private void httpCompTypeList() {
        RequestService request = RetrofitFactory.getInstance().create(RequestService.class);
        CompanyTypeReq reqTemp = new CompanyTypeReq();
        request.getCompanyType(reqTemp).enqueue(new MyCallback<Result<CompanyTypeResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanyTypeResp> data) {
                // A result without a payload is dropped, and initCompanyType is not called.
                if (data == null || data.getData() == null) {
                    return;
                }

                CompanyTypeResp resp = data.getData();
                // The field is replaced by the response's list, so later echoing uses the same
                // list the popup was filled with.
                mCompanyTypeList = resp.getCompanyType();
                companyFilterPw.initCompanyType(mCompanyTypeList);

            }

            @Override
            protected void onFail(String msg, int code) {
                // On failure only a toast is shown; the popup receives no company types from this
                // call.
                ToastUtils.show(getContext(), msg);
            }
        });

    }

    public void httpIndustryList() {
        RequestService request = RetrofitFactory.getInstance().create(RequestService.class);
        request.getIndustryInfo(new IndustryInfoReq()).enqueue(new MyCallback<Result<IndustryInfoResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<IndustryInfoResp> data) {
                if (data == null || data.getData() == null) {
                    return;
                }

                IndustryInfoResp resp = data.getData();
                mIndustryList = resp.getIndustry();
                companyFilterPw.initIndustry(mIndustryList);

            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    private void httpCompScaleList() {
        RequestService request = RetrofitFactory.getInstance().create(RequestService.class);
        CompanyScaleReq reqTemp = new CompanyScaleReq();
        request.getCompanyScale(reqTemp).enqueue(new MyCallback<Result<CompanyScaleResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanyScaleResp> data) {
                if (data == null || data.getData() == null) {
                    return;
                }

                CompanyScaleResp resp = data.getData();
                mScaleList = resp.getCompanySize();
                companyFilterPw.initCompanyScale(mScaleList);
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(getContext(), msg);
            }
        });

    }

    private void httpGetJobPool() {
        RequestService request = RetrofitFactory.getInstance().create(RequestService.class);
        JobListReq req = new JobListReq();
        // mPageIndex comes from the base class and selects which page is requested.
        req.setPageIndex(mPageIndex);
        // Job filters that were never selected are sent as null.
        req.setEducationRequire(mSelectedEdu);
        req.setExperienceRequire(mSelectedExp);
        req.setMonthSalary(mSelectedSalary);

        // Each selection set is turned into one string by AppUtils.convertSetToDotString for the
        // request.
        req.setNatureName(AppUtils.convertSetToDotString(mSelectedCompanyTypeSet));
        req.setIndustryId(AppUtils.convertSetToDotString(mSelectedIndustrySet));
        req.setScale(AppUtils.convertSetToDotString(mSelectedScaleSet));

        req.setSearchKey(searchContent);

        // Adds the publish-time fields, if any, before the call is queued.
        paddingAgoMarker(req);
        request.getJobListBySearch(req).enqueue(new MyCallback<Result<JobListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<JobListResp> data) {
                // A result with no payload returns without handing anything to
                // onHttpRequestListSuccess.
                if (null == data || null == data.getData()) {
                    return;
                }
                JobListResp resp = data.getData();
                onHttpRequestListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                // Stops the refresh indicator on failure before showing the message.
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }


    /**
     * Maps the publish-time option code to an ago/marker pair: for example "1" gives ago "3" with
     * marker "D", and "3" gives ago "1" with marker "M". A null code, or any code other than "0"
     * to "4", leaves both fields unset on the request.
     */
    private void paddingAgoMarker(JobListReq req) {
        if (mSelectedPublishTime == null) return;
        switch (mSelectedPublishTime) {
            case "0":
                req.setAgo("0");
                req.setMarker("D");
                break;
            case "1":
                req.setAgo("3");
                req.setMarker("D");
                break;
            case "2":
                req.setAgo("7");
                req.setMarker("D");
                break;
            case "3":
                req.setAgo("1");
                req.setMarker("M");
                break;
            case "4":
                req.setAgo("3");
                req.setMarker("M");
                break;
        }
    }

    @Override
    public void onEventMainThread(String msg) {
        // Reloads the list from onRefresh when the refresh event string arrives; any other message
        // is ignored.
        if ("event_refresh_job_result_list".equals(msg)) {
            onRefresh();
        }
    }
}
