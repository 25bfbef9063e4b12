/*
 * A single-choice filter for publish time, built from four fixed entries when the dialog is
 * created. The first is a preselected "全部" with no value. The next three are one week, two weeks
 * and one month, with values "1", "2" and "3". A tap moves the selection to that row, reports its
 * value through PublishTimeFilterListener and dismisses the dialog.
 */
package com.sytavel.pageservice.crowdsourcing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.pageservice.humanresources.adapter.KeyValueAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选-- 发布时间
 */
public class PublishTimeDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context mContext;
    private TextView tvCancel, tvTitle;
    private ListView lv;
    private List<KeyValue> mKeyValueList = new ArrayList<>();
    private KeyValueAdapter mAdapter;
    /**
     * Set through setOnPublishTimeFilterListener. If it stays null, taps only update the
     * highlight.
     */
    private PublishTimeFilterListener mPublishTimeFilterListener;

    public PublishTimeDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_filter);

        initView();

        initData();
    }

    private void initView(){
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        lv = (ListView) findViewById(R.id.lv);
    }

    private void initData(){
        tvCancel.setOnClickListener(this);
        tvTitle.setText("发布时间");

        // Here positions line up with values: indexes 1 to 3 carry "1" to "3", and index 0 has no
        // value.
        for (int i = 0, len = 4; i < len; i++){
            KeyValue keyValue = new KeyValue();
            switch (i){
                case 0:
                    keyValue.setSelected(true);
                    keyValue.setText("全部");
                    break;
                case 1:
                    keyValue.setText("一周之内");
                    keyValue.setValue("1");
                    break;
                case 2:
                    keyValue.setText("两周之内");
                    keyValue.setValue("2");
                    break;
                case 3:
                    keyValue.setText("一月之内");
                    keyValue.setValue("3");
                    break;
            }
            mKeyValueList.add(keyValue);
        }

        mAdapter = new KeyValueAdapter(mContext, mKeyValueList);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // Exactly one entry stays selected. Because the list is built once in onCreate, reshowing
        // the same dialog keeps the last choice highlighted.
        for (int i = 0, len = mKeyValueList.size(); i < len; i++){
            KeyValue keyValue = mKeyValueList.get(i);
            if (i == index){
                keyValue.setSelected(true);
            }else{
                keyValue.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
        if (mPublishTimeFilterListener != null){
            // The listener gets the raw value string, so "全部" arrives as the value of an entry
            // whose setValue was never called.
            mPublishTimeFilterListener.onFilterTimeSelected(mKeyValueList.get(index).getValue());
        }
        // dismiss comes after the listener call, so the listener runs while the dialog is still
        // showing.
        dismiss();
    }

    public void setOnPublishTimeFilterListener(PublishTimeFilterListener listener){
        mPublishTimeFilterListener = listener;
    }

    public interface PublishTimeFilterListener {
        void onFilterTimeSelected(String time);
    }
}
