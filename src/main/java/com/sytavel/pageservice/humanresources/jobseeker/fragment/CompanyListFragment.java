/*
 * Shows a paged list of companies that can be narrowed by three multi-select filters: company
 * scale, company nature and industry. On start it fetches the three option lists and hands each
 * one to its drop-down popup. Tapping a filter bar loads the current selection and options into
 * that popup and shows it below the bar. Popup selections are copied into the three id sets, and
 * httpGetCompanyList reads those sets each time it builds a request. A changed filter therefore
 * affects only the next list request, such as the one run when the refresh event arrives on the
 * main thread.
 */
package com.sytavel.pageservice.humanresources.jobseeker.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.sytavel.pageservice.humanresources.jobseeker.CompanySearchActivity;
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

/**
 * 人力资源-人才共享-公司list
 */
public class CompanyListFragment extends BaseWrapListViewFragment<HrCompyListResp.Item> implements View.OnClickListener {
    private LinearLayout llCompanyScale;
    private LinearLayout llCompanyType;
    private LinearLayout llIndustry;
    private EditText etSearch;
    private ImageView ivBack;
    private TextView tvTitle;
    /**
     * Each popup is built once in initView and reused afterwards. Both the option responses and
     * the click handlers call into it, so it has to exist before either can run.
     */
    private IndustryFilterPw mIndustryFilterPw;
    private TextView tvCompanyScale;
    private TextView tvCompanyType;
    private TextView tvIndustry;
    /**
     * The scale and type popups follow the same pattern as the industry popup: their options
     * arrive from a request, and their selection returns through a listener that rewrites one of
     * the id sets below.
     */
    private CompanyScaleFilterPw mCompanyScaleFilterPw;
    private CompanyTypeFilterPw mCompanyTypeFilterPw;
    /**
     * 选中的产业
     */
    private Set<String> mSelectedIndustryIdSet = new HashSet<>();
    /**
     * 选中的公司规模
     */
    private Set<String> mSelectedCompyScaleSet = new HashSet<>();
    /**
     * 选中的公司性质
     */
    private Set<String> mSelectedCompyTypeSet = new HashSet<>();
    /**
     * 公司规模
     */
    private List<CompanyScaleResp.Item> mScaleList = new ArrayList<>();
    /**
     * 产业列表
     */
    private List<IndustryInfoResp.Item> mIndustryList = new ArrayList<>();
    /**
     * 公司性质
     */
    private List<CompanyTypeResp.CompanyTypeItem> mCompanyTypeList = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.fragment_hr_company_list;
    }

    /**
     * Looks up the title bar, search box and the three filter bars. It builds all three popups
     * before wiring the clicks, so a tap never reaches a null popup.
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        etSearch = (EditText) rootView.findViewById(R.id.et_search);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvTitle.setText("人才共享");
        llCompanyScale = (LinearLayout) rootView.findViewById(R.id.ll_company_scale);
        llCompanyType = (LinearLayout) rootView.findViewById(R.id.ll_company_type);
        llIndustry = (LinearLayout) rootView.findViewById(R.id.ll_industry);
        tvCompanyScale = (TextView) rootView.findViewById(R.id.tv_company_scale);
        tvCompanyType = (TextView) rootView.findViewById(R.id.tv_company_type);
        tvIndustry = (TextView) rootView.findViewById(R.id.tv_industry);
        initIndustryFilterPw();
        initCompanyScaleFilterPw();
        initCompanyTypeFilterPw();
        initListener();
    }

    /**
     * Starts the three option requests at once. They complete asynchronously and in no fixed
     * order. Until a request succeeds, its option list is still the empty list created with the
     * field, so a popup opened early is given no options.
     */
    @Override
    protected void initData() {
        super.initData();
        httpCompScaleList();          //请求公司规模
        httpCompTypeList();           // 请求公司性质
        httpIndustryList();           // 请求行业列表
    }

    /**
     * Builds the adapter over the base class's mList.
     */
    @Override
    protected MyBaseAdapter getAdapter() {
        return new HrCompyListAdapter(getContext(), mList);
    }

    /**
     * All five clickable views share this fragment's onClick, which dispatches on the view id.
     */
    private void initListener() {
        etSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llCompanyScale.setOnClickListener(this);
        llCompanyType.setOnClickListener(this);
        llIndustry.setOnClickListener(this);
    }

    /**
     * Overrides the base hook for loading a page. It just runs the company list request with the
     * current filters and page index.
     */
    @Override
    protected void httpRequest() {
        httpGetCompanyList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search box is not edited on this screen; a tap opens the separate search
            // activity instead.
            case R.id.et_search:
                startActivity(new Intent(getContext(), CompanySearchActivity.class));
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            // 点击公司规模
            case R.id.ll_company_scale:
                // Marks the bar label as selected while its popup is open; the popup's onDismiss
                // clears the mark again.
                tvCompanyScale.setSelected(true);
                // Passes the saved selection and the current option list on every tap. The option
                // list field is replaced when its response arrives, so the popup always receives
                // the latest one.
                mCompanyScaleFilterPw.echoCompanyScale(mSelectedCompyScaleSet, mScaleList);
                mCompanyScaleFilterPw.showAsDropDown(llCompanyScale);
                break;
            // 点击公司性质
            case R.id.ll_company_type:
                tvCompanyType.setSelected(true);
                mCompanyTypeFilterPw.echoCompanyType(mSelectedCompyTypeSet, mCompanyTypeList);
                mCompanyTypeFilterPw.showAsDropDown(llCompanyType);
                break;
            // 点击行业
            case R.id.ll_industry:
                // The industry bar works like the other two bars: highlight the label, load the
                // selected ids and options, then drop the popup below the bar.
                tvIndustry.setSelected(true);
                mIndustryFilterPw.echoIndustry(mSelectedIndustryIdSet, mIndustryList);
                mIndustryFilterPw.showAsDropDown(llIndustry);
                break;
        }
    }


    /**
     * 人力资源-获取公司列表
     */
    private void httpGetCompanyList() {
        // Builds a fresh request on each call from the current page index and the three filter
        // sets.
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        HrCompyListReq req = new HrCompyListReq();
        req.setPageIndex(mPageIndex);
        // Each set is joined by AppUtils.convertSetToDotString. A HashSet keeps no fixed order, so
        // the joined ids need not follow the order in which the user picked them.
        req.setIndustryId(AppUtils.convertSetToDotString(mSelectedIndustryIdSet));
        req.setNatureId(AppUtils.convertSetToDotString(mSelectedCompyTypeSet));
        req.setScale(AppUtils.convertSetToDotString(mSelectedCompyScaleSet));
        service.getCompanyList(req).enqueue(new MyCallback<Result<HrCompyListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<HrCompyListResp> resp) {
                // A missing body only stops the refresh spinner and leaves the shown list as it
                // is.
                if (resp == null || resp.getData() == null) {
                    srl.setRefreshing(false);
                    return;
                }
                // Hands the inner item list to the base class's onHttpRequestListSuccess.
                onHttpRequestListSuccess(resp.getData().getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure the spinner stops so the list does not stay in a refreshing state,
                // and the server message is shown as a toast.
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }


    /**
     * http-公司性质
     */
    private void httpCompTypeList() {
        RequestService mRequestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CompanyTypeReq req = new CompanyTypeReq();
        mRequestService.getCompanyType(req).enqueue(new MyCallback<Result<CompanyTypeResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanyTypeResp> resp) {
                // A null body is ignored, which keeps the earlier list. Before any success, that
                // is the empty placeholder.
                if (resp == null || resp.getData() == null) return;
                CompanyTypeResp data = resp.getData();
                // Stores the response's list reference, so the initCompanyType call here and later
                // echo calls receive the same list object.
                mCompanyTypeList = data.getCompanyType();
                mCompanyTypeFilterPw.initCompanyType(mCompanyTypeList);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // A failed option request shows a toast. The popup keeps whatever options it was
                // last given.
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    /**
     * 获取行业列表信息
     */
    public void httpIndustryList() {
        // Public, unlike the other two option requests, but it follows the same flow: send the
        // request, store the list, feed the popup.
        RequestService mRequestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        IndustryInfoReq req = new IndustryInfoReq();
        mRequestService.getIndustryInfo(req).enqueue(new MyCallback<Result<IndustryInfoResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<IndustryInfoResp> resp) {
                if (resp == null || resp.getData() == null) return;
                IndustryInfoResp data = resp.getData();
                // Same rule as for company type: the field now points to the response list, and
                // the popup is initialised with that same object.
                mIndustryList = data.getIndustry();
                mIndustryFilterPw.initIndustry(mIndustryList);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }


    /**
     * 人力资源-获取公司规模
     */
    private void httpCompScaleList() {
        RequestService mRequestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CompanyScaleReq req = new CompanyScaleReq();
        mRequestService.getCompanyScale(req).enqueue(new MyCallback<Result<CompanyScaleResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanyScaleResp> resp) {
                if (resp == null || resp.getData() == null) return;
                // Scale options come from the response's company-size list. They are stored before
                // the popup is initialised, so a later tap loads the same list into the popup.
                mScaleList = resp.getData().getCompanySize();
                mCompanyScaleFilterPw.initCompanyScale(mScaleList);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }


    /**
     * The type popup reports dismissal and selection through its listener. A selection only
     * rewrites the set; no request is sent here.
     */
    private void initCompanyTypeFilterPw() {
        mCompanyTypeFilterPw = new CompanyTypeFilterPw(getContext());
        mCompanyTypeFilterPw.setOnFilterListener(new CompanyTypeFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                // Removes the highlight that onClick set on the bar label.
                tvCompanyType.setSelected(false);
            }

            @Override
            public void onSelect(Set<String> selectedList) {
                // Clears the set first so it holds only the latest selection rather than a union
                // with earlier ones. The HashSet also collapses duplicate ids.
                mSelectedCompyTypeSet.clear();
                mSelectedCompyTypeSet.addAll(selectedList);
            }
        });
    }

    /**
     * Same listener pattern as the type popup, applied to the scale bar label and the scale id
     * set.
     */
    private void initCompanyScaleFilterPw() {
        mCompanyScaleFilterPw = new CompanyScaleFilterPw(getContext());
        mCompanyScaleFilterPw.setOnFilterListener(new CompanyScaleFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                tvCompanyScale.setSelected(false);
            }

            @Override
            public void onSelect(Set<String> selectedList) {
                // Replaces the scale selection in place, keeping the same set instance that
                // onClick passes to the popup.
                mSelectedCompyScaleSet.clear();
                mSelectedCompyScaleSet.addAll(selectedList);
            }
        });
    }

    /**
     * Same listener pattern, applied to the industry label and the industry id set.
     */
    private void initIndustryFilterPw() {
        mIndustryFilterPw = new IndustryFilterPw(getContext());
        mIndustryFilterPw.setOnFilterListener(new IndustryFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                tvIndustry.setSelected(false);
            }

            @Override
            public void onSelect(Set<String> industrySet) {
                // Overwrites the industry selection wholesale. Passing an empty set clears the
                // industry filter for the next request.
                mSelectedIndustryIdSet.clear();
                mSelectedIndustryIdSet.addAll(industrySet);
            }
        });
    }


    /**
     * Overrides a method the superclass declares and receives EventBus string events on the main
     * thread. Only the exact string event_refresh_compy_result_list triggers onRefresh; any other
     * string is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        if ("event_refresh_compy_result_list".equals(msg)) {
            onRefresh();
        }
    }
}
