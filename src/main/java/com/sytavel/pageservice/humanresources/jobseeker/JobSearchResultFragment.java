/*
 * Shows a paged list of jobs that match a search string passed in the fragment arguments, narrowed
 * by two drop-down filter popups. On start it fetches company types, company scales and industries
 * in parallel and hands each list to CompanyFilterPw so the popup can build its options. The
 * popups report picks through listeners into the mSelected fields, and the fragment echoes those
 * fields back into a popup each time it is reopened. httpGetJobPool reads all of these fields plus
 * mPageIndex whenever it builds a JobListReq, so a filter change only reaches the server on the
 * next list request, such as the one onRefresh starts when the refresh event string arrives.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import android.view.View;
import android.widget.LinearLayout;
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

public class JobSearchResultFragment extends BaseWrapListViewFragment implements View.OnClickListener {
    /**
     * Search key read once from the arguments in initData and sent unchanged with every page
     * request.
     */
    private String searchContent;

    private JobFilterPw jobFilterPw;
    private CompanyFilterPw companyFilterPw;
    private TextView tvJobFilter;
    private TextView tvCompanyFilter;
    private LinearLayout llJobFilter;
    private LinearLayout llCompanyFilter;

    /**
     * Single-choice job filter values as reported by JobFilterPw; they stay null until the user
     * picks, and each is copied into every JobListReq as it stands.
     */
    private String mSelectedSalary;
    private String mSelectedExp;
    private String mSelectedEdu;
    private String mSelectedPublishTime;
    /**
     * Multi-choice company filter values; the listener clears and refills these sets rather than
     * replacing them, so the same instances are echoed back to the popup on every reopen.
     */
    private Set<String> mSelectedScaleSet = new HashSet<>();
    private Set<String> mSelectedCompanyTypeSet = new HashSet<>();
    private Set<String> mSelectedIndustrySet = new HashSet<>(); // 提交到后台时要用

    /**
     * Option lists from the three lookup requests; they stay empty until the matching response
     * arrives, and each success replaces the whole list rather than adding to it.
     */
    private List<IndustryInfoResp.Item> mIndustryList = new ArrayList<>();
    private List<CompanyScaleResp.Item> mScaleList = new ArrayList<>();
    private List<CompanyTypeResp.CompanyTypeItem> mCompanyTypeList = new ArrayList<>();

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        tvJobFilter = (TextView) rootView.findViewById(R.id.tv_job_filter);
        tvCompanyFilter = (TextView) rootView.findViewById(R.id.tv_company_filter);
        llJobFilter = (LinearLayout) rootView.findViewById(R.id.ll_job_filter);
        llCompanyFilter = (LinearLayout) rootView.findViewById(R.id.ll_company_filter);

        // Both popups are built once here and reused; initListener, the lookup callbacks and
        // onClick all dereference them, so initView has to run before initData.
        jobFilterPw = new JobFilterPw(getContext());
        companyFilterPw = new CompanyFilterPw(getContext());
    }

    @Override
    protected void initData() {
        // Read before super.initData so the key is already set if the base starts the first list
        // request there; getArguments must not be null, so the fragment has to be created with an
        // arguments bundle holding searchContent.
        searchContent = getArguments().getString("searchContent");
        super.initData();

        initListener();
        // The three lookups are enqueued together and may finish in any order; each success only
        // fills its own part of CompanyFilterPw.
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
                // Clears the highlight that onClick set when the popup was opened.
                tvCompanyFilter.setSelected(false);
            }

            @Override
            public void onSelect(Set<String> scale, Set<String> companyType, Set<String> industry) {
                // Copies the picks into the existing sets; no reload starts here, so the new
                // filter only applies on the next httpGetJobPool call.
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
            public void onSelect(String selectedSalary, String selectedExp, String selectedEdu, String selectedPublishTime) {
                // Stored only; these values are sent when the next page request is built.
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
            case R.id.ll_job_filter:
                // Toggles the tab highlight; the popup's onDismiss resets it to false when the
                // popup closes.
                tvJobFilter.setSelected(!tvJobFilter.isSelected());
                // Pushes the last values reported through onSelect back into the popup before it
                // is shown, keeping its marks in step with what the next request will send.
                jobFilterPw.echoSelectedSalary(mSelectedSalary);
                jobFilterPw.echoSelectedExp(mSelectedExp);
                jobFilterPw.echoSelectedEdu(mSelectedEdu);
                jobFilterPw.echoSelectedPublishTime(mSelectedPublishTime);

                jobFilterPw.showAsDropDown(llJobFilter);
                break;
            case R.id.ll_company_filter:
                tvCompanyFilter.setSelected(!tvCompanyFilter.isSelected());
                // Passes the current option lists along with the selected sets; if a lookup has
                // not returned yet, its list is still the empty initial one.
                companyFilterPw.echoCompanyScale(mSelectedScaleSet, mScaleList);
                companyFilterPw.echoCompanyType(mSelectedCompanyTypeSet, mCompanyTypeList);
                companyFilterPw.echoIndustry(mSelectedIndustrySet, mIndustryList);
                companyFilterPw.showAsDropDown(llCompanyFilter);
                break;
        }
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        return new JobsListAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        // Every page load goes through httpGetJobPool, which also picks up the current filters.
        httpGetJobPool();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_job_search_result;
    }

    /**
     * 公司类型
     */
    private void httpCompTypeList() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CompanyTypeReq requestParam = new CompanyTypeReq();
        Call<Result<CompanyTypeResp>> call = requestService.getCompanyType(requestParam);
        call.enqueue(new MyCallback<Result<CompanyTypeResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanyTypeResp> result) {
                if (result != null && result.getData() != null) {
                    CompanyTypeResp resp = result.getData();
                    // Keeps the list for later echoCompanyType calls and hands the same reference
                    // to the popup.
                    mCompanyTypeList = resp.getCompanyType();
                    companyFilterPw.initCompanyType(mCompanyTypeList);
                }
            }

            @Override
            protected void onFail(String errorMessage, int errorCode) {
                ToastUtils.show(JobSearchResultFragment.this.getContext(), errorMessage);
            }
        });
    }

    public void httpIndustryList() {
        final RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        IndustryInfoReq requestParam = new IndustryInfoReq();
        Call<Result<IndustryInfoResp>> call = requestService.getIndustryInfo(requestParam);
        call.enqueue(new MyCallback<Result<IndustryInfoResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<IndustryInfoResp> result) {
                if (result != null && result.getData() != null) {
                    IndustryInfoResp resp = result.getData();
                    mIndustryList = resp.getIndustry();
                    companyFilterPw.initIndustry(mIndustryList);
                }
            }

            @Override
            protected void onFail(String errorMessage, int errorCode) {
                ToastUtils.show(JobSearchResultFragment.this.getContext(), errorMessage);
            }
        });
    }

    /**
     * 公司规模
     */
    private void httpCompScaleList() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CompanyScaleReq requestParam = new CompanyScaleReq();
        Call<Result<CompanyScaleResp>> call = requestService.getCompanyScale(requestParam);
        call.enqueue(new MyCallback<Result<CompanyScaleResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanyScaleResp> result) {
                if (result != null && result.getData() != null) {
                    CompanyScaleResp resp = result.getData();
                    // Scale options come from getCompanySize on the response and are stored for
                    // later echoCompanyScale calls.
                    mScaleList = resp.getCompanySize();

                    companyFilterPw.initCompanyScale(mScaleList);
                }
            }

            @Override
            protected void onFail(String errorMessage, int errorCode) {
                ToastUtils.show(JobSearchResultFragment.this.getContext(), errorMessage);
            }
        });
    }

    /**
     * 获取职位搜索列表
     */
    private void httpGetJobPool() {
        final RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        JobListReq requestParam = new JobListReq();
        // mPageIndex comes from the base list fragment and selects which page this request loads.
        requestParam.setPageIndex(mPageIndex);
        requestParam.setEducationRequire(mSelectedEdu);
        requestParam.setExperienceRequire(mSelectedExp);
        requestParam.setMonthSalary(mSelectedSalary);
        // Each selected set is flattened to a single string by AppUtils.convertSetToDotString
        // before being sent.
        requestParam.setNatureName(AppUtils.convertSetToDotString(mSelectedCompanyTypeSet));
        requestParam.setIndustryId(AppUtils.convertSetToDotString(mSelectedIndustrySet));
        requestParam.setScale(AppUtils.convertSetToDotString(mSelectedScaleSet));
        requestParam.setSearchKey(searchContent);
        // Adds the publish-time range; with no publish-time pick, ago and marker are left unset.
        paddingAgoMarker(requestParam);

        Call<Result<JobListResp>> call = requestService.getJobListBySearch(requestParam);
        call.enqueue(new MyCallback<Result<JobListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<JobListResp> result) {
                // The nested getData reads the job items out of JobListResp, which is itself the
                // Result's payload.
                if (result != null && result.getData() != null) {
                    onHttpRequestListSuccess(result.getData().getData());
                } else {
                    // With no payload nothing is handed to the list, so the refresh state is ended
                    // here instead.
                    srl.setRefreshing(false);
                }
            }

            @Override
            protected void onFail(String errorMessage, int errorCode) {
                // Ends the refresh state before showing the error so a failed load does not leave
                // it running.
                srl.setRefreshing(false);
                ToastUtils.show(JobSearchResultFragment.this.getContext(), errorMessage);
            }
        });
    }

    /**
     * 根据所选发布时间填充 ago, marker
     *
     * @param requestParam 填充 ago, marker
     */
    private void paddingAgoMarker(JobListReq requestParam) {
        // Null means no publish-time filter was picked; a switch on a null String would throw,
        // hence this check.
        if (mSelectedPublishTime != null) {
            // Maps the popup's index code to an ago and marker pair, for example "1" gives ago "3"
            // with marker "D" and "3" gives ago "1" with marker "M"; any code outside "0" to "4"
            // sets neither.
            switch (mSelectedPublishTime) {
                case "0":
                    requestParam.setAgo("0");
                    requestParam.setMarker("D");
                    break;
                case "1":
                    requestParam.setAgo("3");
                    requestParam.setMarker("D");
                    break;
                case "2":
                    requestParam.setAgo("7");
                    requestParam.setMarker("D");
                    break;
                case "3":
                    requestParam.setAgo("1");
                    requestParam.setMarker("M");
                    break;
                case "4":
                    requestParam.setAgo("3");
                    requestParam.setMarker("M");
                    break;
            }
        }
    }

    /**
     * EventBus delivers posted String events here on the main thread; only the exact refresh
     * string reloads the list, and every other String event is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String result) {
        if ("event_refresh_job_result_list".equals(result)) {
            onRefresh();
        }
    }
}
