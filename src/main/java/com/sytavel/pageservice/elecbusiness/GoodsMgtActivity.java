/*
 * Shows goods management as three swipeable pages: all goods, on-shelf and off-shelf. They sit
 * under a TabLayout in fixed mode, bound to a ViewPager. initPagerTab builds the fragment list and
 * the title list in matching order and passes both to MyFragmentPagerAdapter, which supplies the
 * pages and the tab labels.
 */
package com.sytavel.pageservice.elecbusiness;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.elecbusiness.fragment.goodsmgt.AllFragment;
import com.sytavel.pageservice.elecbusiness.fragment.goodsmgt.OffShelfFragment;
import com.sytavel.pageservice.elecbusiness.fragment.goodsmgt.OnShelfFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsMgtActivity extends BaseActivity {
    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    private Fragment mAllFragment;
    private Fragment mOnShelfFragment;
    private Fragment mOffShelfFragment;

    //标题列表
    private List<String> mTitleList = new ArrayList<>();
    //ViewPager加载布局
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp);
        mTabLayout = findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("商品管理");
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    /**
     * Must run only once: it appends to both lists without clearing them, so a second call would
     * double the pages and titles.
     */
    void initPagerTab() {
        mAllFragment = new AllFragment();
        mOnShelfFragment = new OnShelfFragment();
        mOffShelfFragment = new OffShelfFragment();

        mFragmentList.add(mAllFragment);
        mFragmentList.add(mOnShelfFragment);
        mFragmentList.add(mOffShelfFragment);

        // Titles are matched to fragments by index, so this order must follow mFragmentList.
        mTitleList.add(getString(R.string.all));
        mTitleList.add("已上架");
        mTitleList.add("已下架");

        //设置TabLayout标签的显示方式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // setupWithViewPager links swiping and tab taps and reads the tab titles from this
        // adapter; the next line fills the tabs again from the same adapter.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        // 给ViewPager设置适配器
        mViewPager.setAdapter(adapter);
        //将TabLayout和ViewPager关联起来
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_mgt;
    }
}
