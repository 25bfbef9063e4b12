/*
 * Shows company search results for the search text passed in the fragment arguments, narrowed by
 * three drop-down filters for company scale, company type and industry. When data is initialised,
 * three requests fetch each filter's option list and hand it to its popup. The popups report picks
 * back into three ID sets, which only the fragment holds. Each company-list request joins those
 * sets into strings and sends them with the page index and the search text. Picking a filter only
 * updates a set; the list is fetched again on the refresh event or when the base class asks for a
 * page.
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
import com.sytavel.http.bean.request.HrCompyListReq;
import com.sytavel.http.bean.request.IndustryInfoReq;
import com.sytavel.http.bean.response.CompanyScaleResp;
import com.sytavel.http.bean.response.CompanyTypeResp;
import com.sytavel.http.bean.response.HrCompyListResp;
import com.sytavel.http.bean.response.IndustryInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.jobseeker.adapter.HrCompyListAdapter;
import com.sytavel.pageservice.humanresources.jobseeker.dialog.CompanyScaleFilterPw;
import com.sytavel.pageservice.humanresources.jobseeker.dialog.CompanyTypeFilterPw;
import com.sytavel.pageservice.humanresources.jobseeker.dialog.IndustryFilterPw;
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

public class CompanySearchResultFragment extends BaseWrapListViewFragment implements View.OnClickListener {


    private LinearLayout llCompanyScale;
    private LinearLayout llCompanyType;
    private LinearLayout llIndustry;

    private TextView tvCompanyScale;
    private TextView tvCompanyType;
    private TextView tvIndustry;

    private CompanyScaleFilterPw mCompanyScaleFilterPw;
    private CompanyTypeFilterPw mCompanyTypeFilterPw;
    private IndustryFilterPw mIndustryFilterPw;

    /**
     * Current filter picks, one set per popup; each is replaced wholesale by its popup's onSelect
     * and read when building the list request.
     */
    private Set<String> mSelectedIndustryIdSet = new HashSet<>();
    private Set<String> mSelectedCompyScaleSet = new HashSet<>();
    private Set<String> mSelectedCompyTypeSet = new HashSet<>();
    /**
     * Option lists from the three lookup requests; they start empty, so a popup opened before its
     * request succeeds is echoed against an empty list.
     */
    private List<CompanyScaleResp.Item> mScaleList = new ArrayList<>();
    private List<IndustryInfoResp.Item> mIndustryList = new ArrayList<>();
    private List<CompanyTypeResp.CompanyTypeItem> mCompanyTypeList = new ArrayList<>();
    /**
     * Company-name filter taken from the "searchContent" argument and sent unchanged with every
     * page request.
     */
    private String searchContent;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        llCompanyScale = (LinearLayout) rootView.findViewById(R.id.ll_company_scale);
        llCompanyType = (LinearLayout) rootView.findViewById(R.id.ll_company_type);
        llIndustry = (LinearLayout) rootView.findViewById(R.id.ll_industry);

        tvCompanyScale = (TextView) rootView.findViewById(R.id.tv_company_scale);
        tvCompanyType = (TextView) rootView.findViewById(R.id.tv_company_type);
        tvIndustry = (TextView) rootView.findViewById(R.id.tv_industry);

        // The popups are built here because the option callbacks started in initData write
        // straight into them and need them to exist.
        initIndustryFilterPw();
        initCompanyScaleFilterPw();
        initCompanyTypeFilterPw();
    }

    private void initListener() {
        llCompanyScale.setOnClickListener(this);
        llCompanyType.setOnClickListener(this);
        llIndustry.setOnClickListener(this);
    }

    private void initCompanyTypeFilterPw() {
        mCompanyTypeFilterPw = new CompanyTypeFilterPw(getContext());
        // Dismissing clears the label's selected state set in onClick; onSelect copies the picks
        // so the popup does not share its set with the fragment.
        mCompanyTypeFilterPw.setOnFilterListener(new CompanyTypeFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                tvCompanyType.setSelected(false);
            }

            @Override
            public void onSelect(Set<String> selectedList) {
                mSelectedCompyTypeSet.clear();
                mSelectedCompyTypeSet.addAll(selectedList);
            }
        });
    }


    private void initCompanyScaleFilterPw() {
        mCompanyScaleFilterPw = new CompanyScaleFilterPw(getContext());
        // Same pattern as the type popup: dismiss clears the highlight, select replaces the stored
        // scale set.
        mCompanyScaleFilterPw.setOnFilterListener(new CompanyScaleFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                tvCompanyScale.setSelected(false);
            }

            @Override
            public void onSelect(Set<String> selectedList) {
                mSelectedCompyScaleSet.clear();
                mSelectedCompyScaleSet.addAll(selectedList);
            }
        });
    }

    private void initIndustryFilterPw() {
        mIndustryFilterPw = new IndustryFilterPw(getContext());

        // Same pattern as the other popups, holding industry IDs.
        mIndustryFilterPw.setOnFilterListener(new IndustryFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                tvIndustry.setSelected(false);
            }

            @Override
            public void onSelect(Set<String> industrySet) {
                mSelectedIndustryIdSet.clear();
                mSelectedIndustryIdSet.addAll(industrySet);
            }
        });
    }


    @Override
    protected void initData() {
        // Arguments must be present or this throws; the search text has to be set before any
        // company-list request, since it is sent as the name filter.
        searchContent = getArguments().getString("searchContent");
        super.initData();
        initListener();
        // The three lookups run in parallel and may finish in any order; each one only touches its
        // own list and popup.
        httpCompScaleList();
        httpCompTypeList();
        httpIndustryList();
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter wraps the base class's mList, so rows delivered through
        // onHttpRequestListSuccess appear here.
        return new HrCompyListAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        httpGetCompanyList();
    }

    private void httpCompTypeList() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        CompanyTypeReq req = new CompanyTypeReq();


        Call<Result<CompanyTypeResp>> call = service.getCompanyType(req);
        call.enqueue(new MyCallback<Result<CompanyTypeResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanyTypeResp> resp) {
                // A missing body or data is ignored without a toast, leaving the previous list and
                // the popup uninitialised.
                if (resp == null || resp.getData() == null) {
                    return;
                }

                CompanyTypeResp data = resp.getData();
                // The field is replaced by the returned list, so later echo calls pass the very
                // list the popup was given.
                mCompanyTypeList = data.getCompanyType();
                mCompanyTypeFilterPw.initCompanyType(mCompanyTypeList);

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    public void httpIndustryList() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        IndustryInfoReq req = new IndustryInfoReq();
        Call<Result<IndustryInfoResp>> call = service.getIndustryInfo(req);
        call.enqueue(new MyCallback<Result<IndustryInfoResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<IndustryInfoResp> resp) {
                if (resp == null || resp.getData() == null) {
                    return;
                }

                IndustryInfoResp data = resp.getData();
                mIndustryList = data.getIndustry();
                mIndustryFilterPw.initIndustry(mIndustryList);

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(getContext(), msg);
            }
        });

    }

    private void httpCompScaleList() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        CompanyScaleReq req = new CompanyScaleReq();

        Call<Result<CompanyScaleResp>> call = service.getCompanyScale(req);
        call.enqueue(new MyCallback<Result<CompanyScaleResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanyScaleResp> resp) {
                if (resp == null || resp.getData() == null) {
                    return;
                }
                // The scale options are read from getCompanySize, unlike the other lookups.
                mScaleList = resp.getData().getCompanySize();
                mCompanyScaleFilterPw.initCompanyScale(mScaleList);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(getContext(), msg);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each branch highlights its label, echoes the stored picks into the popup so it reopens
        // with the previous selection, then drops it below its row.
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
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        Call<Result<HrCompyListResp>> call;

        HrCompyListReq req = new HrCompyListReq();
        // Each filter set is joined into one string by AppUtils.convertSetToDotString, so two
        // picked industries travel as a single industry-ID value.
        req.setPageIndex(mPageIndex);
        req.setIndustryId(AppUtils.convertSetToDotString(mSelectedIndustryIdSet));
        req.setNatureId(AppUtils.convertSetToDotString(mSelectedCompyTypeSet));
        req.setScale(AppUtils.convertSetToDotString(mSelectedCompyScaleSet));
        req.setName(searchContent);

        call = service.getCompanyList(req);

        call.enqueue(new MyCallback<Result<HrCompyListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<HrCompyListResp> resp) {
                // With no data the base list handler is never reached, so the swipe-refresh
                // spinner has to be stopped here, as in onFail.
                if (resp == null || resp.getData() == null) {
                    srl.setRefreshing(false);
                    return;
                }

                HrCompyListResp data = resp.getData();

                onHttpRequestListSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_company_search_result;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Only this exact event string triggers a reload; other string events are ignored.
        if ("event_refresh_compy_result_list".equals(event)) {
            onRefresh();
        }
    }
}
