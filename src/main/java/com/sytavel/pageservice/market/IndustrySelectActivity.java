/*
 * Lets the user add industries to follow. The left list shows top-level industries from the
 * server, each with its own IndustryRightFragment, and only one fragment is visible at a time in
 * R.id.frame_layout. The comma-separated codes of already followed industries arrive in the
 * "selectedIndustryIds" extra and fill mSelectedOriginBox. Every fragment gets the same
 * mSelectedIncrementBox instance plus the origin count. Saving submits the increment set, posts
 * "event_refresh_market_main" so the market screen reloads, and closes this screen.
 */
package com.sytavel.pageservice.market;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MarketIndustryTopReq;
import com.sytavel.http.bean.request.SaveIndustryIdBatchReq;
import com.sytavel.http.bean.response.IndustryItemResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.market.adapter.IndustryLeftAdapter;
import com.sytavel.pageservice.market.fragment.IndustryRightFragment;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择行业
 */
public class IndustrySelectActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvLeft;
    private List<IndustryItemResp> mLeftDataList = new ArrayList<>();
    private IndustryLeftAdapter mLeftAdapter;
    private List<IndustryRightFragment> mRightFragmentList = new ArrayList<>();
    /**
     * Filled only from the intent in initData; only its size is passed on to the fragments.
     */
    private Set<String> mSelectedOriginBox = new HashSet<>(); //原始我有的行业
    /**
     * Shared with every right fragment; onClick refuses to save while it is empty.
     */
    private Set<String> mSelectedIncrementBox = new HashSet<>(); //新增的行业，保存时提交
    @Override
    protected int getContentView() {
        return R.layout.activity_industry_select;
    }

    @Override
    protected void initView() {
        rvLeft = (RecyclerView) findViewById(R.id.rv_left);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("行业定位");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        String selectedIndustryIds = getIntent().getStringExtra("selectedIndustryIds");
        // Without the extra the origin set stays empty and the fragments get a count of 0.
        if(selectedIndustryIds!=null){
            String[] split = selectedIndustryIds.split(",");
            for (int i=0;i< split.length;i++){
                mSelectedOriginBox.add(split[i]);
            }
        }

        initLeftAdapter();
        rvLeft.setLayoutManager(new LinearLayoutManager(mContext));

        // The request runs after the adapter is attached, so the response can be shown through it.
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

    private void onLeftSelected(int position) {
        //fragment管理
        IndustryRightFragment fragment = mRightFragmentList.get(position);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            // A fragment is added to the container, hidden, the first time it is chosen. The loop
            // below hides all fragments and show then reveals this one, and because every step is
            // in one transaction, only the chosen fragment ends up visible. Example: choosing 2
            // after 0 adds fragment 2, hides 0, 1 and 2, then shows 2.
            if (!fragment.isAdded()) {
                fragmentTransaction.hide(fragment);
                fragmentTransaction.add(R.id.frame_layout, fragment);
            }
        }

        for (Fragment fragment1 : mRightFragmentList) { //除了点击选中之外，剩下的都隐藏
            fragmentTransaction.hide(fragment1);
        }

        //再显示一个点击选中要显示的fragment
        fragmentTransaction.show(fragment);
        // Commits even if the activity state was already saved, accepting that this change may be
        // lost on restore.
        fragmentTransaction.commitAllowingStateLoss(); //执行可能产生状态丢失的事务
    }

    /**
     * 获取行业顶层数据
     */
    private void httpGetIndustryTopList() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);

        MarketIndustryTopReq req = new MarketIndustryTopReq();
        // A null result or null data leaves the lists unchanged.
        service.getIndustryTopList(req).enqueue(new MyCallback<Result<List<IndustryItemResp>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<IndustryItemResp>> resp) {
                if (resp == null || resp.getData() == null) {
                    return;
                }

                mLeftDataList.clear();
                mLeftDataList.addAll(resp.getData());

                if (mLeftDataList.size() > 0) {
                    // Marks the first entry as chosen to match fragment 0, which
                    // fillRightFragmentList shows right after.
                    mLeftDataList.get(0).setIsChoose("0"); //默认选中第一个,
                }
                fillRightFragmentList(resp.getData());
                mLeftAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }



    private void fillRightFragmentList(List<IndustryItemResp> industryRightList) {

        for (IndustryItemResp item : industryRightList) {
            // Each fragment learns its top-level industry through the "parentId" argument.
            IndustryRightFragment fragment = new IndustryRightFragment();

            Bundle bundle = new Bundle();
            bundle.putString("parentId", item.getIndustryCode());

            fragment.setArguments(bundle);
            // Every fragment is handed the same mSelectedIncrementBox instance, the set that
            // onClick checks and httpSaveIndustryIdBatch submits.
            fragment.setSelectedBox(mSelectedIncrementBox,mSelectedOriginBox.size());
            mRightFragmentList.add(fragment);
        }

        //默认显示第一个行业
        if (!mRightFragmentList.isEmpty()) {
            onLeftSelected(0);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_right){
            if(mSelectedIncrementBox.size()==0){
                ToastUtils.show(mContext,"请添加未关注的子行业");
            }else{

                httpSaveIndustryIdBatch();
            }
        }
    }

    private void httpSaveIndustryIdBatch() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        SaveIndustryIdBatchReq req = new SaveIndustryIdBatchReq();
        req.setOwnerId(SPUtils.get("park_user_id"));
        // All newly picked codes go in one request, joined by convertSetToDotString.
        String ids=convertSetToDotString(mSelectedIncrementBox);
        req.setIndustryCode(ids);
        service.saveIndustryIdBatch(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                // A null result neither posts the refresh nor closes the screen.
                if(resp==null){
                    return;
                }
                // The market screen reloads its followed industries on this event, so the new ones
                // are listed once this screen finishes.
                EventBus.getDefault().post("event_refresh_market_main");
                ToastUtils.show(mContext,"关注成功");
                finish();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }


}
