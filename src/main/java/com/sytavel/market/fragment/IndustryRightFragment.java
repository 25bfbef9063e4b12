/*
 * Right-hand list of child industries under one parent code, where each row toggles its industry
 * code in and out of a selection set handed in by the host. initData fetches the children and
 * appends them to the adapter's list. Each row tap flips the item's selected flag and adds or
 * removes its code in the set. Additions stop once the set size plus the count the host says is
 * already held reaches MAX_COUNT. setSelectedBox must be called before the first tap, since the
 * set is only assigned there.
 */
package com.sytavel.market.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MarketIndustryReq;
import com.sytavel.http.bean.response.IndustryItemResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.market.adapter.IndustryRightAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class IndustryRightFragment extends BaseFragment {

    private RecyclerView rvRight;

    private List<IndustryItemResp> mRightDataList = new ArrayList<IndustryItemResp>();
    private IndustryRightAdapter mRightAdapter;
    /**
     * Owned by the caller and changed in place here, so the host sees every code added or removed.
     */
    private Set<String> mSelectedIncrementBox;
    /**
     * Count of selections the host already holds; it is added to the set size when checking the
     * cap.
     */
    private int mAlreadyHasCount;

    private static final int MAX_COUNT = 5;

    @Override
    protected int getContentView() {
        return R.layout.fragment_industry_right;
    }

    @Override
    protected void initView(View view) {

        rvRight = (RecyclerView) view.findViewById(R.id.rv_right);
    }

    @Override
    protected void initData() {

        String ParentId = getArguments().getString("parentId");

        rvRight.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is attached before the request so that the callback's notifyDataSetChanged
        // has a list to refresh.
        initRightAdapter();

        httpGetIndustryListByParentId(ParentId);
    }

    private void initRightAdapter() {

        mRightAdapter = new IndustryRightAdapter(getContext(), mRightDataList);
        rvRight.setAdapter(mRightAdapter);

        mRightAdapter.setOnRightSelectListener(new IndustryRightAdapter.OnRightSelectListener() {
            @Override
            public void onRightSelect(int position) {

                IndustryItemResp item = mRightDataList.get(position);

                // The item's own flag, not the set, decides whether a tap selects or deselects.
                if (item.isSelectedByUser()) {

                    removeFromBox(position);
                } else {

                    addIntoBox(position);
                }
            }
        });
    }

    public void setSelectedBox(Set<String> selectedIncrementBox, int alreadyHasCount) {

        mSelectedIncrementBox = selectedIncrementBox;
        mAlreadyHasCount = alreadyHasCount;
    }

    private void removeFromBox(int position) {

        IndustryItemResp item = mRightDataList.get(position);

        // The flag, the row and the set are updated together so the list and the shared set stay
        // in step.
        item.setSelectedByUser(false);
        mRightAdapter.notifyItemChanged(position);

        mSelectedIncrementBox.remove(item.getIndustryCode());
    }

    private void addIntoBox(int position) {

        IndustryItemResp item = mRightDataList.get(position);
        // Only additions are checked against the cap, so a full box can still shrink.
        if (boxIsFull()) {

            ToastUtils.show(getContext(), "最多只能选择" + MAX_COUNT + "个");
        } else {

            mSelectedIncrementBox.add(item.getIndustryCode());

            item.setSelectedByUser(true);
            mRightAdapter.notifyItemChanged(position);
        }
    }

    private boolean boxIsFull() {

        if (MAX_COUNT == getChoosedCount()) return true;

        // Example: 3 already held plus 2 codes in the set gives 5 >= 5. The next tap on an
        // unselected row is refused with the toast, and that row stays unselected.
        if (mSelectedIncrementBox.size() + getChoosedCount() >= MAX_COUNT) return true;

        return false;
    }

    private int getChoosedCount() {

        return mAlreadyHasCount;
    }

    private void httpGetIndustryListByParentId(String ParentId) {

        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        MarketIndustryReq req = new MarketIndustryReq();
        req.setParentCode(ParentId);
        req.setOwnerId(SPUtils.get("customer_user_id"));

        service.getIndustryListByParentId(req).enqueue(new MyCallback<Result<List<IndustryItemResp>>>(getContext()) {
            @Override
            protected void onSuccess(Result<List<IndustryItemResp>> result) {

                if (result == null) return;

                // Appends rather than replaces, so the new rows are added to whatever the list
                // already holds.
                mRightDataList.addAll(result.getData());
                mRightAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMessage, int code) {
                ToastUtils.show(getContext(), errorMessage);
            }
        });
    }
}
