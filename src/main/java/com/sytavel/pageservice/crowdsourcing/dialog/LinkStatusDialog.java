/*
 * A single-choice filter for docking status, built from four fixed entries when the dialog is
 * created. The second entry, "竞标中" with value "3", starts selected, not "全部". The other values are
 * "4" and "6", and "全部" has none. A tap moves the selection, passes the row's value to the
 * listener and dismisses the dialog.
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
 * 筛选-- 对接状态
 */
public class LinkStatusDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context mContext;
    private TextView tvCancel, tvTitle;
    private ListView lv;
    private List<KeyValue> mKeyValueList = new ArrayList<>();
    private KeyValueAdapter mAdapter;
    /**
     * Optional. Without it, a tap only changes the highlight and closes the dialog.
     */
    private OnFilterLinkStatusListener mListener;

    public LinkStatusDialog(Context context, int theme) {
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
        tvTitle.setText("对接状态");

        // The values are not consecutive: positions 1, 2 and 3 carry "3", "4" and "6". Callers
        // must use the value, not the position.
        for (int i = 0, len = 4; i < len; i++){
            KeyValue keyValue = new KeyValue();
            switch (i){
                case 0:
                    keyValue.setText("全部");
                    break;
                case 1:
                    // This entry is preselected on creation, so the list opens with it highlighted
                    // even though the listener has not been called.
                    keyValue.setSelected(true);
                    keyValue.setText("竞标中");
                    keyValue.setValue("3");
                    break;
                case 2:
                    keyValue.setText("对接成功");
                    keyValue.setValue("4");
                    break;
                case 3:
                    keyValue.setText("已完成");
                    keyValue.setValue("6");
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
        // Selecting a row resets every other entry, including the one preselected at index 1.
        for (int i = 0, len = mKeyValueList.size(); i < len; i++){
            KeyValue keyValue = mKeyValueList.get(i);
            if (i == index){
                keyValue.setSelected(true);
            }else{
                keyValue.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
        if (mListener != null){
            // Choosing "全部" at index 0 passes the value of an entry whose setValue was never
            // called.
            mListener.onFilterLinkStatusSelected(mKeyValueList.get(index).getValue());
        }
        dismiss();
    }

    public void setOnFilterLinkStatusListener(OnFilterLinkStatusListener listener){
        mListener = listener;
    }

    public interface OnFilterLinkStatusListener{
        void onFilterLinkStatusSelected(String status);
    }
}
