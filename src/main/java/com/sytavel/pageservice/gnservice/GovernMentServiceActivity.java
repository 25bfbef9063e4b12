/*
 * Fills a vertical list of government service organisations through the BaseRecyclerViewActivity
 * hooks overridden here. initData calls onRefresh after the base setup. httpRequest answers
 * without any network call, building beans from the static arrays and handing them to
 * onHttpRequestListSuccess. GnServiceAdapter renders mList, with items spaced by a
 * CommonItemDecoration.
 */
package com.sytavel.pageservice.gnservice;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.pageservice.adapter.GnServiceAdapter;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 政府服务
 */
public class GovernMentServiceActivity extends BaseRecyclerViewActivity<GnServiceBean> {
    /**
     * The length of mNames sets the item count. The other text arrays are read by the same index
     * and must be at least as long; an image is set only where this array has an entry.
     */
    private static int[] mReses = {
    };
    private static String[] mNames = {
            "武汉市洪山区经济开发区党工委","洪山区工会","洪山区团委"
    };
    private static String[] mAddresses = {
            "武汉洪山区野芷湖西路","武汉洪山区江岸区青岛路","武汉东湖高新技术开发区关山大道"
    };
    private static String[] mLocations = {
            "洪山区","武昌区","东湖高新"
    };

    @Override
    protected void initTitle() {
        tvTitle.setText("政府服务");
        vTitleDivider.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        super.initData();
        onRefresh();
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new GnServiceAdapter(mContext,mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // The second argument is 30dp converted to pixels for the screen density.
        return new CommonItemDecoration(0, AppUtils.dp2px(mContext,30.0F));
    }

    @Override
    protected void httpRequest() {
        // Data comes straight from the static arrays, so every refresh delivers the same three
        // items in the same order.
        onHttpRequestListSuccess(CreateData());
    }

    private List<GnServiceBean> CreateData() {
        List<GnServiceBean> result = new ArrayList<>();
        for (int i = 0; i < mNames.length; i++) {
            GnServiceBean gnService = new GnServiceBean();
            if (i < mReses.length) {
                gnService.setUrl("drawable://"+mReses[i]);
            }
            gnService.setName(mNames[i]);
            gnService.setAddress(mAddresses[i]);
            gnService.setLocation(mLocations[i]);

            result.add(gnService);
        }
        return result;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_government_service;
    }
}
