/*
 * Shows a fixed three-row list of order-management links for meeting rooms, venues and ad spaces,
 * and opens the matching merchant screen when a row is tapped. initData runs initList to fill the
 * list and adapter, then attaches the click handler. Row position is the only link between the
 * two, so their orders must stay in step.
 */
package com.sytavel.pagemine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PublicItem;
import com.sytavel.pagemine.adapter.schedule.MyScheduleAdapter;
import com.sytavel.pagemine.merchant.AdvMerchantActivity;
import com.sytavel.pagemine.merchant.BdroomMerchantActivity;
import com.sytavel.pagemine.merchant.FieldMerchantActivity;

import java.util.ArrayList;
import java.util.List;

public class MerChantCenterActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView lv;
    /**
     * Appended to by initList without clearing, so a second call would show six rows.
     */
    private List<PublicItem> mList = new ArrayList<>();
    private MyScheduleAdapter mAdapter;
    @Override
    protected int getContentView() {
        return R.layout.activity_my_schedule;
    }

    @Override
    protected void initView() {
        lv = (ListView) findViewById(R.id.lv);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("商户中心");
    }

    @Override
    protected void initData() {
        initList();
        initListener();
    }
    private void initListener(){
        lv.setOnItemClickListener(this);
    }
    private void initList() {
        // The loop index picks the entry, so list position i matches the id string set on that
        // item.
        for (int i = 0; i < 3; i++) {
            PublicItem publicItem = null;//注意不要使用之前已生成过的对象，而应该每次都产生一个新对象
            switch (i) {
                case 0:
                    publicItem = new PublicItem();
                    publicItem.setDrawableResId(R.drawable.my_boardroom);
                    publicItem.setName("会议室订单管理");
                    publicItem.setId("0");
                    break;
                case 1:
                    publicItem = new PublicItem();
                    publicItem.setDrawableResId(R.drawable.my_area);
                    publicItem.setName("场地订单管理");
                    publicItem.setId("1");
                    break;
                case 2:
                    publicItem = new PublicItem();
                    publicItem.setDrawableResId(R.drawable.my_adsense);
                    publicItem.setName("广告位订单管理");
                    publicItem.setId("2");
                    break;

            }
            // Each index 0 to 2 has a case, so no null item is added; raising the loop bound
            // without a new case would add null.
            mList.add(publicItem);
        }
        mAdapter = new MyScheduleAdapter(this, mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on position rather than on the item id, so reordering initList means
        // reordering these cases; e.g. tapping row 1, the venue entry, opens
        // FieldMerchantActivity.
        switch (position){
            case 0:
                startActivity(new Intent(mContext, BdroomMerchantActivity.class));
                break;
            case 1:
                startActivity(new Intent(mContext, FieldMerchantActivity.class));
                break;
            case 2:
                startActivity(new Intent(mContext, AdvMerchantActivity.class));
                break;
        }

    }
}
