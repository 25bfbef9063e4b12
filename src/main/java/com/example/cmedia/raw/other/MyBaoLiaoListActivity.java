/*
 * Shows the user's tip-off list as two swipeable tabs, each a MyBaoLiaoListFragment filtered by a
 * status string: "2" on the first tab and "1,3,4,5" on the second. onCreate builds the fragments,
 * the tab titles and the adapter, then links the tab strip to the pager so tab labels come from
 * getPageTitle. The fromUserCenter extra, read first in onCreate, later switches the header to a
 * white title bar with dark text and status bar.
 */
package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.example.cmedia.R;

import java.util.ArrayList;
import java.util.List;

public class MyBaoLiaoListActivity extends BaseBackActivity {
    private ViewPager mViewPager;
    private XTabLayout mTabLayout;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private List<String> titles;
    private boolean fromUserCenter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_bao_liao_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromUserCenter=getIntent().getBooleanExtra("fromUserCenter",false);
        mFragmentList = new ArrayList<>();
        // Fragment order must match the titles list below, since getPageTitle indexes titles by
        // the same pager position: "已发布" (published) goes with "2", "审核" (review) with "1,3,4,5".
        mFragmentList.add(MyBaoLiaoListFragment.newInstance("2"));
        mFragmentList.add(MyBaoLiaoListFragment.newInstance("1,3,4,5"));
        String title = "";
        try {
            title = this.getIntent().getStringExtra("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or empty title extra falls back to the baoliao_mine string.
        this.setTitle(TextUtils.isEmpty(title) ? this.getResources().getString(R.string.baoliao_mine) : title);
        this.titles = new ArrayList<>();
        this.titles.add("已发布");
        this.titles.add("审核");

        mViewPager = findViewById(R.id.mViewPager);
        mTabLayout = (XTabLayout) findViewById(R.id.mTabLayout);
        mTabLayout.setTabMode(1);
        AppThemeTabLayoutStyle.setTabLayoutColor(this, mTabLayout);
        CatalogContentFragmentAdapter adapter = new CatalogContentFragmentAdapter(getSupportFragmentManager(), mFragmentList) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        adapter.needDestory = false;
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected String getContent_show_top_color() {
        // Relies on fromUserCenter having been read in onCreate; when set, supplying the text
        // color also paints the title bar white.
        if (fromUserCenter){
            mTitileBar.setBackgroundColor(getResources().getColor(R.color.white));
            return "#333333";
        }
        return super.getContent_show_top_color();
    }

    @Override
    public int getStatusBarColor() {
        if (fromUserCenter){
            // -1 as an ARGB int is 0xFFFFFFFF, opaque white, matching the white title bar used for
            // this entry point.
            return -1;
        }
        return super.getStatusBarColor();
    }

    @Override
    protected boolean whenOfflineFinishPage() {
        return true;
    }
}
