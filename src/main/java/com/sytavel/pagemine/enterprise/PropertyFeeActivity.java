/*
 * Shows a list of property fee items with a select-all checkbox and a pay button. The list is
 * filled locally with ten default-constructed items, and no network request is made. httpRequest
 * only stops the refresh spinner and hides the list footer. Tapping any row opens a
 * PropertyFeeHistoryDialog with the bottom_up style.
 */
package com.sytavel.pagemine.enterprise;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseListViewActivity;
import com.sytavel.http.bean.response.PropertyFeeListResp;
import com.sytavel.pagemine.enterprise.adapter.PropertyFeeAdapter;
import com.sytavel.pagemine.enterprise.dialog.PropertyFeeHistoryDialog;

import java.util.ArrayList;
import java.util.List;

public class PropertyFeeActivity extends BaseListViewActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView tvTotalPrice;
    private TextView tvPay;
    private CheckBox cbAll;

    private List<PropertyFeeListResp.Item> mList = new ArrayList<>();
    private PropertyFeeAdapter mPropertyFeeAdapter;
    private PropertyFeeHistoryDialog mPropertyFeeHistoryDialog;

    @Override
    protected void initTitle() {
        tvTitle.setText("物业缴费");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_property_fee;
    }

    @Override
    protected void initList() {
        // The adapter wraps mList, so items added later appear after notifyDataSetChanged.
        mPropertyFeeAdapter = new PropertyFeeAdapter(mContext, mList);
        lv.setAdapter(mPropertyFeeAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        cbAll = (CheckBox) findViewById(R.id.cb_all);
        tvPay = (TextView) findViewById(R.id.tv_pay);
        initListener();
        // Adds ten items built with the default constructor, so each row shows the item's default
        // values.
        for (int i = 0; i < 10; i++) {
            mList.add(new PropertyFeeListResp.Item());
        }
        mPropertyFeeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void httpRequest() {
        // A pull-to-refresh or load-more only ends the spinner and hides the footer; the list
        // keeps its ten items.
        srl.setRefreshing(false);
        hideAllListBottomView();
    }

    private void initListener() {
        cbAll.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new dialog is created on each tap and replaces the one stored before.
        mPropertyFeeHistoryDialog = new PropertyFeeHistoryDialog(mContext, R.style.bottom_up);
        mPropertyFeeHistoryDialog.show();
    }
}
