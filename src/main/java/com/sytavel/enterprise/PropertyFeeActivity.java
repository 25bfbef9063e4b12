/*
 * Shows a property payment list with a select-all checkbox and a pay button, filled with ten blank
 * items instead of server data. initList binds the adapter to mList. initData finds the two
 * controls, registers the click handlers and adds the items. A refresh only stops the spinner, and
 * tapping any row opens a fee history dialog.
 */
package com.sytavel.enterprise;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseListViewActivity;
import com.sytavel.enterprise.adapter.PropertyFeeAdapter;
import com.sytavel.enterprise.dialog.PropertyFeeHistoryDialog;
import com.sytavel.http.bean.response.PropertyFeeListResp;

import java.util.ArrayList;
import java.util.List;

public class PropertyFeeActivity extends BaseListViewActivity implements View.OnClickListener,AdapterView.OnItemClickListener {


    private List<PropertyFeeListResp.Item> mList = new ArrayList<>();
    private PropertyFeeHistoryDialog mPropertyFeeHistoryDialog;
    private TextView tvTotalPrice;
    private TextView tvPay;
    private CheckBox cbAll;
    private PropertyFeeAdapter mPropertyFeeAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_property_fee;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("物业缴费");
    }

    @Override
    protected void initList() {
        mPropertyFeeAdapter = new PropertyFeeAdapter(mContext,mList);
        lv.setAdapter(mPropertyFeeAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // These views are looked up here instead of in initView, and they must be found before
        // initListener attaches handlers to them.
        cbAll = (CheckBox) findViewById(R.id.cb_all);
        tvPay = (TextView) findViewById(R.id.tv_pay);
        initListener();
        // Adds ten default-constructed items so the list has rows to show.
        for (int i = 0; i < 10; i++) {
            mList.add(new PropertyFeeListResp.Item());

        }

        mPropertyFeeAdapter.notifyDataSetChanged();

    }

    @Override
    protected void httpRequest() {
        // No request is made; the spinner is stopped and the bottom views are hidden at once.
        srl.setRefreshing(false);
        hideAllListBottomView();
    }



    private void initListener() {
        cbAll.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            default:
                return;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new dialog is built on each row tap with the bottom_up style, whatever the tapped
        // position.
        mPropertyFeeHistoryDialog = new PropertyFeeHistoryDialog(mContext, R.style.bottom_up);

        mPropertyFeeHistoryDialog.show();
    }
}
