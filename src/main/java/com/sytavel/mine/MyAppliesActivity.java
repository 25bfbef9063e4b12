/*
 * Shows a grid of four application entries, each with an icon and a name, and opens a repair list
 * screen when certain entries are tapped. initData sets the title, builds the item list and its
 * adapter, and then attaches the click listener. The listener dispatches on the item id that the
 * adapter reports, not on the grid position.
 */
package com.sytavel.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.MyApplyItem;
import com.sytavel.mine.adapter.MyAppliesAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAppliesActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private GridView gv;
    private MyAppliesAdapter mAdapter;
    private List<MyApplyItem> mList = new ArrayList<>();

    @Override
    protected void initView() {
        gv = (GridView) findViewById(R.id.gv);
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
        // Only ids 2 and 3 open a screen, the repair list and the repair EC list; a click that
        // reports any other id does nothing.
        switch ((int) id) {
            case 2:
                startActivity(new Intent(this, MyRepairListActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, MyRepairEcListActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Builds exactly four items; each one gets the string form of its loop index, "0" to "3", as
     * its id.
     */
    void initAdapter() {
        MyApplyItem item;
        for (int i = 0; i < 4; i++) {
            item = new MyApplyItem();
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
                default:
                    break;
            }
            // The id is set after the switch, so every item receives one, including any that the
            // default branch leaves without an icon or name.
            item.setId(String.valueOf(i));
            mList.add(item);
        }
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
