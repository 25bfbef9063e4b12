/*
 * Shows six fixed drawable images in a ListView through ImageListAdapter; the list holds drawable
 * resource ids, filled once in initData and never loaded from elsewhere.
 */
package com.sytavel.home.activity;

import android.widget.ListView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.home.adapter.ImageListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageListActivity extends BaseActivity {
    private ListView lv;
    private ImageListAdapter mAdapter;

    private List<Integer> mList = new ArrayList<>();

    @Override
    protected void initView() {
        lv = (ListView) findViewById(R.id.lv);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("睿空间");
    }

    @Override
    protected void initData() {
        // The order of these adds is the display order; adding an image means adding its drawable
        // id here.
        mList.add(R.drawable.bg_part1);
        mList.add(R.drawable.bg_part2);
        mList.add(R.drawable.bg_part3);
        mList.add(R.drawable.bg_part4);
        mList.add(R.drawable.bg_part5);
        mList.add(R.drawable.bg_part6);

        mAdapter = new ImageListAdapter(mContext, mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_image_list;
    }
}
