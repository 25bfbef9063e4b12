/*
 * Lets a company split its available score among staff by typing a score on each staff row, then
 * submits the whole split in one request. The staff list is paged and can be searched by name
 * through BaseRecyclerViewFragment. Each loaded item gets a text watcher whose callback
 * recalculates the remaining score, so the typed values live on the items in mList.
 * httpGetIntegralTotal sets the available total that the remaining figure counts down from. A
 * successful submission reloads both the total and the list.
 */
package com.sytavel.score.fragment.allot;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyScoreReq;
import com.sytavel.http.bean.request.SelfDefinedAllotReq;
import com.sytavel.http.bean.request.StaffListReq;
import com.sytavel.http.bean.response.MyScoreResp;
import com.sytavel.http.bean.response.StaffListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.score.adapter.allot.StaffInputScoreTextWatcher;
import com.sytavel.score.adapter.allot.StaffListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelfDefineAllotFragment extends BaseRecyclerViewFragment<StaffListResp.Item> implements View.OnClickListener {

    private TextView tvAllocableScore;
    private TextView tvRemainScore;
    private EditText etSearch;
    private TextView tvConfirm;
    /**
     * Comma-joined staff ids and scores, rebuilt by convertInputtedStaffIdsAndScores before each
     * submission. Both stay null until the first build with a non-empty list.
     */
    private StringBuilder sbIds;
    private StringBuilder sbScores;
    /**
     * 可分配积分，即 balanceIntegral
     */
    private int mBalanceIntegral;
    /**
     * Holds every watcher created by fillTextWatcher, one for each staff item loaded.
     */
    private List<StaffInputScoreTextWatcher> mStaffInputScoreTextWatcherList = new ArrayList<>();

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new StaffListAdapter(getContext(), mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, 0);
    }

    @Override
    protected void httpRequest() {
        httpListStaff();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvAllocableScore = (TextView) view.findViewById(R.id.tv_allocable_score);
        tvRemainScore = (TextView) view.findViewById(R.id.tv_remain_score);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData() {
        // The base setup runs before the listeners and requests, which use srl, mList and the
        // views found in initView. The two requests run in parallel, and mBalanceIntegral stays 0
        // until the total arrives.
        super.initData();
        initListener();
        httpListStaff();
        httpGetIntegralTotal();
    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers onRefresh, which reloads the list
                // with the current search text. Returning false also leaves the event to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                }
                return false;
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_self_define;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // Comparing the two displayed texts detects a split nobody has touched. After a total
            // load both labels read the same balance, such as "100" and "100", so nothing was
            // allocated and no request is sent.
            String leftScore = tvRemainScore.getText().toString();
            if (leftScore.equals(tvAllocableScore.getText().toString())) {
                ToastUtils.show(getContext(), "至少对1名员工进行分配");
                return;
            }
            httpSelfDefinedAssign();
        }
    }

    /**
     * Collects the staff who have a typed score, in list order, so the nth id matches the nth
     * score. For example, ids 7 and 9 with scores 20 and 30 give "7,9" and "20,30". The trailing
     * comma is removed from each. With a null or empty list the builders are left as they were.
     */
    private void convertInputtedStaffIdsAndScores() {
        if (mList == null || mList.isEmpty()) {
            return;
        }

        sbIds = new StringBuilder();
        sbScores = new StringBuilder();
        for (StaffListResp.Item item : mList) {
            String inputScore = item.getInputScore();
            if (!TextUtils.isEmpty(inputScore)) {
                sbIds.append(item.getId()).append(",");
                sbScores.append(inputScore).append(",");
            }
        }
        if (sbIds.length() > 0) {
            sbIds.deleteCharAt(sbIds.length() - 1);
        }
        if (sbScores.length() > 0) {
            sbScores.deleteCharAt(sbScores.length() - 1);
        }
    }

    public void httpSelfDefinedAssign() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        SelfDefinedAllotReq req = new SelfDefinedAllotReq();
        convertInputtedStaffIdsAndScores();
        // The null checks cover the case where no build has happened yet; then neither list is set
        // on the request.
        if (sbScores != null) {
            req.setAssignNums(sbScores.toString());
        }
        if (sbIds != null) {
            req.setStuffUserIds(sbIds.toString());
        }
        req.setCustomerUserId(SPUtils.<String>get("customer_user_id"));
        service.selfDefinedAssign(req).enqueue(new MyCallback<Result<Void>>(getContext()) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // After success the total is reloaded, which resets both labels to the new
                // balance, and the list is refreshed.
                ToastUtils.show(getContext(), "分配成功");
                httpGetIntegralTotal();
                onRefresh();
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(getContext(), message);
            }
        });
    }

    public void httpListStaff() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        StaffListReq req = new StaffListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // The search box text is sent as the name filter on every page request, as an empty string
        // when nothing is typed.
        req.setName(etSearch.getText().toString());
        req.setCustomerUserId(SPUtils.<String>get("customer_user_id"));
        service.listStaff(req).enqueue(new MyCallback<Result<StaffListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<StaffListResp> result) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                if (result != null && result.getData() != null) {
                    StaffListResp data = result.getData();
                    // Watchers are attached to the new items before the items are handed to the
                    // base class.
                    fillTextWatcher(data.getData());
                    onHttpRequestListSuccess(data.getData());
                }
            }

            @Override
            protected void onFail(String message, int code) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(getContext(), message);
            }
        });
    }

    /**
     * Gives each new staff item its own watcher. The watcher's callback passes the changed item on
     * to calculateRemainScore.
     */
    private void fillTextWatcher(List<StaffListResp.Item> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        for (StaffListResp.Item item : list) {
            StaffInputScoreTextWatcher watcher = new StaffInputScoreTextWatcher();
            watcher.setOnTextChangeListener(new StaffInputScoreTextWatcher.OnTextChangeListener() {
                @Override
                public void afterTextChange(StaffListResp.Item item) {
                    calculateRemainScore(item);
                }
            });
            mStaffInputScoreTextWatcherList.add(watcher);
            item.setMyTextWatcher(watcher);
        }
    }

    /**
     * 计算剩余积分
     */
    private void calculateRemainScore(StaffListResp.Item item) {
        if (mList == null || mList.isEmpty()) {
            return;
        }

        // Sums every typed score across mList, not only the changed item, so the remainder is
        // recomputed from scratch each time.
        int total = 0;
        for (StaffListResp.Item it : mList) {
            String inputScore = it.getInputScore();
            if (!TextUtils.isEmpty(inputScore)) {
                total += Integer.parseInt(inputScore);
            }
        }
        int remainScore = mBalanceIntegral - total;
        // When the sum exceeds the balance, the changed item is clamped to whatever the other
        // items leave, and the adapter redraws the rows. Example: balance 100, others 30, this
        // item typed 90. The total is 120 and the remainder -20, so the item becomes 70 and 0 is
        // shown.
        if (remainScore < 0) {
            item.setInputScore(String.valueOf(mBalanceIntegral - calculateOtherItemTotalScore(item)));
            mAdapter.notifyDataSetChanged();
            tvRemainScore.setText(String.valueOf(0));
            return;
        }
        tvRemainScore.setText(String.valueOf(remainScore));
    }

    private int calculateOtherItemTotalScore(StaffListResp.Item item) {
        // If the changed item has a null id, the method returns 0, and the clamp then allows the
        // whole balance.
        if (mList == null || mList.isEmpty() || item.getId() == null) {
            return 0;
        }

        int total = 0;
        for (StaffListResp.Item it : mList) {
            String inputScore = it.getInputScore();
            // Skips every item whose id equals the changed one, including other items that share
            // the same id.
            if (!TextUtils.isEmpty(inputScore) && !item.getId().equals(it.getId())) {
                total += Integer.parseInt(inputScore);
            }
        }
        return total;
    }

    public void httpGetIntegralTotal() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyScoreReq req = new MyScoreReq();
        req.setCustomerUserId(SPUtils.<String>get("customer_user_id"));
        service.getIntegralTotal(req).enqueue(new MyCallback<Result<MyScoreResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyScoreResp> result) {
                if (result != null && result.getData() != null) {
                    MyScoreResp data = result.getData();
                    // The balance is parsed as an int once per load and shown as received in both
                    // labels, which also resets the remaining figure.
                    mBalanceIntegral = Integer.parseInt(data.getBalanceIntegral());
                    tvAllocableScore.setText(data.getBalanceIntegral());
                    tvRemainScore.setText(data.getBalanceIntegral());
                }
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(getContext(), message);
            }
        });
    }
}
