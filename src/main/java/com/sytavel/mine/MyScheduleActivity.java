/*
 * Shows four fixed order categories, each with an icon, name and id, and opens a matching schedule
 * screen when one is tapped. initData builds the list and adapter first, then attaches the
 * item-click listener. onItemClick maps rows to activities by position alone, so the build order
 * in initList and the cases in onItemClick must stay in step.
 */
package com.sytavel.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PublicItem;
import com.sytavel.mine.adapter.schedule.MyScheduleAdapter;
import com.sytavel.mine.schedule.ActivityScheduleActivity;
import com.sytavel.mine.schedule.AdvScheduleActivity;
import com.sytavel.mine.schedule.BdroomScheduleActivity;
import com.sytavel.mine.schedule.FieldScheduleActivity;

import java.util.ArrayList;
import java.util.List;

public class MyScheduleActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView lv;

    private MyScheduleAdapter mAdapter;

    /**
     * Filled once by initList and never cleared; calling initList again would append a second set
     * of four entries.
     */
    private List<PublicItem> mList = new ArrayList<>();

    @Override
    protected void initView() {
        lv = (ListView) findViewById(R.id.lv);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的订单");
    }

    @Override
    protected void initData() {
        initList();
        initListener();
    }

    private void initListener() {
        lv.setOnItemClickListener(this);
    }

    private void initList() {
        // Each case creates a new PublicItem before the add, so the four slots hold distinct
        // objects.
        PublicItem item = null;
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    item = new PublicItem();
                    item.setDrawableResId(R.drawable.my_activity);
                    item.setName("活动订单");
                    // The id strings "0" to "3" match each entry's list position, though
                    // onItemClick switches on position, not on the id.
                    item.setId("0");
                    break;
                case 1:
                    item = new PublicItem();
                    item.setDrawableResId(R.drawable.my_boardroom);
                    item.setName("会议室订单");
                    item.setId("1");
                    break;
                case 2:
                    item = new PublicItem();
                    item.setDrawableResId(R.drawable.my_area);
                    item.setName("场地订单");
                    item.setId("2");
                    break;
                case 3:
                    item = new PublicItem();
                    item.setDrawableResId(R.drawable.my_adsense);
                    item.setName("广告位订单");
                    item.setId("3");
                    break;
            }
            mList.add(item);
        }

        // The adapter is built after all four items are added, so it starts with the full list.
        mAdapter = new MyScheduleAdapter(this, mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: tapping position 1, the entry with id "1", starts BdroomScheduleActivity; any
        // position outside 0 to 3 matches no case and does nothing.
        switch (position) {
            case 0:
                startActivity(new Intent(mContext, ActivityScheduleActivity.class));
                break;
            case 1:
                startActivity(new Intent(mContext, BdroomScheduleActivity.class));
                break;
            case 2:
                startActivity(new Intent(mContext, FieldScheduleActivity.class));
                break;
            case 3:
                startActivity(new Intent(mContext, AdvScheduleActivity.class));
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_schedule;
    }
}
