/*
 * Offers a two-row menu that opens one of the two repair lists: the ll_repair row starts
 * MyRepairListActivity and the ll_repair_ec row starts MyRepairEcListActivity, with this activity
 * handling both clicks.
 */
package com.sytavel.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

public class MyRepairTypeListActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llRepair;
    private LinearLayout llRepairEc;

    @Override
    protected void initView() {
        llRepair = (LinearLayout)findViewById(R.id.ll_repair);
        llRepairEc = (LinearLayout) findViewById(R.id.ll_repair_ec);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("报事报修");
    }

    @Override
    protected void initData() {
        initListener();
    }

    /**
     * Needs llRepair and llRepairEc already found by initView, since setOnClickListener on a null
     * field would throw.
     */
    private void initListener(){
        llRepair.setOnClickListener(this);
        llRepairEc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A view with any other id matches no case and starts nothing.
        switch (v.getId()){
            case R.id.ll_repair:
                startActivity(new Intent(this, MyRepairListActivity.class));
                break;
            case R.id.ll_repair_ec:
                startActivity(new Intent(this, MyRepairEcListActivity.class));
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_repair_type_list;
    }
}
