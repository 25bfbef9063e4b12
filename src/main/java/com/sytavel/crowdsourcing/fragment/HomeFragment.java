/*
 * Builds the crowdsourcing home screen: a header with the user's logo and name, an animated search
 * bar, a publish button, and three lists of hot demands, companies and experts. initView looks up
 * the views, and initData, which needs them, binds one adapter to each list field, wires the
 * listeners, requests user info and plays the entry animation. The list request runs in onResume
 * and on every swipe refresh, and its callback clears and refills the three lists in place before
 * notifying their adapters. User info is fetched once in initData and again whenever the string
 * event "event_crowd_base_info" arrives. Taps open other screens through intents.
 */
package com.sytavel.crowdsourcing.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.crowdsourcing.DemandHallActivity;
import com.sytavel.crowdsourcing.DemandSearchResultActivity;
import com.sytavel.crowdsourcing.SolverActivity;
import com.sytavel.crowdsourcing.adapter.CompanyHomeListAdapter;
import com.sytavel.crowdsourcing.adapter.DemandHomeListAdapter;
import com.sytavel.crowdsourcing.adapter.PersonalHomeListAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CrowdSourceHomeReq;
import com.sytavel.http.bean.request.UserInfoReq;
import com.sytavel.http.bean.response.CrowdSourceHomeResp;
import com.sytavel.http.bean.response.UserInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.crowds.PublishRequirementActivity;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * One onClick switch serves every clickable view registered in initListener, and onRefresh serves
 * the swipe layout.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private ImageView ivBack;
    private CircleImageView ivHead;
    private TextView tvCompanyName;
    private EditText etSearch;
    private ImageView ivSearch;
    private ListView lvHotDemand;
    private ListView lvHotCompany;
    private ListView lvHotExpert;
    private ImageView ivPublishDemand;
    private RelativeLayout rlHotDemand;
    private RelativeLayout rlHotCompany;
    private RelativeLayout rlHotExpert;
    private DemandHomeListAdapter mDemandListAdapter;
    private CompanyHomeListAdapter mCompanyListAdapter;
    private PersonalHomeListAdapter mExpertListAdapter;
    private LinearLayout llSearch;
    private SwipeRefreshLayout srl;

    /**
     * The three lists are created once and never reassigned; the init*List methods build the
     * adapters on these same objects, and refreshes only clear and refill them.
     */
    private List<CrowdSourceHomeResp.DemandItem> mDemandList = new ArrayList<>();
    private List<CrowdSourceHomeResp.CompanyItem> mCompanyList = new ArrayList<>();
    private List<CrowdSourceHomeResp.PersonItem> mExpertList = new ArrayList<>();


    @Override
    protected void initView(View rootView) {
        llSearch = (LinearLayout) rootView.findViewById(R.id.ll_search);
        srl = (SwipeRefreshLayout) rootView.findViewById(R.id.srl);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        ivHead = (CircleImageView) rootView.findViewById(R.id.iv_head);
        tvCompanyName = (TextView) rootView.findViewById(R.id.tv_company_name);
        etSearch = (EditText) rootView.findViewById(R.id.et_search);
        ivSearch = (ImageView) rootView.findViewById(R.id.iv_search);
        lvHotDemand = (ListView) rootView.findViewById(R.id.lv_hot_demand);
        lvHotCompany = (ListView) rootView.findViewById(R.id.lv_hot_company);
        lvHotExpert = (ListView) rootView.findViewById(R.id.lv_hot_expert);
        ivPublishDemand = (ImageView) rootView.findViewById(R.id.iv_publish_demand);
        rlHotDemand = (RelativeLayout) rootView.findViewById(R.id.rl_hot_demand);
        rlHotCompany = (RelativeLayout) rootView.findViewById(R.id.rl_hot_company);
        rlHotExpert = (RelativeLayout) rootView.findViewById(R.id.rl_hot_expert);
    }

    @Override
    protected void initData() {
        // The three adapters are created here and must exist before a list response arrives, since
        // the success handler notifies all of them.
        srl.setColorSchemeResources(mRefreshColor);
        initDemandList();
        initCompanyList();
        initExpertList();
        initListener();
        httpGetUserInfo();
        initAnimation();
    }

    /**
     * The search bar widens from 0 to full scale over 500 ms but fades in over only 200 ms, so it
     * is fully opaque while still growing. The publish bounce spreads 10 keyframes over 1000 ms,
     * which is 9 segments of about 111 ms each, and each peak is lower than the one before (1.5,
     * 1.4 … 1.1). playTogether starts all three at the same moment.
     */
    private void initAnimation() {
        ObjectAnimator searchAnimator0 = ObjectAnimator.ofFloat(llSearch, "scaleX", 0f, 1f);
        ObjectAnimator searchAnimator1 = ObjectAnimator.ofFloat(llSearch, "alpha", 0f, 1f);

        // damped bounce of the publish button
        ObjectAnimator publishDemandAnimator0 = ObjectAnimator.ofFloat(ivPublishDemand, "scaleY", 1.5f, 1f, 1.4f, 1f, 1.3f, 1f, 1.2f, 1f, 1.1f, 1f);

        searchAnimator0.setDuration(500);
        searchAnimator1.setDuration(200);
        publishDemandAnimator0.setDuration(1000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(searchAnimator0, searchAnimator1, publishDemandAnimator0);
        animatorSet.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here refreshes the lists every time the fragment comes back to the foreground,
        // for example after a screen opened from here closes.
        httpGetCrowdSourceHomeData();
    }

    private void initDemandList() {
        mDemandListAdapter = new DemandHomeListAdapter(getContext(), mDemandList);
        lvHotDemand.setAdapter(mDemandListAdapter);
    }

    private void initCompanyList() {
        mCompanyListAdapter = new CompanyHomeListAdapter(getContext(), mCompanyList);
        lvHotCompany.setAdapter(mCompanyListAdapter);
    }

    private void initExpertList() {
        mExpertListAdapter = new PersonalHomeListAdapter(getContext(), mExpertList);
        lvHotExpert.setAdapter(mExpertListAdapter);
    }

    private void initListener() {
        srl.setOnRefreshListener(this);
        rlHotDemand.setOnClickListener(this);
        rlHotCompany.setOnClickListener(this);
        rlHotExpert.setOnClickListener(this);
        ivPublishDemand.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action opens results. Returning false leaves the
                // event unconsumed, so the keyboard's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toDemandSearchResultActivity();
                }
                return false;
            }
        });
    }

    /**
     * The raw text, which may be empty, is passed under the extra key searchTxt; nothing here
     * trims or checks it.
     */
    private void toDemandSearchResultActivity() {
        String searchTxt = etSearch.getText().toString();

        Intent intent = new Intent(getContext(), DemandSearchResultActivity.class);
        intent.putExtra("searchTxt", searchTxt);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;

            case R.id.iv_search:
                toDemandSearchResultActivity();
                break;

            case R.id.iv_publish_demand:
                // flip the button, then open the publish page once the flip ends
                ObjectAnimator animator = ObjectAnimator.ofFloat(ivPublishDemand, "scaleX", 1f, 0f, 1f);
                // Scaling scaleX from 1 to 0 to 1 over 200 ms puts the button edge-on at about the
                // 100 ms mark.
                animator.setDuration(200);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startActivity(new Intent(getContext(), PublishRequirementActivity.class));
                    }
                });
                animator.start();

                break;

            case R.id.rl_hot_demand:
                // The whole switch body is one scope, so the later cases assign to the intent
                // declared here; moving or removing this declaration breaks them.
                Intent intent = new Intent(getContext(), DemandHallActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_hot_company:
                intent = new Intent(getContext(), SolverActivity.class);
                // selectIndex 0 here and 1 for experts match the positions SolverFragment gives
                // its company tab and its personal tab.
                intent.putExtra("selectIndex", 0);
                startActivity(intent);

                break;
            case R.id.rl_hot_expert:
                intent = new Intent(getContext(), SolverActivity.class);
                intent.putExtra("selectIndex", 1);
                startActivity(intent);

                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_crowsourcing_home;
    }

    /**
     * The request carries the stored customer_user_id and user_type. Both are cast to String, so
     * those stored values are expected to be strings.
     */
    private void httpGetUserInfo() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        UserInfoReq req = new UserInfoReq();
        req.setCustomerUserId((String) SPUtils.get("customer_user_id"));
        req.setUserType((String) SPUtils.get("user_type"));

        Call<Result<UserInfoResp>> call = requestService.getUserInfoByAccountId(req);
        call.enqueue(new MyCallback<Result<UserInfoResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<UserInfoResp> data) {
                // A null envelope is ignored silently, but a null payload is still passed on, and
                // the stored icon takes over there.
                if (data == null) return;

                onHttpGetUserInfoSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    private void onHttpGetUserInfoSuccess(UserInfoResp data) {
        // The server logo is used when it is non-empty. A null payload or an empty logo falls back
        // to the icon stored under user_icon.
        String iconUrl = ((data != null && !TextUtils.isEmpty(data.getLogo())) ? data.getLogo() : (String) SPUtils.get("user_icon"));
        ImageUtils.displayImage(iconUrl, ivHead, ImageUtils.getUserIconOptions());
        // show the person name, or the phone number when no name is stored
        tvCompanyName.setText(SPUtils.get(TextUtils.isEmpty((String) SPUtils.get("person_name")) ? "phone" : "person_name"));
    }

    private void httpGetCrowdSourceHomeData() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        CrowdSourceHomeReq req = new CrowdSourceHomeReq();
        Call<Result<CrowdSourceHomeResp>> call = requestService.getCrowdSourceHomeData(req);

        call.enqueue(new MyCallback<Result<CrowdSourceHomeResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CrowdSourceHomeResp> data) {
                // The spinner is stopped before the null check here and also in onFail, so it
                // stops whatever the response is.
                srl.setRefreshing(false);
                if (data == null || data.getData() == null) return;
                onHttpGetCrowdSourceHomeDataSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    /**
     * Each list is replaced only when the server sent it, so a null list keeps its previous
     * entries. The lists are cleared and refilled rather than reassigned, so they stay the objects
     * the adapters were built with. All three adapters are notified in every case.
     */
    private void onHttpGetCrowdSourceHomeDataSuccess(CrowdSourceHomeResp data) {
        if(data.getDemandList() != null) {
            mDemandList.clear();
            mDemandList.addAll(data.getDemandList());
        }

        if(data.getCompanyList() != null) {
            mCompanyList.clear();
            mCompanyList.addAll(data.getCompanyList());
        }

        if(data.getPersonList() != null) {
            mExpertList.clear();
            mExpertList.addAll(data.getPersonList());
        }

        mDemandListAdapter.notifyDataSetChanged();
        mCompanyListAdapter.notifyDataSetChanged();
        mExpertListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // A pull starts the same request as onResume, and that request's callbacks turn the
        // spinner off.
        httpGetCrowdSourceHomeData();
    }

    @Override
    public void onEventMainThread(String event) {
        // Only this event is handled, and it reloads just the header; the three lists are not
        // reloaded here.
        if (event.equals("event_crowd_base_info")) {
            httpGetUserInfo();
        }
    }
}
