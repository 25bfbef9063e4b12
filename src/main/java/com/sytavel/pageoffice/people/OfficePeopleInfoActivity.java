/*
 * Displays a person's profile page: a header with avatar, name and company, above two tabs backed
 * by OfficePeopleFragment1 and OfficePeopleFragment2 in a ViewPager. The person arrives as a
 * Serializable under the key "bean" in the intent extras. initData reads it, fills the header and
 * hands it to both fragments through setBean.
 */
package com.sytavel.pageoffice.people;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageoffice.bean.OfficePeopleInfoBean;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.CircleImageView;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OfficePeopleInfoActivity extends BaseActivity {

    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.iconImg)
    CircleImageView iconImg;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.companyNameTv)
    TextView companyNameTv;
    @BindView(R.id.tablayout_title)
    TabLayout tablayoutTitle;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;


    private List<String> mTitleList = new ArrayList<>();// 标题List
    private List<Fragment> mFragmentList = new ArrayList<>();// Fragment
    OfficePeopleFragment1 fragment1;
    OfficePeopleFragment2 fragment2;
    private OfficePeopleInfoBean infoBean;

    @Override
    protected void initView() {
        tablayoutTitle.setTabMode(TabLayout.MODE_FIXED);// Tab的展示模式，这里是固定的
        tablayoutTitle.setTabTextColors(getResources().getColor(R.color.text999), getResources().getColor(R.color.text333));// 字体颜色,第一个是未选中颜色，第二个是选中颜色
        tablayoutTitle.setSelectedTabIndicatorColor(getResources().getColor(R.color.text333));// Tab底部指示器的颜色
        // Titles and fragments are added in matching order, so tab 0 is the colleague view and tab
        // 1 the external view.
        mTitleList.add("同事信息");
        mTitleList.add("对外信息");
        fragment1 = new OfficePeopleFragment1();
        fragment2 = new OfficePeopleFragment2();
        // After the activity is recreated, the fragment manager already holds restored tab
        // fragments. Reusing them here means setBean later reaches those same instances instead of
        // the new ones just created.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof OfficePeopleFragment1) fragment1 = (OfficePeopleFragment1) f;
            else if (f instanceof OfficePeopleFragment2) fragment2 = (OfficePeopleFragment2) f;
        }
        mFragmentList.add(fragment1);
        mFragmentList.add(fragment2);
        // Both fragments are created here, or the restored ones are reused. initData can only pass
        // them the bean if it runs after this.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        vpContainer.setAdapter(adapter);
        tablayoutTitle.setupWithViewPager(vpContainer);

    }

    @Override
    protected void initTitle() {

        backImg = (ImageView) findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            if(bundle.containsKey("bean")) {
                // A missing bundle or key leaves infoBean null. In that case the header and both
                // fragments stay unfilled.
                infoBean = (OfficePeopleInfoBean) bundle.getSerializable("bean");
            }
        }

        // Logs the bean as JSON under the "debug" tag; a null bean is written as the text null.
        LogUtils.LogE("debug", new Gson().toJson(infoBean));
        if(infoBean != null) {
            // The avatar is loaded only for a non-empty icon URL; otherwise the layout's default
            // image stays.
            if (!TextUtils.isEmpty(infoBean.getUserIcon())) {
                ImageUtils.displayImage(infoBean.getUserIcon(), iconImg, ImageUtils.getUserIconOptions());
            }
            userNameTv.setText(infoBean.getUserName());
            companyNameTv.setText(infoBean.getCompanyName());
            fragment1.setBean(infoBean);
            fragment2.setBean(infoBean);
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_office_people_info;
    }
}
