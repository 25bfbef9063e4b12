/*
 * Shows a paged, filterable list of job postings with a search entry and two drop-down filter
 * panels, one for job conditions and one for company conditions. The company panel's option lists
 * are loaded by three independent lookup requests when the fragment starts. Each panel reports its
 * choices back through a listener, which stores them in this fragment's fields. Those fields stay
 * unchanged until the next httpGetJobPool call, which reads all of them into one JobListReq. The
 * panels' echo methods are fed the same fields before each opening, so reopening a panel shows the
 * last confirmed choices.
 */
package com.sytavel.humanresources.jobseeker.fragment;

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
import com.sytavel.humanresources.jobseeker.JobSearchActivity;
import com.sytavel.humanresources.jobseeker.dialog.CompanyFilterPw;
import com.sytavel.humanresources.jobseeker.dialog.JobFilterPw;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Uses the job list item type as the list's element type, so mList and the adapter both hold
 * JobListResp.Item.
 */
public class JobsFragment extends BaseWrapListViewFragment<JobListResp.Item> implements View.OnClickListener {

    /**
     * View references are assigned in initView. initData then wires their listeners, so initView
     * must run first.
     */
    private ImageView ivBack;
    private RelativeLayout rlSearchBar;

    private TextView tvJobFilter;
    private TextView tvCompanyFilter;
    private LinearLayout llJobFilter;
    private LinearLayout llCompanyFilter;
    /**
     * Both filter panels are created once in initView and reused for every opening, which keeps
     * their listeners and loaded option lists across openings.
     */
    private JobFilterPw jobFilterPw;
    private CompanyFilterPw companyFilterPw;
    private TextView tvTitle;

    //公司筛选的参数
    private Set<String> mSelectedScaleSet = new HashSet<>();
    /**
     * Confirmed company filter choices. onSelect fills these by copying elements, so the panel's
     * own sets are never held here, and httpGetJobPool joins them into request strings.
     */
    private Set<String> mSelectedCompanyTypeSet = new HashSet<>();
    private Set<String> mSelectedIndustrySet = new HashSet<>();
    /**
     * Option lists for the company panel. Each starts empty and is replaced when its lookup
     * request succeeds. Until then, echoing passes an empty list.
     */
    private List<IndustryInfoResp.Item> mIndustryList = new ArrayList<>();
    private List<CompanyScaleResp.Item> mScaleList = new ArrayList<>();
    private List<CompanyTypeResp.CompanyTypeItem> mCompanyTypeList = new ArrayList<>();

    //搜索条件
    private String searchContent;
    /**
     * Confirmed job filter choices, null until the job panel first reports a selection.
     * mSelectedPublishTime holds a code that paddingAgoMarker translates.
     */
    private String mSelectedSalary;
    private String mSelectedExp;
    private String mSelectedEdu;
    private String mSelectedPublishTime;

    @Override
    protected MyBaseAdapter<JobListResp.Item> getAdapter() {
        // Builds the list adapter over the shared mList, so items appended to mList are what the
        // adapter displays.
        return new JobsListAdapter(getContext(), mList);
    }

    @Override
    protected void initView(View view) {
        // The super call runs first so that inherited views such as the list and the refresh
        // layout are set up before this fragment's own views are looked up.
        super.initView(view);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        rlSearchBar = (RelativeLayout) view.findViewById(R.id.rl_search_bar);

        tvJobFilter = (TextView) view.findViewById(R.id.tv_job_filter);
        tvCompanyFilter = (TextView) view.findViewById(R.id.tv_company_filter);
        llJobFilter = (LinearLayout) view.findViewById(R.id.ll_job_filter);
        llCompanyFilter = (LinearLayout) view.findViewById(R.id.ll_company_filter);

        jobFilterPw = new JobFilterPw(getContext());
        companyFilterPw = new CompanyFilterPw(getContext());
    }

    @Override
    protected void initData() {
        // Calls super before setting up listeners and lookups. The three lookups are enqueued
        // asynchronously, so their responses can arrive in any order and each fills only its own
        // option list.
        super.initData();
        tvTitle.setText("人才共享");
        initListener();
        httpCompTypeList();
        httpCompScaleList();
        httpIndustryList();
    }

    @Override
    protected void initList() {
        // Attaches a JobsListAdapter built with the activity as context to lv. The adapter shares
        // mList with the one getAdapter returns.
        mAdapter = new JobsListAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        rlSearchBar.setOnClickListener(this);

        llJobFilter.setOnClickListener(this);
        llCompanyFilter.setOnClickListener(this);

        // The dismiss callbacks clear the tab's selected state that onClick toggled on. onSelect
        // only stores the choices and does not reload the list.
        companyFilterPw.setOnFilterListener(new CompanyFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                tvCompanyFilter.setSelected(false);
            }

            @Override
            public void onSelect(Set<String> scaleSet,
                                 Set<String> companyTypeSet,
                                 Set<String> industrySet) {

                // Uses clear and then addAll, so the field keeps its own set instance and a later
                // change to the panel's set does not leak into it.
                mSelectedScaleSet.clear();
                mSelectedScaleSet.addAll(scaleSet);

                mSelectedCompanyTypeSet.clear();
                mSelectedCompanyTypeSet.addAll(companyTypeSet);

                mSelectedIndustrySet.clear();
                mSelectedIndustrySet.addAll(industrySet);
            }
        });

        jobFilterPw.setOnFilterListener(new JobFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                tvJobFilter.setSelected(false);
            }

            @Override
            public void onSelect(String salarySelected,
                                 String expSelected,
                                 String eduSelected,
                                 String publishTimeSelected) {

                mSelectedSalary = salarySelected;
                mSelectedExp = expSelected;
                mSelectedEdu = eduSelected;
                mSelectedPublishTime = publishTimeSelected;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The two filter cases toggle the tab's selected state, push the stored choices into the
        // panel, and then show it anchored below the tab that was clicked.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.rl_search_bar:
                startActivity(new Intent(getContext(), JobSearchActivity.class));
                break;
            case R.id.ll_job_filter:
                tvJobFilter.setSelected(!tvJobFilter.isSelected());

                // Echoing before showAsDropDown makes the panel open with the last confirmed
                // values. With nothing confirmed yet, null values are passed in.
                jobFilterPw.echoSelectedSalary(mSelectedSalary);
                jobFilterPw.echoSelectedExp(mSelectedExp);
                jobFilterPw.echoSelectedEdu(mSelectedEdu);
                jobFilterPw.echoSelectedPublishTime(mSelectedPublishTime);
                jobFilterPw.showAsDropDown(llJobFilter);
                break;
            case R.id.ll_company_filter:
                tvCompanyFilter.setSelected(!tvCompanyFilter.isSelected());

                // Each echo call pairs the confirmed set with the option list it was chosen from,
                // so the panel can mark the matching options.
                companyFilterPw.echoCompanyScale(mSelectedScaleSet, mScaleList);
                companyFilterPw.echoCompanyType(mSelectedCompanyTypeSet, mCompanyTypeList);
                companyFilterPw.echoIndustry(mSelectedIndustrySet, mIndustryList);
                companyFilterPw.showAsDropDown(llCompanyFilter);
                break;
        }
    }

    @Override
    protected void httpRequest() {
        httpGetJobPool();
    }

    private void httpGetJobPool() {
        // Builds the request from the current page fields and every stored filter. Because of
        // this, a filter change only takes effect when this method next runs.
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        JobListReq req = new JobListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);

        //岗位筛选条件
        req.setEducationRequire(mSelectedEdu);
        req.setExperienceRequire(mSelectedExp);
        req.setMonthSalary(mSelectedSalary);

        //公司性质
        req.setNatureName(AppUtils.convertSetToDotString(mSelectedCompanyTypeSet));
        //行业
        req.setIndustryId(AppUtils.convertSetToDotString(mSelectedIndustrySet));
        //公司规模
        req.setScale(AppUtils.convertSetToDotString(mSelectedScaleSet));

        //发布时间的处理
        paddingAgoMarker(req);

        service.getJobListBySearch(req).enqueue(new MyCallback<Result<JobListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<JobListResp> result) {
                // An empty result leaves the list unchanged and only stops the refresh indicator.
                if (result == null || result.getData() == null) {
                    srl.setRefreshing(false);
                    return;
                }

                // Hands the page's items to the inherited list handler, which applies them to
                // mList.
                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String error, int requestCode) {
                // The failure path and the empty-response path stop the pull-to-refresh indicator.
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), error);
            }
        });

    }

    /**
     * 岗位筛选 公司类型
     */
    private void httpCompTypeList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        CompanyTypeReq req = new CompanyTypeReq();
        service.getCompanyType(req).enqueue(new MyCallback<Result<CompanyTypeResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanyTypeResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }

                CompanyTypeResp data = result.getData();
                mCompanyTypeList = data.getCompanyType();
                companyFilterPw.initCompanyType(mCompanyTypeList);
            }

            @Override
            protected void onFail(String error, int requestCode) {
                ToastUtils.show(getContext(), error);
            }
        });
    }

    /**
     * Loads the industry options for the company panel the same way as the other two lookups. This
     * method is public, unlike those two.
     */
    public void httpIndustryList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        IndustryInfoReq req = new IndustryInfoReq();
        service.getIndustryInfo(req).enqueue(new MyCallback<Result<IndustryInfoResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<IndustryInfoResp> result) {
                // An empty result keeps the previous mIndustryList, which is empty on first load.
                if (result == null || result.getData() == null) {
                    return;
                }

                IndustryInfoResp data = result.getData();
                mIndustryList = data.getIndustry();
                companyFilterPw.initIndustry(mIndustryList);
            }

            @Override
            protected void onFail(String error, int requestCode) {
                ToastUtils.show(getContext(), error);
            }
        });
    }

    /**
     * 岗位筛选 公司规模 的接口数据请求
     */
    private void httpCompScaleList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        CompanyScaleReq req = new CompanyScaleReq();
        service.getCompanyScale(req).enqueue(new MyCallback<Result<CompanyScaleResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanyScaleResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }

                CompanyScaleResp data = result.getData();
                // The scale options come from getCompanySize and are stored before the panel is
                // initialised, so echoCompanyScale later receives this same list.
                mScaleList = data.getCompanySize();

                companyFilterPw.initCompanyScale(mScaleList);
            }

            @Override
            protected void onFail(String error, int requestCode) {
                ToastUtils.show(getContext(), error);
            }
        });
    }

    /**
     * Translates the publish-time code into the ago and marker request fields. For example, code
     * "2" sets ago to "7" and marker to "D", and code "3" sets ago to "1" and marker to "M". A
     * null code, or any code other than "0" to "4", leaves both fields unset.
     */
    private void paddingAgoMarker(JobListReq req) {
        if (mSelectedPublishTime == null) {
            return;
        }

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
        // Only this exact message reloads the list through the inherited onRefresh. The reload
        // runs httpGetJobPool with whatever filters are stored at that moment.
        if ("event_refresh_job_result_list".equals(msg)) {
            onRefresh();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_jobs_pool;
    }


}
