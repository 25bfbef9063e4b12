/*
 * Runs the job pool screen: a paged list of job postings that can be filtered by job conditions
 * and company conditions. On setup it fetches three company lookup lists (types, sizes,
 * industries) and hands each to the company filter popup when it arrives. The two filter popups
 * report choices back through listeners, and those choices are kept only in this fragment's
 * fields. Each page request reads those fields and sends them with the page index and size. The
 * list, paging, adapter and pull-to-refresh spinner come from BaseWrapListViewFragment.
 */
package com.sytavel.pageservice.humanresources.jobseeker.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewFragment;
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
import com.sytavel.pageservice.humanresources.adapter.JobsListAdapter;
import com.sytavel.pageservice.humanresources.jobseeker.JobSearchActivity;
import com.sytavel.pageservice.humanresources.jobseeker.dialog.CompanyFilterPw;
import com.sytavel.pageservice.humanresources.jobseeker.dialog.JobFilterPw;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 职位池
 */
public class JobsFragment extends BaseWrapListViewFragment<JobListResp.Item>
        implements View.OnClickListener {

    private TextView tvTitle;
    private RelativeLayout rlSearchBar;
    private TextView tvJobFilter;
    private TextView tvCompanyFilter;
    private LinearLayout llJobFilter;
    private LinearLayout llCompanyFilter;
    private JobFilterPw jobFilterPw;
    /**
     * Job-filter choices from the last jobFilterPw onSelect. Each is null until the first
     * selection and is sent as is in every job list request.
     */
    private String mSelectedSalary;
    private String mSelectedExp;
    private String mSelectedEdu;
    private String mSelectedPublishTime;
    private CompanyFilterPw companyFilterPw;
    /**
     * Company-filter choices owned by this fragment. onSelect refills them by copying, so they do
     * not depend on the sets the popup passed in.
     */
    private Set<String> mSelectedScaleSet = new HashSet<String>();
    private Set<String> mSelectedCompanyTypeSet = new HashSet<String>();
    private Set<String> mSelectedIndustrySet = new HashSet<String>();
    private ImageView ivBack;
    private String searchContent;

    /**
     * Lookup data shown in the company filter. These start empty and are replaced whole when the
     * matching request succeeds, so until then the popup is echoed with empty lists.
     */
    private List<IndustryInfoResp.Item> mIndustryList = new ArrayList<>();
    private List<CompanyScaleResp.Item> mScaleList = new ArrayList<>();
    private List<CompanyTypeResp.CompanyTypeItem> mCompanyTypeList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_jobs_pool;
    }

    @Override
    protected MyBaseAdapter<JobListResp.Item> getAdapter() {
        // Builds the job list adapter over the base class's shared mList. initList below also
        // builds one over the same list.
        return new JobsListAdapter(getContext(), mList);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        rlSearchBar = (RelativeLayout) view.findViewById(R.id.rl_search_bar);
        tvJobFilter = (TextView) view.findViewById(R.id.tv_job_filter);
        tvCompanyFilter = (TextView) view.findViewById(R.id.tv_company_filter);
        llJobFilter = (LinearLayout) view.findViewById(R.id.ll_job_filter);
        llCompanyFilter = (LinearLayout) view.findViewById(R.id.ll_company_filter);

        // Both popups are built once per view and reused on every open, which is why saved choices
        // are echoed into them before each show.
        jobFilterPw = new JobFilterPw(getContext());
        companyFilterPw = new CompanyFilterPw(getContext());
    }

    @Override
    protected void initData() {
        super.initData();

        tvTitle.setText("人才共享");
        initListener();

        // The three lookup requests run independently and may finish in any order. Each one only
        // feeds its own list into companyFilterPw.
        httpCompTypeList();
        httpCompScaleList();
        httpIndustryList();
    }

    @Override
    protected void initList() {
        // Creates the adapter with the activity as context and attaches it to the base class's
        // list view, so rows render from mList.
        mAdapter = new JobsListAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        rlSearchBar.setOnClickListener(this);
        llJobFilter.setOnClickListener(this);
        llCompanyFilter.setOnClickListener(this);

        companyFilterPw.setOnFilterListener(new CompanyFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                // Clears the label highlight that onClick turned on, so the label tracks whether
                // the popup is open.
                tvCompanyFilter.setSelected(false);
            }

            @Override
            public void onSelect(Set<String> scale, Set<String> companyType, Set<String> industry) {
                // Clear-then-addAll replaces the old choice with the new one instead of merging.
                // An empty set from the popup means no company filter.
                mSelectedScaleSet.clear();
                mSelectedScaleSet.addAll(scale);
                mSelectedCompanyTypeSet.clear();
                mSelectedCompanyTypeSet.addAll(companyType);
                mSelectedIndustrySet.clear();
                mSelectedIndustrySet.addAll(industry);
            }
        });
        jobFilterPw.setOnFilterListener(new JobFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                tvJobFilter.setSelected(false);
            }

            @Override
            public void onSelect(String salary, String exp, String edu, String publishTime) {
                // Only stores the choices. They take effect on the next httpRequest, for example
                // on refresh or paging.
                mSelectedSalary = salary;
                mSelectedExp = exp;
                mSelectedEdu = edu;
                mSelectedPublishTime = publishTime;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.rl_search_bar:
                startActivity(new Intent(getContext(), JobSearchActivity.class));
                break;
            case R.id.ll_job_filter:
                // Flips the label highlight, then pushes the stored choices into the popup so it
                // opens showing the current filter rather than its last internal state.
                tvJobFilter.setSelected(!tvJobFilter.isSelected());
                jobFilterPw.echoSelectedSalary(mSelectedSalary);
                jobFilterPw.echoSelectedExp(mSelectedExp);
                jobFilterPw.echoSelectedEdu(mSelectedEdu);
                jobFilterPw.echoSelectedPublishTime(mSelectedPublishTime);
                jobFilterPw.showAsDropDown(llJobFilter);
                break;
            case R.id.ll_company_filter:
                tvCompanyFilter.setSelected(!tvCompanyFilter.isSelected());
                // Each echo gets both the selected keys and the full lookup list. If the lookups
                // have not returned yet, the lists are still the initial empty ones.
                companyFilterPw.echoCompanyScale(mSelectedScaleSet, mScaleList);
                companyFilterPw.echoCompanyType(mSelectedCompanyTypeSet, mCompanyTypeList);
                companyFilterPw.echoIndustry(mSelectedIndustrySet, mIndustryList);
                companyFilterPw.showAsDropDown(llCompanyFilter);
                break;
        }
    }

    @Override
    protected void httpRequest() {
        // Called by the base list fragment whenever a page is needed. It delegates to the job pool
        // query.
        httpGetJobPool();
    }

    private void httpGetJobPool() {
        RequestService request = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        JobListReq requestParam = new JobListReq();
        // mPageIndex and mPageSize are owned by the base class. The refresh event resets the index
        // to 0 before reloading.
        requestParam.setPageIndex(mPageIndex);
        requestParam.setPageSize(mPageSize);
        requestParam.setEducationRequire(mSelectedEdu);
        requestParam.setExperienceRequire(mSelectedExp);
        requestParam.setMonthSalary(mSelectedSalary);
        // Each selected set is turned into one string by AppUtils.convertSetToDotString for the
        // single-valued request fields.
        requestParam.setNatureName(AppUtils.convertSetToDotString(mSelectedCompanyTypeSet));
        requestParam.setIndustryId(AppUtils.convertSetToDotString(mSelectedIndustrySet));
        requestParam.setScale(AppUtils.convertSetToDotString(mSelectedScaleSet));
        // Adds the publish-time range. It runs last so it can set ago and marker from
        // mSelectedPublishTime on the already-built request.
        paddingAgoMarker(requestParam);

        Call<Result<JobListResp>> newsCall = request.getJobListBySearch(requestParam);
        newsCall.enqueue(new MyCallback<Result<JobListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<JobListResp> jobListRespResult) {
                // A missing result or missing payload is not passed to the list. Only the spinner
                // is stopped, so the current items stay on screen.
                if (jobListRespResult != null && jobListRespResult.getData() != null) {
                    onHttpRequestListSuccess(jobListRespResult.getData().getData());
                } else {
                    srl.setRefreshing(false);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // On failure the spinner is stopped so the refresh gesture does not stay stuck,
                // and the server message is shown.
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    private void httpCompTypeList() {
        RequestService request = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CompanyTypeReq requestParam = new CompanyTypeReq();
        Call<Result<CompanyTypeResp>> call = request.getCompanyType(requestParam);
        call.enqueue(new MyCallback<Result<CompanyTypeResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanyTypeResp> data) {
                if (data != null && data.getData() != null) {
                    CompanyTypeResp resp = data.getData();
                    // The field is reassigned to the response's list, and the popup is initialised
                    // with the same list object.
                    mCompanyTypeList = resp.getCompanyType();
                    companyFilterPw.initCompanyType(mCompanyTypeList);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    public void httpIndustryList() {
        RequestService request = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        IndustryInfoReq requestParam = new IndustryInfoReq();
        Call<Result<IndustryInfoResp>> call = request.getIndustryInfo(requestParam);
        call.enqueue(new MyCallback<Result<IndustryInfoResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<IndustryInfoResp> data) {
                if (data != null && data.getData() != null) {
                    IndustryInfoResp industryResp = data.getData();
                    mIndustryList = industryResp.getIndustry();
                    companyFilterPw.initIndustry(mIndustryList);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    private void httpCompScaleList() {
        RequestService request = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        CompanyScaleReq requestParam = new CompanyScaleReq();
        Call<Result<CompanyScaleResp>> call = request.getCompanyScale(requestParam);
        call.enqueue(new MyCallback<Result<CompanyScaleResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanyScaleResp> data) {
                if (data != null && data.getData() != null) {
                    CompanyScaleResp resp = data.getData();
                    mScaleList = resp.getCompanySize();
                    companyFilterPw.initCompanyScale(mScaleList);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    private void paddingAgoMarker(JobListReq requestParam) {
        // With no publish-time choice, ago and marker stay unset on the request.
        if (mSelectedPublishTime == null) {
            return;
        }
        // Maps the selection index to an ago and marker pair. For example, "2" sends ago "7" with
        // marker "D", and "3" sends ago "1" with marker "M". Any value outside "0" to "4" leaves
        // both unset.
        switch (mSelectedPublishTime) {
            case "0": requestParam.setAgo("0");requestParam.setMarker("D"); break;
            case "1": requestParam.setAgo("3");requestParam.setMarker("D"); break;
            case "2": requestParam.setAgo("7");requestParam.setMarker("D"); break;
            case "3": requestParam.setAgo("1");requestParam.setMarker("M"); break;
            case "4": requestParam.setAgo("3");requestParam.setMarker("M"); break;
            default: break;
        }
    }

    /**
     * 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String event) {
        // Only this one string event triggers a reload. Resetting mPageIndex to 0 first makes the
        // reload start from the first page.
        if ("event_refresh_job_result_list".equals(event)) {
            mPageIndex = 0;
            onRefresh();
        }
    }

}
