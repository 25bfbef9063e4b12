/*
 * Shows market information for one followed product within an industry. Names from the intent fill
 * the header, and a two-page ViewPager holds company lists, one for each parkStatus value "0" and
 * "1". Two clickable tab headers switch pages, and page changes come back through onTabSelected,
 * which flips the headers' selected state and slides the indicator view under the chosen header. A
 * separate request fetches the two company counts shown in the headers, and a floating button
 * opens a customer service dialog.
 */
package com.sytavel.market;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ChainCompanyCountReq;
import com.sytavel.http.bean.response.ChainCompanyCountResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.market.dialog.CustomerServiceDialog;
import com.sytavel.market.fragment.CompanyListFragment;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvChainType;
    private TextView tvProdName;
    private TextView tvIndustry;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private ViewPager mViewPager;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private View vIndicator;
    private TextView tvCount1;
    private TextView tvUnit1;
    private TextView tvType1;
    private TextView tvCount2;
    private TextView tvUnit2;
    private TextView tvType2;
    private LinearLayout llTab1;
    private LinearLayout llTab2;
    private FloatingActionButton fab_contact;
    /**
     * Comes from the intent extra "selectedProdId" and is passed both to each list fragment and to
     * the count request.
     */
    private String mProductId; //父界面传递过来
    /**
     * Passed only to the list fragments; the count request does not send it.
     */
    private String mIndustryId;
    private CustomerServiceDialog mCustomerServiceDialog;

    @Override
    protected void initView() {
        tvChainType = (TextView) findViewById(R.id.tv_chain_type);
        tvProdName = (TextView) findViewById(R.id.tv_chain_name);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        mViewPager = (ViewPager)findViewById(R.id.viewPager);
        vIndicator = (View) findViewById(R.id.v_indicator);
        llTab1 = (LinearLayout) findViewById(R.id.ll_tab1);
        llTab2 = (LinearLayout) findViewById(R.id.ll_tab2);
        tvUnit1 = (TextView) findViewById(R.id.tv_unit1);
        tvUnit2 = (TextView) findViewById(R.id.tv_unit2);
        tvType1 = (TextView) findViewById(R.id.tv_type1);
        tvType2 = (TextView) findViewById(R.id.tv_type2);
        tvCount1 = (TextView) findViewById(R.id.tv_count1);
        tvCount2 = (TextView) findViewById(R.id.tv_count2);
        fab_contact = (FloatingActionButton) findViewById(R.id.fab_contact);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("市场信息");
    }

    @Override
    protected void initData() {
        // The ids must be read before initPagerTab, which copies them into the fragment arguments.
        mIndustryId = getIntent().getStringExtra("industryId");
        mProductId = getIntent().getStringExtra("selectedProdId");
        String productNames = getIntent().getStringExtra("productNames");
        String industryName = getIntent().getStringExtra("industryName");
        tvIndustry.setText(industryName);
        tvChainType.setText("关注产品");
        tvProdName.setText(productNames);
        initListener();
        initPagerTab();
        // The first header is marked selected here by hand, because the page listener only reacts
        // when the selected page changes.
        initIndicator();
        httpGetChainCompanyCount();
        // onClick relies on this dialog existing when the floating button is tapped; it is created
        // last, after the listeners are set.
        mCustomerServiceDialog = new CustomerServiceDialog(this);
    }

    private void initListener() {
        llTab1.setOnClickListener(this);
        llTab2.setOnClickListener(this);
        fab_contact.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab1:
                // A header tap only moves the pager; the header styling follows through the page
                // change listener and onTabSelected.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_tab2:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.fab_contact:
                mCustomerServiceDialog.show();
                break;
        }
    }

    /**
     * Moves the indicator so that its centre sits under the centre of targetView. The work is
     * posted to the view's queue so it runs after layout, when getX and getWidth hold measured
     * values. For example, a header at x = 300 with width 200 and an indicator 40 wide gives 300 +
     * 100 - 20 = 380.
     */
    private void focusText(final View targetView) {
        targetView.post(new Runnable() {
            @Override
            public void run() {
                //动画
                //距离左边的距离-本身宽度的一半
                float targetX = targetView.getX() + (targetView.getWidth() / 2.0F) - (vIndicator.getWidth() / 2.0F);
                // Logs the measured values at error level under tag "AA"; the log has no effect on
                // the animation.
                Log.e("AA", "run: width=" + targetView.getWidth() + ",getLeft = " + targetView.getLeft() + ",getX = " + targetView.getX()+"," +
                        "targetX ="+targetX);

                // Animates translationX from the indicator's current x to the target over 100 ms,
                // so each tab change slides on from wherever the indicator sits.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(vIndicator, "translationX",
                        vIndicator.getX(), targetX);
                objectAnimator.setDuration(100);
                objectAnimator.start();
            }
        });
    }


    private void initIndicator() {
        tvCount1.setSelected(true);
        tvUnit1.setSelected(true);
        tvType1.setSelected(true);
        focusText(llTab1);
    }

    /**
     * Builds the two pages. The fragment list and the title list must stay in the same order,
     * because the adapter takes both, and the page index is what the header clicks and
     * onTabSelected use.
     */
    private void initPagerTab() {
        CompanyListFragment	parkFragment= new CompanyListFragment();
        CompanyListFragment chainFragment = new CompanyListFragment();
        Bundle parkArgs = new Bundle();
        parkArgs.putString("productId",mProductId);
        parkArgs.putString("industryId",mIndustryId);
        // The first page uses parkStatus "0" with the first title; the second page uses "1" with
        // the second title.
        parkArgs.putString("parkStatus","0");
        parkFragment.setArguments(parkArgs);
        Bundle chainArgs = new Bundle();
        chainArgs.putString("productId",mProductId);
        chainArgs.putString("industryId",mIndustryId);
        chainArgs.putString("parkStatus","1");
        chainFragment.setArguments(chainArgs);
        mFragmentList.add(parkFragment);
        mFragmentList.add(chainFragment);
        mTitleList.add("园区内");
        mTitleList.add("中电产业生态圈");
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(myFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new OnPageChangeListener());
    }

    /**
     * Only onPageSelected does any work; scroll offsets and scroll state are ignored, so the
     * header styling changes when the pager reports a new selected page, not during a drag.
     */
    private class OnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            onTabSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Sets the selected state on all three text views of both headers, so each call leaves exactly
     * one header selected; positions other than 0 and 1 change nothing.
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
        }
    }


    /**
     * Asks for the company counts using the park id stored under "park_id" in SPUtils and the
     * product id from the intent.
     */
    private void httpGetChainCompanyCount() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ChainCompanyCountReq req = new ChainCompanyCountReq();
        req.setParkId((String) SPUtils.get("park_id"));
        req.setIndustryProductCode(mProductId);
        service.getCompanyCountData(req)
                .enqueue(new MyCallback<Result<ChainCompanyCountResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<ChainCompanyCountResp> result) {
                        ChainCompanyCountResp data = result.getData();
                        onHttpGetChainCompanyCountSuccess(data);
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(mContext, message);
                    }
                });
    }

    /**
     * parkCount goes to the first header and allCount to the second, the same order as the pager
     * pages.
     */
    private void onHttpGetChainCompanyCountSuccess(ChainCompanyCountResp data) {
        String parkCount = data.getParkCount();
        String allCount = data.getAllCount();
        tvCount1.setText(parkCount);
        tvCount2.setText(allCount);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_market_info;
    }

}
