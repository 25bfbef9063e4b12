/*
 * Shows the same city-tab and park-page layout as the park activity, hosted as a fragment, plus a
 * floating image button that opens another page. initData wires the button, builds the horizontal
 * city strip over an empty list, then requests the city list. The reply fills the strip, marks the
 * first city, and builds one ParkListFragment per city in matching order, so strip index and pager
 * index refer to the same city. Strip taps drive the pager, and pager changes drive the strip
 * selection.
 */
package com.sytavel.pagehome.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseFragment;
import com.sytavel.bean.AllService;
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
public class ParkFragment extends BaseFragment implements CityRvAdapter.OnProvinceItemClickListener, View.OnClickListener {

    private List<ParkCityRespItem> mCityList = new ArrayList<>();
    private CityRvAdapter mCityRvAdapter;
    private RecyclerView rvProvince;
    private ViewPager mVp;
    private List<Fragment> mParkListFragments = new ArrayList<>();
    private ImageView ivFloating;


    @Override
    protected int getContentView() {
        return R.layout.fragment_park;
    }

    @Override
    protected void initView(View v) {
        rvProvince = v.findViewById(R.id.rv_province);
        ivFloating = v.findViewById(R.id.iv_floating);
        mVp = v.findViewById(R.id.vp);
    }

    private void initListener() {
        // The fragment itself handles the click and tells views apart by id in onClick.
        ivFloating.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_floating) {
            AllService allService = new AllService(getContext());
            // Opens the page tied to the app key ZHIMA_GUARD through AllService, passing two empty
            // strings for the other arguments.
            allService.toNextPageByAppUrl("ZHIMA_GUARD","","");
        }
    }

    @Override
    protected void initData() {
        initListener();
        // The strip adapter is built before the request so the success path can fill and notify
        // it.
        initCityRecyclerView();
        //获取园区城市列表
        httpGetParkProvinceList();
    }

    private void initCityRecyclerView() {
        mCityRvAdapter = new CityRvAdapter(getContext(), mCityList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvProvince.setLayoutManager(linearLayoutManager);
        rvProvince.setAdapter(mCityRvAdapter);
        rvProvince.setItemAnimator(new DefaultItemAnimator());
        mCityRvAdapter.setOnProvinceItemClickListener(this);
    }

    @Override
    public void onProvinceClick(int position) {
        rvProvince.scrollToPosition(position);
        // Only the pager is moved here; its page-change listener, added once the city list
        // arrives, updates the strip marks.
        mVp.setCurrentItem(position);
    }

    // 获取园区城市列表
    private void httpGetParkProvinceList() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        ParkCityListReq request = new ParkCityListReq();
        requestService.getParkCityList(request).enqueue(new MyCallback<Result<List<ParkCityRespItem>>>(getActivity()) {

            @Override
            protected void onSuccess(Result<List<ParkCityRespItem>> resp) {
                if(resp == null)
                    return;
                List<ParkCityRespItem> list = resp.getData();
                // Null or empty lists are dropped in the handler, leaving the strip and pager
                // empty.
                onHttpGetParkProvinceListSuccess(list);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // Failures only show the message; the strip keeps whatever it already had.
                ToastUtils.show(ParkFragment.this.getContext(), msg);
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

        for(int i = 0; i < list.size(); i++) {
            ParkCityRespItem parkCityRespItem = list.get(i);
            ParkListFragment parkListFragment = new ParkListFragment();
            parkListFragment.setCurrCityId(parkCityRespItem.getCityCode());
            tabList.add(parkCityRespItem.getCityName());
            mParkListFragments.add(parkListFragment);
        }
        // The child fragment manager is used because the park-list pages are nested inside this
        // fragment.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), tabList, mParkListFragments);
        mVp.setAdapter(myFragmentPagerAdapter);

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: with cities A and B, swiping to page 1 clears all marks, marks B,
                // scrolls the strip to B and redraws it.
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
