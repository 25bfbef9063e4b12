/*
 * Shows market information for one industry and its followed products. It reads ids and display
 * names from the launching Intent, builds a two-page ViewPager of CompanyListFragment instances
 * that differ only in their parkStatus argument, and requests two company counts to show in the
 * tab headers. A tap on a tab header only changes the pager page. The pager's page-selected
 * callback then runs onTabSelected, which moves the indicator and switches which header's views
 * are selected. initData uses the view fields that initView assigns, so those must be set first.
 */
package com.sytavel.pageservice.market;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ChainCompanyCountReq;
import com.sytavel.http.bean.response.ChainCompanyCountResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.market.dialog.CustomerServiceDialog;
import com.sytavel.pageservice.market.fragment.CompanyListFragment;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvProdName;
    private TextView tvIndustry;
    private ViewPager mViewPager;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    /**
     * Parallel lists: the title at index i belongs to the fragment at index i, and that index is
     * also the pager position that onTabSelected switches on.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private LinearLayout llTab1;
    private LinearLayout llTab2;
    /**
     * Slid horizontally by focusText so that it sits centred under the selected tab header.
     */
    private View vIndicator;
    /**
     * Views ending in 1 belong to llTab1 and page 0, and views ending in 2 belong to llTab2 and
     * page 1. Each group's selected state is switched as a unit.
     */
    private TextView tvUnit1;
    private TextView tvUnit2;
    private TextView tvType1;
    private TextView tvType2;
    private TextView tvCount1;
    private TextView tvCount2;
    private TextView tvChainType;
    private FloatingActionButton fab_contact;//客服
    /**
     * Built once in initData and reused by every click on fab_contact.
     */
    private CustomerServiceDialog mCustomerServiceDialog;//客服弹框

    //产品链id
    private String mProductId;
    //行业id
    private String mIndustryId;


    @Override
    protected void initView() {
        tvChainType = findViewById(R.id.tv_chain_type);
        tvProdName = findViewById(R.id.tv_chain_name);
        tvIndustry = findViewById(R.id.tv_industry);
        mViewPager = findViewById(R.id.viewPager);
        vIndicator = findViewById(R.id.v_indicator);
        llTab1 = findViewById(R.id.ll_tab1);
        llTab2 = findViewById(R.id.ll_tab2);
        tvUnit1 = findViewById(R.id.tv_unit1);
        tvUnit2 = findViewById(R.id.tv_unit2);
        tvType1 = findViewById(R.id.tv_type1);
        tvType2 = findViewById(R.id.tv_type2);
        tvCount1 = findViewById(R.id.tv_count1);
        tvCount2 = findViewById(R.id.tv_count2);
        fab_contact = findViewById(R.id.fab_contact);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("市场信息");
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when an extra is absent, and that null then reaches the
        // fragment arguments and the count request.
        mIndustryId = getIntent().getStringExtra("industryId");
        mProductId = getIntent().getStringExtra("selectedProdId");
        String prodNames = getIntent().getStringExtra("productNames");
        String industryName = getIntent().getStringExtra("industryName");

        tvIndustry.setText(industryName);
        tvChainType.setText("关注产品");
        tvProdName.setText(prodNames);

        // The listeners, pager and indicator are set up synchronously. The count request is
        // answered later and only writes tvCount1 and tvCount2.
        initListener();
        initPagerTab();
        initIndicator();
        httpGetChainCompanyCount();

        mCustomerServiceDialog = new CustomerServiceDialog(MarketInfoActivity.this);
    }

    private void initListener() {
        llTab1.setOnClickListener(this);
        llTab2.setOnClickListener(this);
        fab_contact.setOnClickListener(this);
    }

    /**
     * The tab clicks only set the pager item. Highlighting follows through
     * OnPageChangeListener.onPageSelected and not through this method.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_contact:
                mCustomerServiceDialog.show();
                break;
            case R.id.ll_tab1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_tab2:
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * The calculation is posted so that it runs after layout, when getWidth() returns measured
     * sizes. Worked example: a tab at x=360 with width 360 and an indicator of width 60 gives
     * targetX = 360 + 180 - 30 = 510. The animation starts from the indicator's current x and
     * lasts 100 ms.
     */
    private void focusText(View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                float targetX = view.getX() + view.getWidth() / 2f - vIndicator.getWidth() / 2f;
                Log.e("AA", "run: width="+view.getWidth() + ",getLeft = "+view.getLeft()+",getX = " + view.getX()+",targetX ="+targetX);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(vIndicator, "translationX", vIndicator.getX(), targetX);
                objectAnimator.setDuration(100);
                objectAnimator.start();
            }
        });

    }

    /**
     * Applies the same state that onTabSelected(0) applies, to match the pager's first page.
     */
    private void initIndicator() {
        tvCount1.setSelected(true);
        tvUnit1.setSelected(true);
        tvType1.setSelected(true);
        focusText(llTab1);
    }

    /**
     * Both pages use the same fragment class and the same productId and industryId. Page 0 gets
     * parkStatus "0" and page 1 gets "1".
     */
    private void initPagerTab() {
        Fragment fragment1 = new CompanyListFragment();
        Fragment fragment2 = new CompanyListFragment();

        Bundle bundle1 = new Bundle();
        bundle1.putString("productId", mProductId);
        bundle1.putString("industryId", mIndustryId);
        bundle1.putString("parkStatus", "0");
        fragment1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("productId", mProductId);
        bundle2.putString("industryId", mIndustryId);
        bundle2.putString("parkStatus", "1");
        fragment2.setArguments(bundle2);

        mFragmentList.add(fragment1);
        mFragmentList.add(fragment2);

        mTitleList.add("园区内");
        mTitleList.add("示例产业生态圈");

        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(myFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new OnPageChangeListener());
    }

    /**
     * Only positions 0 and 1 exist. Any other value changes nothing.
     */
    private void onTabSelected(int position) {
        switch (position) {
            case 0:
                focusText(llTab1);
                tvCount1.setSelected(true);
                tvUnit1.setSelected(true);
                tvType1.setSelected(true);
                tvCount2.setSelected(false);
                tvUnit2.setSelected(false);
                tvType2.setSelected(false);
                break;
            case 1:
                focusText(llTab2);
                tvCount1.setSelected(false);
                tvUnit1.setSelected(false);
                tvType1.setSelected(false);
                tvCount2.setSelected(true);
                tvUnit2.setSelected(true);
                tvType2.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * The request carries the park id stored in SPUtils under "park_id" and uses mProductId as the
     * product code. A failure only shows the message, so both counts keep their layout text.
     */
    private void httpGetChainCompanyCount() {
        RequestService service = RetrofitFactory.getInstance(MarketInfoActivity.this).create(RequestService.class);
        ChainCompanyCountReq req = new ChainCompanyCountReq();
        req.setParkId(SPUtils.get("park_id"));
        req.setIndustryProductCode(mProductId);
        service.getCompanyCountData(req).enqueue(new MyCallback<Result<ChainCompanyCountResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ChainCompanyCountResp> resp) {
                ChainCompanyCountResp countResp = resp.getData();
                onHttpGetChainCompanyCountSuccess(countResp);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(MarketInfoActivity.this.mContext,msg);
            }
        });
    }

    /**
     * The park count goes to the first tab header and the overall count to the second, as strings
     * without formatting.
     */
    private void onHttpGetChainCompanyCountSuccess(ChainCompanyCountResp countResp) {
        String industryCountInPark = countResp.getParkCount();
        String industryCountInAll = countResp.getAllCount();
        tvCount1.setText(industryCountInPark);
        tvCount2.setText(industryCountInAll);
    }


    /**
     * Forwards only page selection. The scroll callbacks are left empty.
     */
    private class OnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            onTabSelected(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_market_info;
    }
}
