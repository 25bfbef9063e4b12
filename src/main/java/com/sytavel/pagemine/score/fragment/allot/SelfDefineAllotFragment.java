/*
 * Lets the user split their point balance among staff by typing a score on each staff row, then
 * submits the split. initData starts two requests without waiting between them: httpListStaff
 * loads a page of staff filtered by the search text, and httpGetIntegralTotal stores the balance
 * in mBalanceIntegral and resets both labels to it; whichever answers last sets the remaining
 * label. Each loaded item gets a StaffInputScoreTextWatcher whose callback runs
 * calculateRemainScore, which re-sums every typed score in mList and clamps the edited row when
 * the sum passes the balance. On confirm, the typed rows are joined into two parallel comma lists
 * and sent; success reloads the balance and the list.
 */
package com.sytavel.pagemine.score.fragment.allot;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyScoreReq;
import com.sytavel.http.bean.request.SelfDefinedAllotReq;
import com.sytavel.http.bean.request.StaffListReq;
import com.sytavel.http.bean.response.MyScoreResp;
import com.sytavel.http.bean.response.StaffListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.score.adapter.allot.StaffInputScoreTextWatcher;
import com.sytavel.pagemine.score.adapter.allot.StaffListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelfDefineAllotFragment extends BaseRecyclerViewFragment<StaffListResp.Item> implements View.OnClickListener {
    private TextView tvAllocableScore;
    private TextView tvRemainScore;
    private EditText etSearch;
    private TextView tvConfirm;
    /**
     * Holds the watchers of the most recently loaded page only, because fillTextWatcher clears it
     * before adding.
     */
    private List<StaffInputScoreTextWatcher> mStaffInputScoreTextWatcherList = new ArrayList<>();
    /**
     * Stays 0 until the balance response arrives, so remaining figures computed earlier use 0 as
     * the balance.
     */
    private int mBalanceIntegral; // 可分配积分
    /**
     * These builders stay null until convertInputtedStaffIdsAndScores runs with a non-empty list.
     */
    private StringBuilder sbIds;
    private StringBuilder sbScores;

    @Override
    protected int getContentView() {
        return R.layout.fragment_self_define;
    }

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
    protected void initView(View rootView) {
        super.initView(rootView);
        tvAllocableScore = rootView.findViewById(R.id.tv_allocable_score);
        tvRemainScore = rootView.findViewById(R.id.tv_remain_score);
        etSearch = rootView.findViewById(R.id.et_search);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData() {
        super.initData();
        initListener();
        // The two requests run concurrently and their responses may arrive in either order.
        httpListStaff();
        httpGetIntegralTotal();
    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search reuses the refresh path, and httpListStaff reads etSearch as the name
                // filter.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                }
                // Returning false leaves the action unconsumed, so the default IME handling still
                // happens.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.tv_confirm:
                String remain = tvRemainScore.getText().toString();
                String init = tvAllocableScore.getText().toString();
                // The check compares label text, not sums: with allocable "500", nothing typed or
                // only "0" typed leaves remaining "500", so submission is refused.
                if (remain.equals(init)) { // 剩余积分和初始分数相等，代表没有给员工分配积分
                    ToastUtils.show(getContext(), "至少对1名员工进行分配");
                    return;
                }
                httpSelfDefinedAssign();
                break;
        }
    }

    /** 把输入积分的员工id和积分转换为字符串列表 */
    private void convertInputtedStaffIdsAndScores() {
        // With an empty list the builders are not replaced, so they keep whatever a previous call
        // built.
        if (mList == null || mList.isEmpty()) return;
        sbIds = new StringBuilder();
        sbScores = new StringBuilder();
        // Ids and scores are appended in the same order, e.g. rows (7,"30"), (9,empty), (12,"20")
        // give "7,12," and "30,20,".
        for (StaffListResp.Item item : mList) {
            String score = item.getInputScore();
            if (!TextUtils.isEmpty(score)) {
                sbIds.append(item.getId()).append(",");
                sbScores.append(score).append(",");
            }
        }
        // 删除最后一个多余的","
        if (sbIds.length() > 0) {
            // Trimming turns "7,12," into "7,12"; with no typed rows both builders stay empty and
            // nothing is deleted.
            sbIds.deleteCharAt(sbIds.length() - 1);
        }
        if (sbScores.length() > 0) {
            sbScores.deleteCharAt(sbScores.length() - 1);
        }
    }

    /** 积分分配 */
    public void httpSelfDefinedAssign() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        SelfDefinedAllotReq selfDefinedAllotReq = new SelfDefinedAllotReq();
        // Conversion must come before the null checks because it is what creates the builders.
        convertInputtedStaffIdsAndScores();
        // If the builders were never created the request goes out without the id and score fields
        // set.
        if (sbScores != null) {
            selfDefinedAllotReq.setAssignNums(sbScores.toString());
        }
        if (sbIds != null) {
            selfDefinedAllotReq.setStuffUserIds(sbIds.toString());
        }
        selfDefinedAllotReq.setCustomerUserId(SPUtils.get("park_user_id"));
        requestService.selfDefinedAssign(selfDefinedAllotReq).enqueue(new MyCallback<Result<Void>>(getContext()) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(SelfDefineAllotFragment.this.getContext(), "分配成功");
                // Reloading the balance resets both labels, and onRefresh reloads the staff rows.
                httpGetIntegralTotal();
                onRefresh();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(SelfDefineAllotFragment.this.getContext(), msg);
            }
        });
    }

    /** 列出下属员工 */
    public void httpListStaff() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        StaffListReq staffListReq = new StaffListReq();
        staffListReq.setPageIndex(mPageIndex);
        staffListReq.setPageSize(mPageSize);
        // The current search text goes out as the name filter, an empty string when nothing is
        // typed.
        staffListReq.setName(etSearch.getText().toString());
        staffListReq.setCustomerUserId(SPUtils.get("park_user_id"));
        requestService.listStaff(staffListReq).enqueue(new MyCallback<Result<StaffListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<StaffListResp> result) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                if (result != null && result.getData() != null) {
                    // Watchers are bound to the new items before the base class takes them, so the
                    // adapter receives items that already carry their watcher.
                    fillTextWatcher(result.getData().getData());
                    onHttpRequestListSuccess(result.getData().getData());
                    // Rows may have been replaced, so the remaining label follows what is typed now.
                    int inputted = 0;
                    if (mList != null) {
                        for (StaffListResp.Item item : mList) {
                            if (!TextUtils.isEmpty(item.getInputScore())) {
                                // Each typed score is parsed as a decimal int.
                                inputted += Integer.parseInt(item.getInputScore());
                            }
                        }
                    }
                    tvRemainScore.setText(inputted == 0 ? tvAllocableScore.getText() : String.valueOf(mBalanceIntegral - inputted));
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(SelfDefineAllotFragment.this.getContext(), msg);
            }
        });
    }

    /**
     * 把监听输入框的文本变化监听器，放进一个集合
     * @param newList 刷新列表的数据源
     */
    private void fillTextWatcher(List<StaffListResp.Item> newList) {
        // Clearing first keeps the list matched to newList; a null or empty page leaves it empty.
        mStaffInputScoreTextWatcherList.clear();
        if (newList == null || newList.isEmpty()) return;
        for (StaffListResp.Item item : newList) {
            StaffInputScoreTextWatcher textWatcher = new StaffInputScoreTextWatcher();
            // The callback receives the item whose text changed and passes it on as the row to
            // clamp.
            textWatcher.setOnTextChangeListener(new StaffInputScoreTextWatcher.OnTextChangeListener() {
                @Override
                public void afterTextChange(StaffListResp.Item data) {
                    calculateRemainScore(data);
                }
            });
            mStaffInputScoreTextWatcherList.add(textWatcher);
            // 把监听文本变化的监听器与对应的item绑定。
            item.setMyTextWatcher(textWatcher);
        }
    }

    /**
     * 计算用户每次改变积分后的剩余可以分配积分
     */
    private void calculateRemainScore(StaffListResp.Item currItem) {
        // The sum covers every row in mList, including the one just edited.
        if (mList == null || mList.isEmpty()) return;
        int score = 0;
        for (StaffListResp.Item item : mList) {
            String num = item.getInputScore();
            if (!TextUtils.isEmpty(num)) {
                score += Integer.parseInt(num);
            }
        }
        int remainScore = mBalanceIntegral - score;
        // Example: balance 500, other rows 300, this row typed 250 gives 550 and -50, so the row
        // is reset to 500 - 300 = 200 and the label shows 0.
        if (remainScore < 0) {
            String otherItemTotalScore = String.valueOf(calculateOtherItemTotalScore(currItem));
            currItem.setInputScore(String.valueOf(mBalanceIntegral - Integer.parseInt(otherItemTotalScore)));
            // Redraws the rows so the clamped value appears in the edited row.
            mAdapter.notifyDataSetChanged();
            tvRemainScore.setText("0");
            return;
        }
        tvRemainScore.setText(String.valueOf(remainScore));
    }

    /**
     * 计算其他列表项的积分总和
     * @param self 当前列表项
     */
    private int calculateOtherItemTotalScore(StaffListResp.Item self) {
        // A null id on the current row yields 0, so a clamp would then give that row the whole
        // balance.
        if (mList == null || mList.isEmpty() || self.getId() == null) return 0;
        int otherItemTotalScore = 0;
        for (StaffListResp.Item item : mList) {
            String score = item.getInputScore();
            // Rows are matched by id equality, so any row sharing the current row's id is left out
            // of the sum too.
            if (!TextUtils.isEmpty(score) && !(self.getId().equals(item.getId()))) {
                otherItemTotalScore += Integer.parseInt(score);
            }
        }
        return otherItemTotalScore;
    }

    /** 获取积分总体状况 */
    public void httpGetIntegralTotal() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyScoreReq myScoreReq = new MyScoreReq();
        myScoreReq.setCustomerUserId(SPUtils.get("park_user_id"));
        requestService.getIntegralTotal(myScoreReq).enqueue(new MyCallback<Result<MyScoreResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyScoreResp> result) {
                if (result != null && result.getData() != null) {
                    MyScoreResp myScoreResp = result.getData();
                    // The balance is parsed to an int for the sums while both labels take the raw
                    // string, so the remaining label drops back to the full balance and ignores
                    // typed scores until the next edit.
                    mBalanceIntegral = Integer.parseInt(myScoreResp.getBalanceIntegral());
                    tvAllocableScore.setText(myScoreResp.getBalanceIntegral());
                    tvRemainScore.setText(myScoreResp.getBalanceIntegral());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(SelfDefineAllotFragment.this.getContext(), msg);
            }
        });
    }
}
