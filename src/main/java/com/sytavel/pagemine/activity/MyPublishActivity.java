/*
 * Lists the user's publishing entries and opens a screen for the tapped row. initData sets the
 * title, fills the list from a fixed set of items, and then registers the item click handler. That
 * handler maps each row position to either an activity or an in-app web page.
 */
package com.sytavel.pagemine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PublicItem;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.HttpUrl;
import com.sytavel.pagemine.adapter.MyPublishAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布
 */
public class MyPublishActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    private ListView lv;
    private List<PublicItem> mPublicItemList = new ArrayList<>();
    private MyPublishAdapter mAdapter;

    @Override
    protected void initView() {
        lv = (ListView) findViewById(R.id.lv);
    }

    @Override
    protected void initData() {
        initTitle();
        //加载数据
        initAdapter();
        //初始化监听器
        initListener();

    }

    private void initListener() {
        lv.setOnItemClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_publish;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the row order built in initAdapter. Position 0 opens
        // MyActivitiesActivity, 1 and 2 open web pages with an empty third argument, 3 opens
        // MyAdvListActivity, and any other position does nothing.
        switch (position) {
            case 0:
                //我的活动
                startActivity(new Intent(MyPublishActivity.this, MyActivitiesActivity.class));

                break;
            case 1:
                CommH5WithTitleAty.startCommonH5(mContext,HttpUrl.H5_PUBLISH_ONLINE_MEETING,"");

                break;
            case 2:
                CommH5WithTitleAty.startCommonH5(mContext,HttpUrl.H5_PUBLISH_ONLINE_FIELD,"");
                break;
            case 3:
                //我的广告位
                startActivity(new Intent(MyPublishActivity.this, MyAdvListActivity.class));
                break;
        }
    }

    private void initAdapter() {
        // i takes only the values 0 and 1, so the list gets two rows: the activity entry and the
        // boardroom entry.
        for (int i = 0; i < 2; i++) {
            PublicItem publicItem = new PublicItem();
            switch (i) {
                case 0:

                    publicItem.setDrawableResId(R.drawable.my_activity);
                    publicItem.setName(getString(R.string.activity));
                    break;
                case 1:

                    publicItem.setDrawableResId(R.drawable.my_boardroom);
                    publicItem.setName(getString(R.string.my_boardroom));

                    break;
                case 2:

                    publicItem.setDrawableResId(R.drawable.my_area);
                    publicItem.setName(getString(R.string.my_field));

                    break;
                case 3:
                    publicItem.setDrawableResId(R.drawable.my_adsense);
                    publicItem.setName(getString(R.string.my_adsense));


                    break;
            }
            // The id is the loop index as text, so row 0 has id "0" and row 1 has id "1", matching
            // their click positions.
            publicItem.setId(String.valueOf(i));
            mPublicItemList.add(publicItem);
        }
        // The adapter is created once, after the item list is complete, and set on the ListView
        // here.
        mAdapter = new MyPublishAdapter(this, mPublicItemList);
        lv.setAdapter(mAdapter);
    }


    @Override
    protected void initTitle() {
        tvTitle.setText("我的发布");
    }
}
