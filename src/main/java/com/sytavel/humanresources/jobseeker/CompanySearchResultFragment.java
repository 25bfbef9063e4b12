/*
 * Shows the company list for a search term and lets the user narrow it with three drop-down
 * filters: industry, company scale and company type. initView finds the filter rows and builds one
 * popup per filter. initData reads the search term, wires the row clicks and asks the server for
 * each filter's option list, handing each list to its popup when it arrives. Clicking a row
 * highlights its label, loads the current picks and options into the popup and shows it below the
 * row, and dismissing the popup clears the highlight. Picks go into three sets that
 * httpGetCompanyList reads each time it builds a page request, so new picks take effect on the
 * next request, such as one started by the refresh event.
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
import com.sytavel.http.bean.request.HrCompyListReq;
import com.sytavel.http.bean.request.IndustryInfoReq;
import com.sytavel.http.bean.response.CompanyScaleResp;
import com.sytavel.http.bean.response.CompanyTypeResp;
import com.sytavel.http.bean.response.HrCompyListResp;
import com.sytavel.http.bean.response.IndustryInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.jobseeker.adapter.HrCompyListAdapter;
import com.sytavel.humanresources.jobseeker.dialog.CompanyScaleFilterPw;
import com.sytavel.humanresources.jobseeker.dialog.CompanyTypeFilterPw;
import com.sytavel.humanresources.jobseeker.dialog.IndustryFilterPw;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CompanySearchResultFragment extends BaseWrapListViewFragment implements View.OnClickListener {
    private LinearLayout llIndustry;
    private LinearLayout llCompanyScale;
    private LinearLayout llCompanyType;
    private TextView tvIndustry;
    private TextView tvCompanyScale;
    private TextView tvCompanyType;

    /**
     * Current filter picks, one set per popup. They are created once in the constructor and are
     * only cleared and refilled by the popup callbacks, so httpGetCompanyList reads whatever was
     * picked most recently.
     */
    private Set<String> mSelectedIndustryIdSet;
    private Set<String> mSelectedCompyScaleSet;
    private Set<String> mSelectedCompyTypeSet;
    /**
     * Option lists shown in the popups. They start empty, so a popup opened before its request
     * returns is echoed with no options. Each successful option request replaces its list with the
     * one from the server.
     */
    private List<CompanyScaleResp.Item> mScaleList;
    private List<IndustryInfoResp.Item> mIndustryList;
    private List<CompanyTypeResp.CompanyTypeItem> mCompanyTypeList;

    private IndustryFilterPw mIndustryFilterPw;
    private CompanyScaleFilterPw mCompanyScaleFilterPw;
    private CompanyTypeFilterPw mCompanyTypeFilterPw;
    /**
     * Search term from the fragment arguments, sent as the name field of every company list
     * request.
     */
    private String searchContent;

    public CompanySearchResultFragment() {
        mSelectedIndustryIdSet = new HashSet<>();
        mSelectedCompyScaleSet = new HashSet<>();
        mSelectedCompyTypeSet = new HashSet<>();
        mScaleList = new ArrayList<>();
        mIndustryList = new ArrayList<>();
        mCompanyTypeList = new ArrayList<>();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_company_search_result;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        llCompanyScale = (LinearLayout) view.findViewById(R.id.ll_company_scale);
        llCompanyType = (LinearLayout) view.findViewById(R.id.ll_company_type);
        llIndustry = (LinearLayout) view.findViewById(R.id.ll_industry);
        tvCompanyScale = (TextView) view.findViewById(R.id.tv_company_scale);
        tvCompanyType = (TextView) view.findViewById(R.id.tv_company_type);
        tvIndustry = (TextView) view.findViewById(R.id.tv_industry);

        // The option requests and onClick use these popups without null checks, so the popups have
        // to exist before either of those runs.
        initIndustryFilterPw();
        initCompanyScaleFilterPw();
        initCompanyTypeFilterPw();
    }

    /**
     * Needs the row views found in initView.
     */
    private void initListener() {
        llCompanyScale.setOnClickListener(this);
        llCompanyType.setOnClickListener(this);
        llIndustry.setOnClickListener(this);
    }

    private void initCompanyTypeFilterPw() {
        mCompanyTypeFilterPw = new CompanyTypeFilterPw(getContext());
        // onDismiss removes the highlight that onClick set on the label. onSelect replaces the
        // stored picks rather than merging into them, so deselecting everything in the popup
        // leaves the set empty.
        mCompanyTypeFilterPw.setOnFilterListener(new CompanyTypeFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                tvCompanyType.setSelected(false);
            }

            @Override
            public void onSelect(Set<String> set) {
                mSelectedCompyTypeSet.clear();
                mSelectedCompyTypeSet.addAll(set);
            }
        });
    }

    private void initCompanyScaleFilterPw() {
        mCompanyScaleFilterPw = new CompanyScaleFilterPw(getContext());
        // Same pattern as the company type popup, applied to the scale label and the scale picks.
        mCompanyScaleFilterPw.setOnFilterListener(new CompanyScaleFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                tvCompanyScale.setSelected(false);
            }

            @Override
            public void onSelect(Set<String> set) {
                mSelectedCompyScaleSet.clear();
                mSelectedCompyScaleSet.addAll(set);
            }
        });
    }

    private void initIndustryFilterPw() {
        mIndustryFilterPw = new IndustryFilterPw(getContext());
        // Same pattern as the other two popups, applied to the industry label and the industry id
        // picks.
        mIndustryFilterPw.setOnFilterListener(new IndustryFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                tvIndustry.setSelected(false);
            }

            @Override
            public void onSelect(Set<String> set) {
                mSelectedIndustryIdSet.clear();
                mSelectedIndustryIdSet.addAll(set);
            }
        });

    }

    @Override
    protected void initData() {
        // Assigned before super.initData(), so the term is in place for any list request made from
        // there on. A missing key gives null, and that null is then sent as the name.
        searchContent = getArguments().getString("searchContent");
        super.initData();

        initListener();
        // The three option requests run asynchronously and independently. Each one fills its popup
        // when it returns, in whatever order the replies arrive.
        httpCompScaleList();
        httpCompTypeList();
        httpIndustryList();
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        return new HrCompyListAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        // Every page load goes through httpGetCompanyList.
        httpGetCompanyList();
    }

    private void httpCompTypeList() {
        RetrofitFactory.getInstance().create(RequestService.class)
                .getCompanyType(new CompanyTypeReq())
                .enqueue(new MyCallback<Result<CompanyTypeResp>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<CompanyTypeResp> result) {
                        // A reply without data leaves both the previous option list and the popup
                        // unchanged.
                        if (null == result || null == result.getData()) {
                            return;
                        }
                        CompanyTypeResp data = result.getData();
                        mCompanyTypeList = data.getCompanyType();
                        // The popup receives the same list object that is kept in
                        // mCompanyTypeList, which onClick later echoes back to it together with
                        // the picks.
                        mCompanyTypeFilterPw.initCompanyType(mCompanyTypeList);
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        // A failure only shows the message. The popup keeps whatever options it
                        // already had, which is none at first.
                        ToastUtils.show(CompanySearchResultFragment.this.getContext(), msg);
                    }
                });
    }

    /**
     * 行业信息
     */
    public void httpIndustryList() {
        RetrofitFactory.getInstance().create(RequestService.class)
                .getIndustryInfo(new IndustryInfoReq())
                .enqueue(new MyCallback<Result<IndustryInfoResp>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<IndustryInfoResp> result) {
                        if (null == result || null == result.getData()) {
                            return;
                        }
                        IndustryInfoResp data = result.getData();
                        mIndustryList = data.getIndustry();
                        mIndustryFilterPw.initIndustry(mIndustryList);
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(CompanySearchResultFragment.this.getContext(), msg);
                    }
                });
    }

    /**
     * 企业规模
     */
    private void httpCompScaleList() {
        RetrofitFactory.getInstance().create(RequestService.class)
                .getCompanyScale(new CompanyScaleReq())
                .enqueue(new MyCallback<Result<CompanyScaleResp>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<CompanyScaleResp> result) {
                        // As with the other option requests, a reply without data changes nothing.
                        if (null != result && null != result.getData()) {
                            mScaleList = result.getData().getCompanySize();
                            mCompanyScaleFilterPw.initCompanyScale(mScaleList);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(CompanySearchResultFragment.this.getContext(), msg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each case follows the same order: highlight the label, echo the stored picks and options
        // so the popup reopens in its last state, then show the popup anchored below the tapped
        // row.
        switch (v.getId()) {

            case R.id.ll_company_scale:
                tvCompanyScale.setSelected(true);
                mCompanyScaleFilterPw.echoCompanyScale(mSelectedCompyScaleSet, mScaleList);
                mCompanyScaleFilterPw.showAsDropDown(llCompanyScale);
                break;

            case R.id.ll_company_type:
                tvCompanyType.setSelected(true);
                mCompanyTypeFilterPw.echoCompanyType(mSelectedCompyTypeSet, mCompanyTypeList);
                mCompanyTypeFilterPw.showAsDropDown(llCompanyType);
                break;

            case R.id.ll_industry:
                tvIndustry.setSelected(true);
                mIndustryFilterPw.echoIndustry(mSelectedIndustryIdSet, mIndustryList);
                mIndustryFilterPw.showAsDropDown(llIndustry);
                break;
        }
    }

    private void httpGetCompanyList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        HrCompyListReq req = new HrCompyListReq();
        // mPageIndex comes from the base list fragment and chooses which page is fetched.
        req.setPageIndex(mPageIndex);
        // Each filter set is flattened to one string by AppUtils.convertSetToDotString. Industry
        // ids go to industryId, type picks go to natureId and scale picks go to scale.
        req.setIndustryId(AppUtils.convertSetToDotString(mSelectedIndustryIdSet));
        req.setNatureId(AppUtils.convertSetToDotString(mSelectedCompyTypeSet));
        req.setScale(AppUtils.convertSetToDotString(mSelectedCompyScaleSet));
        req.setName(searchContent);
        service.getCompanyList(req).enqueue(new MyCallback<Result<HrCompyListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<HrCompyListResp> result) {
                // A success without data still stops the refresh indicator, so the list does not
                // stay in the loading state.
                if (null != result && null != result.getData())
                    onHttpRequestListSuccess(result.getData().getData());
                else
                    srl.setRefreshing(false);
            }

            @Override
            protected void onFail(String msg, int code) {
                // The failure path stops the refresh indicator here, as onSuccess does for a reply
                // without data. A success with data hands the page to onHttpRequestListSuccess.
                srl.setRefreshing(false);
                ToastUtils.show(CompanySearchResultFragment.this.getContext(), msg);
            }
        });
    }

    @Override
    public void onEventMainThread(String event) {
        // Reloads through onRefresh. Any request this triggers via httpGetCompanyList uses the
        // picks and search term stored at that moment.
        if ("event_refresh_compy_result_list".equals(event)) {
            onRefresh();
        }
    }
}
