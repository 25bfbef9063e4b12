/*
 * Loads the supplier types from the server and turns them into a scrollable tab strip with one
 * SupplierFragment page per type. The request starts from initData. On success, fillData builds
 * matching lists of tab names and fragments, gives each fragment its type id, and hands both lists
 * to the pager adapter. A failed call or a response without data shows the empty view. The
 * callbacks use views found in initView, so those lookups must already have run.
 */
package com.sytavel.pageservice.supplier;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.SupplierTypeResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SupplierActivity extends BaseActivity {
    private TabLayout tabSupplier;
    private ViewPager viewPager;
    private List<SupplierTypeResp> mTypeList = new ArrayList<>();
    private View vEmpty;

    @Override
    protected int getContentView() {
        return R.layout.activity_supplier;
    }

    @Override
    protected void initView() {
        tabSupplier = (TabLayout) findViewById(R.id.tab_supplier);
        viewPager = (ViewPager) findViewById(R.id.vp_supplier);
        vEmpty = findViewById(R.id.v_empty);
        viewPager.setBackgroundColor(Color.parseColor("#F6F6F6"));

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("供应商清单");
        vTitleDivider.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        httpGetSupplierTypeList();
    }

    private void httpGetSupplierTypeList() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        Call<Result<List<SupplierTypeResp>>> call = service.getSupplierTypeList();
        call.enqueue(new MyCallback<Result<List<SupplierTypeResp>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<SupplierTypeResp>> resp) {
                // Only a null response or null data counts as empty; an empty list still reaches
                // fillData, which then builds no tabs.
                if (resp != null && resp.getData() != null) {
                    fillData(resp.getData());
                } else {
                    vEmpty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                vEmpty.setVisibility(View.VISIBLE);
            }


        });


    }

    /**
     * Both lists are filled in the same order, so tab i's title and page i's fragment come from
     * the same type.
     */
    private void fillData(List<SupplierTypeResp> typeList) {
        List<String> typeNameList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        for (SupplierTypeResp type : typeList) {
            typeNameList.add(type.getType());
            SupplierFragment supplierFragment = new SupplierFragment();
            Bundle bundle = new Bundle();
            // SupplierFragment reads this same "id" key in its initData, so the key must match on
            // both sides.
            bundle.putString("id",type.getId());
            Log.e("DDW", "type.getId() = " + type.getId());
            supplierFragment.setArguments(bundle);
            fragmentList.add(supplierFragment);
        }

        //未选择颜色
        tabSupplier.setTabTextColors(Color.parseColor(ThemeUtils.getGrayColor4Number(4)), Color.parseColor(ThemeUtils.getGrayColor4Number(9)));
        //选中颜色
        tabSupplier.setSelectedTabIndicatorColor(Color.parseColor(ThemeUtils.getGrayColor4Number(9)));
        tabSupplier.setSelectedTabIndicatorHeight(3);

        // Scrollable mode lets any number of server-supplied types fit, however wide the names.
        tabSupplier.setTabMode(TabLayout.MODE_SCROLLABLE);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), typeNameList, fragmentList);
        viewPager.setAdapter(adapter);
        // Keeping size minus one pages off screen holds every page alive, so switching tabs does
        // not reload them; with 5 types the limit is 4. With one type the value is 0, which
        // ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);

        // Builds the tabs from the adapter's page titles and links selection both ways, so it must
        // follow setAdapter.
        tabSupplier.setupWithViewPager(viewPager);

    }

}
