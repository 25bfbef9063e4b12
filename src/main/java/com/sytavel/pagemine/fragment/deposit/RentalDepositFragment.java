/*
 * Shows four deposit lists, split by refund status, in a ViewPager with four TextViews acting as
 * tab headers. initView builds the pages and gives each one the deposit type from getDepositType
 * through a shared "type" argument. A page listener marks exactly the header of the current page
 * as selected. initData selects the first header and attaches click handling: a header click moves
 * the pager, and the page listener then updates the headers. Subclasses change only
 * getDepositType.
 */
package com.sytavel.pagemine.fragment.deposit;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 点击 租赁保证金
 */
public class RentalDepositFragment extends BaseFragment implements View.OnClickListener {


    private ViewPager mViewPager;
    /**
     * Titles are in page order and must stay aligned with fragmentList and with the indices 0 to 3
     * used in onPageSelected and onClick.
     */
    private String[] mTitle = {"全部", "未退还", "部分退还", "已退还"};

    /**
     * Package-visible because RentalDepositFragment_ViewBinding assigns these four fields
     * directly.
     */
    @BindView(R.id.tv_all)
    TextView tv_all;

    @BindView(R.id.tv_undo)
    TextView tv_undo;

    @BindView(R.id.tv_doing)
    TextView tv_doing;

    @BindView(R.id.tv_done)
    TextView tv_done;

    @Override
    protected int getContentView() {
        return R.layout.fragment_rental_deposit;
    }

    @Override
    protected void initView(View v) {
        // One bundle is shared by all four pages; they read only the "type" key from it.
        Bundle bundle = new Bundle();
        bundle.putString("type", getDepositType());

        AllDepositFragment all = new AllDepositFragment();
        NoneBackDepositFragment noneBack = new NoneBackDepositFragment();
        PartBackDepositFragment part = new PartBackDepositFragment();
        AllBackDepositFragment allBack = new AllBackDepositFragment();

        all.setArguments(bundle);
        noneBack.setArguments(bundle);
        part.setArguments(bundle);
        allBack.setArguments(bundle);


        // Page order is 0 for all statuses, 1 for status "1", 2 for status "2" and 3 for status
        // "3", matching mTitle.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(all);
        fragmentList.add(noneBack);
        fragmentList.add(part);
        fragmentList.add(allBack);

        mViewPager = v.findViewById(R.id.viewpager);
        //创建适配器
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), Arrays.asList(mTitle), fragmentList);
        mViewPager.setAdapter(mAdapter);//给ViewPager设置适配器
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one header is selected for each of the four positions; adding a page
                // needs a new case here and in onClick.
                switch (position) {
                    case 0:
                        tv_all.setSelected(true);
                        tv_undo.setSelected(false);
                        tv_doing.setSelected(false);
                        tv_done.setSelected(false);
                        break;
                    case 1:
                        tv_all.setSelected(false);
                        tv_undo.setSelected(true);
                        tv_doing.setSelected(false);
                        tv_done.setSelected(false);
                        break;
                    case 2:
                        tv_all.setSelected(false);
                        tv_undo.setSelected(false);
                        tv_doing.setSelected(true);
                        tv_done.setSelected(false);
                        break;
                    case 3:
                        tv_all.setSelected(false);
                        tv_undo.setSelected(false);
                        tv_doing.setSelected(false);
                        tv_done.setSelected(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
        // The initial state is set by hand because the page listener reports changes, not the
        // starting page 0.
        tv_all.setSelected(true);
        tv_undo.setSelected(false);
        tv_doing.setSelected(false);
        tv_done.setSelected(false);

        initListener();
    }

    private void initListener() {
        tv_all.setOnClickListener(this);
        tv_undo.setOnClickListener(this);
        tv_doing.setOnClickListener(this);
        tv_done.setOnClickListener(this);
    }

    /**
     * @apiNote 业务类型，1租赁保证金，2装修保证金，3生活保证金
     */
    protected String getDepositType(){
        // Overrides in subclasses swap this value, which is the only difference between those
        // screens.
        return "1";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                Log.e(TAG, "onClick: 全部");
                // setCurrentItem fires onPageSelected when the page changes, which updates the
                // headers; clicking the current header changes nothing.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_undo:
                Log.e(TAG, "onClick: 未退还");
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_doing:
                Log.e(TAG, "onClick: 部分退还");
                mViewPager.setCurrentItem(2);
                break;
            case R.id.tv_done:
                Log.e(TAG, "onClick: 已退还");
                mViewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }
}
