/*
 * Shows a four-cell grid of apply entries and opens a repair list screen from the last two cells.
 * initAdapter builds the items in grid order with ids "0" to "3". onItemClick switches on the row
 * id the adapter reports for the tapped cell, so the switch works only while the adapter's item
 * ids follow that 0–3 order.
 */
package com.sytavel.pagemine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.MyApplyItem;
import com.sytavel.pagemine.adapter.MyAppliesAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAppliesActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private GridView gv;

    private List<MyApplyItem> mList = new ArrayList<>();
    private MyAppliesAdapter mAdapter;

    @Override
    protected void initView() {
        gv = findViewById(R.id.gv);
    }

    @Override
    protected void initData() {
        initTitle();
        initAdapter();
        initListener();
    }

    void initListener() {
        gv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The long row id is cast to int. Cases 0 and 1 do nothing on purpose, and ids outside 0–3
        // match no case.
        switch ((int) id) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                Intent intent = new Intent(this, MyRepairListActivity.class);
                startActivity(intent);
                break;
            case 3:
                Intent intent1 = new Intent(this, MyRepairEcListActivity.class);
                startActivity(intent1);
                break;
        }
    }

    void initAdapter() {
        // The loop index sets both a cell's position and its id string, so changing a case here
        // also changes what that tap opens.
        for (int i = 0; i < 4; i++) {
            MyApplyItem item = new MyApplyItem();
            switch (i) {
                case 0:
                    item.setDrawableResId(R.drawable.join_apply_grey);
                    item.setName(getString(R.string.join_apply));
                    break;
                case 1:
                    item.setDrawableResId(R.drawable.decorate_apply_grey);
                    item.setName(getString(R.string.decorate_apply));
                    break;
                case 2:
                    item.setDrawableResId(R.drawable.repair);
                    item.setName(getString(R.string.repair));
                    break;
                case 3:
                    item.setDrawableResId(R.drawable.repair_ec);
                    item.setName(getString(R.string.repair_ec));
                    break;
            }
            item.setId(String.valueOf(i));
            mList.add(item);
        }
        // mList is only ever appended to, so each call to initAdapter adds four more cells.
        mAdapter = new MyAppliesAdapter(this, mList);
        gv.setAdapter(mAdapter);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.my_applies));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_my_apply;
    }
}
