/*
 * Shows the shared talent pool sorted by publish time, with a search bar that opens
 * JobSearchActivity and a drop-down filter popup. The four filter fields hold the ids chosen in
 * the popup. Confirming copies them in and calls onRefresh, and httpGetTalentPool sends them with
 * the inherited page index and size on each load. The filter label's selected state follows the
 * popup: the click flips it on opening, and the dismiss callback clears it. An EventBus tag also
 * triggers onRefresh.
 */
package com.sytavel.pageservice.humanresources.company.fragment;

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
import com.sytavel.http.bean.request.TalentPoolReq;
import com.sytavel.http.bean.response.TalentPoolResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.adapter.PeopleListAdapter;
import com.sytavel.pageservice.humanresources.company.dialog.PeopleFilterPw;
import com.sytavel.pageservice.humanresources.jobseeker.JobSearchActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PeopleRepertoryFragment extends BaseWrapListViewFragment implements View.OnClickListener {

    private RelativeLayout rlSearchBar;
    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout llPeopleFilter;
    private TextView tvPeopleFilter;

    /**
     * Created in initView because initListener, called from initData, attaches its filter listener
     * to it.
     */
    private PeopleFilterPw peopleFilterPw;// 雇员筛选PopupWindow

    // 筛选条件
    private String mIndustryId;
    private String mExpId;
    private String mEduId;
    private String mPublishTimeId;

    private String searchContent;


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        rlSearchBar = (RelativeLayout) rootView.findViewById(R.id.rl_search_bar);
        tvPeopleFilter = (TextView) rootView.findViewById(R.id.tv_people_filter);
        llPeopleFilter = (LinearLayout) rootView.findViewById(R.id.ll_people_filter);

        peopleFilterPw = new PeopleFilterPw(getContext());
        initTitle();
    }

    private void initTitle() {
        tvTitle.setText("人才共享");
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        // Returns a new adapter over mList; initList creates its own on the activity and sets that
        // one on lv.
        return new PeopleListAdapter(getContext(), mList);
    }

    @Override
    protected void initList() {
        mAdapter = new PeopleListAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        initListener();
    }

    private void initListener() {
        rlSearchBar.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llPeopleFilter.setOnClickListener(this);

        peopleFilterPw.setOnFilterListener(new PeopleFilterPw.FilterListener() {
            @Override
            public void onDismiss() {
                // Clears the selected state that was set when the popup opened, so the label
                // highlight matches the popup.
                tvPeopleFilter.setSelected(false);
            }

            @Override
            public void onFilterConfirmClick(String expId, String eduId, String publishTimeId, String industryId) {
                // The parameter order differs from the field order; each id goes to its matching
                // field before onRefresh reloads with them.
                mExpId = expId;
                mEduId = eduId;
                mPublishTimeId = publishTimeId;
                mIndustryId = industryId;
                onRefresh();
            }
        });
    }

    /**
     * 获取人才库
     */
    @Override
    protected void httpRequest() {
        httpGetTalentPool();
    }

    private void httpGetTalentPool() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        TalentPoolReq req = new TalentPoolReq();
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // Ordered by publish time, unlike HomeFragment's ordering by collection count.
        req.setSort("publishTime");
        req.setJobTypeName(searchContent);
        req.setExperience(mExpId);
        req.setEducation(mEduId);
        req.setIndustryIds(mIndustryId);
        req.setTimeFlag(mPublishTimeId);

        service.getTalentPool(req).enqueue(new MyCallback<Result<TalentPoolResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<TalentPoolResp> resp) {
                // Without a result or data the list stays as it is, and only srl's refreshing
                // indicator is turned off.
                if (resp != null && resp.getData() != null)
                    onHttpRequestListSuccess(resp.getData().getData());
                else
                    srl.setRefreshing(false);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure the list keeps its items and the server message appears as a toast.
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;

            case R.id.rl_search_bar:
                // The search bar only opens JobSearchActivity, started without expecting a result
                // back.
                startActivity(new Intent(getContext(), JobSearchActivity.class));
                break;

            case R.id.ll_people_filter:
                // Flips the label state before showing the popup; a click while it is selected
                // turns it off, and onDismiss also resets it.
                tvPeopleFilter.setSelected(!tvPeopleFilter.isSelected());
                peopleFilterPw.showAsDropDown(llPeopleFilter);
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String tag) {
        // Uses the same tag as HomeFragment, so a single post refreshes both lists when both are
        // registered.
        if ("event_refresh_hr_people_list".equals(tag)) {
            onRefresh();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_people_pool;
    }

}
