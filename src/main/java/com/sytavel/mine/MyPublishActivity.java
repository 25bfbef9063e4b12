/*
 * Shows a menu of four kinds of published content (activities, boardrooms, venues and
 * advertisements) as a list with icons, and opens the matching list screen when a row is tapped.
 * initData sets the title, builds the four rows with their adapter, and attaches the click
 * listener. The row order built in initAdapter and the position cases in onItemClick have to stay
 * in step, since clicks are matched by position alone.
 */
package com.sytavel.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PublicItem;
import com.sytavel.mine.adapter.MyPublishAdapter;

import java.util.ArrayList;
import java.util.List;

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
        initAdapter();
        initListener();
    }

    private void initListener() {
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatch uses the row position: 0 opens activities, 1 boardrooms, 2 venues and 3
        // advertisements; any other position is ignored.
        switch (position) {
            case 0:
                startActivity(new Intent(this, MyActivitiesActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, MyBoardroomListActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, MyFieldListActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, MyAdvListActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Builds exactly four rows, one per loop index, and sets each row's icon and name by that
     * index.
     */
    private void initAdapter() {
        PublicItem item;
        for (int i = 0; i < 4; i++) {
            item = new PublicItem();
            switch (i) {
                case 0:
                    item.setDrawableResId(R.drawable.my_activity);
                    item.setName(getString(R.string.activity));
                    break;
                case 1:
                    item.setDrawableResId(R.drawable.my_boardroom);
                    item.setName(getString(R.string.my_boardroom));
                    break;
                case 2:
                    item.setDrawableResId(R.drawable.my_area);
                    item.setName(getString(R.string.my_field));
                    break;
                case 3:
                    item.setDrawableResId(R.drawable.my_adsense);
                    item.setName(getString(R.string.my_adsense));
                    break;
                default:
                    break;
            }
            // Every row's id is its index as a string, "0" to "3", even though clicks are matched
            // by position rather than by this id.
            item.setId(String.valueOf(i));
            mPublicItemList.add(item);
        }
        mAdapter = new MyPublishAdapter(this, mPublicItemList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我发布的");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_publish;
    }
}
