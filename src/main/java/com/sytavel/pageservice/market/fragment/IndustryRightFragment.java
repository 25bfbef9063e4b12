/*
 * Right-hand list of child industries under one parent code, in which the user toggles industries
 * into a selection set shared with the fragment's owner. The owner passes in the set, and the
 * count already held elsewhere, through setSelectedBox. Each tap adds or removes the item's
 * industry code in that set and flips the item's selected flag, with MAX_COUNT capping both counts
 * together. The items are fetched from the server in initData and appended to the adapter's list.
 */
package com.sytavel.pageservice.market.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MarketIndustryReq;
import com.sytavel.http.bean.response.IndustryItemResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.market.adapter.IndustryRightAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

// 右侧行业
public class IndustryRightFragment extends BaseFragment {

    /**
     * Upper limit on the set size plus mAlreadyHasCount.
     */
    private static final int MAX_COUNT = 5;

    private RecyclerView rvRight;

    private List<IndustryItemResp> mRightDataList = new ArrayList<>();
    private IndustryRightAdapter mRightAdapter;
    // 增量Box, 当前选中的行业编码
    private Set<String> mSelectedIncrementBox;
    // 持久型Box中已经有的数量
    private int mAlreadyHasCount;

    @Override
    protected int getContentView() {
        return R.layout.fragment_industry_right;
    }

    @Override
    protected void initView(View view) {
        rvRight = view.findViewById(R.id.rv_right);
    }

    @Override
    protected void initData() {
        String parentCode = getArguments().getString("parentId");
        rvRight.setLayoutManager(new LinearLayoutManager(getContext()));
        initRightAdapter();
        httpGetIndustryListByParentId(parentCode);
    }

    private void initRightAdapter() {
        mRightAdapter = new IndustryRightAdapter(getContext(), mRightDataList);
        rvRight.setAdapter(mRightAdapter);

        mRightAdapter.setOnRightSelectListener(new IndustryRightAdapter.OnRightSelectListener() {
            @Override
            public void onRightSelect(int position) {
                // The item's own selected flag decides which way the toggle goes, so the flag and
                // the set have to stay in step.
                if (mRightDataList.get(position).isSelectedByUser()) {
                    removeFromBox(position);
                } else {
                    addIntoBox(position);
                }
            }
        });
    }

    /**
     * The set is stored by reference, so additions and removals made here are visible to the
     * caller. This must run before any item is tapped, because both add and remove write to the
     * set.
     */
    public void setSelectedBox(Set<String> selectedIncrementBox, int alreadyHasCount) {
        this.mSelectedIncrementBox = selectedIncrementBox;
        this.mAlreadyHasCount = alreadyHasCount;
    }

    // 从Box中移除
    private void removeFromBox(int position) {
        IndustryItemResp industry = mRightDataList.get(position);
        industry.setSelectedByUser(false);
        mRightAdapter.notifyItemChanged(position);
        // Removing is never blocked by the limit.
        mSelectedIncrementBox.remove(industry.getIndustryCode());
    }

    // 放入Box
    // 1.先检查Box是否有位置
    // 2.将行业编码放入到Box中
    // 3.刷新Right列表
    private void addIntoBox(int position) {
        IndustryItemResp industry = mRightDataList.get(position);
        // 最多只能选5个
        if (boxIsFull()) {
            ToastUtils.show(getContext(), "最多只能选择" + MAX_COUNT + "个");
        } else {
            // On success the code enters the set and the flag changes together. When the box is
            // full, neither changes.
            mSelectedIncrementBox.add(industry.getIndustryCode());
            industry.setSelectedByUser(true);
            mRightAdapter.notifyItemChanged(position);
        }
    }

    private boolean boxIsFull() {
        if (MAX_COUNT == getChoosedCount()) {
            return true;
        }
        // For example, with 3 already held and 2 in the set, 2 + 3 = 5 reaches MAX_COUNT and
        // further adds are refused. With 1 in the set, the sum is 4 and one more is still allowed.
        return mSelectedIncrementBox.size() + getChoosedCount() >= MAX_COUNT;
    }

    // 获取已经被选择的数量
    // 比如说Box中还有容量, 但是Box中的数量加上已选择数量总数已经达到Box容量, 此时Box也不可放入
    private int getChoosedCount() {
        return mAlreadyHasCount;
    }

    // 获取"按行业、父级Id获取行业CODE列表-右侧"
    private void httpGetIndustryListByParentId(String parentCode) {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MarketIndustryReq req = new MarketIndustryReq();
        req.setParentCode(parentCode);
        // The owner id is read from shared preferences under park_user_id.
        req.setOwnerId(SPUtils.get("park_user_id"));
        Call<Result<List<IndustryItemResp>>> call = service.getIndustryListByParentId(req);
        call.enqueue(new MyCallback<Result<List<IndustryItemResp>>>(getContext()) {
            @Override
            protected void onSuccess(Result<List<IndustryItemResp>> resp) {
                if (resp == null || resp.getData() == null) {
                    return;
                }
                // Results are appended to the list the adapter holds, and then the whole list is
                // redrawn.
                mRightDataList.addAll(resp.getData());
                mRightAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }
}
