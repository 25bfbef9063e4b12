/*
 * Shows parks grouped by city: a horizontal strip of city tabs sits above a ViewPager with one
 * park-list page per city. initData builds the strip adapter over an empty list, then fetches the
 * city list. On success that list is filled, the first city is marked, and one ParkListFragment
 * per city is created in the same order, so strip position i and page i name the same city. Taps
 * on the strip move the pager, and page changes move the selection back onto the strip.
 */
package com.sytavel.pagehome.fragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ParkCityListReq;
import com.sytavel.http.bean.response.ParkCityRespItem;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.adapter.CityRvAdapter;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 园区
 */
public class ParkActivity extends BaseActivity implements CityRvAdapter.OnProvinceItemClickListener {

    private List<ParkCityRespItem> mCityList = new ArrayList<>();
    private CityRvAdapter mCityRvAdapter;
    private RecyclerView rvProvince;
    private ViewPager mVp;
    private List<Fragment> mParkListFragments = new ArrayList<>();


    @Override
    protected void initTitle() {
        tvTitle.setText("园区一览");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_park;
    }

    @Override
    protected void initView() {
        rvProvince = findViewById(R.id.rv_province);
        mVp = findViewById(R.id.vp);
    }

    @Override
    protected void initData() {
        // The adapter must exist before the request starts, because the success callback fills its
        // list and notifies it.
        initCityRecyclerView();
        //获取园区城市列表
        httpGetParkProvinceList();
    }

    private void initCityRecyclerView() {
        mCityRvAdapter = new CityRvAdapter(this, mCityList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvProvince.setLayoutManager(linearLayoutManager);
        rvProvince.setAdapter(mCityRvAdapter);
        rvProvince.setItemAnimator(new DefaultItemAnimator());
        mCityRvAdapter.setOnProvinceItemClickListener(this);
    }

    @Override
    public void onProvinceClick(int position) {
        rvProvince.scrollToPosition(position);
        // Selection marks are not changed here; when the page actually changes, the pager listener
        // added on success redraws them, so tapping the city already shown only scrolls.
        mVp.setCurrentItem(position);
    }

    // 获取园区城市列表
    private void httpGetParkProvinceList() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        ParkCityListReq request = new ParkCityListReq();
        requestService.getParkCityList(request).enqueue(new MyCallback<Result<List<ParkCityRespItem>>>(this) {

            @Override
            protected void onSuccess(Result<List<ParkCityRespItem>> resp) {
                // A null result ends quietly; a null or empty data list is dropped later in the
                // success handler.
                if(resp == null)
                    return;
                List<ParkCityRespItem> list = resp.getData();
                onHttpGetParkProvinceListSuccess(list);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(ParkActivity.this, msg);
            }
        });
    }

    // 获取园区城市列表成功返回
    private void onHttpGetParkProvinceListSuccess(List<ParkCityRespItem> list) {
        if(list == null || list.isEmpty())
            return;
        // The first city is marked on the response item before copying, because the page listener
        // is added after the adapter and only reacts to later page changes.
        list.get(0).setSelect(true);    //默认将第一个节点的select设为true
        mCityList.clear();
        mCityList.addAll(list);
        mCityRvAdapter.notifyDataSetChanged();

        List<String> tabList = new ArrayList<>();

        // Example: cities A, B and C give tabs A, B and C and three fragments, each given its city
        // code before it is attached, so page 1 lists B's parks.
        for(int i = 0; i < list.size(); i++) {
            ParkCityRespItem parkCityRespItem = list.get(i);
            ParkListFragment parkListFragment = new ParkListFragment();
            parkListFragment.setCurrCityId(parkCityRespItem.getCityCode());
            tabList.add(parkCityRespItem.getCityName());
            mParkListFragments.add(parkListFragment);
        }
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), tabList, mParkListFragments);
        mVp.setAdapter(myFragmentPagerAdapter);

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks are cleared before the new one is set; for example, swiping from page 0 to
                // page 2 unmarks A, marks C, scrolls the strip to C and redraws it.
                mCityRvAdapter.clearAllSelection();
                mCityList.get(position).setSelect(true);
                rvProvince.scrollToPosition(position);
                mCityRvAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
