/*
 * Lets the user add industries to follow. A left list of top-level industries is fetched from the
 * server, and one right-hand fragment per top-level item is swapped in a single frame. Ids already
 * followed arrive as a comma-separated intent extra and fill mSelectedOriginBox, and each fragment
 * receives mSelectedIncrementBox plus the size of that original set. Tapping a left row shows the
 * fragment at the same position, so the left data list and the fragment list must stay in the same
 * order. Save sends the increment set to the server, broadcasts a refresh event and closes the
 * screen.
 */
package com.sytavel.market;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MarketIndustryTopReq;
import com.sytavel.http.bean.request.SaveIndustryIdBatchReq;
import com.sytavel.http.bean.response.IndustryItemResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.market.adapter.IndustryLeftAdapter;
import com.sytavel.market.fragment.IndustryRightFragment;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 行业定位
 */

public class IndustrySelectActivity extends BaseActivity implements View.OnClickListener {

    private List<IndustryItemResp> mLeftDataList = new ArrayList<>();
    private IndustryLeftAdapter mLeftAdapter;
    private List<IndustryRightFragment> mRightFragmentList = new ArrayList<>();
    private RecyclerView rvLeft;
    /**
     * Holds the ids that were already followed when the screen opened; only its size is handed on
     * to the fragments.
     */
    private Set<String> mSelectedOriginBox = new HashSet<>(); //初始选中集合
    /**
     * Holds the ids to be added by this screen. This same set instance is passed to every right
     * fragment, and its contents are what the save request sends, so the save button refuses while
     * it is empty.
     */
    private Set<String> mSelectedIncrementBox = new HashSet<>();//新增集合

    @Override
    protected void initView() {
        rvLeft = (RecyclerView) findViewById(R.id.rv_left);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_industry_select;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("行业定位");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The extra is a comma-separated id list, for example "12,34" becomes {"12","34"}.
        // Repeated ids collapse because the target is a set, and a missing extra leaves the set
        // empty.
        String selectedIds = getIntent().getStringExtra("selectedIndustryIds");
        if (selectedIds != null) {
            //将初始选中添加进去
            String[] split = selectedIds.split(",");
            for (int i = 0; i < split.length; i++) {
                mSelectedOriginBox.add(split[i]);
            }
        }
        // The adapter is attached before the request starts, so the callback can refill
        // mLeftDataList in place and then just notify the adapter.
        initLeftAdapter();
        rvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        httpGetIndustryTopList();

        tvRight.setOnClickListener(this);
    }


    private void initLeftAdapter() {
        mLeftAdapter = new IndustryLeftAdapter(mContext, mLeftDataList);
        rvLeft.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnLeftSelectListener(new IndustryLeftAdapter.OnLeftSelectListener() {
            @Override
            public void onLeftSelect(int position) {
                onLeftSelected(position);
            }
        });
    }

    /**
     * Shows the right fragment at the given left position and hides the rest in one transaction. A
     * fragment not yet added is first added hidden, then every fragment in the list is hidden and
     * the chosen one shown, so only it ends up visible. commitAllowingStateLoss lets this run from
     * a network callback even after the activity state has been saved, but then the change is not
     * kept in that saved state.
     */
    private void onLeftSelected(int position) {
        // The position indexes mRightFragmentList directly, so it must line up with mLeftDataList;
        // both are built from the same response list in the same order.
        IndustryRightFragment fragment = mRightFragmentList.get(position);
        FragmentManager sm = getSupportFragmentManager();
        FragmentTransaction ft = sm.beginTransaction();
        if (fragment != null) {
            if (!fragment.isAdded()) {
                ft.hide(fragment);
                ft.add(R.id.frame_layout, fragment);
            }
        }
        for (Fragment frag : mRightFragmentList) {
            ft.hide(frag);
        }
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    private void httpGetIndustryTopList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MarketIndustryTopReq req = new MarketIndustryTopReq();
        service.getIndustryTopList(req)
                .enqueue(new MyCallback<Result<List<IndustryItemResp>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<IndustryItemResp>> result) {
                        if (result == null) {
                            return;
                        }
                        // The list is cleared and refilled rather than reassigned, because this
                        // list object is the one handed to the adapter in initLeftAdapter.
                        mLeftDataList.clear();
                        mLeftDataList.addAll(result.getData());
                        if (mLeftDataList.size() > 0) {
                            // Sets the first row's choose flag to "0"; this is the row whose
                            // fragment fillRightFragmentList shows at position 0.
                            mLeftDataList.get(0).setIsChoose("0");
                        }
                        // The fragments are built before the adapter is notified, so a tap on any
                        // newly shown row already has a fragment at its position.
                        fillRightFragmentList(result.getData());
                        mLeftAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        // On failure the server message is shown and both lists keep their
                        // previous contents.
                        ToastUtils.show(mContext, message);
                    }
                });
    }

    /**
     * Appends one fragment per top-level item and never clears the list. Position 0 is selected
     * at the end when there is at least one fragment.
     */
    private void fillRightFragmentList(List<IndustryItemResp> data) {
        for (IndustryItemResp resp : data) {
            IndustryRightFragment fragment = new IndustryRightFragment();
            Bundle arguments = new Bundle();
            // Each fragment gets its parent through the "parentId" argument, which is taken from
            // the item's industry code.
            arguments.putString("parentId", resp.getIndustryCode());
            fragment.setArguments(arguments);
            // Only the count of originally followed ids is passed, not the ids themselves.
            fragment.setSelectedBox(mSelectedIncrementBox, mSelectedOriginBox.size());
            mRightFragmentList.add(fragment);
        }
        if (!mRightFragmentList.isEmpty()) {
            onLeftSelected(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                //需要判断是否选中新集合
                if (mSelectedIncrementBox.size() == 0) {
                    ToastUtils.show(mContext, "请添加未关注的子行业");
                    return;
                }
                httpSaveIndustryIdBatch();
                break;
        }
    }

    private void httpSaveIndustryIdBatch() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        SaveIndustryIdBatchReq req = new SaveIndustryIdBatchReq();
        // The owner is the user id stored under "customer_user_id" in SPUtils; the cast expects a
        // String to have been stored there.
        req.setOwnerId((String) SPUtils.get("customer_user_id"));
        // Only the increment set is sent, joined into one string, so ids that were already
        // followed are not sent again.
        req.setIndustryCode(convertSetToDotString(mSelectedIncrementBox));
        service.saveIndustryIdBatch(req)
                .enqueue(new MyCallback<Result<Void>>(mContext) {

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        // A null result ends quietly: no event, no toast, and the screen stays
                        // open.
                        if (result == null) {
                            return;
                        }
                        // The event is a plain string on the default EventBus, posted before
                        // finish so that subscribers to this key can reload; SelectProdActivity
                        // posts the same key after its save.
                        EventBus.getDefault().post("event_refresh_market_main");
                        ToastUtils.show(mContext, "关注成功");
                        finish();
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(mContext, message);
                    }
                });
    }
}
