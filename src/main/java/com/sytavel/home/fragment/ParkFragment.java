/*
 * Shows the cities that have parks as a horizontal row above a ViewPager that holds one park list
 * per city, and keeps the row and the pager in step. initData wires the floating button, sets up
 * the empty row and then requests the city list. The row is filled and the pages are built only
 * when that list arrives. Clicking a city moves the pager. The pager's page-selected callback then
 * moves the row's selection, and on load the first city is selected directly.
 */
package com.sytavel.home.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.activity.home.AllService;
import com.sytavel.base.BaseFragment;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;
import com.sytavel.home.adapter.CityRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ParkCityListReq;
import com.sytavel.http.bean.response.ParkCityRespItem;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ParkFragment extends BaseFragment implements CityRvAdapter.OnProvinceItemClickListener, View.OnClickListener {

    private RecyclerView rvProvince; // 头部省份recyclerView
    private ViewPager mVp; // 查看更多园区 以城市为单位的列表 ViewPager
    /**
     * The row adapter is created over this list, which is filled in place. Index i here is page i
     * in the pager.
     */
    private List<ParkCityRespItem> mCityList = new ArrayList<>(); // 城市列表信息
    private CityRvAdapter mCityRvAdapter;
    /**
     * Filled in the same order as mCityList, so page positions and city positions agree.
     */
    private List<Fragment> mParkListFragments = new ArrayList<>(); // 不同城市园区列表fragment集合
    // 添加服务
    private ImageView ivFloating; // 悬浮按钮

    @Override
    protected int getContentView() {
        return R.layout.fragment_park;
    }

    @Override
    protected void initView(View view) {
        rvProvince = (RecyclerView) view.findViewById(R.id.rv_province);
        ivFloating = (ImageView) view.findViewById(R.id.iv_floating);
        mVp = (ViewPager) view.findViewById(R.id.vp);
    }

    private void initListener() {
        ivFloating.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_floating:
                new AllService(getContext()).toNextPage("15");
                break;
        }
    }

    @Override
    protected void initData() {
        initListener();
        initCityRecyclerView();
        httpGetParkProvinceList();
    }

    private void initCityRecyclerView() {
        mCityRvAdapter = new CityRvAdapter(getContext(), mCityList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvProvince.setLayoutManager(layoutManager);
        rvProvince.setAdapter(mCityRvAdapter);
        rvProvince.setItemAnimator(new DefaultItemAnimator());

        mCityRvAdapter.setOnProvinceItemClickListener(this);
    }

    @Override
    public void onProvinceClick(int position) {
        // The clicked row position is used as the page index. This works because the row and the
        // pages are built from one list in one order, so clicking the third city shows page 2.
        rvProvince.scrollToPosition(position);
        mVp.setCurrentItem(position);
    }

    private void httpGetParkProvinceList() {
        // 获取园区所在城市列表信息
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        ParkCityListReq parkCityReq = new ParkCityListReq();
        requestService.getParkProvinceList(parkCityReq).enqueue(new MyCallback<Result<List<ParkCityRespItem>>>(getActivity()) {
            @Override
            protected void onSuccess(Result<List<ParkCityRespItem>> result) {
                // A null result is dropped here, and a null or empty data list is dropped by the
                // method called next.
                if (result == null) return;
                List<ParkCityRespItem> data = result.getData();
                onHttpGetParkProvinceListSuccess(data);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    private void onHttpGetParkProvinceListSuccess(List<ParkCityRespItem> data) {
        if (data == null || data.isEmpty()) return;
        ParkCityRespItem resp0 = data.get(0);
        // The pager starts on page 0, so the first city is marked selected to match it.
        resp0.setSelect(true); // 默认选中第一个城市
        // 设置recyclerView
        mCityList.clear();
        // Filled in place, because the row adapter was created over mCityList in
        // initCityRecyclerView.
        mCityList.addAll(data);
        mCityRvAdapter.notifyDataSetChanged();

        // 设置城市园区tabPager
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ParkCityRespItem resp = data.get(i);
            ParkListFragment fragment = new ParkListFragment();
            // Each page gets its city code before the pager creates it, so its first request asks
            // for that city.
            fragment.setCurrCityId(resp.getCityCode());
            titleList.add(resp.getCityName());
            mParkListFragments.add(fragment);
        }
        MyFragmentPagerAdapter myPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), titleList, mParkListFragments);
        mVp.setAdapter(myPagerAdapter);

        //设置ViewPager 为适配器绑定事件
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only one city stays selected: all selections are cleared, the city at the new
                // page is marked, and the row scrolls to it and redraws. mCityList.get(position)
                // relies on the list and the pages sharing indexes.
                mCityRvAdapter.clearAllSelection();
                ParkCityRespItem cityRespItem = mCityList.get(position);
                cityRespItem.setSelect(true);
                rvProvince.scrollToPosition(position);
                mCityRvAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }
}
