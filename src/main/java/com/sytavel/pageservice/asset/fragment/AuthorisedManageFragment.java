/*
 * Shows a back arrow, the authorisation-management title, and two swipeable pages (pending review
 * and reviewed) bound to a TabLayout. getContentView supplies the shared tab layout, and initView
 * finds the views. initData needs those views, so it must run after initView. The pages are
 * created in the child fragment manager, which scopes them to this fragment.
 */
package com.sytavel.pageservice.asset.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产管理--授权管理：待审核和已审核两个标签
 */
public class AuthorisedManageFragment extends BaseFragment {

    private ImageView ivBack;
    private TextView tvTitle;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * The two lists are appended to in initData and never cleared.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_asset_tabs;
    }

    @Override
    protected void initView(View rootView) {
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        mTabLayout = rootView.findViewById(R.id.tabs);
        mViewPager = rootView.findViewById(R.id.vp);
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.authorised_management);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the host activity rather than removing only this fragment.
                getActivity().finish();
            }
        });

        // 标题与页面按下标一一对应
        mFragmentList.add(new AuthManageCheckPendingFragment());
        mFragmentList.add(new AuthManageCheckedFragment());
        mTitleList.add("待审核");
        mTitleList.add("已审核");

        // The adapter receives the title and page lists side by side. setupWithViewPager then
        // builds one tab per adapter page.
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), mTitleList, mFragmentList));
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
