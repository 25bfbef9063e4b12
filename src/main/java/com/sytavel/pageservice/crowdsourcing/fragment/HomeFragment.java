/*
 * Crowdsourcing home screen with a header showing the user's icon and name, a search box, and
 * three short lists of demands, companies and experts filled by one home-data request. The three
 * lists are fetched on every onResume and on swipe-to-refresh. User info is fetched once in
 * initData and again when the "event_crowd_base_info" event arrives. Taps on section headers,
 * search and the publish button open other screens, and the two solver sections share one
 * activity, told apart by a "selectIndex" extra.
 */
package com.sytavel.pageservice.crowdsourcing.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CrowdSourceHomeReq;
import com.sytavel.http.bean.request.UserInfoReq;
import com.sytavel.http.bean.response.CrowdSourceHomeResp;
import com.sytavel.http.bean.response.UserInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.crowds.PublishRequirementActivity;
import com.sytavel.pageservice.crowdsourcing.DemandHallActivity;
import com.sytavel.pageservice.crowdsourcing.DemandSearchResultActivity;
import com.sytavel.pageservice.crowdsourcing.SolverActivity;
import com.sytavel.pageservice.crowdsourcing.adapter.CompanyHomeListAdapter;
import com.sytavel.pageservice.crowdsourcing.adapter.DemandHomeListAdapter;
import com.sytavel.pageservice.crowdsourcing.adapter.PersonalHomeListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Pull-to-refresh wrapper; both home-data callbacks stop its indicator.
     */
    private SwipeRefreshLayout srl;

    private CircleImageView ivHead;
    private TextView tvCompanyName;
    private LinearLayout llSearch;
    private EditText etSearch;
    private ImageView ivSearch, ivBack, ivPublishDemand;
    private ListView lvHotDemand, lvHotCompany, lvHotExpert;
    private RelativeLayout rlHotDemand, rlHotCompany, rlHotExpert;

    /**
     * Backing lists for the three adapters. They are created once and refilled in place by
     * onHttpGetCrowdSourceHomeDataSuccess, never reassigned.
     */
    private List<CrowdSourceHomeResp.DemandItem> mDemandList = new ArrayList<>();
    private List<CrowdSourceHomeResp.CompanyItem> mCompanyList = new ArrayList<>();
    private List<CrowdSourceHomeResp.PersonItem> mExpertList = new ArrayList<>();

    private DemandHomeListAdapter mDemandListAdapter;
    private CompanyHomeListAdapter mCompanyListAdapter;
    private PersonalHomeListAdapter mExpertListAdapter;

    @Override
    protected void initView(View rootView) {
        llSearch = rootView.findViewById(R.id.ll_search);
        srl = rootView.findViewById(R.id.srl);
        ivBack = rootView.findViewById(R.id.iv_back);
        ivHead = rootView.findViewById(R.id.iv_head);
        tvCompanyName = rootView.findViewById(R.id.tv_company_name);
        etSearch = rootView.findViewById(R.id.et_search);
        ivSearch = rootView.findViewById(R.id.iv_search);
        lvHotDemand = rootView.findViewById(R.id.lv_hot_demand);
        lvHotCompany = rootView.findViewById(R.id.lv_hot_company);
        lvHotExpert = rootView.findViewById(R.id.lv_hot_expert);
        ivPublishDemand = rootView.findViewById(R.id.iv_publish_demand);
        rlHotDemand = rootView.findViewById(R.id.rl_hot_demand);
        rlHotCompany = rootView.findViewById(R.id.rl_hot_company);
        rlHotExpert = rootView.findViewById(R.id.rl_hot_expert);
    }

    @Override
    protected void initData() {
        // Spinner colours come from mRefreshColor in the base class.
        srl.setColorSchemeResources(mRefreshColor);

        // Adapters are attached before any data arrives, so the lists start empty. Listeners come
        // next, then the user-info request and the entry animation. The home lists themselves are
        // not requested here but in onResume.
        initDemandList();
        initCompanyList();
        initExpertList();
        initListener();
        httpGetUserInfo(); //获取用户基本信息
        initAnimation();
    }

    private void initAnimation() {
        // The search bar grows from zero width to full over 500 ms while fading in over only 200
        // ms, so it is opaque well before it is fully stretched. The publish button runs its 1000
        // ms decaying scaleY bounce, and all three animations start together.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(llSearch, "scaleX", 0, 1);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(llSearch, "alpha", 0, 1);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(ivPublishDemand, "scaleY", 1.5f, 1, 1.4f, 1, 1.3f, 1, 1.2f, 1, 1.1f, 1);

        animator1.setDuration(500);
        animator2.setDuration(200);
        animator3.setDuration(1000);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2, animator3);
        set.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the three lists each time the fragment resumes, so coming back from another
        // screen shows fresh data.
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

        // Only the keyboard's search action opens results. Returning false leaves the action
        // unconsumed for any default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toDemandSearchResultActivity();
                }
                return false;
            }
        });
    }

    /**
     * Passes the raw text under "searchTxt" with no trimming or empty check, so an empty box still
     * opens the results screen with an empty string.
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

            case R.id.iv_publish_demand:
                // Same flip as the demand hall's: a 200 ms squeeze to 0 and back, with the publish
                // screen started once the animation ends.
                ObjectAnimator animator = ObjectAnimator.ofFloat(ivPublishDemand, "scaleX", 1, 0, 1);
                animator.setDuration(200);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startActivity(new Intent(getContext(), PublishRequirementActivity.class));
                    }
                });
                animator.start();
                break;

            case R.id.iv_search:
                toDemandSearchResultActivity();
                break;

            // Both solver sections open SolverActivity, with selectIndex 0 for the company section
            // and 1 for the expert section.
            case R.id.rl_hot_company:
                Intent companyIntent = new Intent(getContext(), SolverActivity.class);
                companyIntent.putExtra("selectIndex", 0);
                startActivity(companyIntent);
                break;

            case R.id.rl_hot_demand:
                startActivity(new Intent(getContext(), DemandHallActivity.class));
                break;

            case R.id.rl_hot_expert:
                Intent expertIntent = new Intent(getContext(), SolverActivity.class);
                expertIntent.putExtra("selectIndex", 1);
                startActivity(expertIntent);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_crowsourcing_home;
    }

    private void httpGetUserInfo() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        UserInfoReq req = new UserInfoReq();
        // The request is keyed entirely by the values stored in SPUtils under these three keys.
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setUserType(SPUtils.get("user_type"));
        req.setUserTypeLevel(SPUtils.get("user_type_level"));
        service.getUserInfoByAccountId(req).enqueue(new MyCallback<Result<UserInfoResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<UserInfoResp> response) {
                // A null Result skips the header update. A null payload still reaches
                // onHttpGetUserInfoSuccess, which falls back to stored values.
                if (response == null) return;
                onHttpGetUserInfoSuccess(response.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    private void onHttpGetUserInfoSuccess(UserInfoResp resp) {
        // The icon uses the server logo when present and otherwise the stored "user_icon"; a null
        // resp and an empty logo both load the stored icon.
        String iconUrl = (resp == null || TextUtils.isEmpty(resp.getLogo())) ? SPUtils.get("user_icon") : resp.getLogo();
        ImageUtils.displayImage(iconUrl, ivHead, ImageUtils.getUserIconOptions());

        // The name never comes from the response. Stored "person_name" is shown, or stored "phone"
        // when that name is empty; with an empty name and a stored phone, the phone is shown.
        String companyName = TextUtils.isEmpty(SPUtils.get("person_name")) ?
                SPUtils.get("phone") : SPUtils.get("person_name");
        tvCompanyName.setText(companyName);
    }

    private void httpGetCrowdSourceHomeData() {
        // An empty CrowdSourceHomeReq is sent, so no request parameters are set here.
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .getCrowdSourceHomeData(new CrowdSourceHomeReq())
                .enqueue(new MyCallback<Result<CrowdSourceHomeResp>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<CrowdSourceHomeResp> response) {
                        // The indicator stops before the payload is handled, so it ends even when
                        // the data is null.
                        srl.setRefreshing(false);
                        onHttpGetCrowdSourceHomeDataSuccess(response.getData());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        srl.setRefreshing(false);
                        ToastUtils.show(getContext(), msg);
                    }
                });
    }

    private void onHttpGetCrowdSourceHomeDataSuccess(CrowdSourceHomeResp data) {
        // A null payload leaves lists and adapters untouched. Within a payload, a null sublist
        // keeps its previous rows while an empty one clears them. For example, a response with
        // demands and companies but a null person list replaces the first two lists and keeps the
        // old experts.
        if (data == null) return;

        if (data.getDemandList() != null) {
            mDemandList.clear();
            mDemandList.addAll(data.getDemandList());
        }

        if (data.getCompanyList() != null) {
            mCompanyList.clear();
            mCompanyList.addAll(data.getCompanyList());
        }

        if (data.getPersonList() != null) {
            mExpertList.clear();
            mExpertList.addAll(data.getPersonList());
        }

        // All three adapters are notified even when some lists kept their old contents.
        mDemandListAdapter.notifyDataSetChanged();
        mCompanyListAdapter.notifyDataSetChanged();
        mExpertListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        httpGetCrowdSourceHomeData();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Only this event reloads user info, so the header can update without leaving the screen;
        // other strings are ignored.
        if (event.equals("event_crowd_base_info")) {
            httpGetUserInfo();
        }
    }
}
