/*
 * Paged company list with three multi-select filters (industry, company scale and company type),
 * each edited in its own drop-down popup. initData fetches the option lists that fill the popups.
 * The httpRequest hook sends the current page index and the three selected-id sets to the company
 * list endpoint and hands the rows to onHttpRequestListSuccess. Each popup's onSelect replaces the
 * matching id set, and a posted "event_refresh_compy_result_list" string triggers onRefresh. The
 * search box does not filter in place; it opens a separate search screen.
 */
package com.sytavel.humanresources.jobseeker.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.sytavel.humanresources.jobseeker.CompanySearchActivity;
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

public class CompanyListFragment extends BaseWrapListViewFragment<HrCompyListResp.Item> implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvIndustry;
    private TextView tvCompanyType;
    private TextView tvCompanyScale;
    /**
     * Ids chosen in each popup. These set objects are never replaced, only cleared and refilled,
     * so the same instances are echoed back into the popups and flattened into every list request.
     */
    private Set<String> mSelectedIndustryIdSet = new HashSet<>();
    private Set<String> mSelectedCompyScaleSet = new HashSet<>();
    private Set<String> mSelectedCompyTypeSet = new HashSet<>();
    private EditText etSearch;
    /**
     * Option lists start empty, so a popup opened before its metadata request returns is echoed an
     * empty list rather than null. Each list is replaced wholesale when its response arrives.
     */
    private List<CompanyScaleResp.Item> mScaleList = new ArrayList<>();
    private List<IndustryInfoResp.Item> mIndustryList = new ArrayList<>();
    private List<CompanyTypeResp.CompanyTypeItem> mCompanyTypeList = new ArrayList<>();
    private LinearLayout llCompanyScale;
    private LinearLayout llCompanyType;
    private LinearLayout llIndustry;

    @Override
    protected int getContentView() {
        return R.layout.fragment_hr_company_list;
    }

    private CompanyScaleFilterPw mCompanyScaleFilterPw;
    private CompanyTypeFilterPw mCompanyTypeFilterPw;
    private IndustryFilterPw mIndustryFilterPw;

    @Override
    protected void initView(View view) {
        super.initView(view);
        etSearch =(EditText) view.findViewById(R.id.et_search);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("人才共享");

        llCompanyScale = (LinearLayout) view.findViewById(R.id.ll_company_scale);
        llCompanyType = (LinearLayout) view.findViewById(R.id.ll_company_type);
        llIndustry = (LinearLayout) view.findViewById(R.id.ll_industry);

        tvCompanyScale = (TextView) view.findViewById(R.id.tv_company_scale);
        tvCompanyType = (TextView) view.findViewById(R.id.tv_company_type);
        tvIndustry = (TextView) view.findViewById(R.id.tv_industry);

        // The popups are built here so they exist before the metadata callbacks started in
        // initData call initIndustry, initCompanyScale and initCompanyType on them.
        initIndustryFilterPw();
        initCompanyScaleFilterPw();
        initCompanyTypeFilterPw();
        initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        // Three independent requests whose responses can arrive in any order; each one only fills
        // its own popup.
        httpCompScaleList();
        httpCompTypeList();
        httpIndustryList();
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        return new HrCompyListAdapter(getContext(),mList);
    }

    private void initListener() {
        etSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llCompanyScale.setOnClickListener(this);
        llCompanyType.setOnClickListener(this);
        llIndustry.setOnClickListener(this);
    }

    @Override
    protected void httpRequest() {
        // Every page load, the first and each later one, goes through httpGetCompanyList with
        // whatever filter sets are current at that moment.
        httpGetCompanyList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.et_search:
                startActivity(new Intent(getContext(), CompanySearchActivity.class));
                break;
            case R.id.ll_industry:
                // Marking the label selected highlights it while the popup is open, and the
                // popup's onDismiss clears it again. The popup is re-echoed with the current set
                // and options on each opening, so it always starts from what the fragment holds.
                tvIndustry.setSelected(true);
                mIndustryFilterPw.echoIndustry(mSelectedIndustryIdSet,mIndustryList);
                mIndustryFilterPw.showAsDropDown(llIndustry);
                break;
            case R.id.ll_company_scale:
                tvCompanyScale.setSelected(true);
                mCompanyScaleFilterPw.echoCompanyScale(mSelectedCompyScaleSet,mScaleList);
                mCompanyScaleFilterPw.showAsDropDown(llCompanyScale);
                break;
            case R.id.ll_company_type:
                tvCompanyType.setSelected(true);
                mCompanyTypeFilterPw.echoCompanyType(mSelectedCompyTypeSet,mCompanyTypeList);
                mCompanyTypeFilterPw.showAsDropDown(llCompanyType);
                break;
            default:
                break;
        }
    }

    /**
     * 获取公司列表
     */
    private void httpGetCompanyList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        HrCompyListReq req = new HrCompyListReq();
        req.setPageIndex(mPageIndex);
        // Each set is flattened into a single string field by AppUtils.convertSetToDotString. A
        // HashSet has no defined iteration order, so the ids may come out in any order.
        req.setIndustryId(AppUtils.convertSetToDotString(mSelectedIndustryIdSet));
        req.setNatureId(AppUtils.convertSetToDotString(mSelectedCompyTypeSet));
        req.setScale(AppUtils.convertSetToDotString(mSelectedCompyScaleSet));
        service.getCompanyList(req).enqueue(new MyCallback<Result<HrCompyListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<HrCompyListResp> result) {
                // A missing body only stops the refresh spinner; the list keeps its current rows.
                if (result == null || result.getData() == null) {
                    srl.setRefreshing(false);
                    return;
                }
                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String message, int code) {
                // On failure the spinner is stopped and the callback's message is shown as a
                // toast.
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), message);
            }
        });
    }

    private void httpCompTypeList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        CompanyTypeReq req = new CompanyTypeReq();
        service.getCompanyType(req).enqueue(new MyCallback<Result<CompanyTypeResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanyTypeResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }

                CompanyTypeResp companyTypeResp = result.getData();
                // Kept so that later popup openings can echo the full option list together with
                // the current selection.
                mCompanyTypeList = companyTypeResp.getCompanyType();
                mCompanyTypeFilterPw.initCompanyType(mCompanyTypeList);
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(getContext(), message);
            }
        });
    }

    public void httpIndustryList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        IndustryInfoReq req = new IndustryInfoReq();
        service.getIndustryInfo(req).enqueue(new MyCallback<Result<IndustryInfoResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<IndustryInfoResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }

                IndustryInfoResp resp = result.getData();
                // Same pattern as the company types: store the list for later echoes, then fill
                // the popup.
                mIndustryList = resp.getIndustry();
                mIndustryFilterPw.initIndustry(mIndustryList);
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(getContext(), message);
            }
        });
    }

    private void httpCompScaleList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        CompanyScaleReq req = new CompanyScaleReq();
        service.getCompanyScale(req).enqueue(new MyCallback<Result<CompanyScaleResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanyScaleResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }

                // The scale options come from getCompanySize and are stored for later echoes
                // before filling the popup.
                mScaleList = result.getData().getCompanySize();
                mCompanyScaleFilterPw.initCompanyScale(mScaleList);
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(getContext(), message);
            }
        });
    }

    private void initCompanyTypeFilterPw() {
        mCompanyTypeFilterPw = new CompanyTypeFilterPw(getContext());
        mCompanyTypeFilterPw.setOnFilterListener(new CompanyTypeFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                tvCompanyType.setSelected(false);
            }

            @Override
            public void onSelect(Set<String> mSelectedSet) {
                // Copies the popup's set instead of keeping a reference to it, so the fragment
                // owns its selection. This only updates the filter; the list is not reloaded here.
                mSelectedCompyTypeSet.clear();
                mSelectedCompyTypeSet.addAll(mSelectedSet);
            }
        });
    }

    private void initCompanyScaleFilterPw() {
        mCompanyScaleFilterPw = new CompanyScaleFilterPw(getContext());
        mCompanyScaleFilterPw.setOnFilterListener(new CompanyScaleFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                tvCompanyScale.setSelected(false);
            }

            @Override
            public void onSelect(Set<String> mSelectedCompySet) {
                // Same copy-in pattern for the scale filter: clear, then add everything the popup
                // reported.
                mSelectedCompyScaleSet.clear();
                mSelectedCompyScaleSet.addAll(mSelectedCompySet);
            }
        });
    }

    private void initIndustryFilterPw() {
        mIndustryFilterPw = new IndustryFilterPw(getContext());
        mIndustryFilterPw.setOnFilterListener(new IndustryFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                tvIndustry.setSelected(false);
            }

            @Override
            public void onSelect(Set<String> mSelectedSet) {
                // Same copy-in pattern for the industry filter.
                mSelectedIndustryIdSet.clear();
                mSelectedIndustryIdSet.addAll(mSelectedSet);
            }
        });
    }

    @Override
    public void onEventMainThread(String event) {
        // Any other string event is ignored.
        if ("event_refresh_compy_result_list".equals(event)) {
            onRefresh();
        }
    }
}
